/*
 * Shows a customer's addresses and returns the tapped one to the caller, or opens a page to add a
 * new address. initView builds the list and starts a refresh, and the refresh listener loads the
 * addresses with changed set to false. A RESULT_OK from the new-address page comes back through
 * onFragmentResult, which reloads with changed set to true. That reload marks the result as
 * ADDRESS_CHANGED and broadcasts the new list on the event bus. A later row tap sets RESULT_OK
 * with the chosen address and closes the page.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.AddressIdAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.ShoppEvent;
import com.zaldelor.steward.pesenter.ListAnswer;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择地址：客户的地址列表，点一行把它（ARG_PARAM1）以 RESULT_OK 交回发起页面；可新建地址。
 * 新建过地址又没选就返回时，结果码为 ADDRESS_CHANGED，列表也以 ShoppEvent.UPDATE_ADDRESS 发出。
 */
public class AddressIdListFragment extends BaseFragment {
    /** 新建过地址、没有选中地址就返回时的结果码 */
    public static final int ADDRESS_CHANGED = 0x12;
    /**
     * Request code for the new-address page; onFragmentResult reloads only when this code comes
     * back with RESULT_OK.
     */
    private static final int BUILD_ADDRESS = 111;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    MyLRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.add_address_btn)
    Button addAddressBtn;
    Unbinder unbinder;

    /**
     * The name and phone are passed to the new-address page as prefill; the user id also keys the
     * address request.
     */
    private String name;
    private String phone;
    private String userId;
    private AddressIdAdapter mAdapter;

    /**
     * @param name   新建地址时预填的联系人
     * @param phone  新建地址时预填的电话
     * @param userId 客户
     */
    public static AddressIdListFragment newInstance(String name, String phone, String userId) {
        AddressIdListFragment fragment = new AddressIdListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, name);
        args.putString(ARG_PARAM2, phone);
        args.putString(ARG_PARAM3, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString(ARG_PARAM1);
            phone = getArguments().getString(ARG_PARAM2);
            userId = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_id_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        title.setText("选择地址");
        initLinearRecyclerView(recyclerView);
        mAdapter = new AddressIdAdapter(getContext(), new ArrayList<>());
        LRecyclerViewAdapter lAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lAdapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadMoreEnabled(false);
        // Pull-to-refresh reloads without reporting a change. Load-more is off because one request
        // returns the whole list without paging.
        recyclerView.setOnRefreshListener(() -> loadAddress(false));
        // Returns the tapped address as a Parcelable under ARG_PARAM1 and closes the page. This
        // RESULT_OK takes the place of any ADDRESS_CHANGED set earlier, so the caller sees the
        // choice.
        lAdapter.setOnItemClickListener((v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ARG_PARAM1, mAdapter.getItem(position));
            setFragmentResult(RESULT_OK, bundle);
            finish();
        });
        initData();
    }

    @Override
    protected void initData() {
        // Starts the list's refresh, which the refresh listener turns into loadAddress(false).
        recyclerView.forceToRefresh();
    }

    /** 取客户的地址；changed 为 true（刚新建了地址）时把新列表告诉其他页面 */
    private void loadAddress(final boolean changed) {
        // The request carries the customer id and the stored access token, packed by
        // Constant.createParameter.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("userId", userId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().addressList(Constant.createParameter(mHashMap)),
                new ApiCallback<ListAnswer<SearchUserBean.AddressListBean>>(TAG) {
                    @Override
                    public void onSuccess(ListAnswer<SearchUserBean.AddressListBean> model) {
                        if (model.getHttpCode() == 200) {
                            // A null data list becomes an empty one, so the adapter is cleared and
                            // the empty view can show instead of the adapter receiving null.
                            List<SearchUserBean.AddressListBean> list = CheckUtils.isNull(model.getData())
                                    ? new ArrayList<>() : model.getData();
                            mAdapter.setDataList(list);
                            // This runs only after a new address was saved. The result code tells
                            // the caller the list changed, and the event sends a copy, so other
                            // pages do not hold the adapter's own list object.
                            if (changed) {
                                setFragmentResult(ADDRESS_CHANGED, null);
                                ShoppEvent.postHasData(ShoppEvent.Message.UPDATE_ADDRESS, new ArrayList<>(list));
                            }
                        } else {
                            // On a non-200 code the old list stays and the server message is
                            // shown.
                            T.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The callback can arrive after onDestroyView has unbound the views, when
                        // recyclerView is null.
                        if (recyclerView != null) {
                            recyclerView.refreshFinish();
                        }
                    }
                });
    }

    @OnClick({R.id.back_btn, R.id.add_address_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_address_btn:
                // Opens the new-address page for this customer with the prefill contact; its
                // RESULT_OK comes back through onFragmentResult.
                startForResult(BuildAddressldFragment.newInstance(userId, name, phone), BUILD_ADDRESS);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the new-address page, leaves the list
        // unchanged.
        if (requestCode == BUILD_ADDRESS && resultCode == RESULT_OK) {
            loadAddress(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
