/*
 * Shows a customer taken from a parcelled SearchUserBean: card balance, level and number, name,
 * phone, photo and default address. It then starts one of three ordering flows with that customer
 * and the chosen address. fillData picks the address whose def is 1. Tapping the address row opens
 * AddressIdListFragment for a result, and onFragmentResult replaces addressId, addressName and
 * addressPhone with the pick. The three order buttons show a prompt instead while the customer has
 * no addresses. ShoppEvent UPDATE_ADDRESS swaps in a new address list, and FINISH closes the
 * screen.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.SearchUserBean.AddressListBean;
import com.zaldelor.steward.eventbus.ShoppEvent;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ShapedImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GuestFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuestFragment extends BaseFragment {
  @BindView(R.id.back_btn) ImageView backBtn;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.title_layout) RelativeLayout titleLayout;
  @BindView(R.id.headimgPath) ShapedImageView headimgPath;
  @BindView(R.id.use_balance) TextView useBalance;
  @BindView(R.id.use_cardLevel) TextView useCardLevel;
  @BindView(R.id.use_cardNo) TextView useCardNo;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.phone) TextView phone;
  @BindView(R.id.address) TextView address;
  @BindView(R.id.address_layout) LinearLayout addressLayout;
  @BindView(R.id.next_btn) Button nextBtn;
  Unbinder unbinder;
  private String mParam1;
  private SearchUserBean mSearchUserBean;
  private String mParam2;

  /**
   * These start empty. If no address has def 1, the ordering calls receive empty strings, and the
   * address row falls back to the customer's own name and phone.
   */
  private String addressId = "";
  public String addressName="";
  private String addressPhone="";

  public GuestFragment() {
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param muserInfoCard Parameter 1.
   * @return A new instance of fragment GuestFragment.
   */
  public static GuestFragment newInstance(Parcelable muserInfoCard, String param2) {
    GuestFragment fragment = new GuestFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_PARAM1, muserInfoCard);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mSearchUserBean = getArguments().getParcelable(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_guest, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void initView() {
    title.setText("客户信息");
    // fillData runs here because it writes into the bound views.
    fillData();
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Subscribe
  public void onEvent(ShoppEvent event) {
    switch (event.getMessage()) {
      case UPDATE_ADDRESS://更新地址列表
        // The event data must be a List of AddressListBean. Only the bean's list changes; the
        // shown address, addressId, addressName and addressPhone keep their last values.
        List<AddressListBean> mdata = (List<AddressListBean>) event.getData();
        if (!CheckUtils.isNull(mSearchUserBean)){
          mSearchUserBean.setAddressList(mdata);
        }
        break;
      case FINISH:
        finish();
        break;
    }
  }
  private void fillData() {
    if (!CheckUtils.isNull(mSearchUserBean)){
      useBalance.setText("￥"+CheckUtils.isEmptyNumber(mSearchUserBean.getBalance()));
      useCardLevel.setText(CheckUtils.isEmptyString(mSearchUserBean.getCardName()));//会员卡等级
      useCardNo.setText(CheckUtils.isEmptyString(mSearchUserBean.getCardNo()));//会员卡号
      name.setText(CheckUtils.isEmptyString(mSearchUserBean.getName()));//客户姓名
      phone.setText(CheckUtils.isEmptyString(mSearchUserBean.getPhone()));//客户电话
      ImageUtils.loadHeadImage(getContext(), mSearchUserBean.getHeadimgPath(), headimgPath);
      //取默认地址
      if (!CheckUtils.isNull(mSearchUserBean.getAddressList())){
        // Every address with def 1 reaches accept in list order. If several are marked, the last
        // one wins. If none is marked, the three fields stay empty and the address text keeps its
        // layout value.
        Observable.fromIterable(mSearchUserBean.getAddressList())
            .filter(new Predicate<AddressListBean>() {
              @Override
              public boolean test(AddressListBean addressListBean) throws Exception {
                return addressListBean.getDef()==1;
              }
            }).subscribe(new Consumer<AddressListBean>() {
          @Override
          public void accept(AddressListBean addressListBean) throws Exception {
            addressId = addressListBean.getId();//地址Id
            addressName=addressListBean.getName();
            addressPhone=addressListBean.getPhone();
            // Shows the regional part followed directly by the detail, with no separator between
            // them.
            address.setText(addressListBean.getRegionalDesc() + addressListBean.getDesc());//显示地址
          }
        });
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({
      R.id.next_btn,
      R.id.back_btn,
      R.id.incoming_orders_btn,
      R.id.easy_next_btn,
      R.id.address_layout,
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.next_btn:
        // With no customer bean, each order button does nothing at all.
        if (!CheckUtils.isNull(mSearchUserBean)){
          // Only the list is checked, not whether a default was found. A customer whose addresses
          // are all unmarked therefore proceeds with an empty addressId.
          if (CheckUtils.isEmpty(mSearchUserBean.getAddressList())) {
            T.show("请添加下单地址");
          } else {
            // Both mall entries pass the same values; only the last flag differs, false here and
            // true for incoming_orders_btn.
            start(ShoppingMallFragment.newInstance(String.valueOf(mSearchUserBean.getUserId()),
                addressId,
                addressPhone,
                addressName,
                mSearchUserBean.getCardDiscount(),
                false));
          }
        }
        break;
      case R.id.incoming_orders_btn:
        if (!CheckUtils.isNull(mSearchUserBean)) {
          if (CheckUtils.isEmpty(mSearchUserBean.getAddressList())) {
            T.show("请添加下单地址");
          } else {
            start(ShoppingMallFragment.newInstance(String.valueOf(mSearchUserBean.getUserId()),
                addressId,
                addressPhone,
                addressName,
                mSearchUserBean.getCardDiscount(),true));
          }
        }
        break;
      case R.id.back_btn:
        finish();
        break;
      case R.id.easy_next_btn:
        if (!CheckUtils.isNull(mSearchUserBean)){
          if (CheckUtils.isEmpty(mSearchUserBean.getAddressList())) {
            T.show("请添加下单地址");
          } else {
            // Uses EasyOrederFragment's creation-mode factory, which expects the address id, user
            // id, name and phone in that order.
            start(EasyOrederFragment.
                newInstance(addressId,
                    String.valueOf(mSearchUserBean.getUserId()),
                    addressName,
                    addressPhone));
          }
        }

        break;
      case R.id.address_layout:
        if (!CheckUtils.isNull(mSearchUserBean)) {
          String strName ;
          // Falls back to the customer's own name and phone for whichever chosen-address field is
          // empty, for example when no default was found.
          if (CheckUtils.isEmpty(addressName)){
            strName = mSearchUserBean.getName();
          }else {
            strName =addressName;
          }
          AddressIdListFragment mAddressFragment = AddressIdListFragment.newInstance(
              strName,
              CheckUtils.isEmpty(addressPhone)?mSearchUserBean.getPhone():addressPhone,
              String.valueOf(mSearchUserBean.getUserId()));//地址弹窗
          // Request code 111 is the one onFragmentResult matches to apply the picked address.
          startForResult(mAddressFragment,111);
        }
        break;
    }
  }

  @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Only result code RESULT_OK is handled. Other codes, such as a cancelled picker, keep the
    // current address. The picked item is read from ARG_PARAM1.
    if (resultCode==RESULT_OK){
      switch (requestCode){
        case 111://修改客户信息地址
          // data must be non-null and hold an AddressListBean under ARG_PARAM1. The pick replaces
          // all three fields and the shown text, but mSearchUserBean's address list is left
          // unchanged.
          AddressListBean mItem=data.getParcelable(ARG_PARAM1);
          addressPhone=mItem.getPhone();
          addressId=mItem.getId();//地址Id
          addressName=mItem.getName();
          address.setText(mItem.getRegionalDesc() + mItem.getDesc());//显示地址
          break;
      }
    }
  }
}
