/*
 * Takes a search term and looks up pick-up orders through PickSearchPresenter, asking for page 1
 * with 20 rows. A search starts from the keyboard's action key, from the confirm button, or from a
 * scan result delivered to onActivityResult, and each path skips empty input. When serarchSuccess
 * gets a non-null list, it opens PickListFragment with the search text and those rows, so the list
 * page starts from this first page. Views are bound in onCreateView and released in onDestroyView.
 */
package com.zaldelor.steward.ui.function.pickClothing;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.OrdersListBean;
import com.zaldelor.steward.pesenter.pickClothing.PickSearchPresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.view.PickSearchView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.StateButton;

/**
 * <p>
 * 功能描述：取单搜索
 */
public class PickSearchFragment extends MvpFragment<PickSearchPresenter> implements PickSearchView {


    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.et_code_input)
    ClearEditText etCodeInput;
    @BindView(R.id.confirm_btn)
    StateButton confirmBtn;

    private Unbinder unbinder;

    @Override
    protected PickSearchPresenter createPresenter() {
        return new PickSearchPresenter(this, TAG);
    }


    public static PickSearchFragment newInstance() {

        PickSearchFragment pickSearchFragment = new PickSearchFragment();

        return pickSearchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seach_pick, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    protected void initView() {

        viewTitleBar.setTitleText("取衣");
        viewTitleBar.setBackOnText(this, "");

        etCodeInput.setHint("请输入手机号/会员卡号/订单号");



    }

    @Override
    protected void initListener() {


        // Returning false lets the editor's own handling of the action run after a search is sent.
        etCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            // The search fires on an Enter key event or on either of the two action ids tested;
            // event is null when the callback comes from an editor action alone, hence the null
            // check before getKeyCode.
            if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == 6 || actionId == 5) {
                String strEditText = getText(etCodeInput);
                if (!CheckUtils.isEmpty(strEditText)) {
                    // Page 1 with 20 rows matches the page size PickListFragment uses for its
                    // later requests.
                    mvpPresenter.pickTakeList(etCodeInput.getText().toString(), 1, 20);
                    KeyBoardUtil.hideInputmethod(etCodeInput);
                    etCodeInput.requestFocus();

                }
            }

            return false;
        });
    }


    @Override
    public void serarchSuccess(OrdersListBean mOrdersList) {
        // A null list leaves the user on this page, while an empty list still opens the list page.
        if (mOrdersList.getPageInfo().getList() != null) {
            // The text is read from the field when the response arrives, so an edit made while the
            // request was pending becomes the search value the list page uses.
            start(PickListFragment.getInstance(etCodeInput.getText().toString(), mOrdersList.getPageInfo().getList()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.scanning_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.scanning_btn://扫描取衣
                // The scan screen's answer returns to onActivityResult under request code 111,
                // which must match the case there.
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                startActivityForResult(mIntent, 111);
                break;

            case R.id.confirm_btn:
                if (!CheckUtils.isEmpty(getText(etCodeInput))) {
                    mvpPresenter.pickTakeList(etCodeInput.getText().toString(), 1, 20);
                }
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored and leave the field unchanged.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 111://扫描条码结果

                    // The code is put into the field before the check so that the request sends
                    // the same text the user sees.
                    String code = data.getStringExtra("param1");

                    etCodeInput.setText(code);

                    if (!CheckUtils.isEmpty(getText(etCodeInput))) {
                        mvpPresenter.pickTakeList(etCodeInput.getText().toString(), 1, 20);
                    }


                    break;

                default:
                    break;

            }
        }
    }
}
