/*
 * Shows one member's profile (avatar, name, card, balance, points, coupons, phone, group, first
 * address, birthday and age, up to three tags) and starts the store's member actions from it. The
 * member data either arrives as a Parcelable argument or, when absent, is fetched by keyword
 * through queryKeywordUse. setData is the only writer of the views, and it runs again after every
 * fetch. A fetch repeats when a PayEvent PAY_SUCCEED arrives or when the address list returns with
 * RESULT_OK or ADDRESS_CHANGED. The click handler passes the current mSearchUserBean to top-up,
 * order, quick-order, mall and address pages, so most actions need it to be non-null.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ShapedImageView;
import com.zaldelor.steward.widget.StateButton;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the member shown on screen in mSearchUserBean and replaces it whenever a lookup succeeds,
 * so later clicks always act on the latest fetched data.
 */
public class StoreClientInfoFragment extends BaseFragment {


    @BindView(R.id.headimgPath)
    ShapedImageView headimgPath;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.couponCnt)
    TextView couponCnt;
    @BindView(R.id.cardName)
    TextView cardName;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.cardNo)
    TextView cardNo;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.verifyPhone)
    ImageView verifyPhone;
    @BindView(R.id.isBinding)
    ImageView isBinding;
    @BindView(R.id.cardDiscountName)
    TextView cardDiscountName;
    @BindView(R.id.user_group_name)
    TextView userGroupName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.user_info_part6_tag1)
    TextView userInfoPart6Tag1;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.user_info_part6_tag2)
    TextView userInfoPart6Tag2;
    @BindView(R.id.user_info_part6_tag3)
    TextView userInfoPart6Tag3;
    @BindView(R.id.create_order_btn)
    Button createOrderBtn;
    @BindView(R.id.recharge_btn)
    StateButton rechargeBtn;
    private SearchUserBean mSearchUserBean;
    /**
     * Display pattern for the birthday, for example a stored "1990-05-03" is shown as "1990年 05月
     * 03日".
     */
    private String timeType = "yyyy年 MM月 dd日";

    /**
     * Created in onCreateView and released in onDestroyView; the bound views are only valid
     * between the two.
     */
    Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    /**
     * Lookup text for postUserData; when non-empty it is used instead of the current member's
     * phone.
     */
    private String keyword;
    /**
     * Request code for the address list page; onFragmentResult acts on the result code alone and
     * does not compare this value.
     */
    private static final int ADDRESS_REQUEST = 0x401;

    /**
     * @param searchUserBean
     * @return A new instance of fragment StoreClientInfoFragment.
     */
    public static StoreClientInfoFragment newInstance(SearchUserBean searchUserBean, String keyword) {
        // The bean may be null, in which case initView fetches the member by keyword instead of
        // showing passed data.
        StoreClientInfoFragment fragment = new StoreClientInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, searchUserBean);
        args.putString(ARG_PARAM2, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchUserBean = getArguments().getParcelable(ARG_PARAM1);
            // Defaults to "" so keyword is never null once arguments exist, which lets
            // TextUtils.isEmpty decide the lookup key.
            keyword = getArguments().getString(ARG_PARAM2, "");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_client_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        title.setText("客户信息");
        // Without a bean the screen stays empty until the network reply arrives and calls setData
        // from the callback.
        if (mSearchUserBean == null) {
            postUserData();
        } else {
            setData();
        }

    }

    private void setData() {
        // Any exception in filling the views is printed and stops the rest of the filling, leaving
        // later views as they were.
        try {
            if (!CheckUtils.isNull(mSearchUserBean)) {
                // A wxId of 1 adds an icon to the right of the name; setCompoundDrawables draws
                // nothing without bounds, hence setBounds with the drawable's own size.
                if (mSearchUserBean.getWxId() == 1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.client_info_wechat);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    name.setCompoundDrawables(null, null, drawable, null);
                }
                // 性别
                sex.setText(mSearchUserBean.getSex());
                // 卡号
                cardName.setText(mSearchUserBean.getRfidNo());
                // 头像
                ImageUtils.loadHeadImage(getContext(), mSearchUserBean.getHeadimgPath(), headimgPath);
                // 用户名
                name.setText(CheckUtils.isEmptyString(mSearchUserBean.getName()));
                //卡名称
                cardName.setText(CheckUtils.isEmptyString(mSearchUserBean.getCardName()));

                //积分
                point.setText(mSearchUserBean.getPoint() + "");
                //卡券
                couponCnt.setText(mSearchUserBean.getCouponCnt() + "");
                //余额
                balance.setText(CheckUtils.isEmptyNumber(mSearchUserBean.getBalance()));
                //卡号
                cardNo.setText(mSearchUserBean.getCardNo());
                //联系电话
                phone.setText(CheckUtils.isEmptyString(mSearchUserBean.getPhone()));
                // 会员组
                SearchUserBean.userGroupBean mUserGroup = mSearchUserBean.getUserGroup();
                // A member with no group shows an empty group name rather than failing.
                userGroupName.setText(CheckUtils.isNull(mUserGroup) ? "" : mUserGroup.getName());
                //取得地址
                List<SearchUserBean.AddressListBean> mAddressListBean = mSearchUserBean.getAddressList();
                // Only the first address is shown, as its regional description followed directly
                // by its detail text; an empty or null list gives "".
                address.setText(CheckUtils.isEmpty(mAddressListBean) ? "" : mAddressListBean.get(0).getRegionalDesc() + mAddressListBean.get(0).getDesc());
                //是否验证
                verifyPhone.setImageResource(mSearchUserBean.getVerifyPhone() == 1 ? R.drawable.client_info_check : R.drawable.client_info_no_check);
                //是否绑卡
                isBinding.setImageResource(mSearchUserBean.getIsBinding() ? R.drawable.client_info_bing : R.drawable.client_info_no_bing);
                //卡折扣
                cardDiscountName.setText(mSearchUserBean.getCardDiscountName());
                // Separate try so a birthday that fails to parse only skips birthday and age while
                // tags are still filled.
                try {
                    //出生日期
                    if (!CheckUtils.isEmpty(mSearchUserBean.getBirthday())) {
                        // Birthday must be "yyyy-MM-dd"; the parsed date feeds both the formatted
                        // text and the age, e.g. an age of 34 shows "34岁".
                        Date dataBirthday = MyDateUtils.stringDate(mSearchUserBean.getBirthday(), "yyyy-MM-dd");
                        birthday.setText(MyDateUtils.getTime(dataBirthday, timeType));
                        age.setText(MyDateUtils.getAge(dataBirthday) + "岁");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //用户标签
                List<SearchUserBean.TagListBean> mTagData = mSearchUserBean.getTagList();
                // Tags fill the three tag views in list order; indexes above 2 match no case and
                // are ignored. An empty tag name returns from setData, so that tag and all
                // following ones keep their laid-out state.
                if (!CheckUtils.isEmpty(mTagData)) {
                    for (int i = 0; i < mTagData.size(); i++) {
                        String mTagName = mTagData.get(i).getName();
                        if (CheckUtils.isEmpty(mTagName)) {
                            return;
                        }
                        switch (i) {
                            case 0:
                                userInfoPart6Tag1.setText(mTagName);
                                userInfoPart6Tag1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                userInfoPart6Tag2.setText(mTagName);
                                userInfoPart6Tag2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                userInfoPart6Tag3.setText(mTagName);
                                userInfoPart6Tag3.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();

    }

    @OnClick({R.id.back_btn, R.id.recharge_btn, R.id.create_order_btn, R.id.dai_create_order_btn, R.id.create_kuaisu_order_btn, R.id.store_address})
    public void onViewClicked(View view) {
        // With no member loaded only back and create-order still run, because the other actions
        // read fields of mSearchUserBean.
        if (mSearchUserBean == null && (view.getId() == R.id.recharge_btn || view.getId() == R.id.dai_create_order_btn || view.getId() == R.id.create_kuaisu_order_btn || view.getId() == R.id.store_address)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.recharge_btn:
                start(TopUpFragment.newInstance(mSearchUserBean, ""));
                break;
            case R.id.create_order_btn:
                start(GuestFragment.newInstance(mSearchUserBean, ""));
                break;
            case R.id.dai_create_order_btn:
                // Valet ordering requires at least one saved address; the first address's id, with
                // the member's phone and name ("" when null), goes to the mall page.
                List<SearchUserBean.AddressListBean> address = mSearchUserBean.getAddressList();

                if (address == null || address.size() == 0) {
                    T.show("请先添加用户地址");
                    return;
                }

                String addressId = String.valueOf(address.get(0).getId());
                String addressPhone = CheckUtils.isEmptyString(mSearchUserBean.getPhone());
                String addressName = CheckUtils.isEmptyString(mSearchUserBean.getName());
                start(ShoppingMallFragment.newInstance(String.valueOf(mSearchUserBean.getUserId()), addressId, addressPhone, addressName, mSearchUserBean.getCardDiscount(), false));
                break;
            case R.id.create_kuaisu_order_btn:
                List<SearchUserBean.AddressListBean> mAddressListBean = mSearchUserBean.getAddressList();
                // Quick ordering works without an address and then passes "" as the address id.
                start(EasyOrederFragment.newInstance(CheckUtils.isEmpty(mAddressListBean) ? "" : mAddressListBean.get(0).getId(), String.valueOf(mSearchUserBean.getUserId()), CheckUtils.isEmptyString(mSearchUserBean.getName()), CheckUtils.isEmptyString(mSearchUserBean.getPhone())));
                break;
            case R.id.store_address:
                // Opens the address list for a result; the reply is handled in onFragmentResult,
                // which refetches the member.
                startForResult(AddressIdListFragment.newInstance(mSearchUserBean.getName(), mSearchUserBean.getPhone(), mSearchUserBean.getUserId()), ADDRESS_REQUEST);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // After addresses were chosen or changed, the member is looked up again by phone so the
        // first address and other fields are current; any other result code changes nothing.
        if (resultCode == RESULT_OK || resultCode == AddressIdListFragment.ADDRESS_CHANGED) {
            showProgressDialog();
            HashMap<String, String> mHashMap = new HashMap<String, String>();
            mHashMap.put("keyword", mSearchUserBean.getPhone());
            mHashMap.put("accessToken", SaveParamets.getToken());

            addSubscription(apiStores().queryKeywordUse(Constant.createParameter(mHashMap)), new ApiCallback<SearchUserBean>(TAG) {
                @Override
                public void onSuccess(SearchUserBean model) {
                    // A 200 reply with null data leaves the screen unchanged; any other code only
                    // shows the server message. The progress dialog is closed in onFinish in both
                    // cases.
                    if (model.getHttpCode() == 200) {
                        if (model.getData() != null) {
                            mSearchUserBean = model.getData();
                            setData();
                        }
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
    }

    @Override
    protected boolean useEventBus() {
        // Returns true so this fragment takes part in event delivery and onEvent can receive
        // PayEvent.
        return true;
    }

    /**
     * 网络获取扫描会员
     */
    private void postUserData() {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        // An explicit keyword wins; otherwise the current member's phone is reused, as when
        // refreshing after a payment.
        mHashMap.put("keyword", !TextUtils.isEmpty(keyword) ? keyword : mSearchUserBean.getPhone());
        mHashMap.put("accessToken", SaveParamets.getToken());

        addSubscription(apiStores().queryKeywordUse(Constant.createParameter(mHashMap)), new ApiCallback<SearchUserBean>(TAG) {
            @Override
            public void onSuccess(SearchUserBean model) {
                if (model.getHttpCode() == 200) {
                    if (model.getData() != null) {
                        SearchUserBean data = model.getData();
                        mSearchUserBean = data;
                        setData();
                    }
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

    @Subscribe
    public void onEvent(PayEvent event) {
        // Only PAY_SUCCEED is handled: a finished top-up, such as the cash or QR/scan top-up pages
        // posting it, triggers a refetch so balance and points update.
        switch (event.getMessage()) {
            case PAY_SUCCEED:
                postUserData();
                break;
        }
    }


}
