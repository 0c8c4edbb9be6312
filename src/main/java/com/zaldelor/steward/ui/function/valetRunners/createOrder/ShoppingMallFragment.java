/*
 * A product-picking screen that keeps a cart (mShoppingDate) with a running item count and price,
 * and turns the cart into an order through ShoppingMallPesenter. It works in two modes chosen from
 * its arguments: a new order for a user and address, or re-pricing an existing OrderDetailBean,
 * whose cloth list fills the cart at start. Once the view is lazily ready, the presenter loads the
 * business tabs and businessWholeSucceed builds one ShoppListFragment page per business. Cart
 * changes arrive as ShoppEvent over EventBus; the bottom-sheet popup edits counts and posts
 * ShoppChildEvent back. A successful presenter call opens CreateOrderFragment.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.FragmentAdapter;
import com.zaldelor.steward.adapter.ShoppCountAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.businessWholeBean;
import com.zaldelor.steward.eventbus.ShoppChildEvent;
import com.zaldelor.steward.eventbus.ShoppEvent;
import com.zaldelor.steward.listener.OnItemChildClickListener;
import com.zaldelor.steward.pesenter.valetRunners.ShoppingMallPesenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DensityUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.valetRunners.ShoppingMallView;
import com.zaldelor.steward.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * MVP view for the shopping list; the presenter is built in createPresenter with this fragment as
 * its callback target, and the bound fields below are filled by ButterKnife in onCreateView.
 */
public class ShoppingMallFragment extends MvpFragment<ShoppingMallPesenter> implements ShoppingMallView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tab_title)
    TabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mViewPager;
    @BindView(R.id.shopp_count)
    TextView shoppCount;
    @BindView(R.id.total_pice)
    TextView totalPice;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.shoppin_mall_basket)
    ImageView shoppinMallBasket;
    @BindView(R.id.include_shopping_mall_bottom)
    RelativeLayout includeShoppingMallBottom;
    /**
     * Set only in valuation mode, from the order id turned into text, and handed to every list
     * page.
     */
    private String orderId;

    private RecyclerView recyclerview;
    private TextView cleanbtn;
    private TextView closebtn;
    /**
     * Both this and popshoppCount are looked up from the same shopp_count view of the popup;
     * popshoppCount is only tested for null to tell whether a popup has been built yet.
     */
    private TextView popShoppCount;
    private TextView popshoppCount;
    private TextView poptotalPice;

    /**
     * Resource text shown in place of a price whenever the cart count is zero.
     */
    private String zero;
    private ShoppCountAdapter mShoppCountAdapter;
    /**
     * Running totals: totalPices is the sum of price times count, totalcount the sum of counts.
     * calculateTotalPice rebuilds both, while the popup handlers adjust them step by step.
     */
    private int totalPices;
    private int totalcount;

    Unbinder unbinder;
    private CustomPopWindow mEnterFactoryWindow;
    private String userId;
    private String addressId;
    private String phone;
    private String name;
    /**
     * The cart; in valuation mode this same list object is also passed to each list page.
     */
    private ArrayList<ShoppingBean> mShoppingDate = new ArrayList<>();
    private int cardDiscount = 0;
    private boolean isStorageEnter;
    private boolean isValuationEnter;
    private boolean isOrderStockInEnter;
    private OrderDetailBean mOrderDetailBean;

    public ShoppingMallFragment() {
    }

    /**
     * Entry point for a new order; its keys are the ones onCreate reads when param6 is absent or
     * false.
     */
    public static ShoppingMallFragment newInstance(String userId, String addressId, String phone, String name, int cardDiscounts, boolean isStorageEnter) {
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userId);
        args.putString(ARG_PARAM2, addressId);
        args.putString("param3", phone);
        args.putString("param4", name);
        args.putInt("param5", cardDiscounts);
        args.putBoolean("param8", isStorageEnter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entry point for re-pricing an existing order; onCreate reads these keys only because param6
     * is true, so passing false here would make it look for the new-order keys instead.
     */
    public static ShoppingMallFragment newInstance(boolean isValuationEnter, OrderDetailBean mOrderDetailBean, boolean isOrderStockIn) {
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        Bundle args = new Bundle();
        args.putBoolean("param6", isValuationEnter);
        args.putParcelable("param7", mOrderDetailBean);
        args.putBoolean("param9", isOrderStockIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // param6 picks the mode; it defaults to false, so arguments from the first newInstance
            // take the new-order branch.
            isValuationEnter = getArguments().getBoolean("param6", false);
            if (isValuationEnter) {
                mOrderDetailBean = getArguments().getParcelable("param7");
                isOrderStockInEnter = getArguments().getBoolean("param9", false);
                // The order bean must be present here, since its id and user id are read without a
                // null check.
                orderId = mOrderDetailBean.getId() + "";
                userId = mOrderDetailBean.getUserId();
            } else {
                userId = getArguments().getString(ARG_PARAM1);
                addressId = getArguments().getString(ARG_PARAM2);
                phone = getArguments().getString("param3");
                name = getArguments().getString("param4");
                cardDiscount = getArguments().getInt("param5");
                isStorageEnter = getArguments().getBoolean("param8", false);
            }

        }
    }

    @Override
    protected ShoppingMallPesenter createPresenter() {
        return new ShoppingMallPesenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_mall, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mvpPresenter.businessWholeTab();
    }

    @Override
    protected void initView() {
        // Loaded here because the resource lookup needs the fragment to be attached.
        zero = getResources().getString(R.string.zero);
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        // Title text shown in the header bar.
        title.setText("商城列表");
        chageInit();
    }

    private void chageInit() {
        // Only valuation mode starts with a non-empty cart; a new order starts empty.
        if (isValuationEnter) {
            if (mOrderDetailBean != null && !CheckUtils.isEmpty(mOrderDetailBean.getmClothlist())) {
                for (StringBean item : mOrderDetailBean.getmClothlist()) {
                    // Items with a merchant business id go in through the full constructor with
                    // business and type data; items without one are kept only when the order is
                    // not a stock-in.
                    if (!CheckUtils.isEmpty(item.getMercBusinessId())) {
                        ShoppingBean mstringBean = new ShoppingBean(item.getMercBusinessId(), item.getProTypeId(), item.getBusinessId(), item.getBusinessName(), item.getId(), item.getCnt(), item.getName(), item.getName(), item.getPrice(), item.getDiscount(), item.getServiceName(), item.getProServiceId());
                        mShoppingDate.add(mstringBean);
                    } else {
                        if (!isOrderStockInEnter) {
                            ShoppingBean mstringBean = new ShoppingBean(item.getId(), item.getCnt(), item.getName(), item.getName(), item.getPrice(), item.getDiscount(), item.getSrvName(), item.getSrvId());
                            mShoppingDate.add(mstringBean);
                        }
                    }
                }
                // Totals are computed and shown right away, so the bottom bar matches the
                // prefilled cart before any tap.
                calculateTotalPice();
                fillPice();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, as the view is gone after this
        // point.
        unbinder.unbind();
    }

    @OnClick({R.id.back_btn, R.id.shoppin_mall_layout, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.shoppin_mall_layout:
                showPopEnterFactory();
                break;
            case R.id.submit_btn:
                // The bottom-bar submit sends the whole cart, the same check as the popup submit.
                createOrder(mShoppingDate);
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        // Registers the fragment with EventBus so the onEvent handler below receives ShoppEvent
        // posts.
        return true;
    }

    @Subscribe
    public void onEvent(ShoppEvent event) {
        switch (event.getMessage()) {
            // Adds the bean only when no equal bean is in the cart, then rebuilds totals from
            // scratch, so a count change on a bean already held is picked up too.
            case ADD_COUNT:
                ShoppingBean mShoppingBean = (ShoppingBean) event.getData();
                if (!mShoppingDate.contains(mShoppingBean)) {
                    mShoppingDate.add(mShoppingBean);
                }
                calculateTotalPice();
                fillPice();
                break;
            // Replaces every cart entry with the same id, then appends the bean if no equal entry
            // remains. Example: cart holds an item with id 5 and count 1, event carries id 5 with
            // count 3; it is swapped in and totalcount becomes 3.
            case CHAGE_ADD_COUNT:
                ShoppingBean mChageShoppingBean = (ShoppingBean) event.getData();
                for (int i = 0; i < mShoppingDate.size(); i++) {
                    ShoppingBean mitem = mShoppingDate.get(i);
                    if (mitem.getId().equals(mChageShoppingBean.getId())) {
                        mShoppingDate.set(i, mChageShoppingBean);
                    }
                }
                if (!mShoppingDate.contains(mChageShoppingBean)) {
                    mShoppingDate.add(mChageShoppingBean);
                }
                calculateTotalPice();
                fillPice();

                break;
            case FINISH:
                // Finishing only while attached avoids acting on a fragment already removed.
                if (isAdded()) {
                    finish();
                }
                break;
        }
    }

    /**
     * Example: one item at price 10 with count 2 and one at price 5 with count 1 give totalcount 3
     * and totalPices 25.
     */
    private void calculateTotalPice() {
        totalcount = 0;
        totalPices = 0;
        for (ShoppingBean shoppingBean : mShoppingDate) {
            totalcount = totalcount + shoppingBean.getCount();
            int pice = shoppingBean.getPrice() * shoppingBean.getCount();
            totalPices = totalPices + pice;
        }
    }

    private void fillPice() {
        // A count of zero hides the badge and shows the zero text instead of a price.
        if (totalcount != 0) {
            shoppCount.setVisibility(View.VISIBLE);
            shoppCount.setText(String.valueOf(totalcount));
            totalPice.setText("￥" + CheckUtils.isEmptyNumber(totalPices));

            // The popup views exist only after showPopEnterFactory has run once; before that only
            // the bottom bar is updated.
            if (!CheckUtils.isNull(popshoppCount)) {
                popShoppCount.setVisibility(View.VISIBLE);
                popShoppCount.setText(String.valueOf(totalcount));
                poptotalPice.setText("￥" + CheckUtils.isEmptyNumber(totalPices));
            }
        } else {
            totalPice.setText(zero);
            shoppCount.setVisibility(View.GONE);
            if (!CheckUtils.isNull(popshoppCount)) {
                poptotalPice.setText(zero);
                popShoppCount.setVisibility(View.GONE);
            }
        }
    }

    public CustomPopWindow showPopEnterFactory() {
        // Each call inflates fresh popup content and a new adapter, and the fields are repointed
        // to this latest popup.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_shop_layout, null);
        recyclerview = contentView.findViewById(R.id.recycler_view);
        cleanbtn = contentView.findViewById(R.id.clean_btn);
        closebtn = contentView.findViewById(R.id.close_btn);
        popShoppCount = contentView.findViewById(R.id.shopp_count);
        Button submitBtn = contentView.findViewById(R.id.submit_btn);
        poptotalPice = contentView.findViewById(R.id.total_pice);
        popshoppCount = contentView.findViewById(R.id.shopp_count);
        // Seeds the popup's own badge and price from the current totals, with the same rules as
        // fillPice.
        if (totalcount != 0) {
            popShoppCount.setVisibility(View.VISIBLE);
            popShoppCount.setText(String.valueOf(totalcount));
            poptotalPice.setText("￥" + CheckUtils.isEmptyNumber(totalPices));
        } else {
            popShoppCount.setVisibility(View.GONE);
            poptotalPice.setText(zero);
        }

        submitBtn.setOnClickListener(mOnClickListener);
        closebtn.setOnClickListener(mOnClickListener);
        cleanbtn.setOnClickListener(mOnClickListener);

        initLinearRecyclerView(recyclerview);
        // The adapter is built over the cart list, so it shows the same items as the bottom bar
        // counts.
        mShoppCountAdapter = new ShoppCountAdapter(getContext(), mShoppingDate);
        mShoppCountAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        recyclerview.setAdapter(mShoppCountAdapter);

        mEnterFactoryWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenH() * 0.65)) //显示大小
                .create()
                .showAtLocation(includeShoppingMallBottom, Gravity.BOTTOM, 0, 0);//弹出位置
        return mEnterFactoryWindow;
    }

    private OnItemChildClickListener mOnItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onChildItemClick(int id, int pos, Object item) {
            // The row is taken from the adapter by its position, not from the passed item.
            ShoppingBean items = mShoppCountAdapter.getItem(pos);
            switch (id) {
                case R.id.add_btn:
                    items.setCount(items.getCount() + 1);
                    mShoppCountAdapter.notifyDataSetChanged();
                    // The price is adjusted by one unit here; the count is rebuilt from the
                    // adapter list after the switch.
                    totalPices = totalPices + items.getPrice();
                    ShoppChildEvent.postHasData(ShoppChildEvent.Message.ADD_COUNT, items);
                    break;
                case R.id.subtract_btn:
                    // A zero count is never lowered further; when a count reaches zero the row is
                    // dropped from both the cart and the adapter's list.
                    if (items.getCount() != 0) {
                        items.setCount(items.getCount() - 1);
                        mShoppCountAdapter.notifyDataSetChanged();
                        totalPices = totalPices - items.getPrice();
                        ShoppChildEvent.postHasData(ShoppChildEvent.Message.SUBTRACT_COUNT, items);
                        if (items.getCount() == 0) {
                            mShoppingDate.remove(items);
                            mShoppCountAdapter.getDataList().remove(items);
                            mShoppCountAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
            // Recounts from the adapter's list after either button, then refreshes both the bar
            // and the popup.
            totalcount = 0;
            for (ShoppingBean shoppingBean : mShoppCountAdapter.getDataList()) {
                totalcount = totalcount + shoppingBean.getCount();
            }
            fillPice();
        }
    };
    private void createOrder(List<ShoppingBean> mData) {
        // Refuses an empty list or a zero count with a toast, so the presenter never gets an empty
        // order.
        if (CheckUtils.isEmpty(mData) || totalcount == 0) {
            T.show("请选择商品");
            return;
        }
        // The mode flag goes along with the items; the outcome comes back through
        // createOrderSucceed or valuationSucceed.
        mvpPresenter.createOrder(mData, isValuationEnter);
    }
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_btn:
                    // Closes only the popup; the cart stays as it is.
                    mEnterFactoryWindow.dissmiss();
                    break;
                case R.id.clean_btn:
                    // Clearing resets both totals, empties the adapter and the cart, refreshes the
                    // views and posts CLEAR_ALL so other listeners can reset too.
                    totalPices = 0;
                    totalcount = 0;
                    mShoppCountAdapter.clear();
                    mShoppCountAdapter.notifyDataSetChanged();
                    mShoppingDate.clear();
                    fillPice();
                    ShoppChildEvent.postNoData(ShoppChildEvent.Message.CLEAR_ALL);
                    break;
                case R.id.submit_btn:
                    // The popup submit uses the adapter's list rather than the cart field.
                    List<ShoppingBean> mData = mShoppCountAdapter.getDataList();
                    createOrder(mData);
                    break;
            }
        }
    };

    @Override
    public void createOrderSucceed(String mBusinessArray, ArrayList<StringBean> mStringBeanData, String service) {
        // The popup is closed first if it was ever built and is still showing.
        if (!CheckUtils.isNull(mEnterFactoryWindow) && mEnterFactoryWindow.getPopupWindow().isShowing()) {
            mEnterFactoryWindow.dissmiss();
        }
        if (isAdded()) {
            // Passes the totals as text together with the presenter's business and item data to
            // the next screen.
            start(CreateOrderFragment.newInstance(addressId, userId, String.valueOf(totalcount), mBusinessArray, mStringBeanData, String.valueOf(totalPices), service, phone, name, isStorageEnter), 2);
        }
    }

    @Override
    public void valuationSucceed(ArrayList<StringBean> mStringBeanData) {
        if (!CheckUtils.isNull(mEnterFactoryWindow) && mEnterFactoryWindow.getPopupWindow().isShowing()) {
            mEnterFactoryWindow.dissmiss();
        }
        if (isAdded()) {
            // Request code 111 is the one onFragmentResult waits for, to close this screen once
            // the re-priced order is done.
            startForResult(CreateOrderFragment.newInstance(mOrderDetailBean, String.valueOf(totalcount), String.valueOf(totalPices), mStringBeanData, isValuationEnter, isOrderStockInEnter), 111);
        }
    }


    @Override
    public void businessWholeSucceed(List<businessWholeBean> mIncomeDetailbBean) {
        // An empty result leaves the pager without pages.
        if (!CheckUtils.isEmpty(mIncomeDetailbBean)) {
            initViewPager(mIncomeDetailbBean);
        }
    }

    private void initViewPager(List<businessWholeBean> mIncomeDetailbBean) {
        List<Fragment> fragments = new ArrayList<>();
        for (businessWholeBean item : mIncomeDetailbBean) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item.getName()));
            // In valuation mode each page gets the shared cart so it can show current counts; a
            // new order passes null.
            ArrayList list = isValuationEnter ? mShoppingDate : null;
            ArrayList<businessWholeBean.TypeListBean> mData = (ArrayList<businessWholeBean.TypeListBean>) item.getTypeList();
            fragments.add(ShoppListFragment.newInstance(mData, item.getBusinessId(), item.getName(), list, isValuationEnter, userId, isStorageEnter, item.getMercBusinessId(), isOrderStockInEnter, orderId));
        }
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getChildFragmentManager(), fragments, mIncomeDetailbBean);
        mViewPager.setAdapter(mFragmentAdapteradapter);
        // Keeps every page alive off screen; with 4 tabs the limit is 3. A single tab gives 0,
        // which ViewPager raises to its default of 1.
        mViewPager.setOffscreenPageLimit(mIncomeDetailbBean.size() - 1);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mFragmentAdapteradapter);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result with code 111 is passed up before this screen finishes; other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    setFragmentResult(RESULT_OK, null);
                    finish();
                    break;
            }
        }
    }
}
