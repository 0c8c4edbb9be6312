/*
 * Shows the details of a card passed in as an argument and searches for a customer by phone
 * number. The card arrives as a Parcelable together with a flag that this fragment only forwards
 * to the next screen. Once the phone passes a format check, queryKeyword sends it with the card's
 * id. A registered customer opens ClientFragment with both the card and the search result;
 * otherwise BuildVipFragment opens with the phone.
 */
package com.zaldelor.steward.ui.function.valetRunners.bingCard;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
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
import com.zaldelor.steward.bean.UserInfoCard;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.BuildVipFragment;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.RegularUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ClearEditText;

import java.util.HashMap;

/**
 * 搜索客户
 */
public class SearchUserFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.cardName)
    TextView cardName;
    @BindView(R.id.cardNo)
    TextView cardNo;
    @BindView(R.id.attr)
    TextView attr;
    @BindView(R.id.cardDiscountName)
    TextView cardDiscountName;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.search_btn)
    Button searchBtn;
    Unbinder unbinder;
    /**
     * Card passed in. Without arguments it stays null, so fillData leaves the views empty and a
     * search sends no request.
     */
    private UserInfoCard muserInfoCard;
    /**
     * Not read by this fragment except to forward it to ClientFragment or BuildVipFragment.
     */
    private boolean isStoreCreatOrderEnter;

    public static SearchUserFragment newInstance(Parcelable muserInfoCard, boolean isStoreCreatOrderEnter) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, muserInfoCard);
        args.putBoolean(ARG_PARAM2, isStoreCreatOrderEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the card stays null and the flag stays false.
        if (getArguments() != null) {
            muserInfoCard = getArguments().getParcelable(ARG_PARAM1);
            isStoreCreatOrderEnter = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so the bound fields are set.
        initView();
        fillData();
    }

    @Override
    protected void initView() {
        title.setText("搜索客户");
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
    }

    private void fillData() {
        if (!CheckUtils.isNull(muserInfoCard)) {
            cardName.setText(CheckUtils.isEmptyString(muserInfoCard.getCardName()));
            cardNo.setText(RegularUtils.formatNum(muserInfoCard.getCardNo()));
            // The "所属：" prefix is added only when attr is non-empty, so a missing value shows a
            // blank line.
            attr.setText(CheckUtils.isEmpty(muserInfoCard.getAttr()) ? "" : "所属：" + muserInfoCard.getAttr());
            cardDiscountName.setText(CheckUtils.isEmptyString(muserInfoCard.getCardDiscountName()));
            // Balance is shown with a "￥" prefix in front of whatever CheckUtils.isEmptyNumber
            // returns.
            balance.setText("￥" + CheckUtils.isEmptyNumber(muserInfoCard.getBalance()));
        }
    }

    // 搜索关键字 搜索用户
    public void queryKeyword(final String keyword, String rfidId) {

        // The dialog shown here is dismissed in onFinish, whatever the outcome.
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("phone", keyword);
        // rfidId comes from the card, so the search pairs the phone with that card.
        mHashMap.put("rfidId", rfidId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().queryKeyword(Constant.createParameter(mHashMap)), new ApiCallback<SearchUserBean>(TAG) {
            @Override
            public void onSuccess(SearchUserBean model) {
                if (model.getHttpCode() == 200) {
                    SearchUserBean mSearchUserBean = model.getData();
                    // Any non-zero getIsRegister value counts as registered. The card, the search
                    // result and the flag then go to ClientFragment.
                    if (mSearchUserBean.getIsRegister() != 0) {
                        start(ClientFragment.newInstance(muserInfoCard, mSearchUserBean, isStoreCreatOrderEnter));
                    } else {
                        // Only the searched phone and the flag go to BuildVipFragment; the card is
                        // not passed on.
                        start(BuildVipFragment.newInstance(keyword, isStoreCreatOrderEnter));
                    }
                } else {
                    // Any non-200 code only shows the server message and stays on this screen.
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn: // 搜索
                String strphone = getText(phone);
                // An invalid phone is rejected with a toast before any request is made.
                if (!RegularUtils.isMobileSimple(strphone)) {
                    T.show("请输入正确手机号");
                    return;
                }
                // Searching needs a card. getRefidId() is turned into a string by concatenation
                // before it is sent.
                if (!CheckUtils.isNull(muserInfoCard)) {
                    queryKeyword(strphone, muserInfoCard.getRefidId() + "");
                }
                break;
        }
    }
}
