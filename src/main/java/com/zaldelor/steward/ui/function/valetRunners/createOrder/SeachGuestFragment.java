/*
 * Looks up a customer from a keyword and opens the next order-creation page according to the
 * reply. The keyword comes in through the arguments and is pre-filled into the search box. Tapping
 * search sends the box's text to one of two query endpoints, chosen by whether the text looks like
 * a mobile number. The reply then picks one of three pages: member registration, the store client
 * info page, or the valet guest page. The entry flag read in onCreate decides between the last
 * two.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.RegularUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ClearEditText;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 创建订单的第一步：按手机号或会员卡号找客户。找到会员时进客户信息，手机号还不是会员时去办理会员。
 */
public class SeachGuestFragment extends BaseFragment {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.keyword)
    ClearEditText keyword;
    @BindView(R.id.search_btn)
    Button searchBtn;
    private Unbinder unbinder;
    /**
     * Set once from the arguments in onCreate. It decides where a found member is routed, and it
     * is also passed to BuildVipFragment so that registration knows which flow it came from.
     */
    private boolean isStoreCreatOrderEnter;
    private String mKeyword;

    /**
     * isStoreCreatOrderEnter 为 true 时找到的客户进门店的客户信息页（StoreClientInfoFragment），否则进代客下单的
     * 客户页（GuestFragment）；keyword 预先填进搜索框。
     */
    public static SeachGuestFragment newInstance(boolean isStoreCreatOrderEnter, String keyword) {
        SeachGuestFragment fragment = new SeachGuestFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isStoreCreatOrderEnter);
        args.putString(ARG_PARAM2, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isStoreCreatOrderEnter = getArguments().getBoolean(ARG_PARAM1);
            // The two-argument getString returns the given default instead of null when the key is
            // missing.
            mKeyword = getArguments().getString(ARG_PARAM2, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seach_guest, container, false);
        // The @BindView fields stay null until this bind runs on the inflated view. The Unbinder
        // it returns is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        title.setText("创建订单");
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        keyword.setText(CheckUtils.isEmptyString(mKeyword));
    }

    /**
     * 手机号按手机号找（不是会员时应答 isRegister 为 0），其他按手机号、卡号或姓名找会员
     */
    private void search(final String strKeyword) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<SearchUserBean> observable;
        // The mobile-pattern check picks both the endpoint and the parameter name. Text that
        // matches RegularUtils.isMobileSimple is sent as "phone" to queryKeyword; a card number or
        // name is sent as "keyword" to queryKeywordUse.
        if (RegularUtils.isMobileSimple(strKeyword)) {
            mHashMap.put("phone", strKeyword);
            observable = apiStores().queryKeyword(Constant.createParameter(mHashMap));
        } else {
            mHashMap.put("keyword", strKeyword);
            observable = apiStores().queryKeywordUse(Constant.createParameter(mHashMap));
        }
        // Paired with dismissProgressDialog in onFinish rather than in onSuccess, so closing the
        // dialog does not depend on which branch the reply takes.
        showProgressDialog();
        addSubscription(observable, new ApiCallback<SearchUserBean>(TAG) {
            @Override
            public void onSuccess(SearchUserBean model) {
                // The order of checks matters. A non-200 code only shows the message. isRegister 0
                // is tested before the entry flag, so an unregistered phone goes to
                // BuildVipFragment in both flows. The store flow forwards the searched text, while
                // the valet flow passes an empty string.
                if (model.getHttpCode() != 200) {
                    T.show(model.getMsg());
                } else if (model.getData().getIsRegister() == 0) {
                    start(BuildVipFragment.newInstance(strKeyword, isStoreCreatOrderEnter));
                } else if (isStoreCreatOrderEnter) {
                    start(StoreClientInfoFragment.newInstance(model.getData(), strKeyword));
                } else {
                    start(GuestFragment.newInstance(model.getData(), ""));
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                // Reads the box at the moment of the click, so any edits made after the pre-fill
                // are what get searched.
                search(getText(keyword));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, because the fragment can outlive its view.
        unbinder.unbind();
    }
}
