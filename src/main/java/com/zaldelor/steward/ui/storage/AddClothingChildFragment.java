/*
 * Shows a paged grid of items fetched through AddClothingPesenter, lets the user pick one item
 * (when isSinge is set) or several, and posts the current choice as an AppEvent update after every
 * change. The Builder packs options into the argument bundle, onCreate unpacks them, and initView
 * and initListener wire up to three lists: the full list, an optional search list fed by on-screen
 * key buttons, and, in multi-select, a list of chosen items that the user can tap to remove. The
 * first load runs in onSupportVisible. Results come back through getProjectSuccess and
 * getSearchDataSuccess, which reapply selections from selectedId and mDesclist. Chosen items are
 * the same objects as those in the full list, so check flags changed through one list appear in
 * the other after a notify. An AddClothingEvent unselect message clears selections and, for some
 * enterPos values, the loaded data.
 */
package com.zaldelor.steward.ui.storage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.AddClothingAdapter;
import com.zaldelor.steward.adapter.RemoveClothingAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.AddClothingItem;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.dialog.SelectNumDialogFragment;
import com.zaldelor.steward.eventbus.AddClothingEvent;
import com.zaldelor.steward.eventbus.AppEvent;
import com.zaldelor.steward.pesenter.storage.AddClothingPesenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.AddClothingView;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddClothingChildFragment extends MvpFragment<AddClothingPesenter> implements AddClothingView {

    /**
     * Page size sent with every request; a page shorter than this is treated as the last one, so a
     * page of 50 items keeps load-more on and a page of 49 turns it off.
     */
    public final int pageSize = 50;

    @BindView(R.id.all_recycler)
    MyLRecyclerView allRecycler;
    @BindView(R.id.add_image)
    ImageView addImage;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.add_edit)
    EditText addEdit;
    @BindView(R.id.keyboard_layout)
    LinearLayout keyboardLayout;
    @BindView(R.id.seach_recycler)
    MyLRecyclerView seachRecycler;
    @BindView(R.id.seach_layout)
    FrameLayout seachLayout;
    @BindView(R.id.seach_edit)
    EditText seachEdit;
    @BindView(R.id.seach_image)
    ImageView seachImage;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.remove_recycler)
    RecyclerView removeRecycler;

    private Unbinder unbinder;
    private AddClothingAdapter mAllAdapter;
    /**
     * Set when a full-list page arrives; while it is true, onSupportVisible skips its load.
     * loadFail, the unselect event and both setters can set it back to false so the next
     * visibility reloads page 1.
     */
    private boolean mHasLoadedOnce;
    /**
     * pageNum and seachPageNum hold the last page that arrived for the full and search lists,
     * while requestPage and searchRequestPage hold the page being asked for, so load-more asks for
     * the last page plus one. loadCount counts successful full-list responses.
     */
    private int pageNum, seachPageNum,loadCount, requestPage, searchRequestPage;
    /**
     * Options read from the arguments in onCreate. isEnabledKeyboard decides whether the search
     * adapter and mSearchBuffer are created, and isSinge decides whether the chosen-list adapter
     * is left out, so either of them may be null.
     */
    private boolean isEnabledSearch, isEnabledAdd, isEnabledKeyboard, isSinge;
    /**
     * selectedId marks one item to check whenever a page arrives; unitText goes into the unit
     * price label for enterPos 2 and into the count dialog.
     */
    private String selectedId,unitText;
    /**
     * productId is sent with each request under a key chosen by enterPos; orderId is sent only for
     * enterPos 1 and 2; totalServiceDesc is summed from counts in addDesc when enterPos is 8.
     */
    private String productId, orderId,totalServiceDesc;
    /**
     * Selects the request keys, whether a click opens an amount dialog, and how the unselect event
     * resets the list; the code here branches on 0, 1, 2, 3 and 8.
     */
    private int enterPos;
    /**
     * Query built from the on-screen key buttons. Each press appends that button's text; the clear
     * button empties it, and so does onSupportInvisible after a load.
     */
    private StringBuffer mSearchBuffer;
    private RemoveClothingAdapter mRemoveAdapter;
    private AddClothingAdapter mSearchAdapter;
    /**
     * Entries chosen earlier and passed in by the caller. After each full-list page, items whose
     * id matches one of these are checked and put into the chosen list, and for enterPos 8 their
     * amount becomes the count.
     */
    private List<StringBean> mDesclist;
    /**
     * When 1, a click opens the count dialog for any enterPos, and single-select lets an already
     * checked item be posted again so its new count reaches the listener.
     */
    private int isCustomNum;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields must not
        // be used after this.
        unbinder.unbind();
    }

    /**
     * Builder defaults are plain Java defaults, except orderId and productId, which start as empty
     * strings.
     */
    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * Stores each option under a fixed key that onCreate reads back; selectedId goes under
     * "selectId" and productId under "queryId". mDesclist is cast to ArrayList, so null passes but
     * a list of another class throws ClassCastException.
     */
    public static AddClothingChildFragment newInstance(boolean isEnabledSearch, boolean isEnabledAdd, boolean isSinge, boolean isEnabledKeyboard, int enterPos, String orderId,
                                                       String selectedId, List<StringBean> mDesclist, String productId,String unitText,int isCustomNum) {
        AddClothingChildFragment fragment = new AddClothingChildFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEnabledSearch", isEnabledSearch);
        args.putBoolean("isEnabledAdd", isEnabledAdd);
        args.putBoolean("isSinge", isSinge);
        args.putBoolean("isEnabledKeyboard", isEnabledKeyboard);
        args.putInt("enterPos", enterPos);
        args.putString("selectId", selectedId);
        args.putString("orderId", orderId);
        args.putString("queryId", productId);
        args.putString("unitText", unitText);
        args.putInt("isCustomNum",isCustomNum);
        args.putParcelableArrayList("mDesclist", (ArrayList<? extends Parcelable>) mDesclist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every option keeps its field default; isCustomNum falls back to 0 when
        // its key is absent.
        if (getArguments() != null) {
            isEnabledSearch = getArguments().getBoolean("isEnabledSearch");
            isEnabledAdd = getArguments().getBoolean("isEnabledAdd");
            isSinge = getArguments().getBoolean("isSinge");
            isEnabledKeyboard = getArguments().getBoolean("isEnabledKeyboard");
            enterPos = getArguments().getInt("enterPos");
            orderId = getArguments().getString("orderId");
            mDesclist = getArguments().getParcelableArrayList("mDesclist");
            selectedId = getArguments().getString("selectId");
            productId = getArguments().getString("queryId");
            unitText = getArguments().getString("unitText");
            isCustomNum = getArguments().getInt("isCustomNum",0);
        }
    }

    @Override
    protected AddClothingPesenter createPresenter() {
        return new AddClothingPesenter(this, TAG);
    }

    @Override
    protected void initView() {
        keyboardLayout.setVisibility(isEnabledKeyboard ? View.VISIBLE : View.GONE);
        // With the keyboard on, the add row stays hidden at first and is only shown later when
        // add_image calls setVisibilityState.
        addLayout.setVisibility(isEnabledAdd && !isEnabledKeyboard ? View.VISIBLE : View.GONE);
        seachImage.setVisibility(isEnabledSearch ? View.VISIBLE : View.GONE);
        addImage.setVisibility(isEnabledAdd ? View.VISIBLE : View.GONE);
        initAdapter();
    }

    /**
     * The full-list adapter is always built, the search adapter only when the keyboard is on, and
     * the chosen-list adapter only in multi-select, so code that touches the latter two must allow
     * for them being null.
     */
    private void initAdapter() {
        List<AddClothingItem> mAllData = new ArrayList<>();
        /*初始化全部*/
        initGridRecyclerView(allRecycler, 4);

        mAllAdapter = new AddClothingAdapter(getActivity(), mAllData);
        LRecyclerViewAdapter mAllLRecyclerViewAdapter = new LRecyclerViewAdapter(mAllAdapter);
        allRecycler.setAdapter(mAllLRecyclerViewAdapter);
        // The click listener is set on the wrapper for the full list, whereas the search list's
        // listener is set on its inner adapter in initListener.
        mAllLRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        if (isEnabledKeyboard) {//是否有键盘 初始化搜索列表
            mSearchBuffer = new StringBuffer();
            initGridRecyclerView(seachRecycler, 4);
            mSearchAdapter = new AddClothingAdapter(getActivity(), new ArrayList<AddClothingItem>());
            LRecyclerViewAdapter mSearchLRecyclerViewAdapter = new LRecyclerViewAdapter(mSearchAdapter);
            seachRecycler.setAdapter(mSearchLRecyclerViewAdapter);

        }

        // Single-select has no chosen list, so mRemoveAdapter stays null and removeRecycler gets
        // no adapter.
        if (!isSinge) {//是否单选 显示选中列表
            List<AddClothingItem> mRemoveData = new ArrayList<>();
            initGridRecyclerView(removeRecycler, 4);
            mRemoveAdapter = new RemoveClothingAdapter(getActivity(), mRemoveData);
            removeRecycler.setAdapter(mRemoveAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_clothing_child, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh restarts at page 1 with no keywords, so it always makes a full-list
        // request.
        allRecycler.setOnRefreshListener(() -> {
            requestPage = 1;
            requestData("");
        });
        allRecycler.setOnLoadMoreListener(() -> {
            // Asks for the page after the last one that arrived; after page 2 has loaded,
            // requestPage becomes 3.
            requestPage = pageNum + 1;
            requestData("");
        });
        seachRecycler.setOnRefreshListener(() -> {
            searchRequestPage = 1;
            // With an empty search box, requestData treats this as a full-list request and uses
            // requestPage instead of searchRequestPage.
            requestData(seachEdit.getText().toString());
        });
        seachRecycler.setOnLoadMoreListener(() -> {
            searchRequestPage = seachPageNum + 1;
            requestData(seachEdit.getText().toString());
        });
        if (mRemoveAdapter != null) {
            // Tapping a chosen item unchecks its copy in the full list, drops it from the chosen
            // list, hides that list once it is empty and posts the new selection; the search list
            // is then resynced if it is showing.
            mRemoveAdapter.setOnItemClickListener(position -> {//移除列表数据 同时更新原有列表数据状态
                AddClothingItem mItem = mRemoveAdapter.getItem(position);
                if (mItem != null) {
                    List<AddClothingItem> mAllData = mAllAdapter.getDataList();//获取原数据
                    // Only items still found in the full list are removed and posted here;
                    // contains and indexOf rely on AddClothingItem equality.
                    if (mAllData.contains(mItem)) {//从原有列表里取消
                        int index = mAllData.indexOf(mItem);
                        if (index != -1)
                            mAllData.get(index).setCheck(false);
                        mRemoveAdapter.getDataList().remove(mItem);
                        if (mRemoveAdapter.getDataList().size() == 0)
                            removeRecycler.setVisibility(View.GONE);
                        sendData(mItem);
                    }
                    // The search list holds objects from a separate fetch, so its matching entry
                    // is unchecked on its own to keep both lists in agreement.
                    if (seachRecycler.getVisibility() == View.VISIBLE) {//搜索状态下重新赋值
                        List<AddClothingItem> mSearchData = mSearchAdapter.getDataList();
                        if (mSearchData.contains(mItem)) {
                            int index = mSearchAdapter.getDataList().indexOf(mItem);
                            if (index != -1)
                                mSearchAdapter.getDataList().get(index).setCheck(false);
                            mSearchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        /*关键搜索数据操作*/
        if (mSearchAdapter != null) {
            // A search hit that also exists in the full list goes through clothingSelectEven with
            // its full-list index, so the dialog and selection rules apply. Otherwise the hit is
            // added to or removed from the chosen list directly and then posted.
            mSearchAdapter.setOnItemClickListener(position -> {//当点击某一列
                // The click position is shifted down by one before the lookup, so position 1 reads
                // item 0.
                AddClothingItem mAddClothingItem = mSearchAdapter.getItem(position - 1);
                if (mAddClothingItem != null) {
                    // The hit's own check flag is flipped first, so the chosen-list branch below
                    // can read whether it is now selected.
                    mAddClothingItem.setCheck(!mAddClothingItem.isCheck());//check取反操作
                    if (mAllAdapter.getDataList().contains(mAddClothingItem)) {
                        int indexOf = mAllAdapter.getDataList().indexOf(mAddClothingItem);//从原始数据角标列表里找
                        if (indexOf != -1) {
                            clothingSelectEven(indexOf, mAllAdapter.getDataList().get(indexOf));
                        }
                    } else {
                        // Only multi-select has a chosen list to update; in single-select the hit
                        // is just flipped, refreshed and posted.
                        if (removeRecycler != null && mRemoveAdapter != null) {
                            if (mAddClothingItem.isCheck()) {
                                mRemoveAdapter.getDataList().add(mAddClothingItem);
                            } else {
                                mRemoveAdapter.getDataList().remove(mAddClothingItem);
                            }
                            mRemoveAdapter.notifyDataSetChanged();
                        }
                        mSearchAdapter.notifyDataSetChanged();
                        sendData(mAddClothingItem);
                    }
                }

            });
        }
    }

    /**
     * 点击某一项事件
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Full-list clicks pass the adapter position straight through as the index into the
            // full list.
            AddClothingItem mAddClothingItem = mAllAdapter.getItem(position);//获取点击数据
            clothingSelectEven(position, mAddClothingItem);
        }
    };

    /**
     * Turns a click into a selection. With isCustomNum 1 a count dialog opens, with enterPos 8 an
     * amount dialog opens, and in both cases the result arrives in setDialogEvent. Any other click
     * selects at once; for enterPos 2 the item first gets count 1 and a unit price label.
     */
    private void clothingSelectEven(int position, AddClothingItem mAddClothingItem) {
        if (mAddClothingItem != null) {
            if(isCustomNum==1){
                SelectNumDialogFragment.createBuilder(getFragmentManager())
                        .setmDialogTitle("服务:" + mAddClothingItem.getName())
                        .setUnitPice("单价：" + mAddClothingItem.getPrice() + "元/"+unitText)
                        .setUnitTitle(unitText)
                        .setListener((parent, message) -> setDialogEvent(position,(String) message))
                        .show();
                // The return keeps the enterPos 8 dialog and the direct path from also running
                // after the custom-count dialog.
                return;
            }
               if (enterPos == 8) {//附加服务
                // The enterPos 8 dialog has no unit price line; its value is stored as an amount
                // with the unit 元 in setDialogEvent.
                SelectNumDialogFragment.createBuilder(getFragmentManager())
                        .setmDialogTitle("附加服务:" + mAddClothingItem.getName())
                        .setUnitTitle("元")
                        .setListener((parent, message) -> setDialogEvent(position,(String) message))
                        .show();
            } else {
                   // For enterPos 2 a direct click always resets the count to 1, so picking an
                   // item again drops any count entered earlier.
                   if (enterPos == 2) {
                       mAddClothingItem.setUnitText(unitText);
                       mAddClothingItem.setCount("1");//数量默认为1
                       String unitPrice = "单价：" + mAddClothingItem.getPrice() + "元/"+unitText;//单价同步修改
                       mAddClothingItem.setUnitpice(unitPrice);
                       mAddClothingItem.setUnitText(unitText);
                   }
                notifyDataSetPage(position,  mAddClothingItem);
            }
        }
    }

    private void setDialogEvent(int position, String message) {
        // Looks up the item at the saved position in the full list, so the list must not have
        // shifted between the click and the dialog result. The message is cast to String.
        AddClothingItem item = mAllAdapter.getDataList().get(position);
        // enterPos 2 stores the value as a count with unitText and refreshes the price label;
        // every other case, including custom counts for other enterPos values, stores it with the
        // unit 元.
        if(enterPos==2){
            item.setCount(message);
            String unitPrice = "单价：" + item.getPrice() + "元/"+unitText;//单价同步修改
            item.setUnitpice(unitPrice);
            item.setUnitText(unitText);
        }else{
            item.setUnitText("元");
            item.setCount(message);
        }
        notifyDataSetPage(position, item);
    }

    /**
     * Appends one chosen item as an object with id and name. For enterPos 8 it also adds amt from
     * DecimalUtil.multiply on the count and adds the count to totalServiceDesc. On a JSONException
     * the item is left out of the array, since put runs last.
     */
    private void addDesc(JSONArray mJSONArray, AddClothingItem addClothingItem) {
        try {
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("id", addClothingItem.getId());
            mJSONObject.put("name", addClothingItem.getName());
            if (enterPos == 8) {
                String count = addClothingItem.getCount();
                mJSONObject.put("amt", DecimalUtil.multiply(count));
                totalServiceDesc=DecimalUtil.add(totalServiceDesc,count);
            }
            mJSONArray.put(mJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发数据改变
     *
     * @param position
     * @param item
     */
    private void notifyDataSetPage(int position, AddClothingItem item) {
        // In single-select, an already checked item with no custom count changes nothing and posts
        // nothing; with isCustomNum 1 it falls through, so a new count is posted.
        if (isSinge) {//如果为单选
            if(item.isCheck()&&isCustomNum!=1)return;
            // Every other full-list item is unchecked, leaving only the item at position checked.
            // selectedId is updated so that later pages mark the same item.
            for (int i = 0; i < mAllAdapter.getDataList().size(); i++) {//其他取消选中
                if (position != i) {
                    mAllAdapter.getDataList().get(i).setCheck(false);
                }
            }
            selectedId = item.getId();//赋值给当前Id
            item.setCheck(true);//当前选中
            item.setEnterPos(enterPos);
            item.setSinge(isSinge);
        } else if (!item.isCheck() || enterPos != 8) {//不是单选 当在附加服务的时候选中状态不动
            List<AddClothingItem> mRemoveData = mRemoveAdapter.getDataList();
            item.setCheck(!item.isCheck());//选中状态反转
            if (item.isCheck()) {//默认为点击取反 当前为选中状态
                if (!mRemoveData.contains(item)) {
                    // The full-list index is saved on the item when it joins the chosen list;
                    // contains prevents it from being added twice.
                    item.setPosition(position);
                    mRemoveData.add(item);
                }
                if (removeRecycler.getVisibility() == View.GONE) {//当移除隐藏 赋值显示
                    removeRecycler.setVisibility(View.VISIBLE);
                }
            } else {//当前状态非选中
                if (mRemoveData.contains(item)) {//从选中里移除掉
                    mRemoveData.remove(item);
                }
                if (mRemoveData.size() == 0) {//当选中里数据清零 移除隐藏
                    removeRecycler.setVisibility(View.GONE);
                }
            }
        }
        // Posting happens after each branch, including the ones that made no change, so listeners
        // always receive the current state.
        sendData(item);
    }

    /**
     * 发送数据
     *
     * @param item
     */
    private void sendData(AddClothingItem item) {
        // Single-select posts the item itself. Multi-select posts a new AddClothingItem whose
        // selectDesc is the JSON array built from every chosen item, or an empty string when none
        // is chosen; two chosen items give an array of two objects, each with id and name.
        if (isSinge) {//如果单选
            AppEvent.postHasData(AppEvent.Message.update,item);//如果单选 只传递当前对象 数据处理让父控件判断
        } else {//多选 传递参数更复杂 隐藏Recycler也要发送
            JSONArray mJSONArray = new JSONArray();
            for (AddClothingItem addClothingItem : mRemoveAdapter.getDataList()) {
                addDesc(mJSONArray, addClothingItem);
            }
            AddClothingItem moreitem = new AddClothingItem();
            moreitem.setSelectDesc(mJSONArray.length() == 0 ? "" : mJSONArray.toString());//传递json对象
            moreitem.setEnterPos(enterPos);
            moreitem.setSinge(isSinge);
            AppEvent.postHasData(AppEvent.Message.update, moreitem);//描述
            mRemoveAdapter.notifyDataSetChanged();
        }
        // All lists are refreshed last, because check flags may have changed in any of them.
        if (mSearchAdapter != null) {
            mSearchAdapter.notifyDataSetChanged();//搜索数据两边要同步，这时又全部列表赋值
        }
        mAllAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on the first visible turn or after the flag was reset. Leftover chosen items are
        // cleared before page 1 is requested, so a reload does not keep stale choices.
        if (!mHasLoadedOnce) {//第一次默认加载
            if (!CheckUtils.isNull(mRemoveAdapter)&&mRemoveAdapter.getDataList().size()!=0) {//切换存在问题 再次加载移除原数据
                mRemoveAdapter.clear();
            }
            requestPage = 1;
            requestData("");//首次加载数据
        }
    }

    /**
     * 设置Id
     *
     * @param id
     */
    public void setQueryId(String id, boolean mHasLoadedOnce) {
        // Changes the id used for the next request. The loaded flag is overwritten only when
        // enterPos is not 0, so passing false there forces a reload on the next visible turn.
        productId = id;
        if (enterPos != 0)
            this.mHasLoadedOnce = mHasLoadedOnce;
    }
    /**
     * 根据商户Id 切换列表
     *
     * @param id
     */
    public void setProductIdUnit(String id,  int isCustomNum, String unitText,boolean mHasLoadedOnce,String proServiceId) {
        // Replaces the request id, the count mode, the unit and the preselected id together;
        // passing false for mHasLoadedOnce makes the next onSupportVisible reload page 1 with
        // these values.
        this.isCustomNum=isCustomNum;
        this.productId = id;
        this.unitText=unitText;
        this.mHasLoadedOnce=mHasLoadedOnce;
        this.selectedId=proServiceId;
    }

    private void requestData(String keywords) {
        HashMap mHashMap = new HashMap<>();
        boolean isSearchBack = false;
        // Non-empty keywords mark the request as a search. It then uses searchRequestPage and
        // passes the search flag to the presenter.
        if (!TextUtils.isEmpty(keywords)) {
            mHashMap.put("keywords", keywords);
            isSearchBack = true;
        }
        // The id keys depend on enterPos: 1 sends orderId and mercBusinessId, 2 sends orderId and
        // productId, and 3 and 8 send businessId; any other value sends only the keywords, if
        // there are any.
        switch (enterPos) {
            case 1://商户服务
                mHashMap.put("orderId", orderId);
                mHashMap.put("mercBusinessId", productId);
                break;
            case 2://服务
                mHashMap.put("orderId", orderId);
                mHashMap.put("productId", productId);
                break;
            case 3://商品
                mHashMap.put("businessId", productId);
                break;
            case 8://附加列表
                mHashMap.put("businessId", productId);//商品Id
                break;
        }
        // Page and size are passed as strings, so a first search for 12 sends page "1" and size
        // "50" along with the search flag.
        mvpPresenter.projectData(mHashMap, enterPos, String.valueOf(isSearchBack ? searchRequestPage : requestPage), String.valueOf(pageSize), isSearchBack);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // After a load, leaving the fragment resets the search. It does nothing when there is no
        // search adapter or when the full list is empty.
        if (mHasLoadedOnce) {
            if (mSearchAdapter != null) {
                if (mSearchAdapter.getDataList() == null || mAllAdapter.getDataList().size() == 0) {
                    return;
                }
            } else {
                return;
            }
            if (mSearchAdapter.getDataList().size() != mAllAdapter.getDataList().size()) {
                // Search is filled with the full list again whenever the sizes differ, then the
                // query text and buffer are cleared and the empty hint is hidden.
                mSearchAdapter.setDataList(mAllAdapter.getDataList());//当搜路线不对 都给分配原始数据
            }
            mSearchAdapter.notifyDataSetChanged();
            seachEdit.setText("");//切换 清空搜索内容
            noData.setVisibility(View.GONE);
            if (mSearchBuffer != null)
                mSearchBuffer.setLength(0);
        }
    }

    @Override
    public void getProjectSuccess(List<AddClothingItem> model) {
        // A null result counts as empty. Any exception inside is printed and dropped, which leaves
        // the lists in whatever state they had reached by then.
        try {
            loadCount++;
            mHasLoadedOnce = true;
            model = model == null ? new ArrayList<>() : model;
            // pageNum copies the requested page, so a response is assumed to answer the latest
            // request.
            pageNum = requestPage;
            // Page 1 replaces the data and switches pull-refresh off. Load-more is turned on only
            // for a full page: 50 items enable it, 20 leave it off.
            if (1 == pageNum) {
                allRecycler.setPullRefreshEnabled(false);
                setSelectedDataStatus(model);//选中数据状态处理
                mAllAdapter.setDataList(model);//赋值方法将原数据移除掉
                allRecycler.setLoadMoreEnabled(model.size() >= pageSize);
            } else {
                setSelectedDataStatus(model);//选中数据状态处理
                mAllAdapter.addAll(model);
                // On later pages a short page marks the end; a page of 50 followed by a page of 12
                // stops further loads.
                allRecycler.setNoMore(model.size() < pageSize);
            }
            //外部参数
            if (!CheckUtils.isEmpty(mDesclist)) {//回显操作
                if (mRemoveAdapter != null)
                    mRemoveAdapter.clear();
                for (int i = 0; i < mAllAdapter.getDataList().size(); i++) {
                    AddClothingItem mitem = mAllAdapter.getDataList().get(i);
                    String strId = mitem.getId();
                    for (int j = 0; j < mDesclist.size(); j++) {
                        if (strId.equals(mDesclist.get(j).getId())) {
                            if (enterPos == 8) {//附加 默认没有单位
                                mitem.setCount(CheckUtils.isEmptyNumber(mDesclist.get(j).getAmt()));
                                mitem.setUnitText("元");
                            }
                            mitem.setPosition(i);
                            mitem.setCheck(true);
                            if (mRemoveAdapter != null)
                                mRemoveAdapter.getDataList().add(mitem);
                        }
                    }
                }
                mAllAdapter.notifyDataSetChanged();
                if (mRemoveAdapter != null && !CheckUtils.isEmpty(mRemoveAdapter.getDataList())) {
                    mRemoveAdapter.notifyDataSetChanged();
                    removeRecycler.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getSearchDataSuccess(List<AddClothingItem> transdata) {
        seachPageNum = searchRequestPage;
        transdata = transdata == null ? new ArrayList<>() : transdata;
         /*同步赋值为选中状态*/
        if (transdata.size() > 0 && mRemoveAdapter != null && mRemoveAdapter.getDataList() != null) {
            for (AddClothingItem item : mRemoveAdapter.getDataList()) {//原有目标数据
                for (AddClothingItem seachItem : transdata) {//搜索数据
                    if (item.getId().equals(seachItem.getId())) {//如果存在相同Id将搜索数据选中状态赋值
                        seachItem.setCheck(true);
                    }
                }
            }
        }
        // Page 1 replaces the search list and shows the no-data hint only when it is empty; later
        // pages append and stop after a short page, as in the full list.
        if (1 == seachPageNum) {
            seachRecycler.setPullRefreshEnabled(false);
            mSearchAdapter.setDataList(transdata);
            seachRecycler.setLoadMoreEnabled(transdata.size() >= pageSize);
            noData.setVisibility(!CheckUtils.isEmpty(transdata) ? View.GONE : View.VISIBLE);
        } else {
            setSelectedDataStatus(transdata);//选中数据状态处理
            mSearchAdapter.addAll(transdata);
            seachRecycler.setNoMore(transdata.size() < pageSize);
        }
    }

    /**
     * 设置选中状态
     *
     * @param model
     */
    private void setSelectedDataStatus(List<AddClothingItem> model) {
        // Checks the first item whose id equals selectedId and stops there. With no id set, or no
        // match, the list is untouched, and other items are never unchecked here.
        if (!CheckUtils.isEmpty(selectedId)) {
            for (AddClothingItem addClothingItem : model) {
                if (addClothingItem.getId().equals(selectedId)) {
                    addClothingItem.setCheck(true);
                    return;
                }
            }
        }
    }

    @Override
    public void requestDataFinish() {
        // Ends the full list's refresh or load-more indicator; the search list is not touched.
        allRecycler.refreshFinish();
    }

    @Override
    public void loadFail(String message) {
        // Clearing the loaded flag makes the next onSupportVisible try page 1 again.
        T.show(message);
        mHasLoadedOnce = false;
        allRecycler.refreshFinish();
    }

    @OnClick({2131296321, 2131296956, 2131296323, 2131296257, 2131296268, 2131296277, 2131296278, 2131296279,
            2131296280, 2131296281, 2131296282, 2131296283, 2131296258, 2131296259, 2131296260, 2131296261, 2131296262,
            2131296263, 2131296264, 2131296265, 2131296266, 2131296267, 2131296269, 2131296270, 2131296271, 2131296272,
            2131296273, 2131296274, 2131296275, 2131296276})
    public void onViewClicked(View view) {
        // Handles the clear button, manual adding and the add and search toggles by id; every
        // other bound view counts as a key button whose text is added to the query.
        switch (view.getId()) {
            case R.id.Button27://清空输入内容
                // In search mode (full list hidden) after a load, clearing returns to the full
                // list and empties the search results; the query buffer is emptied whenever it
                // holds text.
                if (mHasLoadedOnce && allRecycler.getVisibility() == View.GONE) {//搜索状态下直接清空
                    seachLayout.setVisibility(View.GONE);
                    allRecycler.setVisibility(View.VISIBLE);
                    mSearchAdapter.clear();
                    mAllAdapter.notifyDataSetChanged();
                    noData.setVisibility(View.GONE);
                }
                if (mSearchBuffer.length() != 0) {
                    mSearchBuffer.setLength(0);
                    seachEdit.setText("");
                }
                break;
            case R.id.add_btn://手动添加
                // A manual entry has an empty id. It is inserted at index 0 of the full list and
                // selected through the same path as a click, so index 0 still points to it in
                // setDialogEvent.
                String addtag = getText(addEdit);
                if (!addtag.isEmpty()) {
                    hideSoftInput();
                    AddClothingItem mDataBean = new AddClothingItem();
                    mDataBean.setName(addtag);
                    mDataBean.setId("");
                    addEdit.setText("");
                    mAllAdapter.getDataList().add(0, mDataBean);//添加选中数据
                    clothingSelectEven(0, mDataBean);
                }
                break;
            case R.id.add_image://添加按钮触发
                // add_image hides the keyboard and search panel and shows the add row and the full
                // list; seach_image does the reverse.
                setVisibilityState(View.GONE, View.VISIBLE);
                KeyBoardUtil.showKeyboard(addEdit);
                break;
            case R.id.seach_image://搜索按钮触发
                setVisibilityState(View.VISIBLE, View.GONE);
                KeyBoardUtil.hideInputmethod(addEdit);
                break;
            default:
                // The view is cast to Button and its trimmed text appended, then the fragment
                // switches to search mode and shows the whole query in the search box.
                Button mButton = (Button) view;
                String s = mButton.getText().toString().trim();
                mSearchBuffer.append(s);
                allRecycler.setVisibility(View.GONE);
                seachLayout.setVisibility(View.VISIBLE);
                seachEdit.setText(mSearchBuffer.toString());
                // Dropping pending callbacks before posting delays the search until input pauses:
                // pressing 1 then 2 within a second sends a single request for 12, one second
                // after the last press.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(() -> {
                    String searchContext = getText(seachEdit);
                    // The search box is read when the delay runs out, so an empty query sends
                    // nothing.
                    if (!searchContext.isEmpty()) {
                        try {
                            searchRequestPage = 1;
                            requestData(searchContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it carries the delayed
     * search request.
     */
    Handler mHandler = new Handler();

    /**
     * The first value goes to the keyboard and the search panel, the second to the add row and the
     * full list, so one call switches between the two modes.
     */
    private void setVisibilityState(int gone, int visible) {
        keyboardLayout.setVisibility(gone);
        addLayout.setVisibility(visible);
        allRecycler.setVisibility(visible);
        seachLayout.setVisibility(gone);
    }

    /**
     * Gathers the same options as newInstance: setDefaultMatchCheck supplies selectedId,
     * setDefaultMoreMatchCheck the preselected list.
     */
    public static final class Builder {
        private boolean isEnabledSearch;
        private boolean isEnabledAdd;
        private boolean isSinge;
        private boolean isEnabledKeyboard;
        private int enterPos;
        private String selectedId,unitText;
        private List<StringBean> mDesclist;
        private String orderId = "";
        private String productId = "";
        private int isCustomNum;

        public Builder isEnabledSearch(boolean val) {
            isEnabledSearch = val;
            return this;
        }
        public Builder unitText(String value) {
            unitText = value;
            return this;
        }

        public Builder isCustomNum(int value) {
            isCustomNum = value;
            return this;
        }


        public Builder setDefaultMatchCheck(String selectId) {
            selectedId = selectId;
            return this;
        }

        public Builder setDefaultMoreMatchCheck(List<StringBean> mDesclist){
            this.mDesclist=mDesclist;
            return this;
        }

        public Builder productId(String value) {
            productId = value;
            return this;
        }

        public Builder orderId(String val) {
            orderId = val;
            return this;
        }

        public Builder isEnabledAdd(boolean val) {
            isEnabledAdd = val;
            return this;
        }

        public Builder enterPos(int val) {
            enterPos = val;
            return this;
        }

        public Builder isSinge(boolean val) {
            isSinge = val;
            return this;
        }


        public Builder isEnabledKeyboard(boolean val) {
            isEnabledKeyboard = val;
            return this;
        }

        public AddClothingChildFragment build() {
            // Arguments are passed in the order that newInstance declares them, with orderId
            // before selectedId and productId after mDesclist.
            return newInstance(isEnabledSearch, isEnabledAdd, isSinge, isEnabledKeyboard, enterPos, orderId, selectedId, mDesclist, productId,unitText,isCustomNum);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(AddClothingEvent event) {
        // Only the unselect message is handled; its data is cast to boolean, so any other payload
        // type throws.
        switch (event.getMessage()) {
            case unselect:
                boolean isSelectClothing = (boolean) event.getData();
                // For every enterPos except 0 the preselection is dropped, so later pages no
                // longer check those items; enterPos 0 or an empty full list stops right after
                // this step.
                if (enterPos != 0) {
                    selectedId = null;
                    mDesclist = null;
                }
                if (CheckUtils.isEmpty(mAllAdapter.getDataList()) || enterPos == 0) {
                    return;
                }
                // enterPos 3 and 8, and 2 when the flag is false, drop every loaded item and mark
                // the fragment unloaded, so it reloads on the next visible turn. Other enterPos
                // values with a false flag only uncheck everything, and 1 or 2 with a true flag
                // keep the list as it is.
                if ((enterPos == 2 && !isSelectClothing) || enterPos == 3 || enterPos == 8) {
                    mHasLoadedOnce = false;
                    mAllAdapter.getDataList().clear();
                    mAllAdapter.notifyDataSetChanged();
                } else if(!isSelectClothing){
                    for (AddClothingItem addClothingItem : mAllAdapter.getDataList()) {
                        addClothingItem.setCheck(false);
                    }
                    mAllAdapter.notifyDataSetChanged();
                }
                // In multi-select the chosen list is emptied and hidden whatever the flag says, so
                // no stale choices remain on screen.
                if (!CheckUtils.isNull(mRemoveAdapter) && !isSinge) {
                    mRemoveAdapter.getDataList().clear();
                    mRemoveAdapter.notifyDataSetChanged();
                    removeRecycler.setVisibility(View.GONE);
                }
                if (mSearchAdapter != null) {
                    mSearchAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
