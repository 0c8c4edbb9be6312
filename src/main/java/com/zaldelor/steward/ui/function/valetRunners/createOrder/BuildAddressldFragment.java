/*
 * Drives a "new address" form: the name and phone come from the fragment arguments, a location fix
 * fills the region and street, a province/city/district picker fills the region by hand, and a
 * map-selection screen refines the street and coordinates. latitude, longitude, regionalId and
 * regionalParentId are shared state. They are written by the location callback, the picker
 * listener and the map result, and they are read when the address is saved. The region JSON is
 * parsed on a background thread, and the picker stays inactive until addressDataReady is set.
 * Saving posts the form to the server and hands the created address back as this fragment's
 * result.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.addressBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.dialog.PickerViewDialog;
import com.zaldelor.steward.listener.MyTextWatcher;
import com.zaldelor.steward.listener.OnLocationListener;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CJLog;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.GetJsonDataUtil;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.LocationUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.util.ThreadUtils;
import com.zaldelor.steward.widget.ZProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildAddressldFragment extends BaseFragment {

    /**
     * Coordinates are kept as strings and start empty, so the save request adds them only once a
     * location fix or a map selection has set them.
     */
    public String latitude = "", longitude = "";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.detail_district)
    TextView detailDistrict;
    @BindView(R.id.detail_district_hao)
    EditText detailDistrictHao;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Built on the first tap on the district field and reused after that.
     */
    private OptionsPickerView mProvinceDialog;

    /**
     * Parsed region tree; the picker listener indexes into it with the picker's own indices, so
     * its order must match options1Items, options2Items and options3Items.
     */
    private List<addressBean> provinceCityLists;

    // 省
    private ArrayList<addressBean> options1Items = new ArrayList<>();
    // 城市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //  县区
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    Unbinder unbinder;
    /**
     * Filled from the arguments in onCreate; they stay null when no arguments were set.
     */
    private String useId,strphone,useName;
    private LocationUtils mLocationUtils;
    public ZProgressHUD progressDialogs;
    private boolean loadFinish;
    /**
     * Volatile because the background parse thread writes it and the click handler reads it on the
     * main thread.
     */
    private volatile boolean addressDataReady;
    /**
     * regionalId holds the area code from the location fix or the picked district's value;
     * regionalParentId holds the city code or the picked district's parent id.
     */
    private String regionalId,regionalParentId;
    private String selectDetailAddress;
    /**
     * Passed to the picker builder as its starting indices; the shown code never assigns them, so
     * they stay at 0.
     */
    int option1, option2, option3;
    /**
     * Set in onDestroyView so that a region parse still running in the background skips building
     * the picker lists.
     */
    private boolean isStop=false;


    public BuildAddressldFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @param useId user id.
     * @param name  contact name.
     * @param phone contact phone.
     * @return A new instance of fragment BuildAddressldFragment.
     */
    public static BuildAddressldFragment newInstance(String useId, String name,String phone) {
        BuildAddressldFragment fragment = new BuildAddressldFragment();
        Bundle args = new Bundle();
        // onCreate reads the values back with the same three keys, ARG_PARAM1, ARG_PARAM2 and the
        // literal "param3".
        args.putString(ARG_PARAM1, useId);
        args.putString(ARG_PARAM2, name);
        args.putString("param3", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            useId = getArguments().getString(ARG_PARAM1);
            useName = getArguments().getString(ARG_PARAM2);
            strphone = getArguments().getString("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_build_addressld, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    protected void initView() {
       // Prefills the contact from the arguments, which may be null if none were given.
       name.setText(useName);
       phone.setText(strphone);
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        title.setText("新建地址");
        mLocationUtils = new LocationUtils(getContext(), mOnLocationListener);
        progressDialogs = showProgressDialog("定位中...");
        // Locating and parsing the bundled region JSON both run off the main thread. The "定位中..."
        // dialog shown just above is dismissed in OnLocationSucceed or OnLocationFailure.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                mLocationUtils.startLocation();
            }
        });
        // Runs in parallel with the location request; neither task waits for the other.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                getAddressProvinceData(getContext());
            }
        });
    }

    private OnLocationListener mOnLocationListener = new OnLocationListener() {
        @Override
        public void OnLocationSucceed(AMapLocation amapLocation) {
            // On success the region, street and coordinates are filled in, and the resulting text
            // changes feed the save-button check.
            loadFinish = true;
            if (progressDialogs != null)
                progressDialogs.dismiss();
            longitude = "" + String.valueOf(amapLocation.getLongitude());
            latitude = "" + String.valueOf(amapLocation.getLatitude());
            // The suffix is dropped for display, so "广东省" becomes "广东" and "深圳市" becomes "深圳"; the
            // district keeps its suffix.
            String strProvince = amapLocation.getProvince().replace("省", "");
            String strCity = amapLocation.getCity().replace("市", "");
            String strDistrict = amapLocation.getDistrict();
            regionalId = amapLocation.getAdCode();
            regionalParentId = amapLocation.getCityCode();
            district.setText(strProvince + " " + strCity + " " + strDistrict);
            String address = amapLocation.getAddress();
            try {
                if (!strDistrict.isEmpty()) {
                    // The street is taken as everything after the first occurrence of the
                    // district's last character. For example, district "南山区" gives "区", so an
                    // address ending "深圳市南山区科技路1号" yields "科技路1号".
                    String temp = strDistrict.substring(strDistrict.length() - 1, strDistrict.length());
                    int indexOf = address.indexOf(temp);
                    if (indexOf != -1) {
                        String detailAddress = address.substring(indexOf + 1, address.length());
                        detailDistrict.setText(detailAddress);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void OnLocationFailure(String error) {
            // The district field stays as it was, so the user must choose a region with the picker
            // before saving.
            if (progressDialogs != null)
                progressDialogs.dismiss();
        }
    };

    @Override
    protected void initListener() {
        super.initListener();
        // All four watched fields trigger the same check; the house-number field is not watched
        // and is checked only when save is clicked.
        name.addTextChangedListener(mTextWatcher);
        phone.addTextChangedListener(mTextWatcher);
        detailDistrict.addTextChangedListener(mTextWatcher);
        district.addTextChangedListener(mTextWatcher);
    }
    private TextWatcher mTextWatcher = new MyTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            isSaveGo();
        }
    };

    /**
     * Enables save only when phone, name, district and detail are all non-empty, and otherwise
     * dims it to half opacity. The isEnabled checks mean the button is changed only on a real
     * state change.
     */
    private void isSaveGo() {
        String strphone = getText(phone);
        String strname = getText(name);
        String strdistrict = getText(district);
        String strdetailDistrict = getText(detailDistrict);

        if (!strphone.isEmpty() && !strname.isEmpty() && !strdistrict.isEmpty() && !strdetailDistrict.isEmpty()) {
            if (!saveBtn.isEnabled()) {
                saveBtn.setAlpha(1.0F);
                saveBtn.setEnabled(true);
            }
        } else {
            if (saveBtn.isEnabled()) {
                saveBtn.setAlpha(0.5F);
                saveBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Tells the background region parse to stop, then releases the location client if initView
        // created one.
        isStop=true;
        if (mLocationUtils == null)
            return;
        mLocationUtils.destroyLocation();
    }

    @OnClick({R.id.back_btn, R.id.save_btn, R.id.district, R.id.detail_district})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.save_btn:
                // The house number is not part of the enable rule, so an empty one is caught here
                // with a toast.
                String strdetailDistrictHao = getText(detailDistrictHao);
                if (TextUtils.isEmpty(strdetailDistrictHao)) {
                    T.show("请输入门牌号");
                } else {
                    String strPhone = getText(phone);
                    String strName = getText(name);
                    String strdistrict = getText(district);
                    String strdetailDistrict = getText(detailDistrict);

                    HashMap mHashMap=new HashMap();
                    mHashMap.put("accessToken", SaveParamets.getToken());
                    mHashMap.put("phone",strPhone);
                    mHashMap.put("userId",useId);
                    mHashMap.put("name",strName);
                    mHashMap.put("regionalDesc",strdistrict);
                    // Street and house number are joined with no separator, so "科技路1号" plus "3栋"
                    // is sent as "科技路1号3栋".
                    mHashMap.put("detail",strdetailDistrict+strdetailDistrictHao);
                    // The region id and coordinates are optional keys, added only when they have a
                    // value.
                    if(!CheckUtils.isEmpty(regionalId)){
                        mHashMap.put("regionalId",regionalId);
                    }
                    if(!CheckUtils.isEmpty(latitude)){
                        mHashMap.put("latitude", latitude);
                    }
                    if(!CheckUtils.isEmpty(longitude)){
                        mHashMap.put("longitude",longitude);
                    }
                    // keep the access token out of the log
                    HashMap logMap=new HashMap(mHashMap);
                    logMap.remove("accessToken");
                    CJLog.i("mHashMap="+logMap.toString());
                    addressAdd( mHashMap);
                }
                break;
            case R.id.district:
                // The keyboard is hidden first so it does not cover the picker.
                KeyBoardUtil.hideKeyboard(getActivity());
                ShowCityPickerView();
                break;
            case R.id.detail_district:
                // The map screen gets the parent/city code when there is one and the area code
                // otherwise, plus the current coordinates. Its reply comes back through
                // onFragmentResult with request code 111.
                startForResult(AddressDetailMapSelectFragment.newInstance(
                                TextUtils.isEmpty(regionalParentId) ? regionalId : regionalParentId, latitude, longitude),
                        111);
                break;
        }
    }
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // addressAdd reports success to its own caller the same way.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The coordinates are replaced with the point chosen on the map. Setting
                    // strName on the detail field fires its watcher, which re-runs the save check.
                    if (data != null) {
                        latitude = data.getString("latitude");
                        longitude = data.getString("longitude");
                        detailDistrict.setText(data.getString("strName"));
                        selectDetailAddress = data.getString("strDetailName");
                    }
                    break;
            }
        }
    }
    /**
     * 选择地址
     */
    private void ShowCityPickerView() {
        try {
            // Taps made before the background parse finishes are ignored without any message.
            if (!addressDataReady)
                return;
            // The first successful tap binds all three option lists; later taps just show the same
            // dialog again.
            if (mProvinceDialog == null) {
                mProvinceDialog = PickerViewDialog.getInstance().
                        buildOptionsPickerAt(getActivity(), getString(R.string.city_selection), mOnOptionsSelectListener, option1, option2, option3);
                mProvinceDialog.setPicker(options1Items, options2Items, options3Items);
                mProvinceDialog.show(district);
            } else {
                mProvinceDialog.show(district);
            }
        } catch (Exception e) {
            // Clearing the dialog makes the next tap try to build it again.
            mProvinceDialog = null;
        }
    }
    private OptionsPickerView.OnOptionsSelectListener mOnOptionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // The columns are joined with spaces, the same format the location callback writes.
            String tx = options1Items.get(options1).getPickerViewText()
                    + " " + options2Items.get(options1).get(options2)
                    + " " + options3Items.get(options1).get(options2).get(options3);
            // A city with no districts shows a single "" placeholder in the third column, so there
            // is no child to read; both ids are cleared and the request is sent without
            // regionalId.
            if (CheckUtils.isEmpty(provinceCityLists.get(options1).getChildren().get(options2).getChildren())) {
                regionalId = null;
                regionalParentId = null;
            } else {
                // The picked district's value and parentId are turned into strings by
                // concatenating them with "".
                regionalId = provinceCityLists.get(options1).getChildren().get(options2).getChildren().get(options3).getValue() + "";
                regionalParentId = provinceCityLists.get(options1).getChildren().get(options2).getChildren().get(options3).getParentId() + "";
            }
            district.setText(tx);
            isSaveGo();
        }
    };

    public void addressAdd( HashMap mHashMap){
        // The progress dialog opened here is closed in onFinish.
        showProgressDialog();
        addSubscription(apiStores().addressAdd(Constant.createParameter(mHashMap)), new ApiCallback<SearchUserBean.AddressListBean>(TAG) {
            @Override
            public void onSuccess(SearchUserBean.AddressListBean model) {
                // Only httpCode 200 counts as success; any other code shows the server message and
                // keeps the form open.
                if(model.getHttpCode()==200){
                    Bundle mBundle=new Bundle();
                    // The created address goes back to the caller under "param1".
                    mBundle.putParcelable("param1",model.getData());
                    setFragmentResult(RESULT_OK,mBundle);
                    finish();
                }else{
                    T.show(model.getMsg());
                }

            }
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 解析省市区 数据
     * @param _mActivity
     */
    public void getAddressProvinceData(Context _mActivity) {
        // Reads province.json from the app's assets.
        String JsonData = new GetJsonDataUtil().getJson(_mActivity, "province.json");//获取assets目录下的json文件数据
        Gson mGson = new Gson();
        provinceCityLists = mGson.fromJson(JsonData, new TypeToken<List<addressBean>>() {
        }.getType());
        // options1Items becomes the same list as the parsed tree, so the first picker column shows
        // each addressBean's picker text.
        options1Items = (ArrayList<addressBean>) provinceCityLists;
        // If the fragment is detached or its view was destroyed, the lists are not built and
        // addressDataReady stays false.
        if (isAdded()&&!isStop) {
            /*添加城市数据*/
            for (int i = 0; i < provinceCityLists.size(); i++) {
                ArrayList<String> CityList = new ArrayList<>();
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
                for (int c = 0; c < provinceCityLists.get(i).getChildren().size(); c++) {
                    String CityName = provinceCityLists.get(i).getChildren().get(c).getLabel();
                    CityList.add(CityName);
                    ArrayList<String> City_AreaList = new ArrayList<>();
                    // A city with no districts gets one "" entry so the third column still has an
                    // entry at each province and city index.
                    if (provinceCityLists.get(i).getChildren().get(c).getChildren() == null || provinceCityLists.get(i).getChildren().get(c).getChildren().size() == 0) {
                        City_AreaList.add("");
                    } else {
                        for (int d = 0; d < provinceCityLists.get(i).getChildren().get(c).getChildren().size(); d++) {
                            String AreaName = provinceCityLists.get(i).getChildren().get(c).getChildren().get(d).getLabel();
                            City_AreaList.add(AreaName);
                        }
                    }
                    Province_AreaList.add(City_AreaList);
                }
                options2Items.add(CityList);
                options3Items.add(Province_AreaList);
            }
            // Set only after every list is complete, so the picker never sees partial data.
            addressDataReady = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
