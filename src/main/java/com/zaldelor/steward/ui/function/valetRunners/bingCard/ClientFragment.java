/*
 * Shows one member card with its customer and lets staff bind a card that is not yet bound. The
 * arguments carry the card, an optional customer and the entry flag. initView fills in the card
 * fields, takes the bound state from the card and, if no customer came with the arguments, looks
 * one up by card number. Binding sends the card's rfid and the customer's user id, then marks the
 * card bound and reloads the customer by phone. Once a customer is known, the next button opens
 * the store client info screen or the guest screen, chosen by the entry flag.
 */
package com.zaldelor.steward.ui.function.valetRunners.bingCard;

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
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.UserInfoCard;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.GuestFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.StoreClientInfoFragment;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.RegularUtils;
import com.zaldelor.steward.util.T;

import java.util.HashMap;

/**
 * 客户的卡：读到的卡与它的客户。已绑定的卡按卡号找到客户；未绑定的卡带着按手机号找到的客户来，
 * 在这里绑卡。绑定后进入客户信息。
 */
public class ClientFragment extends BaseFragment {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.cardName)
    TextView cardName;
    @BindView(R.id.cardDiscountName)
    TextView cardDiscountName;
    @BindView(R.id.cardNo)
    TextView cardNo;
    @BindView(R.id.attr)
    TextView attr;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.isBinding)
    ImageView isBinding;
    @BindView(R.id.bind_state)
    TextView bindState;
    @BindView(R.id.bing_btn)
    Button bingBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    private Unbinder unbinder;
    /**
     * The card shown here; when it is null the card fields keep their layout defaults and no
     * lookup runs.
     */
    private UserInfoCard muserInfoCard;
    /**
     * The customer for the card, taken from the arguments or filled in by queryUser; binding and
     * going on both need it.
     */
    private SearchUserBean mSearchUserBean;
    private boolean isStoreCreatOrderEnter;
    /**
     * Whether the card is bound; it starts from the card's flag, turns true after a successful
     * bind, and through fillBound decides whether the bind or the next button is shown.
     */
    private boolean bound;

    /** 已绑定的卡：客户按卡号去找 */
    public static ClientFragment newInstance(UserInfoCard muserInfoCard, boolean isStoreCreatOrderEnter) {
        // Passes a null customer, which makes initView look the customer up by card number.
        return newInstance(muserInfoCard, null, isStoreCreatOrderEnter);
    }

    /** 未绑定的卡与要绑给的客户；isStoreCreatOrderEnter 为 true 时之后进门店的客户信息页，否则进代客下单的客户页 */
    public static ClientFragment newInstance(UserInfoCard muserInfoCard, SearchUserBean mSearchUserBean, boolean isStoreCreatOrderEnter) {
        ClientFragment fragment = new ClientFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, muserInfoCard);
        args.putParcelable(ARG_PARAM2, mSearchUserBean);
        args.putBoolean(ARG_PARAM3, isStoreCreatOrderEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            muserInfoCard = getArguments().getParcelable(ARG_PARAM1);
            // A parcelable stored as null comes back as null, so a fragment from the two-argument
            // factory has no customer at this point.
            mSearchUserBean = getArguments().getParcelable(ARG_PARAM2);
            isStoreCreatOrderEnter = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        title.setText("客户信息");
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        if (muserInfoCard != null) {
            cardName.setText(CheckUtils.isEmptyString(muserInfoCard.getCardName()));
            cardNo.setText(RegularUtils.formatNum(muserInfoCard.getCardNo()));
            attr.setText(CheckUtils.isEmpty(muserInfoCard.getAttr()) ? "" : "所属：" + muserInfoCard.getAttr());
            cardDiscountName.setText(CheckUtils.isEmptyString(muserInfoCard.getCardDiscountName()));
            balance.setText("￥" + CheckUtils.isEmptyNumber(muserInfoCard.getBalance()));
            bound = muserInfoCard.getIsBinding();
        }
        // Runs even when there is no card, so the buttons always match bound, which is false by
        // default and leaves the bind button showing.
        fillBound();
        fillUser();
        // 已绑定的卡没有带客户来，按卡号找
        if (mSearchUserBean == null && muserInfoCard != null) {
            queryUser(muserInfoCard.getCardNo());
        }
    }

    private void fillBound() {
        // Exactly one of the two buttons is visible: bind while the card is unbound, next once it
        // is bound.
        isBinding.setImageResource(bound ? R.drawable.client_info_bing : R.drawable.client_info_no_bing);
        bindState.setText(bound ? R.string.has_been_tied : R.string.not_tied);
        bingBtn.setVisibility(bound ? View.GONE : View.VISIBLE);
        nextBtn.setVisibility(bound ? View.VISIBLE : View.GONE);
    }

    private void fillUser() {
        // Does nothing until a customer is known, so the name and phone keep their layout
        // defaults.
        if (mSearchUserBean != null) {
            name.setText(CheckUtils.isEmptyString(mSearchUserBean.getName()));
            phone.setText(CheckUtils.isEmptyString(mSearchUserBean.getPhone()));
        }
    }

    /** 按卡号或手机号找会员 */
    private void queryUser(String keyword) {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("keyword", keyword);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().queryKeywordUse(Constant.createParameter(mHashMap)), new ApiCallback<SearchUserBean>(TAG) {
            @Override
            public void onSuccess(SearchUserBean model) {
                if (model.getHttpCode() == 200) {
                    // Replaces the customer with the server's record, so after a bind the next
                    // screen gets the reloaded data.
                    mSearchUserBean = model.getData();
                    fillUser();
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

    /** 把卡绑给客户，成功后重取客户（余额、卡名随卡而变） */
    private void bindingCard() {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        // Needs both the card and the customer to be non-null; the click handler checks this
        // before calling.
        mHashMap.put("rfidId", String.valueOf(muserInfoCard.getRefidId()));
        mHashMap.put("userId", mSearchUserBean.getUserId());
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().bindingCard(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                T.show(model.getMsg());
                if (model.getHttpCode() == 200) {
                    // The state changes locally right away instead of waiting for the reload, so
                    // the next button appears even if the reload fails.
                    bound = true;
                    fillBound();
                    // The reload uses the customer's phone, which is already known, and its reply
                    // replaces mSearchUserBean.
                    queryUser(mSearchUserBean.getPhone());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.bing_btn, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bing_btn:
                // The click does nothing until both the card and the customer are present.
                if (muserInfoCard != null && mSearchUserBean != null) {
                    bindingCard();
                }
                break;
            case R.id.next_btn:
                // Without a customer there is nothing to pass on, so the click is ignored.
                if (mSearchUserBean == null) {
                    return;
                }
                // Both target screens get the customer and an empty second argument.
                if (isStoreCreatOrderEnter) {
                    start(StoreClientInfoFragment.newInstance(mSearchUserBean, ""));
                } else {
                    start(GuestFragment.newInstance(mSearchUserBean, ""));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound view fields must not be used after this.
        unbinder.unbind();
    }
}
