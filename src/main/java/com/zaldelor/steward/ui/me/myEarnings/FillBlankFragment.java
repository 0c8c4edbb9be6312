/*
 * A form that binds a new withdrawal bank card and reports success to the caller. The submit
 * handler reads both fields and stops with a prompt if either is empty; otherwise it calls
 * addCard. On a 200 reply a RESULT_OK result is set and the page closes. The server message is
 * shown for every reply, whether it succeeded or not.
 */
package com.zaldelor.steward.ui.me.myEarnings;

import android.app.Activity;
import android.os.Bundle;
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

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;

import java.util.HashMap;

/**
 * 添加提现银行卡：填写开户银行和卡号（持卡人为员工本人），绑定成功后以 RESULT_OK 返回提现页。
 */
public class FillBlankFragment extends BaseFragment {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.account_no)
    EditText accountNo;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    private Unbinder unbinder;

    public static FillBlankFragment newInstance(String param1, String param2) {
        FillBlankFragment fragment = new FillBlankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_blank, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        title.setText("添加银行卡");
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.submit_btn:
                // Both fields are read at the moment of the click. For example, a filled bank name
                // with a blank card number shows the prompt and sends nothing.
                String bank = getText(bankName);
                String no = getText(accountNo);
                if (CheckUtils.isEmpty(bank) || CheckUtils.isEmpty(no)) {
                    T.show("请填写开户银行和银行卡号");
                } else {
                    addCard(bank, no);
                }
                break;
            default:
                break;
        }
    }

    private void addCard(String bank, String no) {
        // The dialog opens before the request and closes in onFinish.
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        // The bank name is sent under the accountName key and the number under accountNo.
        // BankCardListFragment later shows accountName before the bracketed number.
        mHashMap.put("accountName", bank);
        mHashMap.put("accountNo", no);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().tradeWalletadd(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                // Shown first for both outcomes. Only a 200 reply closes the page, so after a
                // failure the inputs stay on screen to be corrected.
                T.show(model.getMsg());
                if (model.getHttpCode() == 200) {
                    // The result carries only the result code and no card data.
                    setFragmentResult(Activity.RESULT_OK, null);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
