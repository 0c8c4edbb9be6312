/*
 * Hosts the signed-in user's home screen as a ViewPager of fragments driven by a bottom tab bar,
 * with the pages and bar chosen from the stored role in initView. initData then fetches unread
 * counts, starts and binds the GPS upload service, binds the printer and pay services on devices
 * that pass CheckUtils.isP1Printevices, and sets the push alias. Count results come back through
 * valetCountSucceed and are fanned out to the tab badges and the courier fragments. EventBus
 * events re-trigger the count fetch or send the user to log in again. onDestroy releases the
 * bindings made in initData.
 */
package com.zaldelor.steward.ui.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.CommonFragmentPageAdapter;
import com.zaldelor.steward.application.AssistantApplication;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.ValetCountBean;
import com.zaldelor.steward.consts.RoleEnum;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.controllerBottom.BaseControllerBottom;
import com.zaldelor.steward.controllerBottom.ControllerLogisticsMainBottom;
import com.zaldelor.steward.controllerBottom.ControllerMainBottom;
import com.zaldelor.steward.controllerBottom.ControllerTwoMainBottom;
import com.zaldelor.steward.eventbus.BatchEvent;
import com.zaldelor.steward.eventbus.WorkEvent;
import com.zaldelor.steward.pesenter.home.MainPresenter;
import com.zaldelor.steward.service.GpsUpdateService;
import com.zaldelor.steward.ui.function.FunctionFragment;
import com.zaldelor.steward.ui.logistics.EnterFactoryTabFragment;
import com.zaldelor.steward.ui.logistics.LeverFactoryTabFragment;
import com.zaldelor.steward.ui.logistics.LogisticsMeFragment;
import com.zaldelor.steward.ui.me.MeFragment;
import com.zaldelor.steward.ui.takeSend.TakeSendFragment;
import com.zaldelor.steward.ui.transfer.TransFerMeFragment;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DensityUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.view.MainView;

import org.greenrobot.eventbus.Subscribe;

import sunmi.payservicelib.SunmiPayService;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class MainActivity extends MvpActivity<MainPresenter> implements MainView {
    @BindView(R.id.main_viewpager)
    ViewPager viewPager;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Wraps the inflated tab bar and reports taps back through setTitleAndBottom; it stays null
     * until a role branch in initView sets it, so later callbacks check it first.
     */
    private BaseControllerBottom viewBottom;
    private CommonFragmentPageAdapter tabAdapter;
    @SuppressWarnings("FieldCanBeLocal")
    private HomeJieDanFragment jieDanFragment;//接单
    private FunctionFragment gongNengFragment;//功能
    private MeFragment meFragment;//个人
    private TakeSendFragment takeSendFragment;  //揽派送
    private EnterFactoryTabFragment enterTabFragment;//入厂（物流员）
    private LeverFactoryTabFragment leverTabFragment;//离厂（物流员）
    private LogisticsMeFragment logisticsMeFragment;//个人中心（物流员）
    private TransFerMeFragment transFerMeFragment;//中转员个人
    /**
     * Tab bar height in dp; every branch converts it with DensityUtils.dip2px before using it as
     * the bar's pixel height.
     */
    private int bootonHeight = 50;
    /**
     * Pages in tab order: an index here is the same position the bottom controller passes to
     * setTitleAndBottom and setIconAlpha.
     */
    private Fragment[] fragments;
    /**
     * Static so other code can reach the printer through getPrintService; connService sets and
     * clears it, and onDestroy also clears it.
     */
    public static IWoyouService woyouService;
    /**
     * Holds the result of bindService for the printer, so onDestroy unbinds only a binding the
     * system accepted.
     */
    private boolean printServiceBound;



    private SunmiPayService sunmiPayService;
    public static Intent newInstance(Context activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, TAG);
    }

    @Override
    public void initView() {
        // Each role branch inflates a bar layout, adds it under the pager, builds the pages and a
        // matching controller; the lines after the chain use fragments and viewBottom, so the
        // stored role must match one of these branches.
        if (RoleEnum.COURIER.ordinal() == SaveParamets.getRoleId()) { //快递员
            // 快递员的菜单
            loadCourierMenu(SaveParamets.getWapExtend());
        } else if (RoleEnum.LOGISTICS.ordinal() == SaveParamets.getRoleId()) { //物流员
            // 物流员的菜单
            View viewBottom_view = View.inflate(this, R.layout.layout_logustucs_tab_bottom, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(bootonHeight));
            viewBottom_view.setLayoutParams(layoutParams);
            mainLayout.addView(viewBottom_view);
            enterTabFragment = EnterFactoryTabFragment.getInstance();
            leverTabFragment = LeverFactoryTabFragment.getInstance();
            logisticsMeFragment = LogisticsMeFragment.getInstance();
            fragments = new Fragment[]{enterTabFragment, leverTabFragment, logisticsMeFragment};
            viewBottom = new ControllerLogisticsMainBottom(viewBottom_view);
        } else if (RoleEnum.SHOP.ordinal() == SaveParamets.getRoleId()) { // 网点
            // A shop with the wap-extend flag gets the four-tab courier menu, with the function
            // page always built with true.
            if (SaveParamets.getWapExtend()) { //兼职网点
                loadCourierMenu(true);
            } else {
                // 商家，网点的菜单
                View viewBottom_view = View.inflate(this, R.layout.layout_tab_two_bottom, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(bootonHeight));
                viewBottom_view.setLayoutParams(layoutParams);
                mainLayout.addView(viewBottom_view);
                gongNengFragment = FunctionFragment.getInstance(true);
                meFragment = MeFragment.getInstance();
                fragments = new Fragment[]{gongNengFragment, meFragment};
                viewBottom = new ControllerTwoMainBottom(viewBottom_view);
            }
        } else if (RoleEnum.TRANSFER.ordinal() == SaveParamets.getRoleId()) { //中转员
            View viewBottom_view = View.inflate(this, R.layout.layout_logustucs_tab_bottom, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(bootonHeight));
            viewBottom_view.setLayoutParams(layoutParams);
            mainLayout.addView(viewBottom_view);
            enterTabFragment = EnterFactoryTabFragment.getInstance();
            leverTabFragment = LeverFactoryTabFragment.getInstance();
            transFerMeFragment = TransFerMeFragment.getInstance();
            fragments = new Fragment[]{enterTabFragment, leverTabFragment, transFerMeFragment};
            viewBottom = new ControllerLogisticsMainBottom(viewBottom_view);
        }
        tabAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // Setting the limit to the page count keeps every page alive, so switching tabs does not
        // rebuild them and count updates reach fragments that are off screen.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setCurrentItem(0);
        // Highlights tab 0 to match the page selected just above.
        viewBottom.setIconAlpha(1.0f, 0);
        viewBottom.setOnBottomClickListener(position -> setTitleAndBottom(position));
    }

    /**
     * 加载快递员的推单列表和个人页面
     * @param wapExtend
     */
    private void loadCourierMenu(boolean wapExtend) {
        // Four tabs whose order in the array below must match the positions ControllerMainBottom
        // reports.
        View viewBottom_view = View.inflate(this, R.layout.layout_tab_bottom, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(bootonHeight));
        viewBottom_view.setLayoutParams(layoutParams);
        mainLayout.addView(viewBottom_view);
        jieDanFragment = HomeJieDanFragment.getInstance();
        takeSendFragment = TakeSendFragment.getInstance();
        gongNengFragment = FunctionFragment.getInstance(wapExtend);
        meFragment = MeFragment.getInstance();
        fragments = new Fragment[]{jieDanFragment,takeSendFragment,gongNengFragment, meFragment};
        viewBottom = new ControllerMainBottom(viewBottom_view);
    }

    @Override
    protected void initData() {
        // Steps run in order inside one try, so an exception in one step skips every step after
        // it, including the push alias.
        try {
            getMessageCount();
            startGpsUpdateService();//启动GPS上报服务
            if (CheckUtils.isP1Printevices()) {
                startMiuiServiceIntent();//打印服务
            }
            connectPayService();
            //这里是推送绑定用户的重要参数，是发送某个指定用户的id：
            JPushInterface.setAlias(getApplicationContext(), 2, SaveParamets.getAlias());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载未读信息总数
     */
    private void getMessageCount() {
        // Counts are requested only while getIsRest is true; otherwise no request is made and the
        // badges keep their values.
        if (SaveParamets.getIsRest()) {  //已上班
            mvpPresenter.takeCount();
        }
    }

    /**
     * 启动gps上报服务
     */
    private void startGpsUpdateService() {
        // The service is both started and bound, so the unbind in onDestroy does not stop it; a
        // started service runs until it is stopped.
        service = new Intent(getApplication(), GpsUpdateService.class);
        startService(service);
        bindService(service, conn, Context.BIND_AUTO_CREATE);
    }

    private Intent service;
    private ServiceConnection conn = new ServiceConnection() {
        /**
         * 绑定服务的时候被回调，在这里获取绑定Service传递过来的IBinder对象。
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            GpsUpdateService.GPSServiceBinder binder = (GpsUpdateService.GPSServiceBinder) service;
        }

        /**
         * 当取消绑定的时候被回调。但正常情况下是不被调用的，它的调用时机是当Service服务被意外销毁时，
         * 例如内存的资源不足时，这时候就会调用onServiceDisconnected来释放Service占用的资源。
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(conn);
        if (CheckUtils.isP1Printevices()) {
            // The printer binding is released whenever it was made, connected or not. Clearing the
            // static field makes getPrintService return null once this activity is gone.
            if (printServiceBound) {
                unbindService(connService);
                printServiceBound = false;
            }
            woyouService = null;
        }
        if (sunmiPayService != null){
            sunmiPayService.unbindPayService(getApplicationContext());
        }
    }

    //更换画面状态
    public void setTitleAndBottom(int position) {
        // Moves the pager only when the tab differs from the current page, but always refreshes
        // the tab icons.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        if (viewBottom != null) {
            viewBottom.setIconAlpha(1.0f, position);
        }
    }

    public void showMsgCount(int msgCount) {
        try {
            // jieDanFragment is set only by loadCourierMenu, which sets the other three pages too,
            // so this one check covers all four calls.
            if (jieDanFragment != null) {
                jieDanFragment.showMsgCount(msgCount);
                takeSendFragment.showMsgCount(msgCount);
                gongNengFragment.showMsgCount(msgCount);
                meFragment.showMsgCount(msgCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void valetCountSucceed(ValetCountBean mValetCountBean) {
        // The second badge sums take and send work: take-receive 2, take-received 1, send-receive
        // 3, send-received 0 gives 2+1+3+0 = 6, while the waiting count goes to the first badge as
        // it is.
        showMsgCount(mValetCountBean.getPushCnt());
        int mWaitCount = mValetCountBean.getWaitCnt();
        int mtakeCount = mValetCountBean.getTakeReceiveCnt()+mValetCountBean.getTakeReceivedCnt();  //揽收
        int msendCount = mValetCountBean.getSendReceiveCnt()+mValetCountBean.getSendReceivedCnt(); //派送
        if (viewBottom!=null){
            viewBottom.setUnreadCount(mWaitCount,mtakeCount+msendCount,0,0);
        }

        if (takeSendFragment!=null){
            takeSendFragment.setTakeSendCount(mValetCountBean.getTakeReceiveCnt(),mValetCountBean.getTakeReceivedCnt(),
                    mValetCountBean.getSendReceiveCnt(),mValetCountBean.getSendReceivedCnt(),mValetCountBean.getCupTakeCnt());
        }
    }




    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe()
    public void onEvent(BatchEvent event) {
        switch (event.getMessage()) {
            // Clears the stored login flag before jumping, so the next launch treats the user as
            // signed out.
            case againlogin:
                SaveParamets.setLogin(false);
                ActivityUtils.JumpAgainActivity(getApplicationContext());
                break;
            case Msgcount:
                // Msgcount refreshes the counts and also reloads the order and take/send lists;
                // infoCnt below refreshes only the counts.
                getMessageCount();
                if (jieDanFragment != null) {
                    jieDanFragment.initData();
                }
                if (takeSendFragment != null) {
                    takeSendFragment.initData();
                }
                break;
            case infoCnt:
                getMessageCount();
                break;
        }
    }
    /**
     * 事件处理
     *
     * @param event
     */
    @Subscribe()
    public void onEvent(WorkEvent event) {
        switch (event.getMessage()) {
            case WOKE_STATE:
                // On a work-state change, counts are fetched again when getIsRest is true;
                // otherwise every badge is cleared to zero.
                if (SaveParamets.getIsRest()) {
                    getMessageCount();
                } else {
                    if (viewBottom!=null){
                        viewBottom.setUnreadCount(0,0,0,0);
                    }
                }
                break;
        }
    }

    /**
     * 打印机服务
     */
    private void startMiuiServiceIntent() {
        try {
            Intent intent = new Intent();
            // Package and action together make an explicit intent for the printer service, so
            // binding needs no component class here.
            intent.setPackage("woyou.aidlservice.jiuiv5");
            intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
            startService(intent);
            printServiceBound = bindService(intent, connService, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得服务对象实例，调用服务对象商米提供的方法
     */
    public static IWoyouService getPrintService() {
        // Returns null until connService has connected, and again after a disconnect or after this
        // activity is destroyed.
        return woyouService;
    }

    private ServiceConnection connService = new ServiceConnection() {
        @Override
        // 服务连接断开时清空打印服务实例
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        // 服务连接建立时获取打印服务实例
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder in the AIDL proxy the rest of the app calls.
            woyouService = IWoyouService.Stub.asInterface(service);

        }
    };
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Hides any soft keyboard left open by a screen the user is returning from.
            KeyBoardUtil.hideKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接商米支付服务
     */
    private void connectPayService() {
        if (CheckUtils.isP1Printevices()) {
            // The pay service is connected only on devices that pass the same check used for the
            // printer, so onDestroy unbinds it only when this field is set.
            sunmiPayService = SunmiPayService.getInstance();
            sunmiPayService.connectPayService(getApplicationContext(), connCallback);
        }
    }

    private SunmiPayService.ConnCallback connCallback = new SunmiPayService.ConnCallback() {
        @Override
        public void onServiceConnected() {
            // Copies the hardware handle into a static on the application once connected, so other
            // screens can use it without holding this activity.
            AssistantApplication.mHardwareOpt = sunmiPayService.mHardwareOpt;  //smartPos服务对象实例
        }
        @Override
        public void onServiceDisconnected() {
        }
    };
}
