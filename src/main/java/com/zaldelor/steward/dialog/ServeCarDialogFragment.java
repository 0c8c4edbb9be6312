/*
 * Lets the user pick one service and a count for a garment passed in as a Parcelable. onCreateView
 * adds one radio button per service, tags each with its StringBean and preselects the garment's
 * current service. The count lives in a field that the minus and plus buttons change. On confirm
 * the chosen service and count are written into the bean read from the arguments. That bean is
 * posted on ShoppEvent before the listener gets the garment's list position.
 */
package com.zaldelor.steward.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.eventbus.ShoppEvent;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 估价或存储下单时给一件衣物选服务和件数（至少 1 件）。没选服务时显示“请选择服务”、不关闭；
 * 否则把服务和件数写进这件衣物，发 ShoppEvent ADD_COUNT 把它放进购物车，关闭弹窗，并把它在列表中的
 * 位置（Integer）作为 message 交给监听（parent 为 R.id.dialog_sure）。
 */
public class ServeCarDialogFragment extends BaseDialogFragment {
    private ShoppingBean mItem;
    private int mPosition;
    private int mCount;
    private DialogSubmitListener mListener;

    /**
     * @param item     列表中的这件衣物（选好后直接改它）
     * @param position 它在列表中的位置
     */
    public static ServeCarDialogFragment newInstance(ShoppingBean item, int position) {
        ServeCarDialogFragment fragment = new ServeCarDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSubmitClickListener(DialogSubmitListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_serve_car, container, false);
        // This bean is the one changed on confirm and posted with ADD_COUNT.
        mItem = getArguments().getParcelable("item");
        mPosition = getArguments().getInt("position");
        ((TextView) view.findViewById(R.id.dialog_title)).setText(mItem.getName());
        ((TextView) view.findViewById(R.id.serve_price)).setText("单价：¥" + CheckUtils.isEmptyNumber(mItem.getPrice()));
        RadioGroup group = view.findViewById(R.id.serve_group);
        List<StringBean> services = mItem.getServiceList();
        for (int i = 0; i < services.size(); i++) {
            StringBean service = services.get(i);
            RadioButton button = new RadioButton(getContext());
            // Generated ids let the RadioGroup track the buttons and let confirm find the checked
            // one by id.
            button.setId(View.generateViewId());
            button.setTag(service);
            button.setText(service.getName());
            group.addView(button);
            // Services are compared by id string, so a service with a null id is never
            // preselected, and if none matches nothing is checked.
            if (service.getId() != null && service.getId().equals(mItem.getSelectServiceId())) {
                group.check(button.getId());
            }
        }
        TextView countView = view.findViewById(R.id.serve_count);
        // A stored count of 0 or less starts at 1.
        mCount = Math.max(mItem.getCount(), 1);
        countView.setText(String.valueOf(mCount));
        view.findViewById(R.id.serve_subtract).setOnClickListener(v -> {
            // Minus stops at 1, e.g. 1 stays 1; plus has no upper bound.
            mCount = Math.max(mCount - 1, 1);
            countView.setText(String.valueOf(mCount));
        });
        view.findViewById(R.id.serve_add).setOnClickListener(v -> {
            mCount++;
            countView.setText(String.valueOf(mCount));
        });
        TextView error = view.findViewById(R.id.dialog_error);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dialog_sure).setOnClickListener(v -> {
            // With nothing checked, getCheckedRadioButtonId returns -1 (View.NO_ID), findViewById
            // returns null, and the error is shown.
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            if (checked == null) {
                showError(error, "请选择服务");
                return;
            }
            StringBean service = (StringBean) checked.getTag();
            mItem.setSelectServiceId(service.getId());
            mItem.setSelectServiceName(service.getName());
            mItem.setCount(mCount);
            // The updated bean is posted before dismiss, so the cart is updated even when no
            // listener is set.
            ShoppEvent.postHasData(ShoppEvent.Message.ADD_COUNT, mItem);
            dismiss();
            if (mListener != null) {
                // mPosition is boxed to an Integer as the message.
                mListener.onSubmitClick(v.getId(), mPosition);
            }
        });
        return view;
    }
}
