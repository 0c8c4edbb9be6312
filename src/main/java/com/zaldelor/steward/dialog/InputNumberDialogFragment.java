/*
 * Abstract dialog for entering one number. onCreateView fills the title and hint from the
 * arguments or from the subclass's defaultTexts. On confirm it checks the trimmed input and passes
 * non-empty input to the subclass's onInput. Subclasses then call save, which runs the request off
 * the main thread. On success save closes the dialog and runs their callback; otherwise it shows
 * the server message in the same error view.
 */
package com.zaldelor.steward.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.HttpBean;
import com.zaldelor.steward.retrofit.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 录一个单号的弹窗（布局 dialog_input_number）：参数 title、hint、error 给出标题、输入框提示和
 * 为空时的错误文字。输入为空时显示错误文字、不关闭；否则交给 {@link #onInput(String)}。
 */
public abstract class InputNumberDialogFragment extends BaseDialogFragment {
    private EditText mInput;
    private TextView mError;

    /** 没有给出参数时的标题、提示与错误文字 */
    protected abstract String[] defaultTexts();

    /** 输入了非空的单号 */
    protected abstract void onInput(String number);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_number, container, false);
        // defaultTexts must return at least three entries: title, hint and empty-input error, in
        // that order.
        String[] texts = defaultTexts();
        // Missing arguments fall back to an empty Bundle, so all three defaults apply.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.dialog_title)).setText(args.getString("title", texts[0]));
        mInput = view.findViewById(R.id.dialog_input);
        mInput.setHint(args.getString("hint", texts[1]));
        mError = view.findViewById(R.id.dialog_error);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dialog_sure).setOnClickListener(v -> {
            String number = getText(mInput);
            // The input is trimmed first, so a field holding only spaces counts as empty.
            if (number.isEmpty()) {
                showError(mError, args.getString("error", texts[2]));
            } else {
                // The dialog stays open here; closing is left to onInput, e.g. through save.
                onInput(number);
            }
        });
        return view;
    }

    /**
     * 把单号交服务器保存：成功时关闭弹窗并调用 onSaved，失败时在错误文字处显示服务器的提示、不关闭。
     */
    protected void save(Observable<HttpBean> request, Runnable onSaved) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<HttpBean>(TAG) {
                    @Override
                    public void onSuccess(HttpBean model) {
                        // Any code other than 200 keeps the dialog open and shows the server's msg
                        // in the error view.
                        if (model.getHttpCode() != 200) {
                            showError(mError, model.getMsg());
                            return;
                        }
                        // dismiss comes before onSaved, so the callback runs while the dialog is
                        // already closing.
                        dismiss();
                        onSaved.run();
                    }
                });
    }
}
