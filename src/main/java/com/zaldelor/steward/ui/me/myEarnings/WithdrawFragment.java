/*
 * Lets the user withdraw part of an earnings balance to a bank card. The balance text and minimum
 * amount arrive through newInstance arguments. Each time the fragment becomes visible it asks the
 * presenter for the card list, until one load has succeeded. bankCardListSucceed then decides
 * whether the main button opens the add-card form or submits a withdrawal. A text watcher keeps
 * that button disabled below the minimum, the click handler checks the balance before calling
 * tradeAuditapply, and withdrawSucceed returns the amount to the opener and closes.
 */
package com.zaldelor.steward.ui.me.myEarnings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.BankCardListBena;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.listener.MyTextWatcher;
import com.zaldelor.steward.pesenter.me.myEarnings.WithdrawPesenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.me.myEarnings.WithdrawView;

import java.util.List;

public class WithdrawFragment extends MvpFragment<WithdrawPesenter> implements WithdrawView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.withdraw_count)
    EditText withdrawCount;
    @BindView(R.id.all_withdraw)
    TextView allWithdraw;
    @BindView(R.id.bank_card_txt)
    TextView bankCardTxt;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.minExtract_money_tv)
    TextView minExtractMoneyTv;
    Unbinder unbinder;
    /**
     * True once bankCardListSucceed has run, so tradeWalletlist stops reloading on every
     * visibility change; it is reset after a card is added to force a fresh list.
     */
    boolean loadFinish = false;
    /**
     * Minimum withdrawal as passed to newInstance; zero skips the minimum label and leaves
     * minExtractMoneyDen at 0.0.
     */
    private int minExtractMoney;

    /**
     * Available balance as text, used for the hint, the fill-all button and the balance check,
     * which parses it as a double.
     */
    private String withdrawBalance;
    /**
     * Last card list from the presenter; null or empty means the next button opens the add-card
     * screen instead of submitting.
     */
    private List<BankCardListBena.ListBean> mListBean;
    /**
     * Minimum parsed to a double for the text watcher's comparison; stays 0.0 when minExtractMoney
     * is 0, so any non-empty amount passes.
     */
    private double minExtractMoneyDen;
    /**
     * Id sent with the withdrawal request; it defaults to the first listed card and is replaced by
     * the card picked in BankCardListFragment.
     */
    private String walletId;

    public WithdrawFragment() {
        // Required empty public constructor
    }

    public static WithdrawFragment newInstance(String withdrawBalance, int minExtractMoney) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, withdrawBalance);
        args.putInt(ARG_PARAM2, minExtractMoney);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            withdrawBalance = getArguments().getString(ARG_PARAM1);
            minExtractMoney = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    protected WithdrawPesenter createPresenter() {
        return new WithdrawPesenter(this, TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads the card list on each return to this screen unless a list has already been
        // loaded.
        tradeWalletlist();
    }

    @Override
    protected void initView() {
        if (minExtractMoney != 0) {
            // The minimum is formatted by CheckUtils.isEmptyNumber and parsed back, so the watcher
            // compares against the same figure the label shows.
            minExtractMoneyDen = Double.parseDouble(CheckUtils.isEmptyNumber(minExtractMoney));
            minExtractMoneyTv.setText("提现金额不得低于" + CheckUtils.isEmptyNumber(Integer.valueOf(minExtractMoney)) + "元");
        }
        title.setText("余额提现");
        withdrawCount.setHint("可提现" + withdrawBalance + "元");
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
    }

    @Override
    protected void initListener() {
        super.initListener();
        withdrawCount.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.all_withdraw, R.id.back_btn, R.id.next_btn, R.id.bank_card_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_withdraw:
                // Fills the field with the whole balance, which also fires the text watcher and so
                // re-evaluates the button.
                withdrawCount.setText(withdrawBalance);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_btn:
                if (CheckUtils.isEmpty(mListBean)) {
                    // With no card on file, request code 111 opens the add-card form; its OK
                    // result reloads the list in onFragmentResult.
                    startForResult(FillBlankFragment.newInstance("", ""), 111);
                } else {
                    try {
                        String strwithdrawCount = getText(withdrawCount);
                        double douwithdrawCount = Double.parseDouble(strwithdrawCount);
                        double douwithdrawBalance = Double.parseDouble(withdrawBalance);
                        // Rejects when the balance is not positive or the entered amount exceeds
                        // it; with balance "100", typing "150" shows the shortfall toast while
                        // "100" passes. The break leaves the switch, so no request is sent.
                        if (!(douwithdrawBalance > 0 && douwithdrawBalance >= douwithdrawCount)) {
                            T.show("提现金额不足");
                            break;
                        }
                        mvpPresenter.tradeAuditapply(strwithdrawCount, walletId);
                    } catch (Exception e) {
                        T.show("金额格式错误");
                    }
                }
                break;
            case R.id.bank_card_txt:
                // Request code 1110 opens the card picker; its result is read in onFragmentResult.
                startForResult(BankCardListFragment.newInstance("", ""), 1110);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1110:
                    if (data != null) {
                        // The picker returns the display text in param1 and the wallet id in
                        // param2; an empty value keeps the current one.
                        String bankCard = data.getString("param1", "");
                        if (!CheckUtils.isEmpty(data.getString("param2", ""))){
                            walletId = data.getString("param2", "");
                        }
                        if (!CheckUtils.isEmpty(bankCard))
                            bankCardTxt.setText(bankCard);
                    }
                    break;
                case 111:
                    // Clearing the flag lets tradeWalletlist fetch again, so a newly added card
                    // appears.
                    loadFinish = false;
                    tradeWalletlist();
                    break;
            }
        }
    }

    public void tradeWalletlist() {
        if (!loadFinish)
            mvpPresenter.bankCardList();
    }

    private TextWatcher mTextWatcher = new MyTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            double strPice = 0;
            String str = s.toString().trim();
            Constant.calculate(str, withdrawCount);
            if (!str.isEmpty()) {
                try {
                    // Unparsable text counts as 0, so it fails any positive minimum.
                    strPice = Double.parseDouble(str);
                } catch (NumberFormatException e) {
                    strPice = 0;
                }
            }
            // Enables the button only for non-empty input at or above the minimum; with a minimum
            // of 10, "9.5" disables it and "10" enables it. The isEnabled checks keep the alpha
            // from being reset on every keystroke.
            if (!s.toString().trim().isEmpty() && !(strPice < minExtractMoneyDen)) {
                if (!nextBtn.isEnabled()) {
                    nextBtn.setAlpha(1f);
                    nextBtn.setEnabled(true);
                }
            } else {
                if (nextBtn.isEnabled()) {
                    nextBtn.setAlpha(0.5f);
                    nextBtn.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void withdrawSucceed(String withdrawamount, String msg) {
        T.show(msg);
        Bundle mBundle = new Bundle();
        // The withdrawn amount goes back to the opener under param1 before the fragment closes.
        mBundle.putString("param1", withdrawamount);
        setFragmentResult(Activity.RESULT_OK, mBundle);
        finish();
    }

    @Override
    public void bankCardListSucceed(List<BankCardListBena.ListBean> mListBean) {
        this.mListBean = mListBean;
        loadFinish = true;
        // An empty list turns the button into a plain next step and hides the card row and its
        // divider.
        if (CheckUtils.isEmpty(mListBean)) {
            nextBtn.setText("下一步");
            bankCardTxt.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            nextBtn.setText("确认提现");
            view.setVisibility(View.VISIBLE);
            bankCardTxt.setVisibility(View.VISIBLE);
            // Preselects the first card, showing its account name with the number in brackets and
            // using its id as walletId.
            BankCardListBena.ListBean mitem = mListBean.get(0);
            bankCardTxt.setText(mitem.getAccountName() + "(" + mitem.getAccountNo() + ")");
            walletId = mitem.getId();
        }
    }
}
