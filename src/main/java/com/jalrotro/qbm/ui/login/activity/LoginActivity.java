/*
 * Hosts the login screen, switching between a password-login fragment and a code-login fragment
 * under two tab labels. initView reads the intent extras, builds one argument bundle for both
 * fragments and opens the password tab first. switchTab then hides whichever fragments exist and
 * shows, or lazily adds, the chosen one. Two presenters use this activity as their view, and their
 * loading and error callbacks are forwarded to App and ToastUtil. A menu opens an action sheet
 * whose items leave for RegisterPhoneActivity.
 */
package com.jalrotro.qbm.ui.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.dialog.ActionSheetDialog;
import com.jalrotro.qbm.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.qbm.ui.login.contract.ForgetPwdContract;
import com.jalrotro.qbm.ui.login.contract.LoginContract;
import com.jalrotro.qbm.ui.login.fragment.DynamicLoginFragment;
import com.jalrotro.qbm.ui.login.fragment.PasswordLoginFragment;
import com.jalrotro.qbm.ui.login.presenter.ForgetPwdPresenter;
import com.jalrotro.qbm.ui.login.presenter.LoginPresenter;
import com.jalrotro.qbm.ui.my.bean.UserInfoBean;
import com.jalrotro.qbm.util.StatusBarUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.util.Tool;

/**
 * 登陆页面
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements ForgetPwdContract.View, LoginContract.View {

    /**
     * These fields are package-private rather than private because LoginActivity_ViewBinding, in
     * the same package, assigns them directly.
     */
    @BindView(R.id.tv_login_more)
    TextView mTvLoginMore;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.tv_title_content)
    TextView mTvTitleContent;
    @BindView(R.id.tv_dynamic_login)
    TextView mTvDynamicLogin;
    @BindView(R.id.tv_psw_login)
    TextView mTvPswLogin;
    @BindView(R.id.line_psw)
    View mLinePsw;
    @BindView(R.id.line_dynamic)
    View mLineDynamic;
    @BindView(R.id.layout_height_top)
    RelativeLayout mLayoutHeightTop;
    /**
     * A second presenter next to mPresenter; it uses this activity as its ForgetPwdContract.View.
     */
    private ForgetPwdPresenter forgetPwdPresenter;
    /**
     * Taken from the "phone" extra in initView; the same extra also fills the fragments'
     * "trueNum".
     */
    private String phone;//绑定手机号
    /**
     * Starts empty but is replaced in initView by the "message" extra, which is null when the
     * extra is absent.
     */
    private String message = "";//登录结果提示

    @Override
    public void showCaptcha(CaptchaUrlBean captchaUrlBean) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        // Registers this activity with both presenters; the second presenter is created here, so
        // it exists only after this method has run.
        mPresenter.attachView(this);
        forgetPwdPresenter = new ForgetPwdPresenter();
        forgetPwdPresenter.attachView(this);

    }

    @Override
    public void initView() {
        phone = getIntent().getStringExtra("phone");
        message = getIntent().getStringExtra("message");

        initFragments();

        StatusBarUtil.setTransparent(this);

        // KITKAT is API 19, so the top spacer shows on API 20 and above (for example 21) and is
        // removed from layout on 19 or below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mLayoutHeightTop.setVisibility(View.VISIBLE);
        } else {
            mLayoutHeightTop.setVisibility(View.GONE);
        }

    }

    /**
     * Fragment state used by switchTab: each fragment stays null until its tab is first chosen,
     * after which it is reused through hide and show instead of being added again.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private DynamicLoginFragment dynamicLoginFragment;//验证码登录
    private PasswordLoginFragment passwordLoginFragment;//密码登录
    /**
     * One bundle is handed to both fragments, so both see the same phone values.
     */
    private Bundle loginArgs;
    /**
     * Clears the selection and underlines on both tabs so switchTab can mark just one; both tabs
     * keep white text whether selected or not.
     */
    private void resetTabs() {
        mTvDynamicLogin.setSelected(false);
        mTvPswLogin.setSelected(false);
        mTvDynamicLogin.setTextColor(ContextCompat.getColor(App.getAppContext(),R.color.white));
        mTvPswLogin.setTextColor(ContextCompat.getColor(App.getAppContext(),R.color.white));
        mLinePsw.setVisibility(View.GONE);
        mLineDynamic.setVisibility(View.GONE);
    }
    /**
     * Hides only fragments that have been created; a null one was never added, so there is nothing
     * to hide.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {

        if (dynamicLoginFragment != null) {
            fragmentTransaction.hide(dynamicLoginFragment);
        }
        if (passwordLoginFragment != null) {
            fragmentTransaction.hide(passwordLoginFragment);
        }

    }
    /**
     * 初始化fragment
     */
    private void initFragments() {

        loginArgs = new Bundle();
        // The fragments' "phoneNum" comes from the "tag" extra and "trueNum" from the "phone"
        // extra; absent extras are stored as null.
        loginArgs.putString("phoneNum",getIntent().getStringExtra("tag"));
        loginArgs.putString("trueNum",getIntent().getStringExtra("phone"));
        fragmentManager = getSupportFragmentManager();
        // The fragment manager must be set before switchTab runs, and the password tab opens
        // first.
        switchTab(0);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    /**
     * Type 0 shows the password fragment and type 1 the code fragment; any other value hides both
     * and selects no tab, yet still commits. For example, the first switchTab(1) adds a new
     * DynamicLoginFragment, while a later call only shows the existing instance.
     */
    public void switchTab(int type) {
        resetTabs();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (type) {
            case 0://默认登录界面
                if (passwordLoginFragment == null) {
                    passwordLoginFragment = new PasswordLoginFragment();
                    passwordLoginFragment.setArguments(loginArgs);
                    fragmentTransaction.add(R.id.login_fragments, passwordLoginFragment);
                } else {
                    fragmentTransaction.show(passwordLoginFragment);
                }

                mTvPswLogin.setSelected(true);
                mTvPswLogin.setTextColor(ContextCompat.getColor(App.getAppContext(),R.color.white));
                mLinePsw.setVisibility(View.VISIBLE);
                mLineDynamic.setVisibility(View.GONE);
                break;
            case 1://快速登录
                if (dynamicLoginFragment == null) {
                    dynamicLoginFragment = new DynamicLoginFragment();
                    dynamicLoginFragment.setArguments(loginArgs);
                    fragmentTransaction.add(R.id.login_fragments, dynamicLoginFragment);
                } else {
                    fragmentTransaction.show(dynamicLoginFragment);
                }
                mTvDynamicLogin.setSelected(true);
                mTvDynamicLogin.setTextColor(ContextCompat.getColor(App.getAppContext(),R.color.white));
                mLinePsw.setVisibility(View.GONE);
                mLineDynamic.setVisibility(View.VISIBLE);
                break;
        }

        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost that this change may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_back, R.id.tv_login_more, R.id.tv_psw_login, R.id.tv_dynamic_login})
    public void onClick(View v) {
        // When Tool.isFastDoubleClick reports a fast click, the tap is ignored.
        if (Tool.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_more:
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("注册", ActionSheetDialog.SheetItemColor.Orange,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Both sheet items run the same code. Each opens
                                        // RegisterPhoneActivity with CLEAR_TOP and SINGLE_TOP,
                                        // which reuses an existing instance in the task and closes
                                        // the screens above it, and then finishes this screen.
                                        Intent intent = new Intent(LoginActivity.this, RegisterPhoneActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                        .addSheetItem("切换账户", ActionSheetDialog.SheetItemColor.Orange,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(LoginActivity.this, RegisterPhoneActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                }).show();
                break;
            case R.id.tv_psw_login:
                switchTab(0);
                break;
            case R.id.tv_dynamic_login:
                switchTab(1);
                break;
        }
    }


    @Override
    public void showUserInfo(UserInfoBean data) {

    }

    @Override
    public void onSmsCodeSent() {
    }

    @Override
    public void showLoading(String message) {
        // Passes this activity as the context for the app-wide loading indicator, along with the
        // presenter's text.
        App.showLoading(this, message);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String errorMsg, String tag) {
        // The request tag is ignored here, so every error is shown the same way as a toast.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
