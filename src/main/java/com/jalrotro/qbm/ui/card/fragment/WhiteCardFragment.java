/*
 * Drives a card screen that shows the user's credit status with its action buttons, plus a list of
 * loan products. User actions, pull-to-refresh and lifecycle callbacks ask the presenter to load
 * data. The presenter answers through the show* callbacks, which store the latest status and
 * canLoan codes. onClick then branches on those stored codes to decide which screen or dialog to
 * open. Every load and click path is gated first by login state and then by the cached
 * notification permission. The single shared instance lives in a static field, and the EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.jalrotro.qbm.ui.card.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseFragment;
import com.jalrotro.qbm.bean.AdRedEnvelopeBean;
import com.jalrotro.qbm.bean.UserRbRedCanBean;
import com.jalrotro.qbm.bean.WhiteBarStatusBean;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.dialog.RedEnvelopeAdFragmentDialog;
import com.jalrotro.qbm.dialog.RedEnvelopeShowFragmentDialog;
import com.jalrotro.qbm.events.FragmentRefreshEvent;
import com.jalrotro.qbm.events.LoanEvent;
import com.jalrotro.qbm.ui.authentication.activity.PerfectInformationActivity;
import com.jalrotro.qbm.ui.card.activity.LendConfirmActivity;
import com.jalrotro.qbm.ui.card.activity.LoanProcessActivity;
import com.jalrotro.qbm.ui.card.contract.WhiteCardContract;
import com.jalrotro.qbm.ui.card.presenter.WhiteCardPresenter;
import com.jalrotro.qbm.ui.lend.activity.LoanMarketActivity;
import com.jalrotro.qbm.ui.lend.adapter.LoanProductAdapter;
import com.jalrotro.qbm.ui.lend.bean.LoanDetailBean;
import com.jalrotro.qbm.ui.lend.bean.LoansListByLoanTypeBean;
import com.jalrotro.qbm.ui.main.FragmentFactory;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.activity.BankManageActivity;
import com.jalrotro.qbm.util.DialogUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 白卡
 */
public class WhiteCardFragment extends BaseFragment<WhiteCardPresenter> implements View.OnClickListener, WhiteCardContract.View {

    @BindView(R.id.tv_white_bar_amount)
    TextView mTvWhiteBarAmount;
    @BindView(R.id.tv_to_loan)
    TextView mTvToLoan;
    @BindView(R.id.tv_to_get_credit)
    TextView mTvToGetCredit;
    @BindView(R.id.tv_loan_infor)
    TextView mTvLoanInfor;
    @BindView(R.id.rv_loan_market)
    RecyclerView mRvLoanMarket;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.layout_height_top)
    RelativeLayout mLayoutHeightTop;
    /**
     * Backing field for getInstance; onDestroy resets it to null so the next getInstance call
     * creates a fresh fragment.
     */
    public static WhiteCardFragment instance;
    private LoanProductAdapter loanProductAdapter;//贷款产品列表适配器
    /**
     * Both codes are overwritten by each showWhiteBarStatus response and are null before the first
     * one arrives. In that case the credit button does nothing, and the loan buttons fall through
     * to LoanProcessActivity with a null extra.
     */
    private String status;//额度状态
    private String canLoan;//当前 用户操作
    private String jumpUrl;
    /**
     * Cached result of the system notification check, refreshed in initView, onResume and
     * onHiddenChanged; onClick reads this cached value rather than querying again.
     */
    private boolean notificationsEnabled;
    private String loanId;
    /**
     * Holds the raw amount string only while the status is "4"; each status response resets it to
     * an empty string first.
     */
    private String whiteAmount;

    /**
     * 返回WhiteCardFragment的单一实例对象
     */
    public static WhiteCardFragment getInstance() {
        // Lazily creates the shared instance on first call and returns the same object until
        // onDestroy clears the field.
        if (instance == null) {
            instance = new WhiteCardFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_white_card;
    }

    @Override
    public void initPresenter() {
        // Registers this fragment with the presenter so that its results arrive through the
        // WhiteCardContract.View callbacks below.
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // The top layout is visible only on API levels above 19 (KitKat) and is hidden on 19 and
        // below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mLayoutHeightTop.setVisibility(View.VISIBLE);
        } else {
            mLayoutHeightTop.setVisibility(View.GONE);
        }
        //设置下拉刷新样式
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Stored in a field so that onClick can block every action with the permission dialog
        // while notifications are off.
        notificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();//boolean值，表示是否允许给应用发送通知
        Logger.d("isOpened" + notificationsEnabled);
        // Status loading, the daily red envelope check and the demand event happen only when the
        // user is logged in and notifications are enabled. Otherwise refresh is disabled and the
        // user is prompted.
        if (App.getConfig().getLoginStatus()) {
            if (notificationsEnabled) {
                mRefresh.setEnabled(true);

                mPresenter.loadWhiteBarStatus(SpUtil.getString("uid"));
                /**
                 * 红包 弹框 控制
                 */
                final String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
                // The date is formatted as a day string, so only the first open on each calendar
                // day differs from the stored "openTime" value. That open stores the new day and
                // requests the red envelope count, and later opens on the same day skip the
                // request.
                if (!today.equals(SpUtil.getString("openTime"))) {//用户当天头次打开APP时
                    SpUtil.putString("openTime", today);
                    mPresenter.loadUserRedEnvelopeCount();
                }
                /**
                 * 需求弹窗 控制
                 */
                if(StringUtil.isBlank(String.valueOf(SpUtil.getLong("smsDemandTime")))){
                    EventBus.getDefault().post(new LoanEvent(mContext));
                    SpUtil.putLong("smsDemandTime",System.currentTimeMillis());
                }else {
                    // Integer division by 86,400,000 ms truncates to whole days. For example, a
                    // stored time 95 hours ago gives 3 days, while one 96 hours ago gives 4.
                    long betweenDays = (System.currentTimeMillis()-SpUtil.getLong("smsDemandTime"))/(1000*60*60*24);
                    // Fires on four or more whole days and restamps the time, so the LoanEvent is
                    // posted at most once per four-day window.
                    if(betweenDays>4||betweenDays==4){
                        EventBus.getDefault().post(new LoanEvent(mContext));
                        SpUtil.putLong("smsDemandTime",System.currentTimeMillis());
                    }
                }

            } else {
                // Logged in but without notification permission: pull-to-refresh is turned off and
                // the settings prompt is shown immediately.
                mRefresh.setEnabled(false);
                showPermissionDialog();
            }
        } else {
            // Logged out: refresh stays disabled, while the credit button stays clickable and the
            // loan button stays visible, so taps can reach toLogin.
            mRefresh.setEnabled(false);
            mTvToGetCredit.setClickable(true);
            mTvToLoan.setVisibility(View.VISIBLE);
        }
        //下拉刷新
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新 需判断 是否登录
                if (App.getConfig().getLoginStatus()) {
                    // Login is checked again on every pull, because the state may have changed
                    // since initView enabled the gesture; when logged out nothing is requested.
                    mPresenter.loadWhiteBarStatus(SpUtil.getString("uid"));//白条状态
                    mPresenter.loadLoanMarketList();
                }
            }
        });
        // The product list and the advertising red envelope are requested whatever the login
        // state, unlike the status request above.
        mPresenter.loadLoanMarketList();//产品列表
        mPresenter.loadAdRedEnvelope();
        // Registration happens last and is paired with the unregister call in onDestroy;
        // refreshData receives events only while it is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    @OnClick({R.id.tv_to_get_credit, R.id.rl_to_loan, R.id.tv_to_loan})
    public void onClick(View v) {
        // Each branch requires login first and then notification permission, and returns early
        // when permission is missing.
        switch (v.getId()) {//借款,仅刷新白条状态; 确认借款,跳转到借款确认页面；
            case R.id.tv_to_get_credit://立即查询额度/立即获取
                if (!App.getConfig().getLoginStatus()) {
                    toLogin();
                } else {
                    if (!notificationsEnabled) {//是否允许给应用发送通知
                        showPermissionDialog();
                        return;
                    }
                    // canLoan is checked before status, so a matching canLoan code decides the
                    // action and status is consulted only when canLoan is none of 1, 2, 3 or 7.
                    if ("1".equals(canLoan) || "2".equals(canLoan)) {//可以借款  || 借款审核中
                        mPresenter.loadWhiteBarStatus(SpUtil.getString("uid"));
                    } else if ("3".equals(canLoan)) {//放款成功
                        ((MainActivity) getActivity()).changeTab(FragmentFactory.FragmentStatus.RentLend);
                    } else if ("7".equals(canLoan)) {//获取更多产品
                        toActivity(LoanMarketActivity.class);//获取更多
                    } else {
                        // Example: canLoan "0" with status "4" skips the canLoan branches, and the
                        // status branch opens LendConfirmActivity. A status outside 1 to 7 does
                        // nothing.
                        if ("1".equals(status)) {
                            toActivity(PerfectInformationActivity.class);//待提交 完善资料
                        } else if ("2".equals(status)) {
                            //审核中
                            mPresenter.loadWhiteBarStatus(SpUtil.getString("uid"));
                        } else if ("3".equals(status)) {
                            //失败(审核不通过)
                            mPresenter.loadWhiteBarStatus(SpUtil.getString("uid"));
                        } else if ("4".equals(status)) {
                            //白条激活成功
                            toActivity(LendConfirmActivity.class);
                        } else if ("5".equals(status)) {
                            //显示额度
                            toActivity(LoanMarketActivity.class);
                        } else if ("6".equals(status)) {
                            //未申请
                            toActivity(LoanMarketActivity.class);
                        } else if ("7".equals(status)) {
                            //白条 额度24小时有效
                            toActivity(BankManageActivity.class);
                        }
                    }
                }
                break;
            // Only canLoan codes 0, 4, 5 and 6 get dedicated handling here; any other value,
            // including null, opens LoanProcessActivity.
            case R.id.rl_to_loan:
                if (!App.getConfig().getLoginStatus()) {
                    toLogin();
                } else {
                    if (!notificationsEnabled) {
                        showPermissionDialog();
                        return;
                    }

                    if ("0".equals(canLoan)) {
                        toActivity(LendConfirmActivity.class);
                    } else if ("4".equals(canLoan)) {
                        toActivity(LoanMarketActivity.class);
                    } else if ("5".equals(canLoan)) {
                        /**绑卡弹窗*/
                        new AlertFragmentDialog.Builder(mActivity)
                                .setCancel(false)
                                .setContent("您还未绑定银行卡,请先绑定银行卡")
                                .setLeftBtnText("取消")
                                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                    // The cancel button has no extra action; setCancel(false) is
                                    // passed for this bind-card dialog, while the personal-info
                                    // dialog below passes true.
                                    @Override
                                    public void dialogLeftBtnClick() {

                                    }
                                })
                                .setRightBtnText("去绑卡")
                                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                    @Override
                                    public void dialogRightBtnClick() {
                                        WhiteCardFragment.this.toActivity(BankManageActivity.class);
                                    }
                                }).build();
                    } else if ("6".equals(canLoan)) {
                        //提示完善个人资料
                        new AlertFragmentDialog.Builder(mActivity)
                                .setContent("亲,请先填写个人信息哦~")
                                .setRightBtnText("确定")
                                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                    @Override
                                    public void dialogRightBtnClick() {
                                        WhiteCardFragment.this.toActivity(PerfectInformationActivity.class);
                                    }
                                })
                                .setCancel(true).build();
                    } else {
                        // The raw canLoan code is forwarded as the "canLoan" extra, so
                        // LoanProcessActivity receives whichever code led here, for example "1",
                        // "3" or null.
                        Intent intent = new Intent(mContext, LoanProcessActivity.class);
                        intent.putExtra("canLoan", canLoan);
                        startActivity(intent);
                    }
                }
                break;
            // Handled the same way as rl_to_loan except that there is no "4" branch.
            // showWhiteBarStatus hides this view whenever canLoan is "4".
            case R.id.tv_to_loan:
                if (!App.getConfig().getLoginStatus()) {
                    toLogin();
                } else {
                    if (!notificationsEnabled) {
                        showPermissionDialog();
                        return;
                    }
                    if ("0".equals(canLoan)) {
                        toActivity(LendConfirmActivity.class);

                    } else if ("5".equals(canLoan)) {
                        /**绑卡弹窗*/
                        new AlertFragmentDialog.Builder(mActivity)
                                .setCancel(false)
                                .setContent("您还未绑定银行卡,请先绑定银行卡")
                                .setLeftBtnText("取消")
                                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                    @Override
                                    public void dialogLeftBtnClick() {

                                    }
                                })
                                .setRightBtnText("去绑卡")
                                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                    @Override
                                    public void dialogRightBtnClick() {
                                        WhiteCardFragment.this.toActivity(BankManageActivity.class);
                                    }
                                }).build();
                    } else if ("6".equals(canLoan)) {
                        //提示完善个人资料
                        new AlertFragmentDialog.Builder(mActivity)
                                .setContent("亲,请先填写个人信息哦~")
                                .setRightBtnText("确定")
                                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                    @Override
                                    public void dialogRightBtnClick() {
                                        WhiteCardFragment.this.toActivity(PerfectInformationActivity.class);
                                    }
                                })
                                .setCancel(true).build();
                    } else {
                        Intent intent = new Intent(mContext, LoanProcessActivity.class);
                        intent.putExtra("canLoan", canLoan);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void showWhiteBarStatus(WhiteBarStatusBean whiteBarStatusBean) {
        // Each successful callback resets the loading layout, because hideLoading leaves it
        // unchanged.
        mLoadingLayout.setStatus(0);
        // status, content and canLoan are stored even when the status is blank. Only the amount
        // text, the button labels and the loan button visibility depend on the guard below.
        whiteAmount="";
        status = whiteBarStatusBean.getStatus();
        mTvLoanInfor.setText(whiteBarStatusBean.getContent());
        canLoan = whiteBarStatusBean.getCanLoan();
        /**
         * status --
         * 白条状态 1 待提交 2 审核中 3 申请失败 4 白条激活成功 5 显示所有额度 6 未申请  7白条24小时有效期
         */
        if (!StringUtil.isBlank(whiteBarStatusBean.getStatus())) {
            if (whiteBarStatusBean.getStatus().equals("1")) {//待提交
                mTvWhiteBarAmount.setText(whiteBarStatusBean.getStatusMsg());
                mTvWhiteBarAmount.setTextSize(20);
                mTvToGetCredit.setText("立即激活");
            } else if (whiteBarStatusBean.getStatus().equals("2")) {//审核中
                mTvWhiteBarAmount.setText(whiteBarStatusBean.getStatusMsg());
                mTvWhiteBarAmount.setTextSize(20);
                mTvToGetCredit.setText("激活中");
            } else if (whiteBarStatusBean.getStatus().equals("3")) {//申请失败
                mTvWhiteBarAmount.setText(whiteBarStatusBean.getStatusMsg());
                mTvWhiteBarAmount.setTextSize(20);
                mTvToGetCredit.setText("激活中");
            } else if (whiteBarStatusBean.getStatus().equals("4")) {//白条激活成功
                whiteAmount=whiteBarStatusBean.getWhiteAmount();
                // setScale(2) without a rounding mode pads to two decimals, for example "5000"
                // shows as 5000.00. The amount must therefore parse as a decimal with at most two
                // fractional digits.
                mTvWhiteBarAmount.setText(""+new BigDecimal(whiteBarStatusBean.getWhiteAmount()).setScale(2));
                mTvWhiteBarAmount.setTextSize(35);
                mTvToGetCredit.setText("去借款");
            } else if (whiteBarStatusBean.getStatus().equals("5")) {//显示所有额度
                mTvWhiteBarAmount.setText(whiteBarStatusBean.getStatusMsg());
                mTvWhiteBarAmount.setTextSize(20);
                mTvToGetCredit.setText("获取更多产品");
            } else if (whiteBarStatusBean.getStatus().equals("6")) {//未申请
                mTvWhiteBarAmount.setText("获取更多贷款产品");
                mTvWhiteBarAmount.setTextSize(20);
                mTvToGetCredit.setText("立即获取");
            } else if (whiteBarStatusBean.getStatus().equals("7")) {//24小时有效期
                mTvWhiteBarAmount.setText(whiteBarStatusBean.getStatusMsg());
                mTvWhiteBarAmount.setTextSize(20);
                mTvToGetCredit.setText("立即绑卡");
            }
            // This visibility check and the label overrides that follow run after the status
            // branch. They need only a non-blank status, whatever its value.
            if ("4".equals(canLoan)) {//额度超过上限
                mTvToLoan.setVisibility(View.GONE);
            } else {
                mTvToLoan.setVisibility(View.VISIBLE);
            }
            /**
             * 可否借款 0 否 1 可以借款 2 借款审核中 3 放款成功 4 额度超上限 5 未绑定银行卡 6 未填写个人资料 7 额度有效期
             * */
            if ("1".equals(canLoan) || "2".equals(canLoan)) {//借款审核中
                mTvToGetCredit.setText("借款审核中");
            } else if ("3".equals(canLoan)) {//放款成功
                mTvToGetCredit.setText("放款成功");
            } else if ("7".equals(canLoan)) {//24小时有效期
                mTvToGetCredit.setText("获取更多产品");
            }
        }
    }

    @Override
    public void showLoansListByLoanType(LoansListByLoanTypeBean loansListByLoanTypeBean) {
        mLoadingLayout.setStatus(0);
        // An empty classify list leaves any previously shown adapter and items as they were.
        if (loansListByLoanTypeBean.getClassify().size() != 0) {
            //设置 RecyclerView 的 LayoutManager 为 LinearLayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRvLoanMarket.setLayoutManager(layoutManager);
            mRvLoanMarket.setNestedScrollingEnabled(false);
            mRvLoanMarket.setFocusable(false);
            // A fresh adapter and layout manager are built on every non-empty response, so the
            // list always reflects only the latest result.
            loanProductAdapter = new LoanProductAdapter(this);
            loanProductAdapter.clearData();
            loanProductAdapter.addData(loansListByLoanTypeBean.getClassify());
            loanProductAdapter.setOnJumpListener(new LoanProductAdapter.OnJumpListener() {
                @Override
                public void onJump(int position) {
                    // Starts the product-open chain: the detail is loaded by id, showLoanDetail
                    // records the URL and calls saveJump, and onSaveJumpSuccess opens it.
                    mPresenter.loadLoanDetail(loanProductAdapter.getItem(position).getId());
                }
            });
            mRvLoanMarket.setAdapter(loanProductAdapter);
        }
    }

    @Override
    public void showLoanDetail(LoanDetailBean loanDetailBean) {
        mLoadingLayout.setStatus(0);
        // jumpUrl must be stored before saveJump is called, because onSaveJumpSuccess opens
        // whatever URL is stored at that point.
        jumpUrl = loanDetailBean.getJump_url();
        // Kept in a field alongside jumpUrl, though only the local value is passed to saveJump
        // here.
        loanId = loanDetailBean.getId();
        mPresenter.saveJump(SpUtil.getString("uid"), loanId);
    }

    /**
     * 打开产品链接
     */
    @Override
    public void onSaveJumpSuccess() {
        // Opens WebViewActivity with the jumpUrl recorded by the most recent showLoanDetail call.
        mLoadingLayout.setStatus(0);
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", jumpUrl);
        startActivity(intent);
    }

    /**
     * 显示红包
     */
    @Override
    public void showUserRbRedCan(UserRbRedCanBean userRbRedCanBean) {
        mLoadingLayout.setStatus(0);
        // The dialog appears only for a non-null, non-empty red list; an empty response shows
        // nothing.
        if (null != userRbRedCanBean.getRedList() && userRbRedCanBean.getRedList().size() > 0) {
            RedEnvelopeShowFragmentDialog.newInstance(userRbRedCanBean.getRedList(), "1").
                    show(mActivity.getFragmentManager(), RedEnvelopeShowFragmentDialog.TAG);
        }
    }

    /**
     * 显示广告红包和广告弹窗
     */
    @Override
    public void showAdRedEnvelope(AdRedEnvelopeBean adRedEnvelopeBean) {
        mLoadingLayout.setStatus(0);
        if (!"1".equals(adRedEnvelopeBean.getShow())) {//show为1时,不显示弹框
            //广告弹窗
            if (null != adRedEnvelopeBean.getRedList() && adRedEnvelopeBean.getRedList().size() > 0) {
                // The ad dialog needs both a show value other than "1" and a non-empty red list.
                RedEnvelopeAdFragmentDialog.newInstance(adRedEnvelopeBean.getRedList()).
                        show(mActivity.getFragmentManager(), RedEnvelopeAdFragmentDialog.TAG);
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // The message argument is ignored; only the layout state changes.
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void stopRefresh() {
        // Refreshing is cleared only while the gesture indicator is active, so calling this after
        // a non-refresh load has no effect.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * 请求 错误 处理
     */
    @Override
    public void showError(String msg, String tag) {
        // An empty tag returns before handleError, so neither a toast nor the error dialog
        // appears.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if ("whiteBarStatus".equals(tag)) {//白条状态
            ToastUtil.showToast(msg);
        } else if ("loanMarketList".equals(tag)) {//产品列表
            ToastUtil.showToast(msg);
        } else if ("useRedEnvelope".equals(tag)) {//使用红包
            ToastUtil.showToast(msg);
        }
        // Runs for every non-empty tag, including tags without a toast above, so any tagged
        // failure shows either the network state or the maintenance dialog.
        handleError(msg);
    }

    /**
     * 处理 错误
     */
    private void handleError(String msg) {
        // Exact string match: only this message switches the loading layout; every other message
        // opens the maintenance dialog instead.
        if ("网络不可用".equals(msg)) {
            mLoadingLayout.setStatus(3);
        } else {
            // The close icon only hides the dialog, while the confirm button also stores the
            // "friendlyReminder" flag before hiding it. Both dialog buttons are wired before
            // DialogUtil shows it.
            View maintenance = View.inflate(mContext, R.layout.dialog_system_maintenance, null);
            maintenance.findViewById(R.id.iv_close_btn).setOnClickListener(new DialogCloseListener());
            maintenance.findViewById(R.id.tv_confirm).setOnClickListener(new FriendlyReminderListener());
            DialogUtil.showDialog(maintenance, false);
        }
        // The listener is replaced on each error, and a reload requests only the product list, not
        // the credit status.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {

                mPresenter.loadLoanMarketList();
            }
        });
    }

    /**
     * 页面显示时触发 此方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-read here so that returning from the system settings screen opened by the permission
        // dialog picks up a newly granted permission.
        notificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (App.getConfig().getLoginStatus()) {
            if (notificationsEnabled) {
                mRefresh.setEnabled(true);
                mPresenter.loadWhiteBarStatus(SpUtil.getString("uid"));//加载白条状态
            } else {
                mRefresh.setEnabled(false);
                // Without permission, the card shows a prompt and the credit button label changes,
                // while onClick still shows the permission dialog when tapped.
                mTvWhiteBarAmount.setText("请开启通知权限");
                mTvWhiteBarAmount.setTextSize(20);
                mTvToGetCredit.setText("立即开启");
                showPermissionDialog();
            }
        } else {
            mRefresh.setEnabled(false);
            mTvWhiteBarAmount.setText("未登录");
            mTvWhiteBarAmount.setTextSize(20);
            mTvToGetCredit.setText("立即登录");
            mTvToGetCredit.setClickable(true);
            // The logged-out branch fills every card text itself, because no status request is
            // made.
            mTvLoanInfor.setText("日息0.07%，最高可借10万");
        }
    }

    /**
     * 与fragment之间的交互，调用hide和show方法达到替换效果
     * Fragment是否可见 通过isHidden()进行判断
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible. It reloads both the product list and the
        // status, whereas onResume reloads only the status.
        if (!hidden) {//fragment 可见
            notificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
            if (App.getConfig().getLoginStatus()) {
                if (notificationsEnabled) {
                    mRefresh.setEnabled(true);
                    mPresenter.loadLoanMarketList();
                    mPresenter.loadWhiteBarStatus(SpUtil.getString("uid"));
                } else {
                    mRefresh.setEnabled(false);
                    showPermissionDialog();
                }
            } else {
                mRefresh.setEnabled(false);
                mTvWhiteBarAmount.setText("未登录");
                mTvWhiteBarAmount.setTextSize(20);
                mTvToGetCredit.setText("立即登录");
                mTvToGetCredit.setClickable(true);
                // Unlike onResume, this logged-out branch also makes the loan button visible
                // again, undoing a hide from an earlier canLoan "4" response.
                mTvToLoan.setVisibility(View.VISIBLE);
                mTvLoanInfor.setText("日息0.07%，最高可借10万");
            }

        }
    }

    /**
     * 弹出 权限不足  dialog
     */
    private void showPermissionDialog() {
        // The message shows the app name twice. The right button leads to system settings, and the
        // left button performs no additional action.
        new AlertFragmentDialog.Builder(mActivity)
                .setLeftBtnText("退出")
                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void dialogLeftBtnClick() {

                    }
                })
                .setContent("\"" + App.getAppName() + "\"缺少必要的通知权限" + "\n" + "请手动授予\"" + App.getAppName() + "\"访问您的权限")
                .setRightBtnText("授权")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void dialogRightBtnClick() {
                        // The "package:" URI makes the settings screen open this app's own details
                        // page, where notifications can be enabled.
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.parse("package:" + WhiteCardFragment.this.getActivity().getPackageName()));
                        WhiteCardFragment.this.startActivity(localIntent);
                    }
                }).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so events are not delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        // Clearing the shared reference makes the next getInstance call build a new fragment.
        instance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(FragmentRefreshEvent event) {
        // Only event type 10 is handled, by switching the host MainActivity to the RentLend tab;
        // all other types are ignored.
        if (10 == event.getType()) {
            ((MainActivity) getActivity()).changeTab(FragmentFactory.FragmentStatus.RentLend);
        }
    }
}
