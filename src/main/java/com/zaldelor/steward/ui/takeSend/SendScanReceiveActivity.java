/*
 * Screen for receiving dispatched orders by scanning: an order number comes from the camera
 * scanner, the keyboard or the search button and goes to the presenter, and the received list is
 * shown page by page. Every change, whether a receive or a clear-all, ends in a forced refresh
 * that reloads page 1. The presenter replies through the view callbacks. queryReceiverListSucceed
 * stores the page, sets the title count, replaces or extends the list and toggles load-more.
 * loadfinish stops the refresh spinner.
 */
package com.zaldelor.steward.ui.takeSend;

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
import com.zaldelor.steward.adapter.SendScanReceiveAdapter;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.dialog.CommonPromptDialog;
import com.zaldelor.steward.pesenter.takeSend.SendScanReceivePresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.SendScanReceiveView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
* 描述：派件扫码接件
*/
public class SendScanReceiveActivity extends MvpActivity<SendScanReceivePresenter> implements SendScanReceiveView {

    @BindView(R.id.scan_close)
    ImageView scanClose;
    @BindView(R.id.scan_title)
    TextView scanTitle;
    @BindView(R.id.scan_clear)
    TextView scanClear;
    @BindView(R.id.include_search_input)
    ClearEditText includeSearchInput;
    @BindView(R.id.include_search_scan)
    ImageView includeSearchScan;
    @BindView(R.id.scan_lrecycler)
    MyLRecyclerView lrecyclerView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Wraps receiveAdapter so the refresh header and load-more footer can sit around its rows, and
     * must be notified after rows are appended.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SendScanReceiveAdapter receiveAdapter;

    /**
     * One-based index of the last page loaded. A refresh asks for page 1 and load-more for the
     * next one, and pageNum takes the asked page only when its rows arrive. The page size of 20
     * used in the requests must match the 20-item checks in queryReceiverListSucceed.
     */
    private int pageNum;
    /**
     * Page asked for by the most recent refresh or load-more request. It is copied into pageNum
     * only when that request succeeds, so a failed load-more leaves pageNum unchanged and the next
     * attempt asks for the same page again.
     */
    private int requestPage;

    private int redColor;   //红色
    private int tvGray;   //灰色


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SendScanReceiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SendScanReceivePresenter createPresenter() {
        return new SendScanReceivePresenter(this, TAG);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_scan_receive;
    }

    @Override
    protected void initView() {

        // Clear button colours: red when there is something to clear, gray when page 1 came back
        // empty.
        redColor = getColors(R.color.red);
        tvGray = getColors(R.color.tv_gray);


        emptyTv.setText("请扫码接收衣物");
        includeSearchInput.setHint("请输入订单号");

        initLinearRecyclerView(lrecyclerView);

        receiveAdapter = new SendScanReceiveAdapter(getApplicationContext(), new ArrayList<>());

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(receiveAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);

        // A pull-down always restarts from page 1, and the success handler then replaces the whole
        // list.
        lrecyclerView.setOnRefreshListener(() -> {
            // 下拉刷新
            requestPage = 1;
            mvpPresenter.queryReceiverList(requestPage,20);
        });
        lrecyclerView.setOnLoadMoreListener(() -> {
            // 执行加载更多的操作
            requestPage = pageNum + 1;
            mvpPresenter.queryReceiverList(requestPage,20);

        });
    }

    @Override
    protected void initData() {
        // Starts the refresh listener as if the user had pulled down, so this path, delSucceed and
        // receiveSucceed all reload page 1.
        lrecyclerView.forceToRefresh();
    }

    @Override
    protected void initListener() {
        includeSearchInput.setOnEditorActionListener(mOnEditorActionListener);
    }


    void setFoucus() {
        // Empties the input and focuses it so that the next scan or typed number starts from a
        // blank field.
        includeSearchInput.setText("");
        includeSearchInput.requestFocus();
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // 回车键、完成或下一步时提交订单号
            if (!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                mvpPresenter.scanReceiverOrder(getText(includeSearchInput));
                setFoucus();
            }

            // Returning false lets the editor carry on with its default handling of the action.
            return false;
        }
    };


    @OnClick({R.id.include_search_scan, R.id.search_bt, R.id.scan_close, R.id.scan_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_search_scan:  //跳转到扫码Activity
                Intent mIntent = ActivityUtils.JumpToBundleActivity(this);
                // Request code 111 must match the case in onActivityResult, where the scanned code
                // is read back.
                startActivityForResult(mIntent, 111);
                break;

            case R.id.scan_clear:  //清空接口

                // The confirm dialog is offered only when the list has rows, and the delete runs
                // only after the user confirms.
                if (!CheckUtils.isEmpty(receiveAdapter.getDataList())){

                    CommonPromptDialog promptDialog = new CommonPromptDialog(this);
                    promptDialog.show("提示", "确定全部清空吗？", v -> {
                        mvpPresenter.deleteByReceiverOrder();
                        promptDialog.dismiss();
                    });
                }


                break;

            case R.id.scan_close: //关闭界面
                finish();
                break;

            case R.id.search_bt: //搜索按钮
                // An empty input is ignored here, so no request is sent.
                if (!TextUtils.isEmpty(includeSearchInput.getText().toString())) {
                    mvpPresenter.scanReceiverOrder(includeSearchInput.getText().toString());
                }
                break;
        }
    }

    @Override
    public void delSucceed(BaseBean model) {

        //刷新列表
        initData();

    }

    @Override
    public void showError(String error) {
        // After an error, the field is cleared and refocused so the user can scan or type again at
        // once.
        super.showError(error);

        setFoucus();

    }

    @Override
    public void receiveSucceed(BaseBean model) {
        //刷新列表
        initData();
        setFoucus();
    }

    @Override
    public void queryReceiverListSucceed(TakeSendPieceBean model) {

        // The page is committed only now, on success, keeping pageNum in step with the rows
        // actually shown.
        pageNum = requestPage;

        scanTitle.setText("已接收"+model.getTotal()+"单");


        List<TakeSendPieceBean.ListBean> mData;
        // A null list from the server is treated as an empty page, so the size checks below never
        // see null.
        if (model.getList() == null) {
            mData = new ArrayList<>();
        } else {
            mData = model.getList();
        }
        // On page 1 the adapter's rows are replaced; on any later page they are appended.
        if (1 == pageNum) {

            //清空样式
           if (mData.size()>0){


               scanClear.setTextColor(redColor);

           }else {

               scanClear.setTextColor(tvGray);

           }

            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            //设置数据的时候使用这个方法
            receiveAdapter.setDataList(mData);
            // Load-more stays on only when a full page of 20 arrived. For example, 20 rows enable
            // it, while 19 rows mean there are no further pages.
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20 ? true : false);
        } else {
            //更新数据的时候使用这个方法
            receiveAdapter.addAll(mData);
            mLRecyclerViewAdapter.notifyDataSetChanged();
            //不足一页(20条)时没有更多数据
            lrecyclerView.setNoMore(mData.size() >= 20 ? false : true);
        }


    }





    @Override
    public void loadfinish() {
        //关闭刷新
        lrecyclerView.refreshFinish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111://扫描返回
                    // The scanner activity returns the code under the "param1" extra. It is put in
                    // the field for display and submitted immediately.
                    String strCode = data.getStringExtra("param1");
                    includeSearchInput.setText(strCode);
                    mvpPresenter.scanReceiverOrder(strCode);
                    break;
            }
        }
    }
}
