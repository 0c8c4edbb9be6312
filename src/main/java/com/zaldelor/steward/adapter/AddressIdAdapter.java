/*
 * Binds the address entries of a user search result to list rows, one address per row, showing
 * phone, name and a combined address line. The base adapter holds mDataList and inflates the
 * layout from getLayoutId, and onBindItemHolder fills the row at each position.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

public class AddressIdAdapter extends BaseListAdapter<SearchUserBean.AddressListBean> {

    public AddressIdAdapter(Context context, List<SearchUserBean.AddressListBean> mHomeBean) {
        super(context, mHomeBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adapteraddressid;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder baseViewHolder, int position) {
        TextView phone = baseViewHolder.getView(R.id.phone);
        TextView name = baseViewHolder.getView(R.id.name);
        TextView regionalDesc = baseViewHolder.getView(R.id.regionalDesc);

        SearchUserBean.AddressListBean addressListBean = mDataList.get(position);
        phone.setText(addressListBean.getPhone());
        name.setText(addressListBean.getName());
        // Joins the region description and the detail text with no separator, so region "X" and
        // detail "Y" show as "XY". Each value is passed through CheckUtils.isEmptyString before
        // the join.
        regionalDesc.setText(CheckUtils.isEmptyString(addressListBean.getRegionalDesc()) + CheckUtils.isEmptyString(addressListBean.getDesc()));
    }

}
