/*
 * Dialog for entering a number or an amount, configured through its Builder. The Builder stores
 * title, unit, price note and mode in the arguments and attaches the listener directly.
 * onCreateView lays these out and hands every text change to Constant.calculate together with the
 * field. On confirm it checks the trimmed text. A non-empty value closes the dialog and reaches
 * the listener as a String, or in modification mode as a NumUpdateBean that Gson builds from the
 * value and the remark.
 */
package com.zaldelor.steward.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.NumUpdateBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.listener.MyTextWatcher;
import com.zaldelor.steward.util.GsonUtil;

/**
 * 输入数量或金额的弹窗（最多两位小数）。输入为空时显示错误文字、不关闭；否则关闭弹窗，交给监听的
 * message 为输入的数（String），改价模式（setModificationVisibility(true)，另有备注输入框）时为
 * {@link NumUpdateBean}（数与备注）。parent 为 R.id.dialog_sure。
 */
public class SelectNumDialogFragment extends BaseDialogFragment {
    private DialogSubmitListener mListener;

    public static Builder createBuilder(FragmentManager manager) {
        return new Builder(manager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_num, container, false);
        Bundle args = getArguments();
        // The unit defaults to empty, so the empty-input error then asks for a quantity; only the
        // unit "元" selects the amount wording.
        String unit = args.getString("unitTitle", "");
        String unitPice = args.getString("unitPice");
        boolean modification = args.getBoolean("modification");
        ((TextView) view.findViewById(R.id.dialog_title)).setText(args.getString("title"));
        TextView unitPiceView = view.findViewById(R.id.dialog_unit_price);
        unitPiceView.setText(unitPice);
        // An empty or missing price note hides its view.
        unitPiceView.setVisibility(TextUtils.isEmpty(unitPice) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.dialog_unit)).setText(unit);
        EditText input = view.findViewById(R.id.dialog_input);
        input.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each change hands the full text and this same EditText to Constant.calculate, so
                // any limiting of the input happens there.
                Constant.calculate(s.toString(), input);
            }
        });
        EditText remark = view.findViewById(R.id.dialog_remark);
        // In normal mode the remark field is hidden and never read. In modification mode it is
        // read on confirm, and an empty remark is accepted.
        remark.setVisibility(modification ? View.VISIBLE : View.GONE);
        TextView error = view.findViewById(R.id.dialog_error);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dialog_sure).setOnClickListener(v -> {
            String num = getText(input);
            if (num.isEmpty()) {
                // e.g. unit "元" gives "请输入金额", while unit "件" or no unit gives "请输入数量".
                showError(error, "元".equals(unit) ? "请输入金额" : "请输入数量");
                return;
            }
            dismiss();
            if (mListener != null) {
                // The message type depends on the mode, so the listener must cast it to String or
                // NumUpdateBean accordingly. The number is passed as text, unparsed, e.g. "12.50"
                // stays "12.50".
                mListener.onSubmitClick(v.getId(), modification ? numUpdate(num, getText(remark)) : num);
            }
        });
        return view;
    }

    /** 改价结果：NumUpdateBean 只有读取方法，按它的 JSON 字段填出 */
    private static NumUpdateBean numUpdate(String num, String remake) {
        // Builds JSON with the names num and remake and lets Gson map it onto the bean, so these
        // names must match the bean's JSON fields.
        JsonObject json = new JsonObject();
        json.addProperty("num", num);
        json.addProperty("remake", remake);
        return GsonUtil.getInstance().fromJson(json, NumUpdateBean.class);
    }

    public static final class Builder {
        private final FragmentManager mManager;
        private final Bundle mArgs = new Bundle();
        private DialogSubmitListener mListener;

        private Builder(FragmentManager manager) {
            mManager = manager;
        }

        public Builder setmDialogTitle(String val) {
            mArgs.putString("title", val);
            return this;
        }

        /** 输入框后的单位，如“件”“元” */
        public Builder setUnitTitle(String val) {
            mArgs.putString("unitTitle", val);
            return this;
        }

        /** 标题下的单价或原金额说明，空时不显示 */
        public Builder setUnitPice(String val) {
            mArgs.putString("unitPice", val);
            return this;
        }

        /** true：改价模式，显示备注输入框 */
        public Builder setModificationVisibility(boolean val) {
            // A missing flag reads false, so the dialog defaults to normal mode with a String
            // result.
            mArgs.putBoolean("modification", val);
            return this;
        }

        public Builder setListener(DialogSubmitListener val) {
            mListener = val;
            return this;
        }

        public void show() {
            SelectNumDialogFragment fragment = new SelectNumDialogFragment();
            fragment.setArguments(mArgs);
            fragment.mListener = mListener;
            fragment.show(mManager, SelectNumDialogFragment.class.getName());
        }
    }
}
