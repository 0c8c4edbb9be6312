/*
 * A store arrival query screen that looks up a typed or scanned code in one of two modes, batch or
 * order, through ToShopPresenter. When a lookup succeeds, it opens ToShopCheckFragment with the
 * id, number and mode that come back. Tapping the title opens a popup with three entries. The
 * first two switch the mode, title and input hint; the third opens ToShopClothingFragment.
 * toShopQueryMode and selectPwPosition are the state shared between the popup and the submit
 * paths, and the screen starts in batch mode.
 */
package com.zaldelor.steward.ui.toShop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.dialog.PopWindowHelp;
import com.zaldelor.steward.pesenter.toShop.ToShopPresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.ToShopView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 到店查询
 */
public class ToShopFragment extends MvpFragment<ToShopPresenter> implements ToShopView {


    @BindView(R.id.back_btn)
    ImageView ivBackBtn;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.shop_storeName)
    TextView storeName;
    @BindView(R.id.et_code_input)
    ClearEditText etCodeInput;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    private Unbinder unbinder;
    /**
     * Mode values passed to queryToShopCode and carried on to ToShopCheckFragment.
     */
    public static final int ORDER_TO_SHOP_FLAG = 0x65;//订单到店查询
    public static final int BATCH_TO_SHOP_FLAG = 0x64;//批次到店查询
    /**
     * Stays 0 until initView sets batch mode.
     */
    private int toShopQueryMode = 0;
    /**
     * Popup entries; their index order must match the cases in showPopStoreList.
     */
    private List<String> mStrData;
    private CustomPopWindow mTextPop;
    /**
     * Marks the current choice in the popup; only entries 0 and 1 update it, so opening clothing
     * keeps the earlier mark.
     */
    private int selectPwPosition;

    public ToShopFragment() {
    }

    public static ToShopFragment newInstance(String param1, String param2) {
        ToShopFragment fragment = new ToShopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected ToShopPresenter createPresenter() {
        // The presenter gets this view and TAG; results return through onSearchSucceed.
        return new ToShopPresenter(this, TAG);
    }

    @Override
    protected void initView() {
        mStrData = new ArrayList<>();
        mStrData.add("批次到店");
        mStrData.add("订单到店");
        mStrData.add("衣物到店");

        tvTitle.setText("批次到店");
        storeName.setText(SaveParamets.getStoreName());

        // Default mode is batch, matching the title and hint set above.
        toShopQueryMode = BATCH_TO_SHOP_FLAG;
        etCodeInput.setHint("请输入出厂批号");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.back_btn, R.id.confirm_btn, R.id.scanning_btn, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm_btn:
                // Empty input shows a toast instead of querying; unlike the keyboard path, the
                // field is not cleared here.
                if (!CheckUtils.isEmpty(getText(etCodeInput)))
                    mvpPresenter.queryToShopCode(etCodeInput.getText().toString(), toShopQueryMode);
                else
                    T.show("请输入正确的订单号/运单号");
                break;
            case R.id.scanning_btn:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                startActivityForResult(mIntent, 111);
                break;
            case R.id.title:
                showPopStoreList();
                break;
        }
    }

    void showPopStoreList() {
        if (!CheckUtils.isEmpty(mStrData)) {
            // The callback gets the tapped index in mStrData.
            mTextPop = PopWindowHelp.showPopTextList(selectPwPosition, headRl, getActivity(), mStrData, (int position) -> {
                String mItem = mStrData.get(position);
                // A null entry leaves the popup open and changes nothing.
                if (mItem != null) {
                    mTextPop.dissmiss();
                    switch (position) {
                        case 0:
                            tvTitle.setText(CheckUtils.isEmptyString(mItem));
                            toShopQueryMode = BATCH_TO_SHOP_FLAG;
                            etCodeInput.setHint("请输入出厂批号");
                            selectPwPosition = position;
                            break;
                        case 1:
                            tvTitle.setText(CheckUtils.isEmptyString(mItem));
                            toShopQueryMode = ORDER_TO_SHOP_FLAG;
                            etCodeInput.setHint("请输入出厂单号");
                            selectPwPosition = position;
                            break;
                        // Opens the clothing screen without changing mode, title or hint.
                        case 2:  //衣物到店
                            start(ToShopClothingFragment.newInstance());
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView and initListener are called here, after the view is created and bound.
        initView();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSearchSucceed(int id, String number, int QueryMode) {
        // Pushes the check screen using the values the presenter returns.
        super.start(ToShopCheckFragment.newInstance(id, number, QueryMode));
    }

    @Override
    protected void initListener() {
        // Enter, Done or Next with text queries in the current mode, then hides the keyboard and
        // clears the field for the next code.
        etCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                String strEditText = getText(etCodeInput);
                if (!CheckUtils.isEmpty(strEditText)) {
                    mvpPresenter.queryToShopCode(etCodeInput.getText().toString(), toShopQueryMode);
                    KeyBoardUtil.hideInputmethod(etCodeInput);
                    etCodeInput.setText("");
                    etCodeInput.requestFocus();
                }
            }
            return false;
        });
    }

    @Override
    public void onReceivingSucceed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The code is put in the field before the check, so scanned text shows even
                    // when the toast appears; a missing or empty extra gets the toast.
                    String code = data.getStringExtra("param1");
                    etCodeInput.setText(code);
                    if (!CheckUtils.isEmpty(getText(etCodeInput)))
                        mvpPresenter.queryToShopCode(etCodeInput.getText().toString(), toShopQueryMode);
                    else
                        T.show("请输入正确的订单号/运单号");
                    break;
            }
        }
    }

}
