/*
 * Lets staff record garments arriving at the store. Each code is sent to the reachStoreConfirm
 * endpoint, and the garments that come back are put at the top of a list. A code can come from the
 * keyboard action in the edit field, the confirm button, or a scanner activity opened for result
 * with request code 111. traversalClothingCode uses apiStores and clothingAdapter, so it needs
 * initView to have created them first. The list starts empty under a prompt, and that prompt is
 * hidden after the first successful response.
 */
package com.zaldelor.steward.ui.toShop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.ToShopClothingAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.ClothingShopBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;
import com.zaldelor.steward.widget.StateButton;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToShopClothingFragment extends BaseFragment {


    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.edit_text)
    ClearEditText etInputText;
    @BindView(R.id.sweep_image)
    ImageView sweepImage;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.confirm_btn)
    StateButton confirmBtn;
    @BindView(R.id.clothing_lrecycler)
    MyLRecyclerView mRecyclerViewList;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    private Unbinder unbinder;

    /**
     * Owns the rows shown in the list; traversalClothingCode writes into its data list directly.
     */
    private ToShopClothingAdapter clothingAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ApiStores apiStores;

    public ToShopClothingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_shop_clothing, container, false);
        // Fields marked with BindView stay null until this bind call, so no view code can run
        // before it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static ToShopClothingFragment newInstance() {
        ToShopClothingFragment clothingFragment = new ToShopClothingFragment();
        return clothingFragment;
    }

    @Override
    protected void initView() {
        // Prompt shown in the empty view until a scan succeeds.
        emptyTv.setText("请扫码操作衣物到店");
        apiStores = ApiClient.retrofit().create(ApiStores.class);

        viewTitleBar.setBackOnText(null, "");
        viewTitleBar.setTitleText("衣物到店");

        initLinearRecyclerView(mRecyclerViewList);
        clothingAdapter = new ToShopClothingAdapter(getActivity(), new ArrayList<ClothingShopBean.DataBean>());
        // 包装一层 RecyclerViewAdapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(clothingAdapter);
        mRecyclerViewList.setAdapter(mLRecyclerViewAdapter);

        // Two-unit divider in bg_gray drawn between rows.
        DividerDecoration dividerDecoration = new DividerDecoration.Builder(getActivity())
                .setHeight(Float.valueOf(2).floatValue()).setColor(getColors(R.color.bg_gray))
                .build();
        mRecyclerViewList.addItemDecoration(dividerDecoration);

        // Rows come only from scans, so load-more is off, and a pull-to-refresh is ended at once
        // without reloading anything.
        mRecyclerViewList.setLoadMoreEnabled(false);
        mRecyclerViewList.setOnRefreshListener(() -> {
            mRecyclerViewList.refreshFinish();
        });
    }

    @Override
    protected void initListener() {
        etInputText.setOnEditorActionListener((v, actionId, event) -> {
            // For IME actions the event can be null, so it is checked before getKeyCode; Enter,
            // Done and Next all submit. Returning false lets the default editor handling run as
            // well.
            if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                String strEditText = getText(etInputText);
                if (!CheckUtils.isEmpty(strEditText)) {
                    traversalClothingCode(strEditText);
                    KeyBoardUtil.hideInputmethod(etInputText);
                    // The field is cleared and keeps focus so the next code can be typed or
                    // scanned straight away.
                    etInputText.setText("");
                    etInputText.requestFocus();
                }
            }
            return false;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.confirm_btn, R.id.sweep_image, R.id.toolbar_back_ll})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.confirm_btn:
                // This path does not clear the field itself; the field is cleared only in
                // onSuccess.
                String code = etInputText.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    traversalClothingCode(code);
                }
                break;
            case R.id.sweep_image:
                // Request code 111 is matched in onActivityResult.
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                startActivityForResult(mIntent, 111);
                break;
            case R.id.toolbar_back_ll:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The scanned code is read from the "param1" extra. Setting the selection to
                    // its length puts the cursor at the end, for example at 4 for "A123".
                    String code = data.getStringExtra("param1");
                    if (!TextUtils.isEmpty(code)) {
                        etInputText.setText(code);
                        etInputText.setSelection(code.length());
                        //扫码结果录入到店衣物
                        traversalClothingCode(code);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //到店衣物扫码录入
    private void traversalClothingCode(String scanCode) {
        // The dialog shown here is dismissed in onFinish.
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        // The request carries the saved token and the code, wrapped by Constant.createParameter.
        mHashMap.put("accessToken", SaveParamets.getToken());
        mHashMap.put("scanCode", scanCode);
        Observable<ClothingShopBean> observable = apiStores.reachStoreConfirm(Constant.createParameter(mHashMap));
        addSubscription(observable, new ApiCallback<ClothingShopBean>(TAG) {
            @Override
            public void onSuccess(ClothingShopBean model) {
                // Only httpCode 200 changes the list; any other code shows the server message and
                // leaves rows and input as they are.
                if (model.getHttpCode() == 200) {
                    // Null data is treated as an empty list, so a 200 with no data still hides the
                    // empty view and clears the field.
                    List<ClothingShopBean.DataBean> list = model.getData() == null
                            ? new ArrayList<ClothingShopBean.DataBean>() : model.getData();
                    // New rows go in at index 0 in server order, so [A,B] plus response [C,D]
                    // becomes [C,D,A,B]. Repeated codes are not filtered out.
                    clothingAdapter.getDataList().addAll(0, list);
                    clothingAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    etInputText.setText("");
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Runs after the request ends, so the progress dialog closes on both success and
                // error.
                dismissProgressDialog();
            }
        });
    }


}
