/*
 * Entry screen for stocking in. The user types or scans an order or waybill number, and the server
 * decides which screen follows. Input reaches queryCode in three ways: the editor action listener,
 * the search button, and a scanner result returned to onActivityResult under request code 111. On
 * a 200 response the input is cleared. An isStore value of 1 then opens SelectStoreFragment with
 * the code; otherwise a returned store id opens StorageListFragment directly with the code and
 * that store.
 */
package com.zaldelor.steward.ui.storage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.HashMap;

/**
 * StorageFragment
 * 入库
 */
public class StorageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the ButterKnife binding made in onCreateView, released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.et_code_input)
    ClearEditText editText;



    public StorageFragment() {
        // Required empty public constructor
    }

    /**
     * Neither argument is read anywhere in this class.
     */
    public static StorageFragment newInstance(String param1, String param2) {
        StorageFragment fragment = new StorageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("入库");
        viewTitleBar.setBackOnText(null, "");

        editText.setHint("请输入订单号/运单号");
        // Opens the keyboard right away so a number can be typed without tapping the field first.
        KeyBoardUtil.showKeyboard(editText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_storage, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        editText.setOnEditorActionListener(mOnEditorActionListener);
    }

    /**
     * 键盘输入事件监听
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = (v, actionId, event) -> {
        // Because && binds tighter than ||, this reads as (a non-null event with the Enter key) or
        // the Done action or the Next action. Returning false leaves the editor's default handling
        // in place.
        if (!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            queryCodeEdit();
        }
        return false;
    };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.scanning_btn, R.id.search_btn,R.id.toolbar_back_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_ll://返回键
                finish();
                break;
            case R.id.search_btn:
                queryCodeEdit();
                break;
            case R.id.scanning_btn:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                // The request code 111 must match the case in onActivityResult, or the scanned
                // code is dropped.
                startActivityForResult(mIntent, 111);
                break;
            default:
                break;
        }
    }


    /**
     * 通过输入框发送
     */
    void queryCodeEdit() {
        String keywords = getText(editText);
        // An empty field sends no request.
        if (!keywords.isEmpty()) {
            queryCode(keywords);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed scans return no OK result and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111: {// 扫码结果
                    // The scanner returns its code in the "param1" extra; it is shown in the field
                    // and queried at once.
                    String code = data.getStringExtra("param1");
                    editText.setText(code);
                    queryCode(code);
                }
                break;
                default:
                    break;
            }
        }
    }


    /**
     * 通过扫描条形码获取订单号
     *
     * @param keywords
     */
    public void queryCode(String keywords) {
        // The dialog opened here is closed in onFinish.
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("keywords", keywords);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().queryCode(Constant.createParameter(mHashMap)), new ApiCallback<StorageListBean>(TAG) {
            @Override
            public void onSuccess(StorageListBean model) {
                if (model.getHttpCode() == 200) {
                    // The field is cleared only on a 200 response, so after an error the typed
                    // code stays for a retry.
                    editText.setText("");
                    if (model.getData().getIsStore() == 1) {//0不需要选择门店   1需要选择门店
                        start(SelectStoreFragment.newInstance(keywords, ""), SINGLETASK);
                    } else {
                        // When no store selection is needed and the response has no store id,
                        // nothing opens and no message is shown.
                        if (!CheckUtils.isEmpty(model.getData().getStoreId())) {
                            start(StorageListFragment.createBuilder().orderNo(keywords).storeId(model.getData().getStoreId()).build(), SINGLETASK);
                        }
                    }
                } else {
                    // Any non-200 code shows the server's message and leaves the input unchanged.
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
