/*
 * Lists income categories by name only, one TodayEarningBean.IncomeListBean per row. The click
 * that opens a category's detail is not set in this class.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.TodayEarningBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 日收成/月收成的收益类别，点一行（OnItemClickListener）看这一类的明细。
 */
public class ToDayListAdapter extends BaseListAdapter<TodayEarningBean.IncomeListBean> {

    public ToDayListAdapter(Context context, List<TodayEarningBean.IncomeListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_today_earnings;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.earnings_name);
        // No amount is bound; the name is the row's only content.
        name.setText(CheckUtils.isEmptyString(mDataList.get(position).getName()));
    }
}
