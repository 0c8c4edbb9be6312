/*
 * Looks up a customer from a card that is read by the terminal's card hardware, delivered by a
 * ReadCardEvent, or typed in by hand. While the fragment is visible, mHandler schedules a card
 * check. A detected card is authenticated, block 4 is read and turned into rfidSecret, and
 * userInfoCard sends it to the server. A failure anywhere in that chain reschedules the check, so
 * polling goes on until a lookup succeeds or the fragment is hidden. The shared flags isReadCard
 * and isVisibles gate both the polling and the event handling.
 */
package com.zaldelor.steward.ui.function.valetRunners.bingCard;

import android.content.DialogInterface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sunmi.payservice.hardware.aidl.HardwareOpt;
import com.sunmi.payservice.hardware.aidl.ReadCardCallback;
import com.sunmi.payservice.hardware.aidl.bean.PayCardInfo;
import com.zaldelor.steward.R;
import com.zaldelor.steward.application.AssistantApplication;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.UserInfoCard;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.ReadCardEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.StringByteUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.ClearEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 读卡
 */
public class ReadCardFragment extends BaseFragment {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.card_num)
    ClearEditText cardNum;
    @BindView(R.id.read_card_text)
    TextView readCardText;
    @BindView(R.id.bing_card)
    Button bingCard;
    Unbinder unbinder;
    protected NfcAdapter nfcAdapter;
    /**
     * Card secret sent by userInfoCard. It is filled from the read block or from an event, and it
     * is cleared before a typed card number is looked up.
     */
    private String rfidSecret = "";
    /**
     * Gates onEvent. It is set when the view is built and each time the fragment is shown, and it
     * is cleared once a lookup succeeds, so later events are ignored until the fragment is shown
     * again.
     */
    private boolean isVisibles = false;
    /**
     * Keeps hardware polling alive and decides whether userInfoCard shows a progress dialog. It is
     * true only from onSupportVisible until onSupportInvisible or a successful lookup.
     */
    private boolean isReadCard = false;

    public static ReadCardFragment newInstance(String param1, String param2) {
        ReadCardFragment fragment = new ReadCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        // Set here as well as in onSupportVisible, so events are handled as soon as the view
        // exists.
        isVisibles = true;
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        title.setText("绑卡");
    }

    private void postDelayedReadCard() {
        // Every pending callback is cleared first, so at most one delayed read is queued even when
        // several failures call this in a row.
        mHandler.removeCallbacksAndMessages(null);
        // Polling goes on only while reading is enabled, CheckUtils.isMIUIDevices() returns true
        // and the fragment is attached. Otherwise the chain stops here until the next call.
        if (isReadCard && CheckUtils.isMIUIDevices() && isAdded()) {
            mHandler.postDelayed(this::swingCard, 1000);
        }
    }

    private void swingCard() {
        // Passes 8 as the type and 60 as the last argument to checkCard. An exception is only
        // logged and nothing is rescheduled, so polling stops until postDelayedReadCard is called
        // again.
        int type = 8;
        try {
            mHardwareOpt.checkCard(type, mReadCardCallback, 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HardwareOpt mHardwareOpt;
    /**
     * A detected card is handed to m1auth through mHandler, an error schedules another check after
     * the delay, and the start notification is ignored.
     */
    ReadCardCallback mReadCardCallback = new ReadCardCallback.Stub() {
        @Override
        public void onCardDetected(PayCardInfo cardInfo) throws RemoteException {
            payCardInfo = cardInfo;
            if (isAdded()) {
                // m1auth runs on mHandler's thread instead of inside the callback, and only while
                // the fragment is attached, because it uses getString and the fragment's fields.
                mHandler.post(() -> m1auth());
            }
        }

        @Override
        public void onError(int errorCode, String message) throws RemoteException {
            postDelayedReadCard();
        }

        @Override
        public void onStartCheckCard() throws RemoteException {
        }
    };

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler();
    PayCardInfo payCardInfo;
    /**
     * Key type and block passed to mifareAuth. m1readblock sets blockAddress back to 4, so it
     * reads the block that was just authenticated.
     */
    int keyType = 0;
    int blockAddress = 4;

    private void m1auth() {
        try {
            // Mifare sector key
            byte[] key = StringByteUtils.hexStringToBytes("000000000000");
            // A result of 0 goes on to the block read. Any other code shows the auth error toast
            // and schedules another check.
            int resultNo = mHardwareOpt.mifareAuth(keyType, blockAddress, key);
            if (resultNo == 0) {
                m1readblock();
            } else {
                T.show(getString(R.string.m1auth_1error));
                postDelayedReadCard();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            postDelayedReadCard();
            T.show(getString(R.string.m1auth_1error));
        }
    }

    private void m1readblock() {
        try {
            // mifareReadBlock fills this 260-byte buffer, and the whole buffer, unused trailing
            // bytes included, is converted below.
            byte[] outputreadblock = new byte[260];
            blockAddress = 4;
            int resultreadblock = mHardwareOpt.mifareReadBlock(blockAddress, outputreadblock);
            if (resultreadblock == 0) {
                // The bytes go to a hex string and back to text. The replace calls strip U+FFFD
                // and U+0090, and trim drops leading and trailing characters at or below U+0020,
                // which leaves the secret.
                rfidSecret = StringByteUtils
                        .convertHexToString(StringByteUtils.bytesToHexString(outputreadblock));
                rfidSecret = rfidSecret.replace("\ufffd", "");
                rfidSecret = rfidSecret.replace("\u0090", "");
                rfidSecret = rfidSecret.trim();

                // An empty cardNo makes the lookup rely on rfidSecret alone.
                userInfoCard("");
            } else {
                T.show(getString(R.string.m1readblock));
                postDelayedReadCard();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            T.show(getString(R.string.m1readblock));
            postDelayedReadCard();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isVisibles = true;
        isReadCard = true;
        // mHardwareOpt is fetched again from the application each time the fragment is shown, and
        // then the first check is scheduled.
        this.mHardwareOpt = AssistantApplication.mHardwareOpt;
        postDelayedReadCard();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isReadCard = false;
        // Drops any queued check, so hardware reading stops while the fragment is hidden.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(ReadCardEvent event) {
        if (isVisibles) {
            switch (event.getMessage()) {
                case READCARD:
                    // The rfid is expected in a HashMap under ARG_PARAM1. An empty value shows a
                    // failure toast and sends no lookup.
                    HashMap mData = (HashMap) event.getData();
                    String rfid = (String) mData.get(ARG_PARAM1);
                    if (CheckUtils.isEmpty(rfid)) {
                        T.show("读取失败");
                        break;
                    }
                    rfidSecret = rfid;
                    userInfoCard("");
                    break;
                case NOSUPPORT:
                    T.show("此手机不支持读卡");
                    break;
            }
        }
    }

    // 根据卡密和卡号 搜索用户
    public void userInfoCard(String cardNo) {
        // The progress dialog appears only while reading is enabled.
        if (isReadCard) {
            showProgressDialog();
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        // rfidNo is sent only for a non-empty cardNo, while rfidSecret is always sent. A typed
        // lookup therefore carries an empty secret.
        if (!CheckUtils.isEmpty(cardNo)) {
            mHashMap.put("rfidNo", cardNo);
        }
        mHashMap.put("rfidSecret", rfidSecret);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().userInfoCard(Constant.createParameter(mHashMap)), new ApiCallback<UserInfoCard>(TAG) {
            @Override
            public void onSuccess(final UserInfoCard model) {
                if (model.getHttpCode() == 200) {
                    UserInfoCard muserInfoCard = model.getData();
                    // Both flags are cleared before navigating, so this fragment stops polling and
                    // ignores events while the next screen is open.
                    isVisibles = false;
                    isReadCard = false;
                    // A bound card opens ClientFragment. An unbound card carries cardNo (empty for
                    // a read card) to SearchUserFragment. Both calls pass false and 2.
                    if (muserInfoCard.getIsBinding()) {
                        start(ClientFragment.newInstance(muserInfoCard, false), 2);
                    } else {
                        muserInfoCard.setRfidNo(cardNo);
                        start(SearchUserFragment.newInstance(muserInfoCard, false), 2);
                    }
                } else {
                    // On a non-200 code the flags stay set, so polling can resume once the
                    // progress dialog is dismissed.
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Runs on every outcome, so the progress dialog never stays open after a request
                // ends.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restarts polling whenever a dialog closes. postDelayedReadCard does nothing once
        // isReadCard is false.
        postDelayedReadCard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Removes queued checks so no hardware read runs after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.back_btn, R.id.bing_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bing_card: // 绑定账户
                // Empty input is ignored with no message. rfidSecret is cleared so the lookup uses
                // only the typed card number.
                String strCardNum = getText(cardNum);
                if (CheckUtils.isEmpty(strCardNum)) {
                    return;
                }
                rfidSecret = "";
                userInfoCard(strCardNum);
                break;
        }
    }
}
