/*
 * Search screen that queries orders page by page when the user types, presses Enter or scans a
 * code, and lists the matches. Text changes are debounced: each edit cancels the pending task on
 * the shared Handler and schedules a refresh 500 ms later, while an empty box swaps the list back
 * to the title layout. A refresh sets requestPage to 1 and load-more asks for pageNum + 1.
 * requestData sends the Intent's flag, the text and the page to the presenter, and
 * receiveSearchDataSucceed and requestFinish take the results back. Pages hold 20 rows, and a
 * short page ends loading more.
 */
package com.zaldelor.steward.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.OrderCommonSearchAdapter;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.listener.OnItemClickListener;
import com.zaldelor.steward.pesenter.search.OrderCommonSearchPresenter;
import com.zaldelor.steward.ui.OrderdetailFragment_A;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.view.search.OrderCommonSearchView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用搜索页面
 * 1 收货搜索
 */
public class OrderCommonSearchActivity extends MvpActivity<OrderCommonSearchPresenter> implements OrderCommonSearchView {
    @BindView(R.id.search_close)
    TextView searcClose;
    @BindView(R.id.include_search_input)
    ClearEditText mSearchInput;
    @BindView(R.id.include_search_scan)
    ImageView includeSearchScan;
    @BindView(R.id.search_lrecycler)
    MyLRecyclerView lrecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyViewLayout;
    @BindView(R.id.ll_search_title)
    LinearLayout mSearchTitleLayout;
    @BindView(R.id.fl_recycler_layout)
    FrameLayout mRecyclerLayout;

    /**
     * Values for the flag extra passed to newIntent; the flag goes to the presenter unchanged.
     */
    public static final int SEARCH_FLAG_RECEIVING_ORDER = 1; //收货单查询
    public static final int SEARCH_FLAG_TAKE_SEND = 2;  //接送单查询
    private int mSearchFlag;
    /**
     * Last page whose data actually arrived; only receiveSearchDataSucceed updates it.
     */
    private int pageNum;//当前页码
    /**
     * Page being requested. Refresh sets it to 1 and load-more sets it to pageNum + 1, so after
     * pages 1 and 2 have arrived the next load-more asks for page 3.
     */
    private int requestPage;
    private List<TakeSendPieceBean.ListBean> mData;
    private OrderCommonSearchAdapter mSearchDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    //搜索内容
    private String searchValue;
    //搜索计时器
    private static Handler mHandler = new Handler();

    public static Intent newIntent(Context context,int flag) {
        Intent intent = new Intent(context, OrderCommonSearchActivity.class);
        intent.putExtra("flag",flag);
        return intent;
    }

    @Override
    protected OrderCommonSearchPresenter createPresenter() {
        return new OrderCommonSearchPresenter(this,TAG);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_common_search;
    }

    @Override
    protected void initView() {
        // Without a flag extra, the search runs with -1.
        mSearchFlag = getIntent().getIntExtra("flag",-1);
        mSearchInput.setHint("搜索");
        mData = new ArrayList<>();
        initLinearRecyclerView(lrecyclerView);
        mSearchDataAdapter = new OrderCommonSearchAdapter(getApplicationContext(), mData);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSearchDataAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);
        // A refresh always restarts from page 1, and requestData ends at once if there is no
        // search text.
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            requestData();
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            requestPage = pageNum + 1;
            requestData();
        });
    }

    @Override
    protected void initListener() {
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored on every edit, so a later refresh or load-more searches the current text.
                searchValue = s.toString();
                // Empty text cancels any pending delayed search and, if results were showing,
                // clears them and shows the title layout again. Non-empty text restarts the 500 ms
                // timer, so typing three letters quickly leads to only one refresh.
                if (CheckUtils.isEmpty(s.toString())){
                    //为空
                    mHandler.removeCallbacksAndMessages(null);
                    if (mSearchTitleLayout.getVisibility() == View.GONE){
                        mSearchDataAdapter.clear();
                        mSearchTitleLayout.setVisibility(View.VISIBLE);
                        mRecyclerLayout.setVisibility(View.GONE);
                    }
                } else {
                    //不为空
                    mHandler.removeCallbacksAndMessages(null);
                    // The delayed task shows the results area if it is hidden and then forces the
                    // list to refresh.
                    mHandler.postDelayed(() -> {
                        try{
                            if (mRecyclerLayout.getVisibility() == View.GONE){
                                mSearchTitleLayout.setVisibility(View.GONE);
                                mRecyclerLayout.setVisibility(View.VISIBLE);
                            }
                            lrecyclerView.forceToRefresh();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }, 500);
                }
            }
        });
        mSearchDataAdapter.setOnItemClickListener(onItemClickListener);
        mSearchInput.setOnEditorActionListener(mOnEditorActionListener);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The click position is shifted down by one before the lookup, so position 1 maps to
            // the adapter's first row. That row's id is passed as a string to the detail screen.
            TakeSendPieceBean.ListBean listBean = mSearchDataAdapter.getCount(position - 1);
            //进入详情。
            Intent intent = OrderdetailFragment_A.newInstance(OrderCommonSearchActivity.this,String.valueOf(listBean.getId()));
            startActivity(intent);
        }
    };

    TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Fires on a hardware Enter key event, or on the IME Done or Next action; event is
            // null when an IME action triggers the callback, hence the null check.
            if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT){
                //hide键盘
                searchValue = getText(mSearchInput);
                KeyBoardUtil.hideKeyboard(OrderCommonSearchActivity.this);
                //搜索
                if (!TextUtils.isEmpty(searchValue)) {
                    if (mRecyclerLayout.getVisibility() == View.GONE){
                        mSearchTitleLayout.setVisibility(View.GONE);
                        mRecyclerLayout.setVisibility(View.VISIBLE);
                    }
                    lrecyclerView.forceToRefresh();
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        }
    };

    /**
     * 数据加载
     */
    private void requestData() {
        //搜索内容为空时结束刷新
        if (TextUtils.isEmpty(searchValue)){
            // With no search text, the refresh is ended straight away and nothing is sent.
            // Otherwise the page and a fixed page size of 20 go to the presenter as strings.
            requestFinish();
            return;
        }
        //进行搜索
        mvpPresenter.searchSrt(mSearchFlag,searchValue,String.valueOf(requestPage),String.valueOf(20));
    }

    @OnClick({R.id.search_close, R.id.include_search_scan,R.id.ll_search_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //扫码
            case R.id.include_search_scan:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(this);
                // Request code 111 is matched in onActivityResult to read the scanned text.
                startActivityForResult(mIntent, 111);
                break;
            case R.id.search_close:
                try {
                    KeyBoardUtil.hideKeyboard(OrderCommonSearchActivity.this);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_search_title:
                KeyBoardUtil.hideKeyboard(OrderCommonSearchActivity.this);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //扫码返回的内容
                case 111:
                    // Reads the same "param1" extra that ScanQRcodeActivity puts in its result;
                    // data is only read when the result is RESULT_OK.
                    String strCode = data.getStringExtra("param1");
                    mSearchInput.setText(strCode);
                    searchValue = strCode;
                    lrecyclerView.forceToRefresh();
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyBoardUtil.hideKeyboard(OrderCommonSearchActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Handler is static and shared, so pending delayed searches are dropped here, which
        // keeps them from touching the views of a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void receiveSearchDataSucceed(List<TakeSendPieceBean.ListBean> list) {
        // The requested page becomes pageNum only once its data arrives, so a failed load-more
        // asks for the same page again next time.
        pageNum = requestPage;
        if (1 == pageNum){
            // A null or empty first page shows the empty view and clears the list.
            if (list == null || list.size() == 0){
                mEmptyViewLayout.setVisibility(View.VISIBLE);
                mSearchDataAdapter.setDataList(new ArrayList<>());
            } else {
                mEmptyViewLayout.setVisibility(View.GONE);
                mSearchDataAdapter.setDataList(list);
                // Load-more is turned on only when the first page comes back full: 20 rows enable
                // it, 12 do not.
                lrecyclerView.setLoadMoreEnabled(list.size() >= 20);
            }
        } else {
            mSearchDataAdapter.addAll(list);
            // Later pages are appended; a short page, such as 5 rows after two full ones, marks
            // the end.
            lrecyclerView.setNoMore(list == null || list.size() < 20);
        }
    }

    @Override
    public void requestFinish() {
        lrecyclerView.refreshFinish();
    }


}
