/*
 * Hosts a nine-step picker in a pager, one AddClothingChildFragment per step, for choosing and
 * editing the attributes of one clothing entry on an order. Values already saved on the
 * StorageListBean.ProListBean argument are parsed in initView and passed to each page as its
 * default checks. When a page posts an AppEvent update, handoverChildFragment records the chosen
 * ids in fields shared by every step, reloads the pages that depend on them and, for single-choice
 * picks, moves to the next page. The title and the back and forward buttons are relabelled on each
 * page change, and the forward button blocks the first three steps until a choice exists.
 */
package com.zaldelor.steward.ui.storage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.FactortTabFragmentAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.AddClothingItem;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.eventbus.AddClothingEvent;
import com.zaldelor.steward.eventbus.AppEvent;
import com.zaldelor.steward.listener.MyOnPageChangeListener;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddClothingShareFragment extends BaseFragment {


    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.iv_close_dialog)
    ImageView mCloseDialog;
    @BindView(R.id.tv_dialog_title)
    TextView mTvTitle;
    @BindView(R.id.tv_close_dialog)
    TextView mTvCloseDialog;
    @BindView(R.id.tv_left_indicator_btn)
    TextView tvLeftIndicatorBtn;
    @BindView(R.id.tv_right_indicator_btn)
    TextView tvRightIndicatorBtn;

    /**
     * Wraps mFragmentData; handoverChildFragment looks pages up by index with getItem, so list
     * order must match each page's enterPos.
     */
    private FactortTabFragmentAdapter mTabFragment;
    private List<SupportFragment> mFragmentData;

    /**
     * Selection state shared by all steps: projectId scopes the clothing page, clothingId scopes
     * the service page, and businessId scopes the attachment and extra-service pages.
     */
    private String businessId, projectId, clothingId;
    /**
     * Set once a choice arrives through handoverChildFragment; the forward button passes a step if
     * its flag is true or its id is non-empty, so a preloaded id also counts.
     */
    private boolean projectSelected, clothingSelected;
    /**
     * Custom-quantity flag of the chosen clothing, handed to the service page along with unitText.
     */
    private int isCustomNum;

    /**
     * Start as empty strings, so a missing bean leaves the forward checks seeing "empty" rather
     * than null.
     */
    private String orderId = "", unitText = "", proServiceId = "", brandId = "";
    /**
     * Page the labels currently describe; the page listener and both indicator buttons keep it in
     * step with the pager.
     */
    private int showItemPosition;

    private Unbinder unbinder;
    StorageListBean.ProListBean mProListBean;
    /**
     * Parsed from the bean's JSON text; each stays null when its source string is empty, and is
     * passed as a page's multi-check defaults.
     */
    private List<StringBean> mServiceDesclist, mAnnexDesclist, mColorDesclist, mflawDesclist, meffectDesclist;

    public static AddClothingShareFragment newInstance(int showItemPosition,
                                                       String orderId,
                                                       StorageListBean.ProListBean proListBean,
                                                       int sortNo) {
        AddClothingShareFragment fragment = new AddClothingShareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, showItemPosition);
        args.putString(ARG_PARAM2, orderId);
        args.putParcelable("param3", proListBean);
        args.putInt("param4", sortNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the key is absent.
            showItemPosition = getArguments().getInt(ARG_PARAM1, -1);
            orderId = getArguments().getString(ARG_PARAM2);
            mProListBean = getArguments().getParcelable("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_clothing_share, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Labels are set before the adapter exists, so the starting page already shows its title
        // and neighbours.
        setLeftRightTextView(showItemPosition);
        if (mProListBean != null) {
            Gson mGson = new Gson();
            // Empty strings are skipped so Gson is only given text that holds a list.
            if (!CheckUtils.isEmpty(mProListBean.getAddServiceDesc())) {
                mServiceDesclist = mGson.fromJson(mProListBean.getAddServiceDesc(), new TypeToken<List<StringBean>>() {
                }.getType());
            }
            if (!CheckUtils.isEmpty(mProListBean.getAnnexDesc())) {
                mAnnexDesclist = mGson.fromJson(mProListBean.getAnnexDesc(), new TypeToken<List<StringBean>>() {
                }.getType());
            }
            if (!CheckUtils.isEmpty(mProListBean.getColorDesc())) {
                mColorDesclist = mGson.fromJson(mProListBean.getColorDesc(), new TypeToken<List<StringBean>>() {
                }.getType());
            }
            if (!CheckUtils.isEmpty(mProListBean.getFlawDesc())) {
                mflawDesclist = mGson.fromJson(mProListBean.getFlawDesc(), new TypeToken<List<StringBean>>() {
                }.getType());
            }

            if (!CheckUtils.isEmpty(mProListBean.getEffectDesc())) {
                meffectDesclist = mGson.fromJson(mProListBean.getEffectDesc(), new TypeToken<List<StringBean>>() {
                }.getType());
            }

            // Concatenation with "" turns the bean's id into a String for the child builders.
            businessId = "" + mProListBean.getBusinessId();
            projectId = mProListBean.getMercBusinessId();
            clothingId = "" + mProListBean.getProductId();
            proServiceId = "" + mProListBean.getProServiceId();
            brandId = mProListBean.getBrandId();
            isCustomNum = mProListBean.getIsCustomNum();
            unitText = mProListBean.getProductUnitText();
        }

        // Index n in this list is the page built with enterPos(n); handoverChildFragment relies on
        // that match.
        mFragmentData = new ArrayList<>();
        // Project page: single choice, preselecting the saved projectId.
        mFragmentData.add(AddClothingChildFragment.createBuilder().isSinge(true).enterPos(0).setDefaultMatchCheck(projectId).build());
        // Clothing page: single choice with search, scoped by projectId and preselecting
        // clothingId.
        mFragmentData.add(AddClothingChildFragment.createBuilder().isSinge(true)
                .isEnabledKeyboard(true).isEnabledAdd(false)
                .isEnabledSearch(true).orderId(orderId).setDefaultMatchCheck(clothingId)
                .productId(projectId).enterPos(1).build());

        // Service page: scoped by clothingId and given the custom-quantity flag and unit text,
        // preselecting proServiceId.
        AddClothingChildFragment mFragment2 = AddClothingChildFragment.createBuilder().isSinge(true).orderId(orderId)
                .productId(clothingId).isCustomNum(isCustomNum).unitText(unitText).setDefaultMatchCheck(proServiceId).enterPos(2).build();
        mFragmentData.add(mFragment2);

        // Attachment page: multi choice scoped by businessId; the extra-service page at index 8
        // uses the same scope.
        mFragmentData.add(AddClothingChildFragment.createBuilder().productId(businessId).isEnabledKeyboard(true).enterPos(3).setDefaultMoreMatchCheck(mAnnexDesclist).build());
        mFragmentData.add(AddClothingChildFragment.createBuilder().isSinge(true).isEnabledKeyboard(true).isEnabledSearch(true)
                .isEnabledAdd(true).enterPos(4).setDefaultMoreMatchCheck(mColorDesclist).build());
        mFragmentData.add(AddClothingChildFragment.createBuilder().isSinge(false).isEnabledKeyboard(true).isEnabledSearch(true)
                .isEnabledAdd(true).enterPos(5).setDefaultMoreMatchCheck(mflawDesclist).build());
        mFragmentData.add(AddClothingChildFragment.createBuilder().isEnabledKeyboard(true).isEnabledAdd(true).isEnabledSearch(true).enterPos(6).setDefaultMoreMatchCheck(meffectDesclist).build());
        mFragmentData.add(AddClothingChildFragment.createBuilder().isSinge(true).isEnabledKeyboard(true).isEnabledAdd(true).isEnabledSearch(true).setDefaultMatchCheck(brandId).enterPos(7).build());
        mFragmentData.add(AddClothingChildFragment.createBuilder().isEnabledAdd(true).enterPos(8).productId(businessId).setDefaultMoreMatchCheck(mServiceDesclist).build());
        mTabFragment = new FactortTabFragmentAdapter(getChildFragmentManager(), mFragmentData);
        mViewPager.setAdapter(mTabFragment);
        // With nine pages the limit is 8, so once created no page is torn down while another is
        // shown, and later setQueryId calls reach pages that keep their state.
        mViewPager.setOffscreenPageLimit(mFragmentData.size() - 1);
    }

    @Override
    protected void initListener() {
        // Keeps labels in sync on every page change, including changes started by
        // handoverChildFragment.
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                showItemPosition = position;
                setLeftRightTextView(showItemPosition);
                // Only the last page swaps the close icon for the text close button.
                if (position == 8) {
                    mTvCloseDialog.setVisibility(View.VISIBLE);
                    mCloseDialog.setVisibility(View.GONE);
                } else {
                    mTvCloseDialog.setVisibility(View.GONE);
                    mCloseDialog.setVisibility(View.VISIBLE);
                }
            }
        });
        // Opens the requested step; a start on the page already current reports no change, which
        // is why initView set the labels itself.
        mViewPager.setCurrentItem(showItemPosition);
    }

    /**
     * Only undoes the INVISIBLE state that page 0 puts on the left button.
     */
    private void showLeftIndicator() {
        if (tvLeftIndicatorBtn.getVisibility() == View.INVISIBLE) {
            tvLeftIndicatorBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Only update messages are handled; the data is read as the picked item and routed by the page
     * it came from.
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        switch (event.getMessage()) {
            case update:
                AddClothingItem mitem = (AddClothingItem) event.getData();
                if (mitem != null) {
                    handoverChildFragment(mitem, mitem.getEnterPos());
                }
                break;
        }
    }

    /**
     * Applies a pick made on page pos: stores its id, clears the choices that depend on it,
     * reloads the pages it scopes and, when the item is single choice, jumps there without
     * animation. Picks from pages 3, 5, 6 and 8 fall through and change nothing here.
     */
    public void handoverChildFragment(AddClothingItem item, int pos) {
        switch (pos) {
            case 0:
                // A new project invalidates everything after it; cleanRequestParameter(false) also
                // resets service, brand and unit data.
                businessId = "";
                clothingId = "";
                projectSelected = true;
                clothingSelected = false;
                projectId = item.getId();
                businessId = item.getBusinessId();
                cleanRequestParameter(false);
                // Example: picking project id "12" reloads page 1 with setQueryId("12", false)
                // and, for a single-choice item, shows page 1.
                AddClothingChildFragment mFragment1 = (AddClothingChildFragment) mTabFragment.getItem(1);
                if (mFragment1 != null) {
                    mFragment1.setQueryId(item.getId(), false);
                    if (item.isSinge()) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                break;
            case 1:
                clothingSelected = true;
                // Clears the previous clothing's service, unit and brand before the new clothing
                // id is stored below.
                cleanRequestParameter(true);
                AddClothingChildFragment mFragment2 = (AddClothingChildFragment) mTabFragment.getItem(2);
                if (mFragment2 != null) {
                    clothingId = item.getId();
                    isCustomNum = item.getIsCustomNum();
                    unitText = item.getUnitText();
                    // Reloads the service page for the new clothing with its quantity and unit
                    // settings.
                    mFragment2.setProductIdUnit(clothingId, isCustomNum, unitText, false, "");
                    if (item.isSinge()) {
                        mViewPager.setCurrentItem(2, false);
                    }
                }
                break;
            case 2:
                proServiceId = "";
                proServiceId = item.getId();
                // Both page 3 and page 8 were built with productId(businessId), so both are
                // reloaded with the current business scope.
                AddClothingChildFragment mFragment3 = (AddClothingChildFragment) mTabFragment.getItem(3);
                if (mFragment3 != null) {
                    mFragment3.setQueryId(businessId, false);
                }
                AddClothingChildFragment mFragment8 = (AddClothingChildFragment) mTabFragment.getItem(8);
                if (mFragment8 != null) {
                    mFragment8.setQueryId(businessId, false);
                }
                if (item.isSinge()) {
                    mViewPager.setCurrentItem(3, false);
                }
                break;
            case 4:
                JSONArray mJSONArray = new JSONArray();
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("id", item.getId());
                    mJSONObject.put("name", item.getName());
                    mJSONArray.put(mJSONObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A single-choice colour pick moves straight on to the flaw page.
                if (item.isSinge()) {
                    mViewPager.setCurrentItem(5, false);
                }
                break;
            case 7:
                brandId = item.getId();
                // Page 8 is refreshed only on the single-choice path, just before the jump to it.
                if (item.isSinge()) {
                    AddClothingChildFragment mFragment8s = (AddClothingChildFragment) mTabFragment.getItem(8);
                    if (mFragment8s != null) {
                        mFragment8s.setQueryId(businessId, false);
                    }
                    mViewPager.setCurrentItem(8, false);
                }
                break;

        }
    }

    /**
     * Resets every choice that follows project or clothing; projectId and businessId are left
     * alone, since case 0 sets them itself.
     */
    private void cleanRequestParameter(boolean isSelectClothing) {
        unitText = "";
        clothingId = "";
        unitText = "";
        isCustomNum = 0;
        proServiceId = "";
        brandId = "";
        // Tells subscribers to drop their checks; the flag is true when the reset comes from a
        // clothing pick and false when it comes from a project pick.
        AddClothingEvent.postHasData(AddClothingEvent.Message.unselect, isSelectClothing);
    }

    /**
     * Each page shows its own label as the title, the previous page's label on the left button and
     * the next page's on the right. Page 0 hides the left button, page 8 hides the right one, and
     * page 7 shows it again; any other position changes nothing.
     */
    private void setLeftRightTextView(int position) {
        switch (position) {
            case 0:
                mTvTitle.setText("项目");
                tvRightIndicatorBtn.setText("衣物");
                if (tvLeftIndicatorBtn.getVisibility() == View.VISIBLE) {
                    tvLeftIndicatorBtn.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                mTvTitle.setText("衣物");
                showLeftIndicator();
                tvLeftIndicatorBtn.setText("项目");
                tvRightIndicatorBtn.setText("服务");
                break;
            case 2:
                mTvTitle.setText("服务");
                showLeftIndicator();
                tvLeftIndicatorBtn.setText("衣物");
                tvRightIndicatorBtn.setText("附件");
                break;
            case 3:
                mTvTitle.setText("附件");
                showLeftIndicator();
                tvLeftIndicatorBtn.setText("服务");
                tvRightIndicatorBtn.setText("颜色");
                break;
            case 4:
                mTvTitle.setText("颜色");
                showLeftIndicator();
                tvLeftIndicatorBtn.setText("附件");
                tvRightIndicatorBtn.setText("瑕疵");
                break;
            case 5:
                showLeftIndicator();
                mTvTitle.setText("瑕疵");
                tvLeftIndicatorBtn.setText("颜色");
                tvRightIndicatorBtn.setText("洗后效果");
                break;
            case 6:
                showLeftIndicator();
                mTvTitle.setText("洗后效果");
                tvLeftIndicatorBtn.setText("瑕疵");
                tvRightIndicatorBtn.setText("品牌");
                break;
            case 7:
                showLeftIndicator();
                mTvTitle.setText("品牌");
                tvLeftIndicatorBtn.setText("洗后效果");
                tvRightIndicatorBtn.setText("附加服务");
                if (tvRightIndicatorBtn.getVisibility() == View.INVISIBLE) {
                    tvRightIndicatorBtn.setVisibility(View.VISIBLE);
                }

                break;
            case 8:
                showLeftIndicator();
                mTvTitle.setText("附加服务");
                tvLeftIndicatorBtn.setText("品牌");
                tvRightIndicatorBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @OnClick({R.id.iv_close_dialog, R.id.tv_left_indicator_btn,
            R.id.tv_right_indicator_btn, R.id.tv_close_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
            case R.id.tv_close_dialog:
                // Both close controls end the fragment.
                finish();
                break;
            case R.id.tv_left_indicator_btn:
                // Steps back from the pager's real page; on page 0 this gives -1 and nothing
                // moves.
                showItemPosition = mViewPager.getCurrentItem() - 1;
                if (showItemPosition > -1) {
                    setLeftRightTextView(showItemPosition);
                    mViewPager.setCurrentItem(showItemPosition);
                }
                break;
            case R.id.tv_right_indicator_btn:
                // Checks the step in showItemPosition before moving on. Example: on page 1 with
                // clothingId "" and clothingSelected false, a message is shown and the pager stays
                // put.
                switch (showItemPosition) {
                    case 0:
                        if (!projectSelected && TextUtils.isEmpty(projectId)) {
                            T.show("请选择项目");
                            return;
                        } else {
                            showItemPosition = mViewPager.getCurrentItem() + 1;
                            // Labels are set before the move; the page listener sets them again
                            // once the page changes.
                            setLeftRightTextView(showItemPosition);
                            mViewPager.setCurrentItem(showItemPosition);
                        }
                        break;
                    case 1:
                        if (!clothingSelected && TextUtils.isEmpty(clothingId)) {
                            T.show("请选择衣物");
                            return;
                        } else {
                            showItemPosition = mViewPager.getCurrentItem() + 1;
                            setLeftRightTextView(showItemPosition);
                            mViewPager.setCurrentItem(showItemPosition);
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(proServiceId)) {
                            T.show("请选择服务");
                            return;
                        } else {
                            showItemPosition = mViewPager.getCurrentItem() + 1;
                            setLeftRightTextView(showItemPosition);
                            mViewPager.setCurrentItem(showItemPosition);
                        }
                        break;
                    // Steps from page 3 onward are optional and always advance.
                    default:
                        showItemPosition = mViewPager.getCurrentItem() + 1;
                        setLeftRightTextView(showItemPosition);
                        mViewPager.setCurrentItem(showItemPosition);
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the ButterKnife view bindings when the view goes, since the fragment itself can
        // outlive its view.
        unbinder.unbind();
    }
}
