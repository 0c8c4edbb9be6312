/*
 * Scan screen that records items as received in or sent out, chosen by the isEnterFactory extra. A
 * code that is typed, confirmed from the keyboard, or returned by the scanner activity (request
 * code 111) is sent through transferRelSend. On success, the paged list and the count summary
 * reload, and the input is cleared and focused for the next scan. The list pages 20 rows at a time
 * with pageNum and requestPage, in the same way as the history fragment. Clearing all rows asks
 * for confirmation, and delSucceed then reloads.
 */
package com.zaldelor.steward.ui.transfer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.TransFerScanCodeAdapter;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.bean.LogisticsSacnCountBean;
import com.zaldelor.steward.bean.ScanFactoryBean;
import com.zaldelor.steward.dialog.CommonPromptDialog;
import com.zaldelor.steward.pesenter.transfer.TransFerScanCodePresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.TransFerScanCodeView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TransFerScanCodeActivity extends MvpActivity<TransFerScanCodePresenter> implements TransFerScanCodeView {

    @BindView(R.id.include_search_input)
    ClearEditText includeSearchInput;
    @BindView(R.id.scan_lrecycler)
    MyLRecyclerView lrecyclerView;

    private List<ScanFactoryBean.ListBean> mData;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    @BindView(R.id.empty_view)
    View mEmptyView;
    private TransFerScanCodeAdapter scanCodeAdapter;
    private int pageNum;
    private int requestPage;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.scan_title)
    TextView scanTitle;
    @BindView(R.id.scan_clear)
    TextView scanClear;
    private int redColor;
    private int tvGray;
    /**
     * Decides the direction of every request: passed as a boolean to the list, count and delete
     * calls, and as "1" or "2" to transferRelSend.
     */
    private boolean isEnterFactory;

    public static Intent newInstance(Context activity, boolean isEnterFactory) {
        Intent intent = new Intent(activity, TransFerScanCodeActivity.class);
        intent.putExtra("isEnterFactory", isEnterFactory);
        return intent;
    }

    @Override
    protected TransFerScanCodePresenter createPresenter() {
        return new TransFerScanCodePresenter(this, TAG);
    }

    @Override
    protected void initView() {
        redColor = getColors(R.color.red);
        tvGray = getColors(R.color.tv_gray);

        // A missing extra means true.
        isEnterFactory = getIntent().getBooleanExtra("isEnterFactory", true);
        includeSearchInput.setHint("请输入袋号/订单号/衣物号");


        if( isEnterFactory    ){
            emptyTv.setText("请扫码接收衣物");
        }else{
            emptyTv.setText("请扫码接收衣物");
        }

        mData = new ArrayList<>();
        initLinearRecyclerView(lrecyclerView);
        scanCodeAdapter = new TransFerScanCodeAdapter(getApplicationContext(), mData);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(scanCodeAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Refresh restarts at page 1, and load-more asks for the next page; pageNum takes the page
        // only when it arrives. The 20 must match the size checks in selectScanSucceed.
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.queryTransferList( isEnterFactory , requestPage , 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            mvpPresenter.queryTransferList( isEnterFactory , requestPage, 20);
        });
    }

    @Override
    protected void initData() {
        // Two separate requests: forceToRefresh fires the refresh listener for page 1, and
        // queryCntFactory fetches the totals shown in scanTitle.
        lrecyclerView.forceToRefresh();
        mvpPresenter.queryCntFactory(isEnterFactory);
    }

    @Override
    protected void initListener() {
        includeSearchInput.setOnEditorActionListener(mOnEditorActionListener);
    }

    /**
     * Empties the field and refocuses it so the next code starts from a blank input.
     */
    void setFoucus() {
        includeSearchInput.setText("");
        includeSearchInput.requestFocus();
    }
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // && binds tighter than ||, so this reads as (a non-null Enter key event) or DONE or
            // NEXT.
            if (!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                transferRelSend(getText(includeSearchInput), isEnterFactory );
            }
            // Returning false lets the editor's default handling of the action still run.
            return false;
        }
    };
    private void transferRelSend( String scanCode , boolean isEnterFactory  ){
        // true becomes "1" and false becomes "2".
        mvpPresenter.transferRelSend( scanCode  , isEnterFactory  ?"1":"2"  ) ;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_scan;
    }


    @OnClick({R.id.scan_close, R.id.search_bt, R.id.include_search_scan, R.id.scan_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_close:
                finish();
                break;
            case R.id.scan_clear:
                // With no rows, the tap does nothing and no dialog appears.
                if (CheckUtils.isEmpty(scanCodeAdapter.getDataList())) {
                    return;
                }
                CommonPromptDialog promptDialog = new CommonPromptDialog(this);
                promptDialog.show("提示", "确定全部清空吗？", v -> {
                    // The deletion's success arrives in delSucceed, which reloads the list and the
                    // counts.
                    mvpPresenter.deleteByOprFactory( isEnterFactory  );
                    promptDialog.dismiss();
                });
                break;
            case R.id.search_bt:
                // An empty field sends nothing.
                if ( !TextUtils.isEmpty(includeSearchInput.getText().toString())) {
                    transferRelSend(includeSearchInput.getText().toString() , isEnterFactory );
                }
                break;
            case R.id.include_search_scan:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(TransFerScanCodeActivity.this);
                startActivityForResult( mIntent,
                        111);
                break;
        }
    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; the scanned code is read from the "param1" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    String strCode = data.getStringExtra("param1");
                    includeSearchInput.setText(strCode);
                    // The code goes into the field first and is then sent, the same path as typed
                    // input.
                    transferRelSend( getText(includeSearchInput) , isEnterFactory   );
                    break;
            }
        }
    }


    @Override
    public void selectScanSucceed(ScanFactoryBean factoryBean) {
        // The page is committed only on success, so a failed load-more retries the same page.
        pageNum = requestPage;
        mData = factoryBean.getList() == null ? new ArrayList<>() : factoryBean.getList();
        if (1 == pageNum) {
            // The clear button turns red when the first page has rows and gray when it is empty;
            // later pages leave its color alone.
            if (mData.size() > 0) {
                scanClear.setTextColor(redColor);
            } else {
                scanClear.setTextColor(tvGray);
            }
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            scanCodeAdapter.setDataList(mData);
            // A full page of 20 enables load-more; for example, 12 rows disables it.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);
        } else {
            scanCodeAdapter.addAll(factoryBean.getList());
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // A later page shorter than 20, for example 4 rows, sets no-more.
            lrecyclerView.setNoMore(mData.size() < 20);
        }
    }

    @Override
    public void delSucceed() {
        // After clear-all succeeds, this reloads page 1 and the counts.
        initData();
    }


    @Override
    public void querySucceed(LogisticsSacnCountBean model) {
        // Builds two lines, for example "袋号3 / 订单5" and "衣物12 / 附件2".
        scanTitle.setText("袋号" + model.getBatchCnt() + " / 订单" + model.getOrderCnt() + "\n衣物" + model.getProCnt() + " / 附件" + model.getAnnexCnt());
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // After an error, the input is also reset and focused so the next scan starts clean.
        setFoucus();
    }

    @Override
    public void receiveSucceed(BaseBean model) {
        // A successful receive refreshes the list and totals before the field is cleared for the
        // next code.
        initData();
        setFoucus();
    }


}
