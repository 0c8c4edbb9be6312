/*
 * Quick-order screen where only a piece count and a total price are entered, in one of two modes
 * chosen by the factory used. With the four-argument factory, it forwards the values to a new
 * CreateOrderFragment. With the order-and-flag factory, it sends them to the valuation API for
 * that order and then hands them back as a fragment result. onCreate reads the arguments,
 * onCreateView binds the views, and initView and initListener set the title, the button text and
 * the price-field listeners. A ShoppEvent FINISH closes the screen while it is still added.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.ShoppEvent;
import com.zaldelor.steward.listener.MyTextWatcher;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.StateImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class EasyOrederFragment extends BaseFragment {
  @BindView(R.id.back_btn) ImageView backBtn;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.title_layout) RelativeLayout titleLayout;
  @BindView(R.id.count) EditText count;
  @BindView(R.id.total_price) EditText totalPrice;
  @BindView(R.id.next_btn) Button nextBtn;
  /**
   * Set in onCreateView and released in onDestroyView. Unbinding twice throws.
   */
  Unbinder unbinder;
  /**
   * Only the first factory supplies takeAddressId, name and phone. In order-detail mode they stay
   * null.
   */
  private String takeAddressId;
  /**
   * In order-detail mode this holds the order id, not a user id, because that factory stores the
   * order under ARG_PARAM2, the same key read here.
   */
  private String userId;
  private String name;
  private String phone;
  /**
   * Chooses the mode: true sends a valuation request, false opens CreateOrderFragment. It reads
   * false whenever param5 is absent.
   */
  private boolean isOrderdetailEnter;
  @BindView(R.id.subtract_btn)
  StateImageView subtractBtn;
  @BindView(R.id.add_btn)
  StateImageView addBtn;


  /**
   * Builds the creation mode. param5 is left unset, so onCreate reads isOrderdetailEnter as false.
   */
  public static EasyOrederFragment newInstance(
      String takeAddressId,
      String userId,
      String name,
      String phone
  ) {
    EasyOrederFragment fragment = new EasyOrederFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, takeAddressId);
    args.putString(ARG_PARAM2, userId);
    args.putString("param3", name);
    args.putString("param4", phone);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds the order-detail mode. The order shares ARG_PARAM2 with the other factory's user id,
   * and param1, param3 and param4 are absent, so those fields end up null.
   */
  public static EasyOrederFragment newInstance(
      String order,
      boolean isOrderdetailEnter
  ) {
    EasyOrederFragment fragment = new EasyOrederFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM2, order);
    args.putBoolean("param5",isOrderdetailEnter);
    fragment.setArguments(args);
    return fragment;
  }

  public EasyOrederFragment() {
    // Required empty public constructor
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, every field keeps its default of null strings and false, which selects
    // creation mode.
    if (getArguments() != null) {
      takeAddressId = getArguments().getString(ARG_PARAM1);
      userId = getArguments().getString(ARG_PARAM2);
      name = getArguments().getString("param3");
      phone = getArguments().getString("param4");
      isOrderdetailEnter=getArguments().getBoolean("param5",false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_easy_oreder, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void initView() {
    // In order-detail mode the next button reads 确定, because the button submits in place instead
    // of moving to another screen.
    if (isOrderdetailEnter){
      nextBtn.setText("确定");
    }
    title.setText("订单信息");
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Subscribe
  public void onEvent(ShoppEvent event) {
    switch (event.getMessage()) {
      case FINISH:
        // isAdded guards finish, so an event that arrives after the fragment has left its activity
        // does nothing.
        if (isAdded()){
          finish();
        }
        break;
    }
  }

  @Override protected void initListener() {
    super.initListener();
    // Both listeners need totalPrice to be bound already, which onCreateView does.
    totalPrice.addTextChangedListener(mTextWatcher);
    totalPrice.setOnEditorActionListener(mOnEditorActionListener);
  }

  private TextWatcher mTextWatcher = new MyTextWatcher() {
    @Override public void afterTextChanged(Editable s) {
      super.afterTextChanged(s);
      // After every edit, the whole price text and the field itself are passed to
      // Constant.calculate.
      Constant.calculate(s.toString(),totalPrice);
    }
  };

  private TextView.OnEditorActionListener mOnEditorActionListener =
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // Android passes a null event when the soft keyboard sends an action, so event is
          // checked before its key code is read. Enter, Done and Next all submit.
          if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
              || actionId == EditorInfo.IME_ACTION_DONE
              || actionId == EditorInfo.IME_ACTION_NEXT) {
            nextJump();
          }
          // Returning false leaves the action unconsumed, so the default editor handling still
          // runs after nextJump.
          return false;
        }
      };
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({
      R.id.subtract_btn,
      R.id.add_btn,
      R.id.back_btn,
      R.id.next_btn,
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.subtract_btn:
        // An empty count does nothing. Otherwise the text must parse as an int, or Integer.valueOf
        // throws. A count of 0 stays 0, so the value never goes negative; for example, 5 becomes
        // 4.
        if(!CheckUtils.isEmpty(getText(count))){
          int clothingCount = Integer.valueOf(getText(count));
          if (clothingCount > 0) {
            clothingCount = clothingCount - 1;
            String strclothingCount = String.valueOf(clothingCount);
            count.setText(strclothingCount);
            // Places the cursor after the new digits, e.g. at position 2 for 10.
            count.setSelection(strclothingCount.length());
          }
        }
        break;
      case R.id.back_btn:
        finish();

        break;
      case R.id.add_btn:
        String strcount = getText(count);
        // An empty count starts at 1. Otherwise it is incremented, e.g. 9 becomes 10 with the
        // cursor at position 2.
        if (!CheckUtils.isEmpty(strcount)){
          int clothingCount1 = Integer.valueOf(strcount);
          String strclothingCount1 = String.valueOf(clothingCount1+1);
          count.setText(strclothingCount1);
          count.setSelection(strclothingCount1.length());
        }else {
          count.setText("1");
          count.setSelection(1);
        }
        break;
      case R.id.next_btn:
        nextJump();
        break;
    }
  }

  private void nextJump() {
    String createCnt = getText(count);
    String payablePrice = getText(totalPrice);
    if (isOrderdetailEnter){
      // Only order-detail mode fills defaults: an empty count becomes 0 and an empty price 0.00
      // before the request. In creation mode, empty text is passed on unchanged.
      if (createCnt.isEmpty()){
        createCnt="0";
      }
      if (payablePrice.isEmpty()){
        payablePrice="0.00";
      }
      // In this mode userId carries the order id supplied by the second factory.
      submitValuation(userId,createCnt,payablePrice);
    }else {
      // The price handed to CreateOrderFragment is first passed through the two-argument
      // DecimalUtil.multiply with "1".
      start(
          CreateOrderFragment.newInstance(takeAddressId, userId, createCnt,
              DecimalUtil.multiply(payablePrice,"1"), phone, name));
    }

  }

  /**
   * Shows a progress dialog, then sends id, proCnt, price and the saved access token to the
   * valuation endpoint. The request formats price with the one-argument DecimalUtil.multiply,
   * while the returned bundle uses the two-argument form with "1".
   */
  public void submitValuation(String orderId,String createCnt,String payablePrice) {
    showProgressDialog();
    HashMap<String, String> mHashMap = new HashMap<>();
    mHashMap.put("id", orderId);
    mHashMap.put("proCnt", createCnt);
    mHashMap.put("price", DecimalUtil.multiply(payablePrice));
    mHashMap.put("accessToken", SaveParamets.getToken());

    addSubscription(
        apiStores().valuation(Constant.createParameter(mHashMap)),
        new ApiCallback<StringBean>(TAG) {
          @Override public void onSuccess(StringBean model) {
            // Success is judged by the code inside the response body. Only 200 returns data and
            // closes the screen; any other code shows the server message and keeps the screen
            // open.
            if (model.getHttpCode() == 200) {
              Bundle mBundle=new Bundle();
              mBundle.putString("param1",createCnt);
              mBundle.putString("param2",DecimalUtil.multiply(payablePrice,"1"));
              // Returns the count and price to the caller with result code RESULT_OK. Caller-side
              // checks must compare against that value.
              setFragmentResult(RESULT_OK,mBundle);
              finish();
            } else {
              T.show(model.getMsg());
            }
          }

          // Dismisses the dialog opened at the start of submitValuation, whichever branch
          // onSuccess took.
          @Override public void onFinish() {
            dismissProgressDialog();
          }
        }
    );
  }
}
