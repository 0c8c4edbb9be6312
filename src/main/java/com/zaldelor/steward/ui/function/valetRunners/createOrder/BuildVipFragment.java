/*
 * A form screen for registering a new member: it collects phone, name, card number, sex, region,
 * street address, house number, birthday and card level, then sends them to the presenter to
 * create the member. initView starts a location lookup and asks the presenter for card levels and
 * region data, which come back through cityDataSucceed and vipCardSucceed. The region and
 * coordinate fields are shared: the location callback, the city picker and the map-selection
 * result each overwrite them, and the last writer wins. A card read from EventBus fills the card
 * number. After a successful save it looks the new member up by phone or card number, and
 * queryKeyword closes this screen and opens the next one.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.ClubCardBean;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.VipCardListBean;
import com.zaldelor.steward.bean.addressBean;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.dialog.PickerViewDialog;
import com.zaldelor.steward.eventbus.ReadCardEvent;
import com.zaldelor.steward.listener.OnLocationListener;
import com.zaldelor.steward.pesenter.valetRunners.TransactVipPesenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.LocationUtils;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.util.RegularUtils;
import com.zaldelor.steward.util.SpanUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.valetRunners.TransactVipView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 办理新会员
 */
public class BuildVipFragment extends MvpFragment<TransactVipPesenter> implements TransactVipView {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_phone)
    TextView leftPhone;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.left_name)
    TextView leftName;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.left_cardNumber)
    TextView leftCardNumber;
    @BindView(R.id.cardNumber)
    EditText cardNumber;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.boy)
    RadioButton boy;
    @BindView(R.id.gail)
    RadioButton gail;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.detail_district)
    TextView detailDistrict;
    @BindView(R.id.detail_district_hao)
    EditText detailDistrictHao;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.card_level)
    TextView cardLevel;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView, so the bound views are
     * only usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Filled in initView by pairing the sex_array and sex_id resources by index, so sex_id needs
     * at least as many entries as sex_array.
     */
    private List<ClubCardBean> mSexData = new ArrayList<>();
    private LocationUtils mLocationUtils;
    private String keyword;
    /**
     * Chooses the screen opened in queryKeyword: StoreClientInfoFragment when true, GuestFragment
     * otherwise.
     */
    private boolean isStoreCreatOrderEnter;

    /**
     * Stays null until vipCardSucceed runs; the card-level click checks it to decide whether to
     * fetch or show.
     */
    private List<VipCardListBean> mVipCardData;


    /**
     * Empty means unset. save_btn leaves latitude, longitude, regionalId, strBirthday and cardId
     * out of the request when they are empty, and the city picker can set both region ids to null.
     */
    public String latitude = "";
    public String longitude = "";
    public String regionalId = "";
    public String regionalParentId = "";
    public String strBirthday = "";
    public String cardId = "";

    //地址
    private ArrayList<addressBean> options1Items = null;
    /**
     * Parallel lists: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in province i. All are null until
     * cityDataSucceed.
     */
    private ArrayList<ArrayList<String>> options2Items = null;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = null;
    /**
     * Passed as the starting selection only when the city picker is first built.
     */
    public int option1, option2, option3;

    /**
     * Region tree read by the city picker listener to turn the picked indices into regionalId and
     * regionalParentId.
     */
    private List<addressBean> provinceCityLists;  //省市区的数据model
    /**
     * Both pickers are built on first use and then reused; they share mOnOptionsSelectListener.
     */
    private OptionsPickerView mProvinceDialog;  //城市选择器Dialog
    private OptionsPickerView mCardDialog;  //会员卡等级选择器Dialog
    private String strPhone;
    /**
     * Saved at save time so that addUserInfoSucceed can look the member up with the same values.
     */
    private String strCardNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys that newInstance writes; with no arguments, keyword stays null and the
        // flag stays false.
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_PARAM1);
            isStoreCreatOrderEnter = getArguments().getBoolean(ARG_PARAM2, false);
        }


    }

    /**
     * @return BuildVipFragment
     */
    public static BuildVipFragment newInstance(String keyword, boolean isStoreCreatOrderEnter) {
        BuildVipFragment fragment = new BuildVipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, keyword);
        args.putBoolean(ARG_PARAM2, isStoreCreatOrderEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TransactVipPesenter createPresenter() {
        return new TransactVipPesenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transact_vip, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Location results arrive asynchronously in mOnLocationListener, which fills the district
        // and address fields.
        mLocationUtils = new LocationUtils(getContext(), mOnLocationListener);
        //搜索会员卡信息
        mvpPresenter.searchVipCard(false);

        // The search keyword is copied into the phone field only when it looks like a mobile
        // number; otherwise the phone field starts empty.
        if (RegularUtils.isMobileSimple(keyword)) {
            //判断是否是手机号
            phone.setText(keyword);
        }
        leftPhone.setText(mustSpanText("手机号"));
        leftName.setText(mustSpanText("姓名"));
        leftCardNumber.setText(mustSpanText("卡号"));

        //加载省市区的数据
        mvpPresenter.getAddressProvinceData(getContext());
        // A later successful fix overwrites district, regionalId, regionalParentId and the
        // coordinates, even if the user has already picked a region.
        mLocationUtils.startLocation(); //开始定位
        title.setText("办理会员");
        /*------------------------------------性别选择 初始化数据----------------------------------------------*/
        String[] sex = getResources().getStringArray(R.array.sex_array);
        String[] sexID = getResources().getStringArray(R.array.sex_id);
        for (int i = 0; i < sex.length; i++) {
            ClubCardBean mClubCardBean = new ClubCardBean(sex[i], sexID[i]);
            mSexData.add(mClubCardBean);
        }
/*------------------------------------性别选择END----------------------------------------------*/
    }

    /**
     * 是否使用eventbus
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /*--------------------------------------------读卡的接口回调---------------------------------------------------*/
    @Subscribe
    public void onEvent(ReadCardEvent event) {
        switch (event.getMessage()) {
            case READCARD:
                // The card value sits in the map under the ARG_PARAM2 key as a hex string and is
                // shown in decimal. For example, "1A2B" is displayed as 6699. A non-hex string
                // makes Long.parseLong throw, and nothing here catches it.
                HashMap<String, Object> mData = ((HashMap<String, Object>) event.getData());
                String strCardNumber = ((String) mData.get(ARG_PARAM2));
                if (CheckUtils.isEmpty(strCardNumber)) {
                    T.show(getString(R.string.read_card_failure));
                    return;
                }
                Long intCardNumber = Long.parseLong(strCardNumber, 16);
                cardNumber.setText(intCardNumber + "");
                break;
            case NOSUPPORT:
                T.show("此手机不支持读卡");
                break;
        }
    }
    /*--------------------------------------------读卡的接口回调END---------------------------------------------------*/

    private void isSaveGo() {
        String strphone = getText(phone);
        String strname = getText(name);
        String strcardNumber = getText(cardNumber);
        // Save is enabled only when name and either phone or card number are filled; this runs
        // after a district is picked.
        if ((!strphone.isEmpty() || !strcardNumber.isEmpty()) && !strname.isEmpty()) {
            // The button is changed only when its state must flip; alpha 0.5 marks it disabled and
            // 1.0 marks it enabled.
            if (!saveBtn.isEnabled()) {
                saveBtn.setAlpha(1.0f);
                saveBtn.setEnabled(true);
            }

        } else {
            //保存按钮不可点击
            if (saveBtn.isEnabled()) {
                saveBtn.setAlpha(0.5f);
                saveBtn.setEnabled(false);
            }

        }

    }

    @OnClick({R.id.back_btn, R.id.save_btn, R.id.district, R.id.detail_district, R.id.birthday, R.id.card_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.birthday:
                // The current text is parsed with the same pattern that mOnTimeSelectListener uses
                // to write it, so reopening the picker starts at the chosen date.
                String strbirthday = birthday.getText().toString();
                PickerViewDialog.getInstance().showDatePicker(strbirthday, "yyyy年 MM月 dd日", getActivity(), mOnTimeSelectListener);
                break;
            case R.id.card_level:
                KeyBoardUtil.hideKeyboard(getActivity());
                //卡等级, 先检查下
                if (CheckUtils.isNull(mVipCardData)) {
                    mvpPresenter.searchVipCard(true);
                } else {
                    showCardLevelDialog();
                }
                break;
            case R.id.district:
                KeyBoardUtil.hideKeyboard(getActivity());
                ShowCityPickerView();
                break;

            case R.id.detail_district:
                // The parent id is preferred. After a location fix it holds the city code, and
                // after a picker choice it holds the district's parentId.
                String regional = TextUtils.isEmpty(regionalParentId) ? regionalId : regionalParentId;
                startForResult(AddressDetailMapSelectFragment.newInstance(
                        regional, latitude, longitude), 111);
                break;

            case R.id.save_btn:
                // The house number is checked first, even though isSaveGo does not include it when
                // enabling the button.
                String strdetailDistrictHao = getText(detailDistrictHao);
                if (TextUtils.isEmpty(strdetailDistrictHao)) {
                    T.show("请输入门牌号");
                    return;
                }
                strPhone = getText(phone);
                String strName = getText(name);
                strCardNumber = getText(cardNumber);
                String strdistrict = getText(district);
                String strdetailDistrict = getText(detailDistrict);
                // At least one of phone or card number is required; name is checked next.
                if (strPhone.isEmpty() && strCardNumber.isEmpty()) {
                    T.show("手机号或卡号任填一项");
                    return;
                }

                if (strName.isEmpty()) {
                    T.show("姓名");
                    return;
                }
                // Request parameters; optional keys are added only when they have a value.
                HashMap<String, Object> mHashMap = new HashMap<>();
                mHashMap.put("accessToken", SaveParamets.getToken());//accessToken	是	String	accessToken
                //手机号码 1，cardNo 卡号nfc 二者必填一项，name 姓名不能为空
                if (!CheckUtils.isEmpty(strPhone))
                    mHashMap.put("phone", strPhone); //手机号码 1  ,非必填
                if (!CheckUtils.isEmpty(strCardNumber))
                    mHashMap.put("cardNo", strCardNumber); //cardNo 卡号nfc 二者必填一项  非必填
                mHashMap.put("name", strName);  //name	是	String	姓名
                // "2" is sent whenever boy is unchecked, including when neither radio button is
                // checked.
                mHashMap.put("sex", boy.isChecked() ? "1" : "2");//sex	否	String	性别1、男 2、女
                if (!CheckUtils.isEmpty(cardId))
                    mHashMap.put("cardId", cardId);//cardId 会员卡id
                if (!CheckUtils.isEmpty(regionalId))
                    mHashMap.put("regionalId", regionalId);  //regionalId	否	String [区县编号]
                mHashMap.put("regionalDesc", strdistrict); //regionalDesc 收货联系人地址 包括省市区
                // The street text and house number are joined with no separator. For example,
                // "文三路" and "12号" give "文三路12号".
                mHashMap.put("detail", strdetailDistrict + strdetailDistrictHao);  //detail 详细收货地址
                if (!CheckUtils.isEmpty(strBirthday))
                    mHashMap.put("birthday", strBirthday);
                if (!CheckUtils.isEmpty(latitude))
                    mHashMap.put("latitude", latitude);
                if (!CheckUtils.isEmpty(longitude))
                    mHashMap.put("longitude", longitude);
                mvpPresenter.addUserInfo(mHashMap);
                break;
        }
    }

    /**
     * @功能描述 : 展示城市Picker组件
     */
    private void ShowCityPickerView() {
        try {
            // Built once with the region lists and anchored to district; later taps only show it
            // again. If building or showing throws, the field is reset so the next tap rebuilds
            // it.
            if (mProvinceDialog == null) {
                mProvinceDialog = PickerViewDialog.getInstance().buildOptionsPickerAt(getActivity(), getString(R.string.city_selection), mOnOptionsSelectListener, option1, option2, option3);
                mProvinceDialog.setPicker(this.options1Items, this.options2Items, this.options3Items);
                mProvinceDialog.show(district);
            } else {
                mProvinceDialog.show(district);
            }
        } catch (Exception e) {
            mProvinceDialog = null;
        }
    }

    /**
     * 显示卡等级弹窗
     */
    private void showCardLevelDialog() {
        // Built with the card list the first time it is needed and reused afterwards; district and
        // cardLevel passed to show are the views whose ids the shared listener switches on.
        if (CheckUtils.isNull(mCardDialog)) {
            mCardDialog = PickerViewDialog.getInstance().buildOptionsPicker(getActivity(), getString(R.string.vip_card), mOnOptionsSelectListener);
            mCardDialog.setPicker(mVipCardData);
            mCardDialog.show(cardLevel);
        } else {
            mCardDialog.show(cardLevel);
        }
    }

    @Override
    public void cityDataSucceed(ArrayList<addressBean> provinceCityLists, ArrayList<addressBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // Called by the presenter with the region lists; they must be set before the city picker
        // is first built.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.provinceCityLists = provinceCityLists;
    }

    @Override
    public void addUserInfoSucceed(String msg) {
        T.show("保存成功");
        // The save button is hidden so the same member cannot be submitted twice. The lookup uses
        // the phone number, or the card number when no phone was entered.
        saveBtn.setVisibility(View.GONE);
        mvpPresenter.queryKeyword(strPhone.isEmpty() ? strCardNumber : strPhone);
    }

    @Override
    public void vipCardSucceed(List<VipCardListBean> mVipCardData, boolean ishowDialog) {
        // A true flag means the user tapped card level before the data arrived, so the dialog is
        // opened now.
        this.mVipCardData = mVipCardData;
        if (ishowDialog) showCardLevelDialog();
    }

    /*--------------------------------------------搜索 客户的接口（直接跳转到联系人页面）---------------------------------------------------*/
    @Override
    public void queryKeyword(SearchUserBean mSearchUserBean) {
        // This screen is finished before the member's screen is started, so back navigation skips
        // the registration form.
        finish();
        if (isStoreCreatOrderEnter) {
            start(StoreClientInfoFragment.newInstance(mSearchUserBean, ""));
        } else {
            start(GuestFragment.newInstance(mSearchUserBean, ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops the location service so no callback writes to views after they are unbound.
        if (mLocationUtils != null)
            mLocationUtils.destroyLocation();    //销毁定位服务
    }

    /**
     * 带红色星号的必填项标题
     */
    protected CharSequence mustSpanText(String hite) {
        // Appends a pink "*" to the label, so "姓名" is shown as "姓名*".
        CharSequence mCharSequence = new SpanUtils().append(hite).append("*")
                .setForegroundColor(getColors(R.color.pink)).create();
        return mCharSequence;
    }

    /***
     * @功能描述 : 显示时间选择器
     */
    private TimePickerView.OnTimeSelectListener mOnTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            // strBirthday keeps the MyDateUtils.formatDate form sent in the request, while the
            // field shows the "yyyy年 MM月 dd日" form.
            strBirthday = MyDateUtils.formatDate(date);
            birthday.setText(MyDateUtils.getTime(date, "yyyy年 MM月 dd日"));
        }
    };


    /***
     * @功能描述  城市PopupWindow 监听器
     */

    private OptionsPickerView.OnOptionsSelectListener mOnOptionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            switch (v.getId()) {

                case R.id.district:
                    // The same three indices select the province, city and district names, which
                    // are joined with spaces for display.
                    String tx = options1Items.get(options1).getPickerViewText()
                            + " " + options2Items.get(options1).get(options2)
                            + " " + options3Items.get(options1).get(options2).get(options3);

                    // When the chosen city has no district children, both ids are cleared;
                    // otherwise they take the district's value and parentId from the tree.
                    if (CheckUtils.isEmpty(provinceCityLists.get(options1).getChildren().get(options2).getChildren())) {
                        regionalId = null;
                        regionalParentId = null;
                    } else {
                        regionalId = "" + provinceCityLists.get(options1).getChildren().get(options2).getChildren().get(options3).getValue();
                        regionalParentId = "" + provinceCityLists.get(options1).getChildren().get(options2).getChildren().get(options3).getParentId();
                    }
                    district.setText(tx);
                    isSaveGo();
                    break;

                case R.id.card_level:
                    // options1 indexes straight into mVipCardData, which is the list given to the
                    // card picker.
                    VipCardListBean mmVipItem = mVipCardData.get(options1);
                    cardId = String.valueOf(mmVipItem.getId());
                    cardLevel.setText(mmVipItem.getPickerViewText());
                    break;
            }
        }
    };


    /***
     * @功能描述 定位成功的回调
     */

    private OnLocationListener mOnLocationListener = new OnLocationListener() {

        @Override
        public void OnLocationSucceed(AMapLocation amapLocation) {
            // The fix can arrive after the fragment is detached; the check skips writing to its
            // views in that case.
            if (BuildVipFragment.this.isAdded() == true) {
                longitude = String.valueOf(amapLocation.getLongitude());     //  经度
                latitude = String.valueOf(amapLocation.getLatitude());       //  纬度
                // The province and city suffixes are removed. For example, "浙江省" becomes "浙江".
                String strProvince = amapLocation.getProvince().replace("省", ""); //省
                String strCity = amapLocation.getCity().replace("市", ""); //市
                String strDistrict = amapLocation.getDistrict();//区
                // The location codes become the region ids used to open the map picker and sent in
                // the save request.
                regionalId = amapLocation.getAdCode();
                regionalParentId = amapLocation.getCityCode();
                district.setText(strProvince + " " + strCity + " " + strDistrict);
                String strDetail = amapLocation.getAddress();
                try {
                    // The last character of the district name is found at its first position in
                    // the full address, and everything after it becomes the street text. For
                    // example, district "西湖区" with address "浙江省杭州市西湖区文三路" finds "区" at index 8,
                    // which leaves "文三路".
                    if (!strDistrict.isEmpty()) {
                        String address = amapLocation.getAddress();
                        String subAddress = strDistrict.substring(strDistrict.length() - 1, strDistrict.length());
                        int subPos = address.indexOf(subAddress);
                        if (subPos != -1) {
                            strDetail = strDetail.substring(subPos + 1, strDetail.length());

                            detailDistrict.setText(strDetail);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void OnLocationFailure(String error) {

        }
    };

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result for request 111 is handled; other codes are ignored.
        switch (resultCode) {
            case RESULT_OK:  //请求成功
                switch (requestCode) {
                    case 111://选择位置的返回
                        if (data != null) {
                            // The point chosen on the map replaces the located coordinates, so the
                            // save request sends the chosen one.
                            latitude = data.getString("latitude");     //  纬度
                            longitude = data.getString("longitude");     //  经度
                            detailDistrict.setText(data.getString("strName"));
                        }
                        break;
                }
                break;
        }
    }
}
