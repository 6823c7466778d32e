/*
 * Settings screen, opened with a MoreContentBean in the "bean" extra. It shows the app version and
 * hides the collection-feedback and help-center rows when the stored showLoan flag is "0". Row
 * taps go to web pages, sub-screens, a service-QQ lookup or a logout confirmation. Two presenters
 * report back through the contract callbacks, and both share showLoading, hideLoading and
 * showError. The activity stays registered on EventBus from initView until onDestroy, and it
 * patches the bean's verify flags when a RefreshUIEvent arrives, so later trade-password taps see
 * the new status.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.ServiceQQBean;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.events.LogoutEvent;
import com.jalrotro.qbm.events.RefreshUIEvent;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.lend.bean.UpdateHintsBean;
import com.jalrotro.qbm.ui.login.activity.UpdataPwdActivity;
import com.jalrotro.qbm.ui.login.contract.LoginOutContract;
import com.jalrotro.qbm.ui.login.presenter.LoginOutPresenter;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.bean.MoreContentBean;
import com.jalrotro.qbm.ui.my.contract.ServiceQQContract;
import com.jalrotro.qbm.ui.my.contract.UpdateAppContract;
import com.jalrotro.qbm.ui.my.presenter.ServiceQQPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.util.Tool;
import com.jalrotro.qbm.util.ViewUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreActivity extends BaseActivity<LoginOutPresenter> implements LoginOutContract.View,
        ServiceQQContract.View, UpdateAppContract.View {
    @BindView(R.id.layout_feedback)
    TextView mLayoutFeedback;
    @BindView(R.id.layout_modification_login_password)
    TextView mLayoutModificationLoginPassword;
    @BindView(R.id.layout_modification_trade_password)
    TextView mLayoutModificationTradePassword;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.rl_collection_feedback)
    RelativeLayout mRlCollectionFeedback;
    @BindView(R.id.rl_help_center)
    RelativeLayout mRlHelpCenter;
    /**
     * Installed version code, refreshed on each showUpdateDialog call and compared there with the
     * server's value.
     */
    private int currentVersionCode;
    /**
     * Bean from the launching intent. onEventMainThread edits its verify_info in place, and the
     * trade-password branch of onClick reads it.
     */
    private MoreContentBean moreContent;
    /**
     * Second presenter, created and attached in initPresenter next to mPresenter. Only the
     * contact-service tap uses it.
     */
    private ServiceQQPresenter serviceQQPresenter;
    /**
     * Last dialog built by showPermissionDenied. It is package-visible so
     * PermissionDialogDismissListener can dismiss it.
     */
    Dialog permissionDialog;
    /**
     * Trimmed service number, set in initView and read by CallPhoneClickListener when it builds
     * the tel: URI.
     */
    String servicePhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
        // Both presenters are attached to this activity, so the results they deliver arrive in the
        // contract methods below.
        serviceQQPresenter = new ServiceQQPresenter();
        serviceQQPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy. Without it, RefreshUIEvent would never reach
        // moreContent.
        EventBus.getDefault().register(this);
        mTitle.setTitle("设置");
        moreContent = getIntent().getParcelableExtra("bean");
        String versionName = ViewUtil.getVersionName(this);
        mTvVersionName.setText("V" + versionName);
        // Trimmed once here, so the tel: URI built on a later tap carries no surrounding spaces.
        servicePhone = moreContent.getService().getService_phone().trim();
        findViewById(R.id.tv_service_phone).setOnClickListener(new CallPhoneClickListener(this));
        String showLoan = SpUtil.getString("showLoan");
        // Only the exact string "0" hides the two rows. Any other stored value shows them.
        if ("0".equals(showLoan)) {
            mRlCollectionFeedback.setVisibility(View.GONE);
            mRlHelpCenter.setVisibility(View.GONE);
        } else {
            mRlCollectionFeedback.setVisibility(View.VISIBLE);
            mRlHelpCenter.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.rl_about_my, R.id.tv_collection_feedback, R.id.tv_address_management,
            R.id.tv_help_center, R.id.tv_contact_service, R.id.layout_modification_login_password,
            R.id.layout_modification_trade_password, R.id.tv_exit, R.id.layout_feedback})
    public void onClick(View view) {
        // ignore repeated taps
        if (Tool.isFastDoubleClick()) return;
        // Shared by the address and help-center branches. Each branch assigns a fresh Bundle
        // before using it.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_about_my:
                String url = App.getConfig().aboutUsUrl;
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                // The configured about-us path goes through HttpManager.getUrl first. The
                // help-center branch passes helpCenterUrl unchanged.
                intent.putExtra("url", HttpManager.getUrl(url));
                startActivity(intent);
                break;
            case R.id.tv_collection_feedback:
                toActivity(CollectionFeedbackActivity.class);
                break;
            case R.id.tv_address_management:
                Intent addressIntent = new Intent(this, AddressManageActivity.class);
                bundle = new Bundle();
                bundle.putString("startSrc", "");
                addressIntent.putExtras(bundle);
                startActivity(addressIntent);
                break;
            case R.id.tv_help_center:
                bundle = new Bundle();
                bundle.putString("url", App.getConfig().helpCenterUrl);
                toActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_contact_service:
                // Nothing opens here. The QQ link is opened by showServiceQQ when the presenter
                // delivers it, and a failure shows up in showError.
                serviceQQPresenter.getServiceQQ(SpUtil.getString("uid"));
                break;
            case R.id.layout_feedback:
                Intent feedbackIntent = new Intent(mActivity, FeedBackActivity.class);
                // Service details are copied only when the bean and its service both exist.
                // Otherwise FeedBackActivity opens without these extras.
                if (moreContent != null && moreContent.getService() != null) {
                    feedbackIntent.putExtra("holiday", moreContent.getService().getHoliday());
                    feedbackIntent.putExtra("peacetime", moreContent.getService().getPeacetime());
                    feedbackIntent.putExtra("qq_group", moreContent.getService().getQq_group());
                    feedbackIntent.putExtra("service_phone", moreContent.getService().getService_phone());
                    feedbackIntent.putStringArrayListExtra("services_qq", (ArrayList<String>) moreContent.getService().getServices_qq());
                }
                startActivity(feedbackIntent);
                break;
            case R.id.layout_modification_login_password:
                startActivity(new Intent(mActivity, UpdataPwdActivity.class).putExtra("phone", SpUtil.getString("username")));
                break;
            case R.id.layout_modification_trade_password:
                // A status of "1" opens the change-password screen, and any other value opens the
                // set-password screen. After a type-4 RefreshUIEvent the flag reads "1", so the
                // next tap switches branches.
                if (moreContent.getVerify_info().getReal_pay_pwd_status().equals("1"))
                    startActivity(new Intent(mActivity, UpdataTradePwdActivity.class).putExtra("phone", SpUtil.getString("username")));
                else
                    startActivity(new Intent(mActivity, SetTradePwdActivity.class).putExtra("phone", SpUtil.getString("username")));
                break;
            case R.id.tv_exit:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Only the right button calls mPresenter.logout(). The left callback is empty.
     */
    private void showLogoutDialog() {
        new AlertFragmentDialog.Builder(this)
                .setCancel(false)
                .setContent("您确定要退出登录吗")
                .setLeftBtnText("取消")
                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void dialogLeftBtnClick() {

                    }
                })
                .setRightBtnText("确定")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void dialogRightBtnClick() {
                        mPresenter.logout();
                    }
                }).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView. Staying registered would keep this destroyed activity
        // reachable from the bus and still receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent refreshEvent) {
        // Type 4 sets the pay-password status to "1", and type 8 sets the verify status to "1".
        // Other types are ignored. Only the in-memory bean changes.
        if (4 == refreshEvent.getType())//修改支付密码
            moreContent.getVerify_info().setReal_pay_pwd_status("1");
        else if (8 == refreshEvent.getType())//重新调用了开户功能
            moreContent.getVerify_info().setReal_verify_status("1");
    }

    @Override
    public void onLogoutSuccess() {
        // Nothing here closes the screen. The only reaction is posting LogoutEvent with code 1 for
        // its subscribers.
        EventBus.getDefault().post(new LogoutEvent(getApplicationContext(), 1));//退出登录
    }

    @Override
    public void showLoading(String message) {
        App.showLoading(this, message);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    /**
     * tag is ignored, and every failure just hides loading and shows the message.
     */
    @Override
    public void showError(String message, String tag) {
        App.hideLoading();
        ToastUtil.showToast(message);
    }

    @Override
    public void showPermissionDenied(String permissionName, boolean isFinish) {
        // TextUtils.isEmpty covers both null and "", so either one falls back to a generic message
        // built from the app name.
        if (TextUtils.isEmpty(permissionName))
            permissionName = "\"" + App.getAppName() + "\"缺少必要权限";
        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(this);
        // isFinish decides the left button. With true it finishes the activity. With false it only
        // gets a cancel label, and its click is wired after build().
        if (isFinish) {
            builder.setLeftBtnText("退出")
                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void dialogLeftBtnClick() {
                            finish();
                        }
                    });
        } else {
            builder.setLeftBtnText("取消");
        }
        // Stored in the field so the cancel listener can dismiss it. The right button opens this
        // app's system details page through a package: URI.
        permissionDialog = builder.setContent((permissionName + "\n请手动授予\"" + App.getAppName() + "\"访问您的权限"))
                .setRightBtnText("去设置")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void dialogRightBtnClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).build();
        if (!isFinish) {
            // Runs after build() so btn_left is looked up in the built dialog. setOnClickListener
            // replaces any handler the builder placed there.
            permissionDialog.findViewById(R.id.btn_left).setOnClickListener(new PermissionDialogDismissListener(this));
        }
    }

    @Override
    public void showUpdateDialog(UpdateHintsBean data) {
        // Compares the installed versionCode with androidVersion parsed as an int. For example,
        // installed 12 against "13" shows the dialog, while "12" or "11" shows the up-to-date
        // toast.
        currentVersionCode = ViewUtil.getVersionCode(mContext);
        String newVersionCode = data.getItem().getAndroidVersion();
        if (currentVersionCode < Integer.parseInt(newVersionCode)) {
            new AlertFragmentDialog.Builder(this)
                    .setCancel(false)
                    .setContent("已更新到版本V" + data.getItem().getAndroidVersionName() + ",是否更新?")
                    .setLeftBtnText("暂不")
                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void dialogLeftBtnClick() {
                        }
                    })
                    .setRightBtnText("立即更新")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void dialogRightBtnClick() {

                                try {
                                    Intent intent=new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri uri=Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app");
                                    intent.setData(uri);
                                    // resolveActivity confirms that some app can handle the view
                                    // intent before the chooser opens. When none can, or starting
                                    // throws, the same no-browser toast appears.
                                    if(intent.resolveActivity(getPackageManager())!=null){
                                        startActivity(Intent.createChooser(intent,"请选择浏览器"));
                                    }else {
                                        ToastUtil.showToast("没有可用的浏览器");
                                    }
                                } catch (Exception e) {
                                    ToastUtil.showToast("没有可用的浏览器");
                                }

                        }
                    })
                    .build();
        } else {
            ToastUtil.showToast("当前已是最新版本");
        }
    }

    @Override
    public void showServiceQQ(ServiceQQBean data) {
        try {
            // custom_qq is used as a complete URI. If no app handles it, startActivity throws and
            // the catch shows the install-QQ toast.
            String qq = data.getCustom_qq();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("请检查是否安装QQ");
        }
    }
}
