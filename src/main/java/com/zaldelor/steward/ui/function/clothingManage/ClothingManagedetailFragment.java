/*
 * Shows the full details of one clothing item, looked up by its scan code. newInstance stores the
 * code in the arguments, and onCreateView restores it after recreation. initView sets up the photo
 * grid before calling initData, which posts the code and the saved access token and, on a 200
 * response, hands the data to fillData. fillData fills the header, customer, order and product
 * fields, joins the JSON-encoded description lists into single lines, hides lines that come out
 * empty, and loads the photo grid. The customer info it keeps is what the call button dials.
 */
package com.zaldelor.steward.ui.function.clothingManage;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.ClothingPhotoAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.ClothginQuiryBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClothingManagedetailFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.tv_tranTypeName)
    TextView tvTranTypeName;
    @BindView(R.id.tv_storeShelfNo)
    TextView tvStoreShelfNo;
    @BindView(R.id.clothing_code)
    TextView clothingCode;
    @BindView(R.id.tranTypeText)
    TextView tranTypeText;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.call_phone)
    TextView callPhone;
    @BindView(R.id.c_manage_order)
    TextView cManageOrder;
    @BindView(R.id.c_manage_status)
    TextView cManageStatus;
    @BindView(R.id.c_manage_mendian)
    TextView cManageMendian;
    @BindView(R.id.c_manage_gongchang)
    TextView cManageGongchang;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.order_detail_accessory)
    ImageView orderDetailAccessory;
    @BindView(R.id.serviceName)
    TextView serviceName;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.annexDesc)
    TextView annexDesc;
    @BindView(R.id.flawDesc)
    TextView flawDesc;
    @BindView(R.id.effectDesc)
    TextView effectDesc;
    @BindView(R.id.addServiceDesc)
    TextView addServiceDesc;
    @BindView(R.id.no_total)
    TextView noTotal;
    @BindView(R.id.subtotal)
    TextView subtotal;
    @BindView(R.id.lrecycler_view)
    RecyclerView lrecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Response data from the last successful request; fillData reads only this.
     */
    private ClothginQuiryBean mClothginQuiry;//需要填充得数据
    private String scanCode;//衣物条码

    private ClothingPhotoAdapter mPhotoAdapter;//衣物照片

    /**
     * Set by fillData and read by the call button.
     */
    private ClothginQuiryBean.UserBean.InfoBeanX useInfo;//用户信息

    /**
     * Also writes into the arguments when they exist, so the code survives the fragment being
     * recreated.
     */
    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
        if (getArguments() != null) {
            getArguments().putString("scanCode", scanCode);
        }
    }

    public static ClothingManagedetailFragment newInstance(String scanCode) {
        ClothingManagedetailFragment fragment = new ClothingManagedetailFragment();
        // The empty Bundle must be set before setScanCode; otherwise the code would stay only in
        // the field and be lost on recreation.
        fragment.setArguments(new Bundle());
        fragment.setScanCode(scanCode);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is null after recreation, so the code is read back from the arguments.
        if (scanCode == null && getArguments() != null) {
            scanCode = getArguments().getString("scanCode");
        }
        View view = inflater.inflate(R.layout.fragment_clothing_manage_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("衣物详情");
        viewTitleBar.setBackOnText(ClothingManagedetailFragment.this, "");
        // Three photos per row.
        initGridRecyclerView(lrecyclerView, 3);
        mPhotoAdapter = new ClothingPhotoAdapter(getActivity(), new ArrayList<>());
        lrecyclerView.setAdapter(mPhotoAdapter);
        // Requested only after the adapter exists, because fillData hands the photo list to it.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog is dismissed in onFinish, so it closes whether the request succeeds, returns
        // an error code or fails.
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        // The scan code and the token travel as a map passed through Constant.createParameter
        // before the call.
        mHashMap.put("scanCode", scanCode);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().orderProductDetail(Constant.createParameter(mHashMap)),
                new ApiCallback<ClothginQuiryBean>(TAG) {
                    @Override
                    public void onSuccess(ClothginQuiryBean model) {
                        // A non-200 code shows the server message and does not call fillData, so
                        // the scroll view is not made visible here.
                        if (model.getHttpCode() == 200) {
                            mClothginQuiry = model.getData();
                            fillData();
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
    protected void initListener() {
        super.initListener();
        mPhotoAdapter.setOnItemClickListener(position -> {
            // Opens the photo viewer at the tapped position with the adapter's whole list.
            ActivityUtils.JumpPhotoListActivity(getActivity(), position, (ArrayList) mPhotoAdapter.getDataList());
        });
    }

    private void fillData() {
        // The content is revealed only once data is present.
        scrollView.setVisibility(View.VISIBLE);
        ClothginQuiryBean.UserBean mUserBean = mClothginQuiry.getUser();
        useInfo = mUserBean.getInfo();

        ClothginQuiryBean.ProductInfoBean mProductInfo = mClothginQuiry.getProductInfo();
        // When the type name equals this fixed value and a shelf number is present, a fixed
        // replacement label is shown instead. Otherwise the name itself is shown, or blank when it
        // is empty.
        if ("滑".equals(mProductInfo.getTranTypeName())&&!TextUtils.isEmpty(mProductInfo.getStoreShelfNo())) {
            tvTranTypeName.setText("输");
        }else {
            tvTranTypeName.setText(TextUtils.isEmpty(mProductInfo.getTranTypeName()) ? "" : mProductInfo.getTranTypeName());
        }
        tvStoreShelfNo.setText(TextUtils.isEmpty(mProductInfo.getStoreShelfNo()) ? "" : mProductInfo.getStoreShelfNo());
        clothingCode.setText(mProductInfo.getScanCode());
        // Type text and number are joined by a space, each passed through CheckUtils.isEmptyString
        // first.
        tranTypeText.setText(CheckUtils.isEmptyString(mProductInfo.getTranTypeText()) + " " + CheckUtils.isEmptyString(mProductInfo.getTranNum()));

        tvUserName.setText(CheckUtils.isEmptyString(useInfo.getName()));
        tvUserPhone.setText(CheckUtils.isEmptyString(useInfo.getPhone()));

        // Order number, like product and service name below, is set as-is, without the
        // CheckUtils.isEmptyString pass the neighbouring fields get.
        cManageOrder.setText(mProductInfo.getOrderNo());
        cManageStatus.setText(CheckUtils.isEmptyString(mProductInfo.getStatusText()));
        cManageMendian.setText(CheckUtils.isEmptyString(mProductInfo.getStoreName()));
        cManageGongchang.setText(CheckUtils.isEmptyString(mProductInfo.getFactoryName()));

        // The accessory icon is shown for any type other than 1 and is never hidden again here.
        if (mProductInfo.getType() != 1) {
            orderDetailAccessory.setVisibility(View.VISIBLE);
        }

        productName.setText(mProductInfo.getProductName());
        serviceName.setText(mProductInfo.getServiceName());

        // One parser serves all five description fields below.
        Gson mGson = new Gson();

        // Example: colorDesc [{"name":"red"},{"name":"blue"}] parses to two items and joins as
        // "red/blue", shown as "颜色：red/blue". The slash goes after every item but the last.
        StringBuffer mColorBuffer = new StringBuffer();
        if (!CheckUtils.isEmpty(mProductInfo.getColorDesc())) {
            List<StringBean> mColorDesclist = mGson.fromJson(mProductInfo.getColorDesc(),
                    new TypeToken<List<StringBean>>() {
                    }.getType());
            for (int i = 0; i < mColorDesclist.size(); i++) {
                if (i != mColorDesclist.size() - 1) {
                    mColorBuffer.append(mColorDesclist.get(i).getName() + "/");
                } else {
                    mColorBuffer.append(mColorDesclist.get(i).getName());
                }
            }
        }
        // An absent, blank or empty-list description leaves the buffer empty, so the line is
        // hidden rather than shown with just its label.
        if (!TextUtils.isEmpty(mColorBuffer.toString())) {
            color.setText("颜色：" + mColorBuffer.toString());
        } else {
            color.setVisibility(View.GONE);
        }


        // Accessories, flaws and expected effect below repeat the same parse, join and hide steps,
        // each with its own label.
        StringBuffer mStringAnnex = new StringBuffer();
        if (!CheckUtils.isEmpty(mProductInfo.getAnnexDesc())) {
            List<StringBean> mAnnexDesclist = mGson.fromJson(mProductInfo.getAnnexDesc(),
                    new TypeToken<List<StringBean>>() {
                    }.getType());
            for (int i = 0; i < mAnnexDesclist.size(); i++) {
                if (i != mAnnexDesclist.size() - 1) {
                    mStringAnnex.append(mAnnexDesclist.get(i).getName() + "/");
                } else {
                    mStringAnnex.append(mAnnexDesclist.get(i).getName());
                }
            }
        }
        if (!CheckUtils.isEmpty(mStringAnnex.toString())) {
            annexDesc.setText("附件：" + mStringAnnex.toString());
        } else {
            annexDesc.setVisibility(View.GONE);
        }

        StringBuffer mStringFlaw = new StringBuffer();
        if (!CheckUtils.isEmpty(mProductInfo.getFlawDesc())) {
            List<StringBean> mAnnexDesclist = mGson.fromJson(mProductInfo.getFlawDesc(),
                    new TypeToken<List<StringBean>>() {
                    }.getType());
            for (int i = 0; i < mAnnexDesclist.size(); i++) {
                if (i != mAnnexDesclist.size() - 1) {
                    mStringFlaw.append(mAnnexDesclist.get(i).getName() + "/");
                } else {
                    mStringFlaw.append(mAnnexDesclist.get(i).getName());
                }
            }
        }
        if (!CheckUtils.isEmpty(mStringFlaw.toString())) {
            flawDesc.setText("瑕疵：" + mStringFlaw.toString());
        } else {
            flawDesc.setVisibility(View.GONE);
        }

        StringBuffer mStringEffect = new StringBuffer();
        if (!CheckUtils.isEmpty(mProductInfo.getEffectDesc())) {
            List<StringBean> mAnnexDesclist = mGson.fromJson(mProductInfo.getEffectDesc(),
                    new TypeToken<List<StringBean>>() {
                    }.getType());
            for (int i = 0; i < mAnnexDesclist.size(); i++) {
                if (i != mAnnexDesclist.size() - 1) {
                    mStringEffect.append(mAnnexDesclist.get(i).getName() + "/");
                } else {
                    mStringEffect.append(mAnnexDesclist.get(i).getName());
                }
            }
        }
        if (!CheckUtils.isEmpty(mStringEffect.toString())) {
            effectDesc.setText("预计效果：" + mStringEffect.toString());
        } else {
            effectDesc.setVisibility(View.GONE);
        }

        // Each extra service becomes its name, "￥" and its amount run through Integer.valueOf and
        // CheckUtils.isEmptyNumber. Two entries give "name1￥amt1/name2￥amt2".
        StringBuffer mStringAddService = new StringBuffer();
        if (!CheckUtils.isEmpty(mProductInfo.getAddServiceDesc())) {
            List<StringBean> mServiceDesclist = mGson.fromJson(mProductInfo.getAddServiceDesc(),
                    new TypeToken<List<StringBean>>() {
                    }.getType());
            for (int i = 0; i < mServiceDesclist.size(); i++) {

                StringBean mitem = mServiceDesclist.get(i);
                if (i != mServiceDesclist.size() - 1) {
                    mStringAddService.append(mitem.getName()).append("￥").append(CheckUtils.isEmptyNumber(Integer.valueOf(mitem.getAmt())) + "/");
                } else {
                    mStringAddService.append(mitem.getName()).append("￥").append(CheckUtils.isEmptyNumber(Integer.valueOf(mitem.getAmt())));
                }
            }
        }
        if (!CheckUtils.isEmpty(mStringAddService.toString())) {
            addServiceDesc.setText("附加：" + mStringAddService.toString());
        } else {
            addServiceDesc.setVisibility(View.GONE);
        }

        // The subtotal goes through the same Integer.valueOf and isEmptyNumber path as the service
        // amounts.
        subtotal.setText("￥" + CheckUtils.isEmptyNumber(Integer.valueOf(mProductInfo.getSubtotal())));
        // With no photos, the adapter keeps the empty list it was created with.
        if (mClothginQuiry.getProductImgList() != null
                && mClothginQuiry.getProductImgList().size() != 0) {
            mPhotoAdapter.setDataList(mClothginQuiry.getProductImgList());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so none are held after the view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.call_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                // Dials only when the phone in the loaded customer info is not empty.
                if (!CheckUtils.isEmpty(CheckUtils.isEmptyString(useInfo.getPhone()))) {
                    ActivityUtils.callActivity(getContext(), useInfo.getPhone());
                }
                break;
        }
    }
}
