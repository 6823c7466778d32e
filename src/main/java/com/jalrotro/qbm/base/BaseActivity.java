/*
 * Runs the shared start-up of each screen in onCreate: layout, registration with AppManager, a
 * default back handler, the title wrapper and view binding, then the presenter. createPresenter
 * walks the generic superclass chain to the first parameterized type and instantiates its first
 * type argument; BaseFragment reuses this method. The permission helpers share one listener field:
 * requestRuntimePermissions stores it and onRequestPermissionsResult reports to it. onDestroy
 * undoes the binding and removes the AppManager entry.
 */
package com.jalrotro.qbm.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.app.AppManager;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets its layout, binds its views, creates its presenter from the type argument,
 * then runs the hooks in this order: initTitle, initPresenter, initData, initView.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Request code that marks permission results as coming from requestRuntimePermissions;
     * onRequestPermissionsResult ignores other codes.
     */
    private static final int PERMISSION_REQUEST = 100;

    /**
     * Set before any hook runs, so the hooks can use it; null when no type argument is found.
     */
    public P mPresenter;
    protected Context mContext;
    protected AppCompatActivity mActivity;
    protected TitleBar mTitle;
    private Unbinder unbinder;
    private PermissionsListener permissionsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls and binding below, or every lookup
        // returns null.
        setContentView(getLayoutId());
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        mActivity = this;
        // a screen that binds iv_back itself replaces this listener when it is bound
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Built even when the layout has no tv_title_content; the TitleBar then ignores setTitle.
        mTitle = new TitleBar((TextView) findViewById(R.id.tv_title_content));
        // The unbinder returned here is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // getClass() is the concrete screen, so a screen that extends another screen is resolved
        // by the walk in createPresenter.
        mPresenter = createPresenter(getClass());
        initTitle();
        initPresenter();
        initData();
        initView();
    }

    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> cls) {
        // a screen that extends another screen takes the presenter its nearest typed ancestor names
        Type type = cls.getGenericSuperclass();
        // Skips plain class superclasses. For A extends B and B extends BaseActivity<P>, A's
        // superclass is the Class B, so the loop moves on to BaseActivity<P>, which is a
        // ParameterizedType.
        while (type instanceof Class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        // Reached when the chain ends at null past Object or at a type that is neither a Class nor
        // parameterized; there is no presenter then.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Only the first type argument is used. It must be a concrete class with an accessible
            // no-argument constructor, and a type variable in that place fails the cast with
            // ClassCastException.
            return ((Class<P>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as an abstract presenter class or one without a
            // no-argument constructor, surface as IllegalStateException and abort onCreate.
            throw new IllegalStateException(e);
        }
    }

    public abstract int getLayoutId();

    public void initTitle() {
    }

    public void initPresenter() {
    }

    public void initData() {
    }

    public void initView() {
    }

    /** How a screen that is a BaseView shows its requests unless it overrides: the loading dialog, then a toast of a failure. */
    public void showLoading(String msg) {
        App.showLoading(this, msg);
    }

    public void hideLoading() {
        App.hideLoading();
    }

    /**
     * tag is not used here; an overriding screen can use it to tell which request failed.
     */
    public void showError(String msg, String tag) {
        ToastUtil.showToast(msg);
    }

    public void toActivity(Class<?> cls) {
        toActivity(cls, null);
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void toLogin() {
        App.toLogin(this);
    }

    /** Ends both the pull-to-refresh and the load-more of the layout. */
    public void finishRefresh(SwipeToLoadLayout layout) {
        layout.setRefreshing(false);
        layout.setLoadingMore(false);
    }

    /**
     * Stores the listener before checking, so a later result reaches it. When every permission is
     * already granted, onGranted runs at once and no system dialog is shown.
     */
    public void requestRuntimePermissions(String[] permissions, PermissionsListener listener) {
        permissionsListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            // Only the permissions still missing are requested, under PERMISSION_REQUEST.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass still sees every result; this method reports only its own request code,
        // and only when a listener is set.
        if (requestCode != PERMISSION_REQUEST || permissionsListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean isNever = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // A denied permission whose rationale should not be shown counts as "never ask
                // again". One such permission among several makes isNever true for the whole
                // result.
                isNever |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        // Granted only when no entry is denied. For example, CAMERA granted and STORAGE denied
        // gives onDenied([STORAGE], ...).
        if (denied.isEmpty()) {
            permissionsListener.onGranted();
        } else {
            permissionsListener.onDenied(denied, isNever);
        }
    }

    /** Tells that a permission the screen needs was refused; isFinish closes the screen too. */
    public void showPermissionDenied(String permissionName, boolean isFinish) {
        ToastUtil.showToast("未获得" + permissionName + "权限");
        // The toast is shown first, so it stays visible after the screen closes.
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views, then removes the activity from AppManager after the superclass
        // has run.
        unbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
    }

    /** The title of a screen whose layout includes layout_title. */
    public static class TitleBar {
        private final TextView title;

        TitleBar(TextView title) {
            this.title = title;
        }

        public void setTitle(String text) {
            // title is null when the layout has no tv_title_content.
            if (title != null) {
                title.setText(text);
            }
        }
    }
}
