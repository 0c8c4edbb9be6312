/*
 * Opens one door of a smart cupboard. newIntent packs the cupboard details into the Intent, and
 * initView reads back the code and name under the same keys and wires the open button. openBox
 * sends the cupboard code, the typed door code and the saved token through the openBox API. On an
 * httpCode of 200 it clears the input and shows the returned door number in CupboardOpenDialog;
 * any other code shows the server's message.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.dialog.CupboardOpenDialog;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.HashMap;

/**
 * 智能柜：有开箱权限（isOpenBox）的工作人员输入箱门号，打开这个柜子的一个箱。
 */
public class CupboardZhiNengGuiActivity extends BaseActivity {
    private ClearEditText mDoorInput;
    /**
     * Read once in initView from the "cupboardCode" extra and sent unchanged with every open
     * request; it is null if the launcher did not supply that extra.
     */
    private String cupboardCode;

    /**
     * The extra keys written here must stay identical to the ones initView reads, or the title and
     * request fields come out null.
     */
    public static Intent newIntent(Context context, String cupboardId, String cupboardCode, String cupboardName) {
        Intent intent = new Intent(context, CupboardZhiNengGuiActivity.class);
        intent.putExtra("cupboardId", cupboardId);
        intent.putExtra("cupboardCode", cupboardCode);
        intent.putExtra("cupboardName", cupboardName);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cupboard_zhineng_layout;
    }

    @Override
    protected void initView() {
        cupboardCode = getIntent().getStringExtra("cupboardCode");
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText("智能柜");
        toolbar.setBackOnText(v -> finish(), "");
        ((TextView) findViewById(R.id.cupboard_name)).setText(getIntent().getStringExtra("cupboardName"));
        mDoorInput = findViewById(R.id.et_door_code);
        // The door code is read at tap time, so each tap sends whatever is in the field at that
        // moment.
        findViewById(R.id.open_box_btn).setOnClickListener(v -> openBox(getText(mDoorInput)));
    }

    private void openBox(String doorCode) {
        // The empty check returns before the progress dialog is shown, so no dialog is left open
        // when nothing is sent.
        if (doorCode.isEmpty()) {
            T.show("请输入箱门号");
            return;
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cupboardCode", cupboardCode);
        mHashMap.put("cupboardDoorCode", doorCode);
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The dialog opened here is closed in onFinish.
        showProgressDialog();
        addSubscription(apiStores().openBox(Constant.createParameter(mHashMap)), new ApiCallback<CupboardOpenBean>(TAG) {
            @Override
            public void onSuccess(CupboardOpenBean model) {
                // Success is judged by the httpCode inside the response body. Any other value
                // falls to the else branch, where T.show silently skips an empty message.
                if (model.getHttpCode() == 200) {
                    // Clearing the field right after a successful open readies it for the next
                    // door number.
                    mDoorInput.setText("");
                    CupboardOpenDialog openDialog = new CupboardOpenDialog(CupboardZhiNengGuiActivity.this);
                    // The dialog shows the door code returned by the server, not the text that was
                    // typed.
                    openDialog.show(model.getCupboardDoorCode(), view -> openDialog.dismiss());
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
}
