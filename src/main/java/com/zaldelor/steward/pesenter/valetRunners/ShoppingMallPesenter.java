/*
 * Fetches the business categories for the ordering mall and turns the cart into the data an order
 * or a price estimate needs. createOrder sends no request: it walks the cart once and builds a
 * JSON item for each piece with a count, a StringBean copy of each item, and a list of distinct
 * businesses in first-seen order. A single Gson instance in mGson does both the field reads and
 * the conversions.
 */
package com.zaldelor.steward.pesenter.valetRunners;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.businessWholeBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.ListAnswer;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.valetRunners.ShoppingMallView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下单商城：取业务分类；把购物车里的衣物整理成下单（或估价）要提交的数据。
 */
public class ShoppingMallPesenter extends BasePresenter<ShoppingMallView> {
    private final Gson mGson = new Gson();

    public ShoppingMallPesenter(ShoppingMallView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 业务分类，每个业务带它的衣物类别
     */
    public void businessWholeTab() {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.businessWhole(Constant.createParameter(mHashMap)), new ApiCallback<ListAnswer<businessWholeBean>>(TAG) {
            @Override
            public void onSuccess(ListAnswer<businessWholeBean> model) {
                if (model.getHttpCode() == 200) {
                    mvpView.businessWholeSucceed(model.getData());
                } else {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 购物车里件数大于 0 的衣物，每件一条（衣物、件数、单价、所选服务、所属业务）；
     * 估价时交给 valuationSucceed，下单时连同所选业务与衣物的 JSON 文字交给 createOrderSucceed。
     */
    public void createOrder(List<ShoppingBean> mData, boolean isValuationEnter) {
        ArrayList<StringBean> items = new ArrayList<>();
        JsonArray itemArray = new JsonArray();
        JsonArray businessArray = new JsonArray();
        List<String> businessIds = new ArrayList<>();
        for (ShoppingBean bean : mData) {
            // Pieces with a count of zero or less are skipped entirely, so they add neither an
            // item nor a business.
            if (bean.getCount() <= 0) {
                continue;
            }
            // 业务与类别字段没有取值方法，从 Gson 的字段树里读
            JsonObject fields = mGson.toJsonTree(bean).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", bean.getId());
            item.addProperty("name", bean.getName());
            item.addProperty("cnt", bean.getCount());
            // The count is stored twice: as a number under cnt and as text under cnts.
            item.addProperty("cnts", String.valueOf(bean.getCount()));
            item.addProperty("price", bean.getPrice());
            // A null discount is sent as 100.
            item.addProperty("discount", bean.getDiscount() == null ? 100 : bean.getDiscount());
            for (String key : new String[]{"mercBusinessId", "proTypeId", "businessId", "businessName"}) {
                // Gson leaves null fields out of the tree by default. When a key is missing,
                // fields.get returns null and JsonObject.add stores a JSON null.
                item.add(key, fields.get(key));
            }
            item.addProperty("serviceName", bean.getSelectServiceName());
            item.addProperty("proServiceId", bean.getSelectServiceId());
            itemArray.add(item);
            // Gson fills only the item keys that StringBean declares. Other keys are dropped from
            // this copy but kept in itemArray.
            items.add(mGson.fromJson(item, StringBean.class));

            // A missing businessId falls back to "", so all such pieces share one business entry.
            // For example, pieces in businesses 5, 5 and 7 yield two entries, 5 then 7.
            String businessId = fields.has("businessId") ? fields.get("businessId").getAsString() : "";
            if (!businessIds.contains(businessId)) {
                businessIds.add(businessId);
                JsonObject business = new JsonObject();
                business.addProperty("id", businessId);
                business.add("name", fields.get("businessName"));
                businessArray.add(business);
            }
        }
        if (isValuationEnter) {
            mvpView.valuationSucceed(items);
        } else {
            // The estimate path uses only items. The two JSON strings are built either way but are
            // passed on only when ordering.
            mvpView.createOrderSucceed(businessArray.toString(), items, itemArray.toString());
        }
    }
}
