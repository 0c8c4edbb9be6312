/*
 * Records items entering or leaving the factory by typed or scanned code, and shows a paged list
 * of recorded items with their counts. The isEnterFactory extra picks the direction and is passed
 * to every presenter call. A code sent by the keyboard action, the search button or a scan result
 * goes to presenter.receive, and its success reloads the list and counts and then clears the
 * input. The list loads 20 items per page, and requestPage holds the page asked for until
 * selectScanSucceed commits it to pageNum. Clear-all asks for confirmation, then calls
 * deleteByOprFactory, whose success also reloads.
 */
package com.zaldelor.steward.ui.logistics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.LogisticsScanCodeAdapter;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.bean.LogisticsSacnCountBean;
import com.zaldelor.steward.bean.ScanFactoryBean;
import com.zaldelor.steward.dialog.CommonPromptDialog;
import com.zaldelor.steward.pesenter.logistics.LogisticsScanCodePresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.logistics.LogisticsScanCodeView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流扫码
 */
public class LogisticsScanCodeActivity extends MvpActivity<LogisticsScanCodePresenter> implements LogisticsScanCodeView {
    @BindView(R.id.include_search_input)
    ClearEditText includeSearchInput;
    @BindView(R.id.include_search_scan)
    ImageView includeSearchScan;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.scan_lrecycler)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.scan_title)
    TextView scanTitle;
    @BindView(R.id.scan_clear)
    TextView scanClear;
    @BindView(R.id.scan_close)
    ImageView scanClose;
    private boolean isEnterFactory;//true 入厂 false 出厂
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * mData holds only the most recent page received, while the adapter accumulates every row
     * shown.
     */
    private List<ScanFactoryBean.ListBean> mData;
    /**
     * pageNum is the last page applied to the list; requestPage is the page most recently
     * requested.
     */
    private int pageNum;
    private int requestPage;
    private LogisticsScanCodeAdapter scanCodeAdapter;
    private int redColor;
    private int tvGray;

    public static Intent newInstance(Context activity, boolean isEnterFactory) {
        Intent intent = new Intent(activity, LogisticsScanCodeActivity.class);
        // initView reads this key with a default of true, so an intent without the extra is
        // treated as entering the factory.
        intent.putExtra("isEnterFactory", isEnterFactory);

        return intent;
    }

    @Override
    protected LogisticsScanCodePresenter createPresenter() {
        return new LogisticsScanCodePresenter(this, TAG);
    }

    @Override
    protected void initView() {
        redColor = getColors(R.color.red);
        tvGray = getColors(R.color.tv_gray);
        isEnterFactory = getIntent().getBooleanExtra("isEnterFactory", true);

        includeSearchInput.setHint("请输入袋号/订单号/衣物号");
        if (isEnterFactory) {
            emptyTv.setText("请扫码完成衣物入厂");
        } else {
            emptyTv.setText("请扫码完成衣物出厂");
        }
        // The adapter is created over this list, and page 1 replaces its contents later through
        // setDataList.
        mData = new ArrayList<>();
        initLinearRecyclerView(lrecyclerView);
        scanCodeAdapter = new LogisticsScanCodeAdapter(getApplicationContext(), mData);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(scanCodeAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);

        // A refresh always restarts at page 1 with page size 20. Load-more asks for the page after
        // pageNum, which takes it when selectScanSucceed receives it.
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.selectScanFactoryList(isEnterFactory, requestPage, 20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            mvpPresenter.selectScanFactoryList(isEnterFactory, requestPage, 20);

        });
    }

    @Override
    protected void initData() {
        // forceToRefresh runs the refresh path, which asks for page 1, and queryCntFactory reloads
        // the header counts. delSucceed and receiveSucceed both call this method, so every change
        // reloads both.
        lrecyclerView.forceToRefresh();
        mvpPresenter.queryCntFactory(isEnterFactory);

    }

    @Override
    protected void initListener() {

        includeSearchInput.setOnEditorActionListener(mOnEditorActionListener);
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // && binds tighter than ||, so this reads as (a non-null event with ENTER) or DONE or
            // NEXT. Returning false leaves the editor's own handling of the action in place.
            if (!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                mvpPresenter.receive(getText(includeSearchInput), isEnterFactory);
            }
            return false;
        }
    };

    /**
     * Clearing the text and taking focus leaves the field ready for the next code.
     */
    void setFoucus() {
        // 清空数据 同时获取焦点
        includeSearchInput.setText("");
        includeSearchInput.requestFocus();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_scan;
    }

    @OnClick({R.id.scan_close, R.id.include_search_scan, R.id.scan_clear,R.id.search_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_clear:
                // The prompt appears only when the adapter has rows; on an empty list the tap does
                // nothing.
                if (!CheckUtils.isEmpty(scanCodeAdapter.getDataList())) {
                    CommonPromptDialog promptDialog = new CommonPromptDialog(this);
                    promptDialog.show("提示", "确定全部清空吗？", v -> {
                        mvpPresenter.deleteByOprFactory(isEnterFactory);
                        promptDialog.dismiss();
                    });
                }

                break;
            case R.id.include_search_scan:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(this);
                // Request code 111 is the one matched in onActivityResult to read the scanned
                // code.
                startActivityForResult(mIntent, 111);

                break;

            case R.id.scan_close:
                finish();
                break;

            case R.id.search_bt:
                // An empty field is ignored, so no receive call is made for blank input from the
                // button.
                if (!TextUtils.isEmpty(includeSearchInput.getText().toString())) {

                    mvpPresenter.receive(includeSearchInput.getText().toString(), isEnterFactory);

                }
                break;

        }
    }

    @Override
    public void loadfinish() {
        // Ends the refresh or load-more indicator once the presenter finishes a request.
        lrecyclerView.refreshFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed scan changes nothing; on success the code arrives in the "param1"
        // extra and is submitted like typed input.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    String strCode = data.getStringExtra("param1");
                    includeSearchInput.setText(strCode);
                    mvpPresenter.receive(getText(includeSearchInput), isEnterFactory);

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void selectScanSucceed(ScanFactoryBean factoryBean) {
        // The requested page is committed only when its data arrives. For example, after a full
        // first page, load-more sets requestPage to 2, and a reply with 7 rows sets pageNum to 2.
        pageNum = requestPage;
        // A null list is treated as an empty page.
        mData = factoryBean.getList() == null ? new ArrayList<>() : factoryBean.getList();
        if (pageNum == 1) {
            if (mData.size() > 0) {
                scanClear.setTextColor(redColor);
            } else {
                scanClear.setTextColor(tvGray);
            }
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);

            scanCodeAdapter.setDataList(mData);
            // Load-more is turned on only when page 1 is full: 20 or more rows enables it, 19 does
            // not.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20);

        } else {
            scanCodeAdapter.addAll(factoryBean.getList());
            mLRecyclerViewAdapter.notifyDataSetChanged();
            // A page shorter than 20 marks the end. In the example above, 7 rows call
            // setNoMore(true), so no page 3 is requested.
            lrecyclerView.setNoMore(mData.size() < 20);
        }
    }

    @Override
    public void delSucceed() {
        // After clear-all, the list and counts are reloaded from page 1.
        initData();

    }

    @Override
    public void querySucceed(LogisticsSacnCountBean model) {
        // Shows four counts on two lines: the first two before the line break, the other two after
        // it.
        scanTitle.setText("袋号" + model.getBatchCnt() + " / 订单" + model.getOrderCnt() + "\n衣物" + model.getProCnt() + " / 附件" + model.getAnnexCnt());
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // After any error the input is cleared and refocused, so a failed code does not stay in
        // the field.
        setFoucus();
    }

    @Override
    public void receiveSucceed(BaseBean model) {
        //重新加载数据
        initData();
        //设置焦点
        setFoucus();


    }

}
