/*
 * Final step of a password reset. It takes the verification data built by VerifyLoginFrament,
 * shows its message, and lets the user enter the received code and a new password. Two text
 * watchers keep the submit button enabled only while both fields hold text. On click each field is
 * checked in turn. Then resetPassword posts the account from the verification data, the code and
 * the MD5 of the new password; a 200 reply calls ActivityUtils.JumpAgainActivity, and the server
 * message is shown either way.
 */
package com.zaldelor.steward.ui.login;

import android.os.Bundle;
import android.os.Parcelable;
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
import com.zaldelor.steward.bean.VerifysBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.listener.MyTextWatcher;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CJLog;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.CipherUtils;
import com.zaldelor.steward.util.T;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 设置新密码
 */
public class SetNewPassFrament extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.signin_btn)
    Button signinBtn;
    /**
     * Verification data from the arguments, carrying the account set by VerifyLoginFrament. When
     * it is null, initView sets neither title nor message and submitting does nothing.
     */
    private VerifysBean.DataBean mVerifysBean;
    private String mParam2;
    private Unbinder unbinder;

    public SetNewPassFrament() {
        // Required empty public constructor
    }

    public static SetNewPassFrament newInstance(Parcelable verifysBean, String param2) {
        SetNewPassFrament fragment = new SetNewPassFrament();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, verifysBean);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read under the same key that newInstance uses to store the Parcelable.
            mVerifysBean = getArguments().getParcelable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_set_new_pass, container, false);
        // Views are bound before initView and initListener run, because both use the bound fields.
        // The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    /*fragment生命周期：当fragment处于用户可见的时候*/
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected void initView() {
        if (!CheckUtils.isNull(mVerifysBean)) {
            msg.setText(mVerifysBean.getMsg());
            title.setText("设置新密码");
        }
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
    }


    @Override
    protected void initListener() {
        super.initListener();
        code.addTextChangedListener(useNameTextWatcher);
        password.addTextChangedListener(passTextWatcher);
    }

    /**
     * 获取编辑框状态改变
     */
    private MyTextWatcher useNameTextWatcher = new MyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // This watcher is attached to the code field in initListener. It passes the new code
            // text together with the password field to isILoginGo.
            isILoginGo(s, password);
        }


    };


    /**
     * 获取编辑框状态改变
     */
    private MyTextWatcher passTextWatcher = new MyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Mirror of the code watcher: the new password text is checked against the current
            // content of the code field.
            isILoginGo(s, code);
        }
    };

    /**
     * 是否可以登录
     */
    private void isILoginGo(CharSequence s, EditText mEditText) {
        // s is the field that just changed, trimmed here, and the other field is read through
        // getText. Example: code "1234" with an empty password keeps the button disabled at alpha
        // 0.5. Once the password gets a character, both are non-empty and the button is enabled at
        // full alpha.
        String strPass = s.toString().trim();
        String strUseName = getText(mEditText);
        if (strPass.isEmpty() || strUseName.isEmpty()) {
            signinBtn.setAlpha(0.5f);
            signinBtn.setEnabled(false);
        } else {
            signinBtn.setAlpha(1f);
            signinBtn.setEnabled(true);
        }
    }

    /**
     * 修改密码
     */
    public void resetPassword(String code, String password) {
        // The progress dialog stays up until onFinish dismisses it when the request ends.
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        // The account comes from mVerifysBean, so callers must make sure it is non-null;
        // onViewClicked checks this before calling.
        mHashMap.put("account", mVerifysBean.getAccount());
        mHashMap.put("code", code);
        // Only the MD5 digest of the new password is sent, not the plain text.
        mHashMap.put("password", CipherUtils.md5(password));

        CJLog.i("account=" + mVerifysBean.getAccount());
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // may touch the UI and show toasts.
        apiStores()
                .resetPassword(Constant.createParameter(mHashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<StringBean>(TAG) {
                    @Override
                    public void onSuccess(StringBean model) {
                        // Only HTTP code 200 moves on. The server message is shown on every
                        // success callback, including replies that report failure in the body.
                        if (model.getHttpCode() == 200) {
                            ActivityUtils.JumpAgainActivity(getActivity());
                        }
                        T.show(model.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }


    @OnClick({R.id.back_btn, R.id.signin_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.signin_btn:
                // Here strphone holds the verification code typed into the code field.
                String strphone = getText(code);
                String strpassword = getText(password);
                // The checks run in order, so only the first missing value is reported.
                if (CheckUtils.isEmpty(strphone)) {
                    T.show("请验证码");
                } else if (CheckUtils.isEmpty(strpassword)) {
                    T.show("请输入密码");
                } else {
                    // Without verification data the click does nothing at all.
                    if (!CheckUtils.isNull(mVerifysBean)) {
                        resetPassword(strphone, strpassword);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound views must not be used
        // after this.
        unbinder.unbind();
    }


}
