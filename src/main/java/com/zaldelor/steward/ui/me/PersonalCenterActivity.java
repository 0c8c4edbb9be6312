/*
 * Shows the staff member's profile and two order totals. Profile fields come from values saved in
 * SaveParamets, plus the phone passed in the intent. initData then sends two independent paged
 * order queries and shows only each reply's total. Each request gets its own map from countParams
 * and writes to its own TextView.
 */
package com.zaldelor.steward.ui.me;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.ShapedImageView;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 个人中心：头像、姓名、手机号、岗位，以及累计取件（已交件）和送件（已送达）的单数。
 */
public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.me_user_img)
    ShapedImageView meUserImg;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_phone)
    TextView personalPhone;
    @BindView(R.id.personal_pas)
    TextView personalPas;
    @BindView(R.id.personal_qujian)
    TextView personalQujian;
    @BindView(R.id.personal_songjian)
    TextView personalSongjian;

    /** phone：员工的手机号 */
    public static Intent newInstance(Context activity, String phone) {
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtra("param1", phone);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("个人中心");
        viewTitleBar.setBackOnText(this, "我的");
        // default_img is passed as the fallback drawable for the saved avatar path.
        ImageUtils.loadImage(this, SaveParamets.getHeadimgPath(), meUserImg, R.drawable.default_img);
        personalName.setText(CheckUtils.isEmptyString(SaveParamets.getUseName()));
        personalPhone.setText(CheckUtils.isEmptyString(getIntent().getStringExtra("param1")));
        // The role label is derived from the saved login role id through Constant.checkRoleName.
        personalPas.setText(Constant.checkRoleName(SaveParamets.getLoginRoldId()));
    }

    @Override
    protected void initData() {
        // mating fills the pickup count and complete fills the delivery count. The two replies may
        // arrive in either order, because each one writes only its own view.
        loadCount(apiStores().mating(Constant.createParameter(countParams())), personalQujian);
        loadCount(apiStores().complete(Constant.createParameter(countParams())), personalSongjian);
    }

    /** 只要总数：取第一页、每页一条 */
    private HashMap<String, String> countParams() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", "1");
        mHashMap.put("pageSize", "1");
        // storeId is sent as an empty value rather than left out.
        mHashMap.put("storeId", "");
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }

    private void loadCount(Observable<WaitingOrderBean> observable, TextView countView) {
        addSubscription(observable, new ApiCallback<WaitingOrderBean>(TAG) {
            @Override
            public void onSuccess(WaitingOrderBean model) {
                if (model.getHttpCode() == 200) {
                    // For example, a total of 37 shows "37单". A non-200 reply leaves the view's
                    // existing text and shows the server message instead.
                    countView.setText(model.getData().getTotal() + "单");
                } else {
                    T.show(model.getMsg());
                }
            }
        });
    }
}
