/*
 * Shows a row of selectable tags, one per type entry passed in, with a frame below that holds one
 * child clothing list per tag. onCreate unpacks the tag list and the business, user, order and
 * mode values from the arguments. addFragment passes those values on to each
 * ShoppListFragmentChild, along with that tag's own id and business id. Views are bound in
 * onCreateView and the tag adapter is built in initView. The first time the fragment is visible,
 * the first tag is selected and its child shown; later selections hide the current child and show
 * the chosen one, adding it if needed, so each tab keeps its state.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.ClothingTagAdapter;
import com.zaldelor.steward.adapter.ShoppListAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.bean.businessWholeBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 下单洗衣 服务中心 标签
 */
public class ShoppListFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the transaction opened in controlShowFragment so addFragment can add to it; it is only
     * meaningful during that call.
     */
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    @BindView(R.id.id_tagflowlayout)
    TagFlowLayout idTagflowlayout;
    @BindView(R.id.fra_content)
    FrameLayout fraContent;

    List<SupportFragment> mFragmentData = new ArrayList<>();
    private ArrayList<businessWholeBean.TypeListBean> mTabData = new ArrayList<>();
    private ClothingTagAdapter mClothingTagAdapter;
    private ShoppListAdapter mShoppListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String businessId;
    private String businessName;

    private boolean isValuationEnter;//点击评估入口
    private String useId;//用户id
    private String orderId;//订单id
    private boolean isStorageEnter;//存储项目入口
    private String mercBusinessId;//商户id
    /**
     * Items already chosen for the order; passed to every child so each can restore counts for its
     * own items.
     */
    private ArrayList<ShoppingBean> mChageData;
    private boolean isOrderStockInEnter;//是否是订单进仓

    /**
     * Index of the tag whose child is shown; controlShowFragment reads it to find the child to
     * hide before overwriting it.
     */
    private int mCurrentPosition = 0;
    /**
     * Guards the one-time initial selection in onSupportVisible.
     */
    private boolean loadFinish = false;

    public ShoppListFragment() {
        // Required empty public constructor
    }

    /**
     * Packs every argument under fixed keys; onCreate must read back the same keys, so a key
     * changed here needs the matching change there.
     */
    public static ShoppListFragment newInstance(ArrayList<businessWholeBean.TypeListBean> param1, String param2, String businessName, ArrayList<ShoppingBean> mShoppingDate, boolean isValuationEnter, String useId, boolean isStorageEnter, String mercBusinessId, boolean isOrderStockInEnter, String orderId) {
        ShoppListFragment fragment = new ShoppListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString("param3", businessName);
        args.putParcelableArrayList("param4", mShoppingDate);
        args.putBoolean("param5", isValuationEnter);
        args.putString("param6", useId);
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
        // Without arguments every field keeps its default: empty tag list, null strings, false
        // flags.
        if (getArguments() != null) {
            // If the bundle lacks this key, mTabData becomes null instead of the empty default.
            mTabData = getArguments().getParcelableArrayList(ARG_PARAM1);
            businessId = getArguments().getString(ARG_PARAM2);
            businessName = getArguments().getString("param3");
            mChageData = getArguments().getParcelableArrayList("param4");
            isValuationEnter = getArguments().getBoolean("param5", false);
            useId = getArguments().getString("param6");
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
        View view = inflater.inflate(R.layout.fragment_shopp_list, container, false);
        // Fills the @BindView fields, which stay null until this runs, so initView in
        // onViewCreated can use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // The adapter shares mTabData, so tag positions match the positions used for child tags
        // and in addFragment.
        mClothingTagAdapter = new ClothingTagAdapter(getContext(), mTabData);
        idTagflowlayout.setAdapter(mClothingTagAdapter);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs only on the first visible pass that has tag data, and later returns keep whichever
        // tab the user picked. Example: with three tags and mCurrentPosition 0, tag 0 is
        // highlighted and child 0 is added.
        if (!loadFinish && !CheckUtils.isNull(mTabData)) {
            mClothingTagAdapter.setSelectedList(mCurrentPosition);
            controlShowFragment(mCurrentPosition);
            loadFinish = true;
        }
    }

    /**
     * Hides the currently shown child fragment and shows (or adds) the one at the given position.
     */
    private void controlShowFragment(int position) {
        // Children live in the child manager, so they belong to this fragment rather than the
        // activity.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The old child is looked up before mCurrentPosition changes; swapping these steps would
        // hide the new tab instead of the old one.
        Fragment oldFragment = fragmentManager
                .findFragmentByTag(makeTag(mCurrentPosition));
        // Null on the first call, when no child has been added yet.
        if (oldFragment != null) {
            fragmentTransaction.hide(oldFragment);
        }
        mCurrentPosition = position;

        Fragment currentFragment = fragmentManager
                .findFragmentByTag(makeTag(position));
        // A child that already exists is shown again with its loaded list; otherwise a new child
        // is added under this position's tag. Re-selecting the current tab hides and shows it in
        // the same transaction, so it stays visible.
        if (currentFragment != null) {
            fragmentTransaction.show(currentFragment);
        } else {
            addFragment(position);
        }
        // commitAllowingStateLoss lets this run after state is saved, at the cost of the change
        // being lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Tags are the container id's digits followed by the position, so each position maps to one
     * stable tag within this manager.
     */
    private String makeTag(int position) {
        return R.id.fra_content + "" + position;
    }

    /**
     * Call only from controlShowFragment while fragmentTransaction is open; position must be
     * within mTabData.
     */
    private void addFragment(int position) {
        // With no tag data nothing is added and the frame stays empty.
        if (!CheckUtils.isEmpty(mTabData)) {
            businessWholeBean.TypeListBean item = mTabData.get(position);
            fragmentTransaction.add(R.id.fra_content, ShoppListFragmentChild.newInstance(item.getId(), item.getBusinessId(), businessName, mChageData, isValuationEnter, useId, isStorageEnter, mercBusinessId, isOrderStockInEnter, orderId), makeTag(position));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        idTagflowlayout.setOnSelectListener(mOnSelectListener);
    }

    /**
     * Uses the last position the set yields, which is the chosen tag when only one is selected; an
     * empty set falls back to position 0.
     */
    private TagFlowLayout.OnSelectListener mOnSelectListener = selectPosSet -> {
        Integer selectpos = 0;
        for (Integer pos : selectPosSet) {
            selectpos = pos;
        }
        controlShowFragment(selectpos);
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not touched after the view is gone.
        unbinder.unbind();
    }
}
