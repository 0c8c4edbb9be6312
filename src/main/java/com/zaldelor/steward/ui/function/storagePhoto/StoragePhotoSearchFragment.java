/*
 * Takes a code, typed or scanned, and opens StoragePhotoClothingListFragment for it. Three paths
 * lead there: the confirm button, the keyboard's Enter, Next or Done action, and a successful
 * scanner result. Each one checks for a non-empty code before calling
 * startStorageSelectPhotoFragment.
 */
package com.zaldelor.steward.ui.function.storagePhoto;

import android.content.Intent;
import android.os.Bundle;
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
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.StateButton;

public class StoragePhotoSearchFragment extends BaseFragment {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.et_code_input)
    ClearEditText etCodeInput;
    @BindView(R.id.confirm_btn)
    StateButton confirmBtn;
    private Unbinder unbinder;

    public static StoragePhotoSearchFragment newInstance() {
        StoragePhotoSearchFragment fragment = new StoragePhotoSearchFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seach_storage_photo, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("衣物拍照");
        viewTitleBar.setBackOnText(this, "");
        etCodeInput.setHint("请输入订单号/衣物条码");
    }

    @Override
    protected void initListener() {
        // Enter is matched only when a key event is present, because IME actions such as Next and
        // Done can arrive with a null event.
        etCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                String strEditText = getText(etCodeInput);
                if (!CheckUtils.isEmpty(strEditText)) {
                    startStorageSelectPhotoFragment();
                    // The keyboard is hidden after navigating and focus returns to the input
                    // field.
                    KeyBoardUtil.hideInputmethod(etCodeInput);
                    etCodeInput.requestFocus();
                }
            }
            // Returning false leaves the default editor-action handling in place, even when
            // navigation has happened.
            return false;
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.confirm_btn, R.id.scanning_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // Empty input makes the confirm button do nothing.
                if (!CheckUtils.isEmpty(getText(etCodeInput))) {
                    startStorageSelectPhotoFragment();
                }
                break;
            case R.id.scanning_btn:
                // The scanner activity answers in onActivityResult under request code 111.
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                startActivityForResult(mIntent, 111);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    String code = data.getStringExtra("param1");
                    // The scanned code is written into the field first, so the same non-empty
                    // check and navigation as manual entry apply. An empty scan only fills the
                    // field and goes nowhere.
                    etCodeInput.setText(code);
                    if (!CheckUtils.isEmpty(getText(etCodeInput))) {
                        startStorageSelectPhotoFragment();
                    }
                    break;
            }
        }
    }

    private void startStorageSelectPhotoFragment() {
        // The field's text is read at the moment of navigation, so a scanned value placed there
        // just before is the one passed on.
        start(StoragePhotoClothingListFragment.newInstance(getText(etCodeInput)));
    }
}
