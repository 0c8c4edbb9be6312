/*
 * Shows the priced clothing items for one type in a grid and lets the user add them to an order.
 * The first time it is visible it requests the list using the user, business and type ids and an
 * optional order id. fillData then copies counts, discounts and chosen services from earlier
 * selections onto items with matching ids before giving the list to the adapter. A tap either
 * opens a service dialog or raises the item count, and count changes are posted as ShoppEvent.
 * ShoppChildEvent messages make it redraw or zero its counts.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.ShoppListAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.dialog.ServeCarDialogFragment;
import com.zaldelor.steward.eventbus.ShoppChildEvent;
import com.zaldelor.steward.eventbus.ShoppEvent;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 下单洗衣服 衣物列表显示界面
 */
public class ShoppListFragmentChild extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private ShoppListAdapter mShoppListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Sent as typeId; the parent fills it from the tag's id.
     */
    private String typeiId;
    private String businessId;
    private String businessName;

    private boolean isValuationEnter;//点击评估入口
    private String userId;//用户id
    private String orderId;//订单id
    private boolean isStorageEnter;//存储项目入口
    private String mercBusinessId;//商户id

    /**
     * Earlier selections that fillData matches by id to restore counts and service choices.
     */
    private ArrayList<ShoppingBean> mChageData;
    /**
     * Shown when the fetched list is empty, hidden otherwise.
     */
    private View mEmptyView;

    /**
     * Set only after a successful load and cleared in onDestroyView, so a failed request retries
     * on the next visible pass and a rebuilt view reloads.
     */
    private boolean isloadFinish;
    private boolean isOrderStockInEnter;//是否是订单进仓

    public ShoppListFragmentChild() {
    }

    /**
     * Keys must match those read in onCreate; the parent passes the values it received plus this
     * tab's ids.
     */
    public static ShoppListFragmentChild newInstance(String param1, String param2, String businessName, ArrayList<ShoppingBean> mShoppingDate, boolean isValuationEnter, String userId, boolean isStorageEnter, String mercBusinessId, boolean isOrderStockInEnter, String orderId) {
        ShoppListFragmentChild fragment = new ShoppListFragmentChild();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString("param3", businessName);
        args.putParcelableArrayList("param4", mShoppingDate);
        args.putBoolean("param5", isValuationEnter);
        args.putString("param6", userId);
        args.putBoolean("param7", isStorageEnter);
        args.putString("param8", mercBusinessId);
        args.putBoolean("param9", isOrderStockInEnter);
        args.putString("param10", orderId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeiId = getArguments().getString(ARG_PARAM1);
            businessId = getArguments().getString(ARG_PARAM2);
            businessName = getArguments().getString("param3");
            mChageData = getArguments().getParcelableArrayList("param4");
            isValuationEnter = getArguments().getBoolean("param5", false);
            userId = getArguments().getString("param6");
            isStorageEnter = getArguments().getBoolean("param7", false);
            mercBusinessId = getArguments().getString("param8");
            isOrderStockInEnter = getArguments().getBoolean("param9", false);
            orderId = getArguments().getString("param10");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_shopp_list_fragment_child, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    Unbinder unbinder;
    @BindView(R.id.recycler_views)
    MyLRecyclerView recyclerViews;
    @BindView(R.id.line)
    View line;
    View view;

    @Override
    protected void initView() {
        // Starts empty; fillData fills the adapter later.
        List<ShoppingBean> mDate = new ArrayList<>();
        GridItemDecoration divider = new GridItemDecoration.Builder(getContext())
                .setHorizontal(R.dimen.default_divider_5dp)
                .setVertical(R.dimen.default_divider_5dp)
                .setColorResource(R.color.transparent)
                .build();
        mEmptyView = view.findViewById(R.id.empty_view);
        initGridRecyclerView(recyclerViews, 3);
        mShoppListAdapter = new ShoppListAdapter(getContext(), mDate);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mShoppListAdapter);
        recyclerViews.setAdapter(mLRecyclerViewAdapter);
        recyclerViews.addItemDecoration(divider);
        /**
         * 去掉局部刷新动画
         */
        ((SimpleItemAnimator) recyclerViews.getItemAnimator()).setSupportsChangeAnimations(false);
        // Pull refresh is off, so the list loads only through requestData.
        recyclerViews.setPullRefreshEnabled(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Requests only until a load succeeds; after that each return reuses the list already
        // shown.
        if (!isloadFinish) {
            requestData();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Every child tab subscribes, so one event reaches all of them. ADD_COUNT and SUBTRACT_COUNT
     * change no data here and only redraw; CLEAR_ALL sets every item of this tab to zero first.
     */
    @Subscribe
    public void onEvent(ShoppChildEvent event) {
        switch (event.getMessage()) {
            case ADD_COUNT:
                mShoppListAdapter.notifyDataSetChanged();
                break;
            case SUBTRACT_COUNT:
                mShoppListAdapter.notifyDataSetChanged();
                break;
            case CLEAR_ALL:
                for (ShoppingBean bean : mShoppListAdapter.getDataList()) {
                    bean.setCount(0);
                }
                mShoppListAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void requestData() {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        // orderId is sent only when non-empty; the other ids are always sent, even when null.
        if (!CheckUtils.isEmpty(orderId)) {
            mHashMap.put("orderId", orderId);
        }
        mHashMap.put("userId", userId);
        mHashMap.put("businessId", businessId);
        mHashMap.put("typeId", typeiId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        // onFinish hides the progress dialog opened above.
        addSubscription(apiStores().pricelist(Constant.createParameter(mHashMap)), new ApiCallback<ShoppingBean>(TAG) {
            @Override
            public void onSuccess(ShoppingBean model) {
                // Only httpCode 200 fills the list; any other code shows the server message and
                // leaves isloadFinish false.
                if (model.getHttpCode() == 200) {
                    fillData(model);
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void fillData(ShoppingBean model) {
        isloadFinish = true;
        List<ShoppingBean> mClothData = model.getData();
        // An empty result shows the empty view.
        mEmptyView.setVisibility(CheckUtils.isEmpty(mClothData) ? View.VISIBLE : View.GONE);
        // Merges only when both lists have items: each fetched item takes count, discount and
        // service choice from every earlier entry with the same id. Example: fetched item A and an
        // earlier A with count 2 give A a count of 2 and one CHAGE_ADD_COUNT event.
        if (!CheckUtils.isEmpty(mChageData) && !CheckUtils.isEmpty(mClothData)) {//有编辑数据
            for (ShoppingBean item : mClothData) {
                String id = item.getId();
                for (ShoppingBean parcelable : mChageData
                        ) {
                    // In stock-in mode, earlier entries with no chosen service name are skipped.
                    if (isOrderStockInEnter && CheckUtils.isEmpty(parcelable.getSelectServiceName())) {
                        continue;
                    }
                    // The fetched item's id must be non-null, since equals is called on it.
                    if (id.equals(parcelable.getId())) {
                        // The merchant id is kept only in stock-in mode, and other modes store an
                        // empty string; sale type is reset to 0.
                        item.setMercBusinessId(isOrderStockInEnter ? mercBusinessId : "");
                        item.setCount(parcelable.getCount());
                        item.setSaleType(0);
                        item.setDiscount(parcelable.getDiscount());
                        item.setSelectServiceId(parcelable.getSelectServiceId());
                        item.setSelectServiceName(parcelable.getSelectServiceName());
                        // Posted once per match, so duplicate earlier entries with one id
                        // overwrite each other and post again.
                        ShoppEvent.postHasData(ShoppEvent.Message.CHAGE_ADD_COUNT, item);
                    }

                }
            }
        }
        // Replaces the adapter's list with the fetched items, whether or not they were merged.
        mShoppListAdapter.setDataList(mClothData);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mLRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);

    }

    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes the adapter's data list directly.
            ShoppingBean mitem = mShoppListAdapter.getDataList().get(position);
            mitem.setBusinessName(businessName);
            mitem.setMercBusinessId(mercBusinessId);
            // In valuation or storage mode, an item with services opens the service dialog. A tap
            // that opens no dialog adds one only outside storage and stock-in modes, so a storage
            // item with no services does nothing.
            if (isValuationEnter && !CheckUtils.isEmpty(mitem.getServiceList())) {
                showServeDialog(position, mitem);
            } else if (isStorageEnter && !CheckUtils.isEmpty(mitem.getServiceList())) {
                showServeDialog(position, mitem);
            } else if (!isStorageEnter && !isOrderStockInEnter) {//加
                // The count is raised on the list's own object, and that same object is posted
                // with ADD_COUNT.
                mitem.setCount(mitem.getCount() + 1);
                mShoppListAdapter.notifyItemChanged(position);
                ShoppEvent.postHasData(ShoppEvent.Message.ADD_COUNT, mitem);
            }
        }
    };

    private DialogSubmitListener mDialogSubmit = new DialogSubmitListener() {
        @Override
        public void onSubmitClick(int parent, Object message) {
            // Treats the message as the adapter position to redraw; any value that is not an
            // Integer throws ClassCastException.
            mShoppListAdapter.notifyItemChanged((int) message);
        }
    };

    /**
     * 显示估价服务
     */
    public void showServeDialog(int position, ShoppingBean mitem) {
        // The dialog gets the item and its position; its submit callback redraws that position.
        ServeCarDialogFragment mServeCarDialog = ServeCarDialogFragment.newInstance(mitem, position);
        mServeCarDialog.setOnSubmitClickListener(mDialogSubmit);
        mServeCarDialog.show(getChildFragmentManager(), ServeCarDialogFragment.class.getName());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the list reloads when the view is rebuilt, since the new adapter starts empty.
        isloadFinish = false;
        unbinder.unbind();
    }
}
