/*
 * Supports the new-member form. searchVipCard fetches the membership card levels, and
 * getAddressProvinceData turns the bundled province.json into three index-aligned picker lists.
 * addUserInfo submits the filled form, and queryKeyword looks a member up by keyword. The network
 * calls pass an ApiCallback to addSubscription, report non-200 replies as errors with the server
 * message, and hide the loading dialog in onFinish. The address load instead runs its own RxJava
 * chain and registers its Disposable with RxManager under the same TAG. Unlike the other calls,
 * addUserInfo adds no accessToken itself and sends only the entries of the given map.
 */
package com.zaldelor.steward.pesenter.valetRunners;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.VipCardListBean;
import com.zaldelor.steward.bean.addressBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.ListAnswer;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.retrofit.RxManager;
import com.zaldelor.steward.util.GetJsonDataUtil;
import com.zaldelor.steward.view.valetRunners.TransactVipView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 办理会员：会员卡等级、省市区数据、保存新会员、查新会员的资料。
 */
public class TransactVipPesenter extends BasePresenter<TransactVipView> {

    public TransactVipPesenter(TransactVipView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 会员卡等级；isShowDialog 为 true 时（点了卡等级才来取）带加载框，取到后弹出选择
     */
    public void searchVipCard(final boolean isShowDialog) {
        // With isShowDialog false the lookup is silent: no loading dialog opens, and a non-200
        // reply is dropped rather than shown. A network failure still shows ApiCallback's default
        // message.
        if (isShowDialog) {
            mvpView.showLoading();
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.vipCardList(Constant.createParameter(mHashMap)), new ApiCallback<ListAnswer<VipCardListBean>>(TAG) {
            @Override
            public void onSuccess(ListAnswer<VipCardListBean> model) {
                if (model.getHttpCode() == 200) {
                    mvpView.vipCardSucceed(model.getData(), isShowDialog);
                } else if (isShowDialog) {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // hideLoading runs even when no dialog was shown, because onFinish does not check
                // isShowDialog.
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 在 IO 线程读 assets 里的省市区数据（province.json），整理成选择器的三级选项后交给页面
     */
    public void getAddressProvinceData(Context context) {
        // Only the application context is captured, so the background task keeps no reference to
        // the screen that called it.
        final Context appContext = context.getApplicationContext();
        Disposable disposable = Observable.fromCallable(() -> {
            String json = new GetJsonDataUtil().getJson(appContext, "province.json");
            ArrayList<addressBean> provinces = new Gson().fromJson(json, new TypeToken<ArrayList<addressBean>>() {
            }.getType());
            // Gson returns null for empty JSON text, so that case becomes an empty list. The
            // main-thread step then still runs and sends empty lists to the view.
            return provinces == null ? new ArrayList<addressBean>() : provinces;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<addressBean>>() {
                    @Override
                    public void accept(ArrayList<addressBean> provinces) {
                        // The loop builds lists indexed like provinces: cities.get(i) holds
                        // province i's city names, and districts.get(i).get(j) holds the district
                        // names of city j in province i. For example, a province with two cities,
                        // where the first has three districts and the second none, adds [c1, c2]
                        // to cities and [[d1, d2, d3], [""]] to districts.
                        ArrayList<ArrayList<String>> cities = new ArrayList<>();
                        ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
                        for (addressBean province : provinces) {
                            ArrayList<String> cityNames = new ArrayList<>();
                            ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
                            // A province with no children still adds an empty city list and an
                            // empty district list, so the provinces after it keep their index.
                            if (province.getChildren() != null) {
                                for (addressBean city : province.getChildren()) {
                                    cityNames.add(city.getLabel());
                                    ArrayList<String> areas = new ArrayList<>();
                                    if (city.getChildren() == null || city.getChildren().isEmpty()) {
                                        // 没有区县的城市放一个空项，三级选项与城市一一对应
                                        areas.add("");
                                    } else {
                                        for (addressBean area : city.getChildren()) {
                                            areas.add(area.getLabel());
                                        }
                                    }
                                    areaNames.add(areas);
                                }
                            }
                            cities.add(cityNames);
                            districts.add(areaNames);
                        }
                        mvpView.cityDataSucceed(provinces, provinces, cities, districts);
                    }
                }, Throwable::printStackTrace);
        // A read or parse failure is only printed, so the view gets no callback in that case. The
        // Disposable is registered under TAG with RxManager, the same registry that
        // ApiCallback.onSubscribe uses.
        RxManager.getInstance().add(TAG, disposable);
    }

    /**
     * 保存新会员：params 为页面填好的字段（值转成文字发出）
     */
    public void addUserInfo(HashMap<String, Object> params) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values stay null rather than going through String.valueOf, which would turn
            // them into the text "null". Other values use their string form, so an Integer 1
            // becomes "1".
            mHashMap.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        addSubscription(apiStores.addUserInfo(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.addUserInfoSucceed(model.getMsg());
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
     * 按手机号或卡号查会员
     */
    public void queryKeyword(String keyword) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("keyword", keyword);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.queryKeywordUse(Constant.createParameter(mHashMap)), new ApiCallback<SearchUserBean>(TAG) {
            @Override
            public void onSuccess(SearchUserBean model) {
                if (model.getHttpCode() == 200) {
                    // Only the reply's data reaches the view.
                    mvpView.queryKeyword(model.getData());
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
}
