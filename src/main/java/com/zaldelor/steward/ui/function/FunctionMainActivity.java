/*
 * Hosts one function screen, chosen by the integer type passed in its intent, and loads the
 * matching fragment into a single container. It also handles NFC reading for those screens. While
 * in the foreground it routes scanned tags to onNewIntent, reads one MIFARE Classic block and
 * broadcasts the result as a ReadCardEvent. For the read-card type it first checks that NFC is on;
 * if not, it shows a prompt whose buttons either load the read-card fragment anyway or open the
 * system NFC settings.
 */
package com.zaldelor.steward.ui.function;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.provider.Settings;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.dialog.BingHintDialogFragment;
import com.zaldelor.steward.eventbus.ReadCardEvent;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.ui.function.clothingManage.ClothingManageListFragment;
import com.zaldelor.steward.ui.function.orderManage.OrderManageListFragment;
import com.zaldelor.steward.ui.function.pickClothing.PickSearchFragment;
import com.zaldelor.steward.ui.function.racking.RackingSearchFragment;
import com.zaldelor.steward.ui.function.storagePhoto.StoragePhotoSearchFragment;
import com.zaldelor.steward.ui.function.userManage.UserManageListFragment;
import com.zaldelor.steward.ui.function.valetRunners.bingCard.ReadCardFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.SeachGuestFragment;
import com.zaldelor.steward.ui.storage.StorageFragment;
import com.zaldelor.steward.ui.toShop.ToShopFragment;
import com.zaldelor.steward.util.StringByteUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 功能描述：
 * 功能主页
 */

public class FunctionMainActivity extends BaseActivity {

    /**
     * Prompt asking the user to turn NFC on. It stays null unless showOpenNfcDiaolog has run.
     */
    private BingHintDialogFragment mBingHintDialog;

    /**
     * Null on devices without NFC hardware; foreground dispatch and the prompt are then skipped.
     */
    private NfcAdapter nfcAdapter;

    /**
     * type values are the list positions sent by FunctionFragment's item clicks.
     */
    public static Intent newInstance(Context activity, int type) {

        Intent intent = new Intent(activity, FunctionMainActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common_f_layout;
    }

    @Override
    protected void initData() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this.getApplicationContext());
        // Closes the NFC prompt once NFC has been turned on, for example after the user returns
        // from the settings screen. Every part is checked, so a missing dialog or adapter does
        // nothing.
        if (mBingHintDialog != null && mBingHintDialog.getDialog() != null && mBingHintDialog.getDialog().isShowing() && nfcAdapter != null && nfcAdapter.isEnabled()) {
            mBingHintDialog.dismiss();
        }
    }

    @Override
    protected void initView() {

        nfcAdapter = NfcAdapter.getDefaultAdapter(this.getApplicationContext());

        // A missing extra falls back to 0, the create-order screen.
        int type = getIntent().getIntExtra("type", 0);
        BaseFragment fragment = null;
        switch (type) {
            case 0://创建订单
                fragment = SeachGuestFragment.newInstance(true, "");
                break;
            case 1://入库
                fragment = StorageFragment.newInstance("", "");
                break;
            case 2://读卡
                // Only an adapter that exists and is switched off triggers the prompt. With no
                // adapter at all, the read-card fragment still loads.
                if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
                    showOpenNfcDiaolog();
                } else {
                    fragment = ReadCardFragment.newInstance("", "");
                }
                break;
            case 4://到店
                fragment = ToShopFragment.newInstance("", "");
                break;
            case 5://取件
                fragment = PickSearchFragment.newInstance();
                break;
            case 6://订单管理
                fragment = OrderManageListFragment.newInstance();
                break;
            case 7://衣物管理
                fragment = ClothingManageListFragment.newInstance();
                break;
            case 8://用户管理
                fragment = UserManageListFragment.newInstance();
                break;
            case 10://上架
                fragment = RackingSearchFragment.newInstance();
                break;
            case 11://入库拍照
                fragment = StoragePhotoSearchFragment.newInstance();
                break;
        }
        // Types with no case, such as 3 or 9, leave the container empty. So does the read-card
        // type while NFC is off.
        if (fragment != null) {
            loadRootFragment(R.id.a_common_fragment, fragment);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this screen is in front, tags held to the phone come to onNewIntent.
        if (nfcAdapter != null) {
            // SINGLE_TOP makes the tag intent reach this instance through onNewIntent instead of
            // starting a new copy. The pending intent is mutable so the system can add the tag
            // extras, and the null filters and tech lists accept any tag.
            nfcAdapter.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE), null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Foreground dispatch may only be active while the activity is resumed, so it is
            // turned off here to pair with onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * 读卡：如商米读卡器，用 A 密钥 000000000000 读 M1 卡第 4 块得卡密（param1），param2 为卡的十六进制 id。
     * 不能当 M1 卡读的卡答 NOSUPPORT；第 4 块读不出时卡密为空。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Null for tags that do not support MIFARE Classic.
        MifareClassic card = MifareClassic.get(tag);
        if (card == null) {
            ReadCardEvent.postNoData(ReadCardEvent.Message.NOSUPPORT);
            return;
        }
        String secret = "";
        try {
            card.connect();
            // Authenticates the sector holding block 4 (sector 1, at four blocks per sector)
            // before reading. If the login fails, secret stays empty.
            if (card.authenticateSectorWithKeyA(card.blockToSector(4), StringByteUtils.hexStringToBytes("000000000000"))) {
                // The 16-byte block is turned into hex and back into text. Two specific characters
                // and any surrounding whitespace are then removed, leaving the card secret.
                secret = StringByteUtils.convertHexToString(StringByteUtils.bytesToHexString(card.readBlock(4)))
                        .replace("\ufffd", "").replace("\u0090", "").trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the tag even after an error. The close can itself
                // fail, and that failure is only logged.
                card.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("param1", secret);
        // param2 comes from the tag's own id bytes, so it is present even when the block read
        // failed.
        data.put("param2", StringByteUtils.bytesToHexString(tag.getId()));
        ReadCardEvent.postHasData(ReadCardEvent.Message.READCARD, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 创建打开NFC的提示
     */
    void showOpenNfcDiaolog() {
        // The dialog's button presses come back through mDialogListener.
        mBingHintDialog = BingHintDialogFragment.newInstance(getResources().getString(R.string.open_nfc), "");
        mBingHintDialog.setOnSubmitClickListener(mDialogListener);
        mBingHintDialog.show(getSupportFragmentManager(), BingHintDialogFragment.class.getName());
    }

    /**
     * dialog的监听事件
     */
    private DialogSubmitListener mDialogListener = new DialogSubmitListener() {
        @Override
        public void onSubmitClick(int parent, Object message) {
            switch (parent) {
                // Cancel loads the read-card screen even though NFC is still off.
                case R.id.edit_name_cancel:
                    loadRootFragment(R.id.a_common_fragment, ReadCardFragment.newInstance("", ""));
                    break;
                case R.id.edit_name_submit:
                    // Submit opens the system NFC settings only if NFC is still off. initData
                    // closes the prompt once it finds NFC enabled.
                    if (!nfcAdapter.isEnabled()) {
                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    }
                    break;
            }
        }
    };


}
