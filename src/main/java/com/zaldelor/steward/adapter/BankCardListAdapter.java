/*
 * Lists withdrawal bank cards, binding each BankCardListBena.ListBean's account name and account
 * number into an adapter_bank_card row.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.BankCardListBena;

import java.util.List;

/**
 * 提现银行卡：持卡人与卡号
 */
public class BankCardListAdapter extends BaseListAdapter<BankCardListBena.ListBean> {

    public BankCardListAdapter(Context context, List<BankCardListBena.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_bank_card;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.bank_card_name);
        TextView no = holder.getView(R.id.bank_card_no);
        BankCardListBena.ListBean item = mDataList.get(position);
        // The account name and number are set exactly as the bean returns them, without the
        // CheckUtils pass that other adapters here apply to their text.
        name.setText(item.getAccountName());
        no.setText(item.getAccountNo());
    }
}
