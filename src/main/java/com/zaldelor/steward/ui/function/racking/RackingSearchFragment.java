/*
 * Looks up a garment barcode that is typed, confirmed or scanned. It lists the garments of that
 * barcode's order through OrderClothingListAdapter and takes shelf numbers back from the rows
 * through onSureItemClick. Every entry point ends in search(), which stores the code only after a
 * 200 reply. A successful shelving call then runs search again with that stored code to refresh
 * the list. Each request opens the progress dialog and closes it in onFinish.
 */
package com.zaldelor.steward.ui.function.racking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.OrderClothingListAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.listener.OnItemSureClickListener;
import com.zaldelor.steward.pesenter.ListAnswer;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上架：输入或扫描衣物条码，列出它所在订单的衣物（这件标亮、没有架号时直接打开架号输入），
 * 在衣物行里输入架号后记到服务器上。
 */
public class RackingSearchFragment extends BaseFragment implements OnItemSureClickListener {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.et_code_input)
    ClearEditText etCodeInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    private Unbinder unbinder;

    /**
     * Starts with an empty list; search results replace its data, and it calls back into this
     * fragment when a row's shelf number is confirmed.
     */
    private OrderClothingListAdapter mAdapter;
    /** 上一次查到的衣物条码，上架后按它重新加载 */
    private String mScanCode;

    public static RackingSearchFragment newInstance() {
        return new RackingSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_racking_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("上架");
        viewTitleBar.setBackOnText(this, "");
        etCodeInput.setHint("请输入衣物条码");
        initLinearRecyclerView(recyclerView);
        mAdapter = new OrderClothingListAdapter(getActivity(), new ArrayList<>());
        mAdapter.setClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        etCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            // The event is null for IME actions, hence the null check; the Enter key comes as a
            // key event, while Done and Next come as action ids.
            if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                search(getText(etCodeInput));
                KeyBoardUtil.hideInputmethod(etCodeInput);
            }
            // Returning false leaves the editor's default handling in place.
            return false;
        });
    }

    @OnClick({R.id.confirm_btn, R.id.scanning_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                search(getText(etCodeInput));
                break;
            case R.id.scanning_btn:
                // Request code 111 ties the scan result to the check in onActivityResult.
                startActivityForResult(ActivityUtils.JumpToBundleActivity(getActivity()), 111);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 111) {
            // The scanned code goes into the input first, so the field shows it and search reads
            // it from there, the same path as a typed code.
            etCodeInput.setText(data.getStringExtra("param1"));
            search(getText(etCodeInput));
        }
    }

    /** 查衣物条码所在订单的衣物 */
    private void search(String scanCode) {
        // An empty code shows a hint and sends no request, so the progress dialog is never opened
        // for it.
        if (CheckUtils.isEmpty(scanCode)) {
            T.show("请输入衣物条码");
            return;
        }
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        mHashMap.put("scanCode", scanCode);
        addSubscription(apiStores().rackingList(Constant.createParameter(mHashMap)),
                new ApiCallback<ListAnswer<ProductListBean>>(TAG) {
                    @Override
                    public void onSuccess(ListAnswer<ProductListBean> model) {
                        if (model.getHttpCode() == 200) {
                            // The code is saved only on a 200 reply, so a failed lookup does not
                            // change which code the reload after shelving uses.
                            mScanCode = scanCode;
                            mAdapter.setScanCode(scanCode);
                            mAdapter.setDataList(model.getData());
                            // The empty view is only hidden here; a later reply that is not 200
                            // leaves the previous list on screen.
                            mEmptyView.setVisibility(View.GONE);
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

    /** 衣物行里输入架号后点了确定 */
    @Override
    public void onSureItemClick(String id, long rackingNo) {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        mHashMap.put("id", id);
        // The shelf number is sent as its decimal text; for example, 1205 becomes "1205".
        mHashMap.put("storeShelfNo", String.valueOf(rackingNo));
        addSubscription(apiStores().racking(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            // Carries the outcome of onSuccess over to onFinish; it stays false unless a reply
            // with code 200 arrived.
            private boolean racked;

            @Override
            public void onSuccess(StringBean model) {
                T.show(model.getMsg());
                racked = model.getHttpCode() == 200;
            }

            @Override
            public void onFinish() {
                // The dialog is closed before the reload because search opens its own.
                dismissProgressDialog();
                // 重新加载，这件衣物显示新的架号
                if (racked) {
                    search(mScanCode);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView; the bound view fields must not be used
        // after this.
        unbinder.unbind();
    }
}
