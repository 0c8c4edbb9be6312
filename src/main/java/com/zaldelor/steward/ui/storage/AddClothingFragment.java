/*
 * Edits or adds one piece of clothing on an order. It shows nine rows, one per picker page, and
 * keeps the current choices in a JsonObject whose keys match StorageListBean.ProListBean. A row
 * tap converts those choices into a ProListBean preset and opens AddClothingShareFragment at that
 * page. Picks come back as AppEvent updates and are merged into the choices and the row texts.
 * AddClothingEvent clears the choices that depend on a changed project or clothing. Saving checks
 * that a clothing item and a service are set, posts every key and closes with RESULT_OK.
 */
package com.zaldelor.steward.ui.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.AddClothingItem;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.AddClothingEvent;
import com.zaldelor.steward.eventbus.AppEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.GsonUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 添加或修改订单里的一件衣物：九项（项目、衣物、服务、附件、颜色、瑕疵、洗后效果、品牌、附加服务）各占一行，
 * 点一行打开 AddClothingShareFragment 的那一页去选；选中结果由各选项页以 AppEvent 发来。
 * 保存成功后以 RESULT_OK 关闭，入库列表重新加载。
 */
public class AddClothingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The index of each title is the page number passed to the picker and the enterPos that events
     * carry back. The rows in rowsLayout follow this same order.
     */
    private static final String[] TITLES = {"项目", "衣物", "服务", "附件", "颜色", "瑕疵", "洗后效果", "品牌", "附加服务"};
    /** 多选页的结果字段（键同 StorageListBean.ProListBean），按页序号 */
    private static final String[] DESC_KEYS = {null, null, null, "annexDesc", "colorDesc", "flawDesc", "effectDesc", null, "addServiceDesc"};

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.rows_layout)
    LinearLayout rowsLayout;
    private Unbinder unbinder;

    /**
     * The item passed in is null when adding, and mItem == null also selects the title and the
     * empty id sent on save.
     */
    private String orderId;
    private StorageListBean.ProListBean mItem;
    private int sortNo;
    /** 当前选择，键与 ProListBean 相同，打开选项页时转成 ProListBean 作为预选 */
    private JsonObject mPicked;
    /**
     * Display text for each row, indexed like TITLES; null or empty shows the "请选择" prompt.
     */
    private final String[] mNames = new String[TITLES.length];
    /**
     * Count picked with the service; it is "" until the service page sends one and it is posted
     * as-is when saving.
     */
    private String mCount = "";

    /**
     * @param item   要修改的衣物，新增时为 null
     * @param sortNo 衣物序号
     */
    public static AddClothingFragment newInstance(String orderId, StorageListBean.ProListBean item, int sortNo) {
        AddClothingFragment fragment = new AddClothingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderId);
        args.putParcelable(ARG_PARAM2, item);
        args.putInt(ARG_PARAM3, sortNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            mItem = getArguments().getParcelable(ARG_PARAM2);
            sortNo = getArguments().getInt(ARG_PARAM3);
        }
        // Serializing the item with Gson gives the picker preset and the save request the same
        // keys as the bean. A new item starts with an empty object, so every key reads as "".
        mPicked = mItem == null ? new JsonObject() : GsonUtil.getInstance().toJsonTree(mItem).getAsJsonObject();
        if (mItem != null) {
            mNames[0] = mItem.getBusinessName();
            mNames[1] = mItem.getProductName();
            // When a service id is already set, the row shows a fixed "已选" marker, since this code
            // has no service name to show.
            mNames[2] = mItem.getProServiceId() != 0 ? "已选" : null;
            mNames[7] = mItem.getBrandName();
            for (int i = 0; i < DESC_KEYS.length; i++) {
                if (DESC_KEYS[i] != null) {
                    // The multi-pick rows, including color at index 4, get their text from the
                    // stored JSON arrays.
                    mNames[i] = descNames(string(DESC_KEYS[i]));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_clothing, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText(mItem == null ? "添加衣物" : "修改衣物");
        viewTitleBar.setBackOnText(this, "");
        for (int i = 0; i < TITLES.length; i++) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_add_clothing_row, rowsLayout, false);
            // A copy of i for the lambda, so each row opens its own page.
            final int page = i;
            row.setOnClickListener(v -> openPicker(page));
            // The rows are added in index order, so showRows can find row i with getChildAt(i).
            rowsLayout.addView(row);
        }
        showRows();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void openPicker(int page) {
        // Rebuilding the bean from mPicked gives the picker every choice made so far on this
        // screen, including ones not saved yet.
        StorageListBean.ProListBean preset = GsonUtil.getInstance().fromJson(mPicked, StorageListBean.ProListBean.class);
        start(AddClothingShareFragment.newInstance(page, orderId, preset, sortNo));
    }

    private void showRows() {
        // rowsLayout is null once the views are unbound, so an event that arrives then only
        // updates the state.
        if (rowsLayout == null) {
            return;
        }
        for (int i = 0; i < TITLES.length; i++) {
            View row = rowsLayout.getChildAt(i);
            ((TextView) row.findViewById(R.id.label)).setText(TITLES[i]);
            String value = CheckUtils.isEmptyString(mNames[i]);
            // Only the service row gets the count suffix, and only when it has text and a count.
            // Example: text S, count 2 and unit text U give "S x2U".
            if (i == 2 && !value.isEmpty() && !CheckUtils.isEmpty(mCount)) {
                value = value + " x" + mCount + CheckUtils.isEmptyString(string("productUnitText"));
            }
            ((TextView) row.findViewById(R.id.value)).setText(value.isEmpty() ? "请选择" : value);
        }
    }

    /** 选项页选中一项（单选页为那一项，多选页为 selectDesc 里的全部所选） */
    @Subscribe
    public void onEvent(AppEvent event) {
        // Ignores every other AppEvent message, and any update whose data is not an
        // AddClothingItem.
        if (event.getMessage() != AppEvent.Message.update || !(event.getData() instanceof AddClothingItem)) {
            return;
        }
        AddClothingItem item = (AddClothingItem) event.getData();
        int pos = item.getEnterPos();
        // A multi-pick page sending a single pick falls into the branch below. For color (page 4)
        // that branch still stores a JSON array.
        if (DESC_KEYS[pos] != null && !item.isSinge()) {
            // 多选结果只在 selectDesc 里（JSON 数组文字，空串为全部取消）
            JsonElement desc = GsonUtil.getInstance().toJsonTree(item).getAsJsonObject().get("selectDesc");
            // A missing selectDesc is stored as "", which clears the field and the row text.
            String text = desc == null ? "" : desc.getAsString();
            mPicked.addProperty(DESC_KEYS[pos], text);
            mNames[pos] = descNames(text);
        } else {
            // Single pages 3, 5, 6 and 8 reach no case below, so only their row text changes.
            mNames[pos] = item.getName();
            switch (pos) {
                case 0:
                    mPicked.addProperty("mercBusinessId", item.getId());
                    mPicked.addProperty("businessId", item.getBusinessId());
                    mPicked.addProperty("businessName", item.getName());
                    break;
                case 1:
                    mPicked.addProperty("productId", item.getId());
                    mPicked.addProperty("productName", item.getName());
                    mPicked.addProperty("isCustomNum", item.getIsCustomNum());
                    mPicked.addProperty("productUnitText", item.getUnitText());
                    break;
                case 2:
                    mPicked.addProperty("proServiceId", item.getId());
                    mCount = item.getCount();
                    break;
                case 4:
                    JsonArray color = new JsonArray();
                    JsonObject one = new JsonObject();
                    one.addProperty("id", item.getId());
                    one.addProperty("name", item.getName());
                    color.add(one);
                    // Storing one color as a one-element JSON array keeps it in the same form as
                    // the multi-pick result, so descNames and the save request read it the same
                    // way.
                    mPicked.addProperty("colorDesc", color.toString());
                    break;
                case 7:
                    mPicked.addProperty("brandId", item.getId());
                    mPicked.addProperty("brandName", item.getName());
                    break;
            }
        }
        showRows();
    }

    /**
     * 换了项目（false）或衣物（true）：依赖它的选择作废，与选项页的取消一致。
     */
    @Subscribe
    public void onEvent(AddClothingEvent event) {
        if (event.getMessage() != AddClothingEvent.Message.unselect) {
            return;
        }
        boolean isSelectClothing = (boolean) event.getData();
        // Changing clothing clears rows 2 to 8 and keeps color. Changing project also clears row 1
        // and color. Example: isSelectClothing false clears rows 1 to 8.
        int first = isSelectClothing ? 2 : 1;
        for (int i = first; i < TITLES.length; i++) {
            if (isSelectClothing && i == 4) {
                continue; // 换衣物时颜色保留
            }
            mNames[i] = null;
        }
        // Only a project change drops the clothing id, unit and color. Both cases drop the
        // service, brand, count and the other multi-pick lists.
        if (!isSelectClothing) {
            mPicked.remove("productId");
            mPicked.remove("isCustomNum");
            mPicked.remove("productUnitText");
            mPicked.remove("colorDesc");
        }
        mPicked.remove("proServiceId");
        mPicked.remove("brandId");
        mPicked.remove("brandName");
        mPicked.remove("annexDesc");
        mPicked.remove("flawDesc");
        mPicked.remove("effectDesc");
        mPicked.remove("addServiceDesc");
        mCount = "";
        showRows();
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked(View view) {
        // A number 0 reads back as "0", and a key that was never set reads as "", so both count as
        // not chosen.
        if (CheckUtils.isEmpty(string("productId")) || "0".equals(string("productId"))) {
            T.show("请选择衣物");
            return;
        }
        if (CheckUtils.isEmpty(string("proServiceId")) || "0".equals(string("proServiceId"))) {
            T.show("请选择服务");
            return;
        }
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        // An empty id asks the server to add a new item; otherwise the existing item is updated.
        mHashMap.put("id", mItem == null ? "" : mItem.getId());
        mHashMap.put("sortNo", String.valueOf(sortNo));
        mHashMap.put("count", mCount);
        for (String key : new String[]{"mercBusinessId", "businessId", "productId", "proServiceId", "brandId",
                "annexDesc", "colorDesc", "flawDesc", "effectDesc", "addServiceDesc"}) {
            // Keys with no choice are sent as "".
            mHashMap.put(key, string(key));
        }
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().saveOrderPro(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // RESULT_OK tells the storage list to reload.
                    setFragmentResult(RESULT_OK, new Bundle());
                    finish();
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back_ll) {
            finish();
        }
    }

    /** 当前选择的一项，没有时为 "" */
    private String string(String key) {
        // A missing key or a JSON null gives "". Numbers come back as their text, for example 12
        // gives "12".
        JsonElement e = mPicked.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** JSON 数组文字里各项的名称，以“/”连接 */
    private static String descNames(String json) {
        // An empty string gives an empty name without parsing.
        if (CheckUtils.isEmpty(json)) {
            return "";
        }
        List<StringBean> list = GsonUtil.getInstance().fromJson(json, new TypeToken<List<StringBean>>() {
        }.getType());
        StringBuilder names = new StringBuilder();
        for (StringBean bean : list) {
            // The slash goes only between names. Example: an array whose names are A and B gives
            // "A/B".
            names.append(names.length() == 0 ? "" : "/").append(bean.getName());
        }
        return names.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
