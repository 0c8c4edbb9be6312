/*
 * First step of a password reset: the user enters an account, and a verification request is sent
 * for it. The submit button starts disabled, and a text watcher enables it only while the phone
 * field holds non-blank text. On click the account is saved through SaveParamets.setSerialcount
 * and posted by verifyAccount. A 200 reply's data is tagged with that account and handed to a new
 * SetNewPassFrament, while any other code shows the server message.
 */
package com.zaldelor.steward.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.VerifysBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.listener.MyTextWatcher;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 获取验证码
 */
public class VerifyLoginFrament extends BaseFragment {
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.signin_btn)
    Button signinBtn;
    private String mParam1;
    private String mParam2;
    private Unbinder unbinder;

    public VerifyLoginFrament() {
        // Required empty public constructor
    }

    public static VerifyLoginFrament newInstance(String param1, String param2) {
        VerifyLoginFrament fragment = new VerifyLoginFrament();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_verify_login, container, false);
        // Binding must come before initView and initListener, which use phone and signinBtn.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    protected void initView() {
        // Starts disabled because the phone field is empty at first; from here on the watcher
        // controls the button.
        signinBtn.setEnabled(false);
        signinBtn.setAlpha(0.5f);
    }


    @Override
    protected void initListener() {
        super.initListener();
        phone.addTextChangedListener(useNameTextWatcher);
    }

    /**
     * 获取编辑框状态改变
     */
    private MyTextWatcher useNameTextWatcher = new MyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            isILoginGo(s);
        }
    };


    /**
     * 是否可以登录
     */
    private void isILoginGo(CharSequence s) {
        // After the trim, input made only of spaces counts as empty.
        String strPhone = s.toString().trim();
        if (strPhone.isEmpty()) {
            // The button changes only when its state should flip. Typing a second digit while it
            // is already enabled does nothing, and clearing the last character disables it once.
            if (signinBtn.isEnabled()) {
                signinBtn.setAlpha(0.5f);
                signinBtn.setEnabled(false);
            }
        } else {
            if (!signinBtn.isEnabled()) {
                signinBtn.setAlpha(1f);
                signinBtn.setEnabled(true);
            }
        }
    }

    @OnClick({R.id.signin_btn, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signin_btn:
                String strPhone = getText(phone);
                // Checked again at click time; an empty account shows a toast and sends no
                // request.
                if (CheckUtils.isEmpty(strPhone)) {
                    T.show("账号不能为空");
                } else {
                    // The account is saved before the request, so it stays stored even when
                    // verification fails.
                    SaveParamets.setSerialcount(strPhone);
                    verifyAccount(strPhone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void verifyAccount(String strPhone) {
        // The progress dialog is dismissed in onFinish once the request ends, whatever the result.
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("account", strPhone);

        apiStores()
                .verifyAccount(Constant.createParameter(mHashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<VerifysBean>(TAG) {
                    @Override
                    public void onSuccess(VerifysBean model) {
                        if (model.getHttpCode() == 200) {
                            VerifysBean.DataBean mVerifysBean = model.getData();
                            // The typed account is copied into the returned data because
                            // SetNewPassFrament reads it from there when it sends the reset
                            // request.
                            mVerifysBean.setAccount(strPhone);
                            // start opens the reset screen above this one and hands over the data
                            // as a Parcelable argument.
                            start(SetNewPassFrament.newInstance(mVerifysBean, ""));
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings created in onCreateView; phone and signinBtn must not
        // be used after this.
        unbinder.unbind();
    }

}
