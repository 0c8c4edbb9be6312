/*
 * Renders balance-ledger entries in three variants chosen by adapterType. The type picks the row
 * layout in getLayoutId and decides which extra fields onBindItemHolder fills. Every variant shows
 * a formatted time and a signed amount, coloured by whether the entry is an expenditure or an
 * income.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.IncomeDetailbBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

public class BalanceAdapter extends BaseListAdapter<IncomeDetailbBean.ListBean> {
    /**
     * Selects the variant. Values 0 and 2 use the income layout, and any other value uses the
     * plain balance layout.
     */
    int adapterType;

    /**
     * 构造方法
     *
     * @param context
     * @param mDataList
     */
    public BalanceAdapter(Context context, List<IncomeDetailbBean.ListBean> mDataList,int adapterType) {
        super(context, mDataList);
        this.adapterType = adapterType;
    }

    @Override
    public int getLayoutId() {
        int layoutId;
        // The layout chosen here must contain every view that onBindItemHolder looks up for the
        // same type. Type 0 needs orderNo and seq, type 2 needs orderNo_layout and seq, and other
        // types need tradeTypeText.
        if (adapterType == 0||adapterType==2) {
            layoutId = R.layout.adapter_balance_layout_income;
        } else {
            layoutId = R.layout.adapter_balance_layout;
        }
        return layoutId;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder baseViewHolder, int position) {
        TextView orderNo = null;
        LinearLayout orderNoLayout = null;
        TextView seq = null;
        TextView tradeTypeText = null;
        TextView createTime = baseViewHolder.getView(R.id.createTime);
        TextView income = baseViewHolder.getView(R.id.income);
        IncomeDetailbBean.ListBean listBean = mDataList.get(position);
        // Type 0 shows the order number and seq. Type 2 hides the whole order-number block and
        // shows only seq. Any other type shows just the trade-type text.
        switch (adapterType) {
            case 0:
                orderNo = baseViewHolder.getView(R.id.orderNo);
                seq = baseViewHolder.getView(R.id.seq);

                orderNo.setText(CheckUtils.isEmptyString(listBean.getOrderNo()));
                seq.setText(CheckUtils.isEmptyString(listBean.getSeq()));
                break;
            case 2:
                orderNoLayout = baseViewHolder.getView(R.id.orderNo_layout);
                seq = baseViewHolder.getView(R.id.seq);

                orderNoLayout.setVisibility(View.GONE);
                seq.setText(CheckUtils.isEmptyString(listBean.getSeq()));
                break;
            default:
                tradeTypeText = baseViewHolder.getView(R.id.tradeTypeText);
                tradeTypeText.setText(CheckUtils.isEmptyString(listBean.getTradeTypeText()));
                break;
        }
        createTime.setText(MyDateUtils.formatDataTime(listBean.getCreateTime()));
        int money = listBean.getExpenditure();
        // A positive expenditure takes precedence over income. An entry with expenditure 5 and
        // income 10 shows "-5" in red. An expenditure of 0 or less falls through to the income,
        // shown with "+" in green.
        if (!CheckUtils.isNull(money) && money > 0) {
            income.setTextColor(getColors(R.color.red));
            income.setText("-" + CheckUtils.isEmptyNumber(listBean.getExpenditure()));
        } else {
            income.setText("+" + CheckUtils.isEmptyNumber(listBean.getIncome()));
            income.setTextColor(getColors(R.color.green));
        }
    }
}
