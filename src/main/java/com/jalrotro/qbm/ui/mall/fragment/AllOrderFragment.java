/*
 * Shows a paged list of the user's orders of one type, with pull-to-refresh and load-more, and
 * carries out the order actions the adapter reports: cancel, confirm receipt with a pay password,
 * pick up, cancel pick-up and pay. Every list request sets pageNum and isRefresh first and then
 * calls mPresenter.loadData; the presenter answers through showData or showError. Payment runs
 * onPayOrderSelected, then fetchOrderAmount, then showPayTypePopup, whose confirm button asks
 * isSetPasswordPresenter about the password. That answer arrives in showPasswordState, which opens
 * InputPasswordActivity with the goodsOrderId and payType stored beforehand. onResume reloads the
 * first page each time the fragment resumes.
 */
package com.jalrotro.qbm.ui.mall.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseFragment;
import com.jalrotro.qbm.bean.AmountBean;
import com.jalrotro.qbm.bean.MyOrderBean;
import com.jalrotro.qbm.bean.PasswordBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.mall.activity.OrderInforActivity;
import com.jalrotro.qbm.ui.mall.activity.PickUpSuccessActivity;
import com.jalrotro.qbm.ui.mall.adapter.AllOrderAdapter;
import com.jalrotro.qbm.ui.mall.contract.GlobalContract;
import com.jalrotro.qbm.ui.mall.contract.IsSetPasswordContract;
import com.jalrotro.qbm.ui.mall.presenter.GlobalPresenter;
import com.jalrotro.qbm.ui.mall.presenter.IsSetPasswordPresenter;
import com.jalrotro.qbm.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.qbm.ui.my.activity.WalletRechargeActivity;
import com.jalrotro.qbm.util.MathUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

/**
 * @description 订单
 */
public class AllOrderFragment extends BaseFragment<GlobalPresenter> implements View.OnClickListener,
        AllOrderAdapter.CallBackListener,
        GlobalContract.View<MyOrderBean>,
        IsSetPasswordContract.View,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * Holds the dialog most recently created by showPayPasswordDialog, so that the success
     * callback in confirmGoodsReceipt can dismiss it.
     */
    AlertDialog payPwdDialog;
    private AllOrderAdapter adapter;
    /**
     * Read once from the "orderType" argument in initData and sent with every list request.
     */
    private String orderType;
    /**
     * Taken from the last response that had a non-null list. It starts at 0, so a load-more before
     * any data arrives goes to the "no more" branch.
     */
    private int totalPages;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.main)
    View mainView;
    private String pendingOrderId;
    private IsSetPasswordPresenter isSetPasswordPresenter;
    /**
     * Set to payOrderId just before the asynchronous password check and read back in
     * showPasswordState, because that answer arrives through a separate callback.
     */
    private String goodsOrderId;
    /**
     * The 1-based page number sent as a string with each list request.
     */
    private int pageNum = 1;
    /**
     * Decides whether showData replaces or appends, so set it before every list request.
     */
    private boolean isRefresh = true;
    /**
     * Reset to "1" each time the pay popup opens; the confirm button acts only on "1", and the
     * value is forwarded as "goodsPayType".
     */
    private String payType = "1";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initData() {
        // The fragment must be created with an arguments Bundle that carries an "orderType"
        // string.
        Bundle arguments = getArguments();
        String type = arguments.getString("orderType");
        orderType = type;
        // The view is attached before the first request so that the presenter's answer can reach
        // showData or showError.
        mPresenter.attachView(this);
        mPresenter.loadData(HttpManager.getApi().myOrderList(SpUtil.getString("uid"), type, String.valueOf(pageNum)));

        // used to check whether a pay password is set before paying
        isSetPasswordPresenter = new IsSetPasswordPresenter();
        // This second presenter reports back through showPasswordState.
        isSetPasswordPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mLoadingLayout.setStatus(4);
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        mRefreshList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new AllOrderAdapter();
        adapter.setCallBackListener(this);
        mRefreshList.setAdapter(adapter);
        // Tapping a row opens the order details for that row's order id, with request code 1.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", adapter.getItem(position).getOrderId());
                startActivityForResult(OrderInforActivity.class, bundle, 1);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLoadMore() {
        // Example: with pageNum 2 and totalPages 3, page 3 is requested with isRefresh false, so
        // showData appends. At pageNum 3 no request is made, so the load-more indicator is stopped
        // here.
        if (pageNum < totalPages) {
            pageNum++;
            isRefresh = false;
            mPresenter.loadData(HttpManager.getApi().myOrderList(SpUtil.getString("uid"), orderType, String.valueOf(pageNum)));
        } else {
            ToastUtil.showToast("暂无更多订单记录");
            mRefreshLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onRefresh() {
        // Same steps as reloadFirstPage: replace mode, starting again from page 1.
        isRefresh = true;
        pageNum = 1;
        mPresenter.loadData(HttpManager.getApi().myOrderList(SpUtil.getString("uid"), orderType, String.valueOf(pageNum)));
    }

    @Override
    public void showData(MyOrderBean data) {
        finishRefresh(mRefreshLoadLayout);
        mLoadingLayout.setStatus(0);
        App.hideLoading();
        // Removes any empty-state header left by an earlier empty response before rows are shown.
        if (adapter.getHeaderCount() > 0) adapter.removeHeaderView();
        // Only a null list counts as empty; a non-null empty list goes through the set/add branch.
        if (data.getOrderList() != null) {
            if (isRefresh) {
                adapter.setData(data.getOrderList());
            } else {
                adapter.addData(data.getOrderList());
            }
            totalPages = data.getTotalPages();
        } else {
            // Any rows already shown are cleared here, even when the null list answered a
            // load-more request.
            adapter.clearData();
            //展示无消息记录界面
            if (adapter.getHeaderCount() == 0) {
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_norecord_style, null);
                TextView tv = (TextView) emptyView.findViewById(R.id.tv_message);
                tv.setText("您还没有订单记录哦~");
                // MATCH_PARENT lets the empty-state view fill the list area.
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                adapter.addHeaderView(emptyView);
            }
        }
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error, String tag) {
        finishRefresh(mRefreshLoadLayout);
        App.hideLoading();
        // Picks the layout status by exact match on this error message; any other text takes the
        // second status.
        if ("网络不可用".equals(error)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setStatus(2);
        }
        // A retry re-requests the current pageNum using whatever isRefresh was last set to, so
        // retrying a failed load-more appends that page.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadData(HttpManager.getApi().myOrderList(SpUtil.getString("uid"), orderType, String.valueOf(pageNum)));
            }
        });
    }

    @Override
    public void showCancelDialog(final String orderId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.appalertdialog);
        builder.setTitle("是否确认取消订单");
        builder
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only the confirm button sends the cancel request; the other button just closes
                // the dialog.
                mPresenter.toSubscribe(HttpManager.getApi().cancelOrder(SpUtil.getString("uid"), orderId), new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        App.showLoading(mActivity);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        // Loading is hidden by showData or showError when the reload answers,
                        // so it is not hidden here.
                        reloadFirstPage();
                    }

                    @Override
                    protected void _onError(String message) {
                        App.hideLoading();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

        // The dialog is sized after show(). On a 1080×1920 display it gets height 384 (20%) and
        // width 972 (90%).
        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = (int) (display.getHeight() * 0.2);
        params.width = (int) (display.getWidth() * 0.9);

        dialogWindow.setAttributes(params);
    }

    /**
     * Shared by cancel, cancel-pick-up, confirm-receipt and onResume; the new list replaces the
     * adapter contents through showData.
     */
    private void reloadFirstPage() {
        isRefresh = true;
        pageNum = 1;
        mPresenter.loadData(HttpManager.getApi().myOrderList(SpUtil.getString("uid"), orderType, String.valueOf(pageNum)));
    }

    @Override
    public void onConfirmReceipt(String orderId) {
        // The password typed in this dialog is sent with the order id by confirmGoodsReceipt.
        showPayPasswordDialog(orderId);

    }

    @Override
    public void onPayOrderSelected(String payOrderId, String orderPrice, String orderId) {
        pendingOrderId = orderId;
        fetchOrderAmount(payOrderId, orderPrice);
    }

    @Override
    public void onPickUpGoods(String orderId) {
        // Sends the flag "2" as is. On success it opens PickUpSuccessActivity and does not reload
        // the list.
        mPresenter.toSubscribe(HttpManager.getApi().repoAndPickUpTheGoods(SpUtil.getString("uid"), orderId, "2"),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        App.showLoading(mActivity);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        ToastUtil.showToast("提货申请成功");
                        Intent intent = new Intent(mContext, PickUpSuccessActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        App.hideLoading();
                    }
                });
    }

    @Override
    public void onCancelPickUp(String orderId) {
        // Same endpoint with the flag "3". On success it reloads the first page instead of opening
        // another screen.
        mPresenter.toSubscribe(HttpManager.getApi().repoAndPickUpTheGoods(SpUtil.getString("uid"), orderId, "3"),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        App.showLoading(mActivity);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        ToastUtil.showToast("申请取消提货成功");
                        reloadFirstPage();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        App.hideLoading();
                    }
                });
    }


    public void fetchOrderAmount(String payOrderId, String orderPrice) {
        mPresenter.toSubscribe(HttpManager.getApi().getAmount(SpUtil.getString("uid"), payOrderId), new HttpSubscriber() {
            @Override
            protected void _onNext(Object data) {
                // The response object is cast directly, so it must be an AmountBean.
                handleAmount((AmountBean) data);
            }

            @Override
            protected void _onStart() {
                App.showLoading(mActivity);
            }

            protected void handleAmount(AmountBean orderData) {
                App.hideLoading();
                // hasPeriod is true only for a non-empty period other than "0". For example, "3"
                // gives true, while null, "" and "0" give false.
                boolean hasPeriod = false;
                if (!TextUtils.isEmpty(orderData.getPeriod())) {
                    hasPeriod = !"0".equals(orderData.getPeriod());
                }
                // hasPeriod is passed in as isCanUsePeriods.
                showPayTypePopup(orderData.getBtStatus(), orderData.getAmountAvailable(),
                        orderData.getAvailableDeposit(), orderPrice, hasPeriod, payOrderId);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showToast(message);
                App.hideLoading();
            }

            @Override
            protected void _onCompleted() {
            }
        });
    }

    /**
     * 展示选择支付方式的弹屏
     */
    public void showPayTypePopup(String btStatus, String amountAvailable, final String availableDeposit,
                                 final String orderPrice, final boolean isCanUsePeriods, final String payOrderId) {
        //设置背景颜色变暗
        final WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        // Dims the activity window while the popup is open; the dismiss listener below restores
        // alpha 1.0.
        attributes.alpha = 0.7f; //0.0-1.0
        mActivity.getWindow().setAttributes(attributes);
        final PopupWindow popupWindow = new PopupWindow();
        // 引入窗口配置文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_pay_type, null);
        TextView textOrderPrice = (TextView) view.findViewById(R.id.text_order_price);
        TextView textWalletLimit = (TextView) view.findViewById(R.id.text_wallet_limit);
        TextView textRecharge = (TextView) view.findViewById(R.id.text_recharge);
        ImageView imgPopCancel = (ImageView) view.findViewById(R.id.img_pop_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        textOrderPrice.setText(orderPrice);
        textWalletLimit.setText("￥" + MathUtil.format(availableDeposit, 2));

        payType = "1";
        // Both strings must parse as numbers, or parseDouble throws. For example, deposit "50.00"
        // against price "80" shows the recharge link.
        if (Double.parseDouble(availableDeposit) < Double.parseDouble(orderPrice)) {
            textRecharge.setVisibility(View.VISIBLE);
        }
        imgPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance is checked again on confirm, and the popup closes only when the
                // check passes.
                if ("1".equals(payType)) {
                    if (Double.parseDouble(availableDeposit) < Double.parseDouble(orderPrice)) {
                        ToastUtil.showToast("余额不足，请充值");
                    } else {
                        popupWindow.dismiss();
                        // Stored before the request starts, because showPasswordState reads it
                        // when the answer arrives.
                        goodsOrderId = payOrderId;
                        isSetPasswordPresenter.isSetPassword(SpUtil.getString("uid"));
                    }
                }
            }
        });
        textRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("startSrc", "MyOrderActivity");
                // The order price is passed to the recharge screen as "amount".
                bundle.putString("amount", orderPrice);
                toActivity(WalletRechargeActivity.class, bundle);
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.my_popshow_anim_style);
        // Anchored to mainView; with MATCH_PARENT in both directions the popup covers the window.
        popupWindow.showAtLocation(mainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Every dismissal, whether from the cancel icon, confirm or recharge, runs this listener
        // and brightens the window again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景颜色变亮
                attributes.alpha = 1.0f;
                mActivity.getWindow().setAttributes(attributes);
            }
        });
    }

    public void showPayPasswordDialog(final String orderId) {
        // Each call builds a new dialog and replaces the one held in payPwdDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_pay_pw, null);
        final EditText passwordInput = (EditText) contentView.findViewById(R.id.edit_pw);
        TextView forgetPassword = (TextView) contentView.findViewById(R.id.text_forget_pw);
        TextView sure = (TextView) contentView.findViewById(R.id.text_sure);
        ImageView dialogCancel = (ImageView) contentView.findViewById(R.id.img_dialog_cancel);

        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("startSrc", "MyOrderActivity");
                toActivity(ForgetPayPwdActivity.class, bundle);
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed; a blank entry only shows a toast and leaves the dialog
                // open.
                String pwd = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast("请输入交易密码");
                } else {
                    confirmGoodsReceipt(orderId, pwd);
                }
            }
        });

        builder.setView(contentView);
        payPwdDialog = builder.create();
        payPwdDialog.show();
        // Refers to the field, which at this point holds the dialog just shown.
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPwdDialog.dismiss();
            }
        });
    }

    public void confirmGoodsReceipt(final String orderId, String payPwd) {
        mPresenter.toSubscribe(HttpManager.getApi().goodsReceipt(SpUtil.getString("uid"), orderId, payPwd), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                App.showLoading(mActivity);

            }

            @Override
            protected void _onNext(Object data) {

                // Closes the password dialog only on success, so after an error the user can retry
                // with the dialog still open.
                payPwdDialog.dismiss();
                reloadFirstPage();
            }

            @Override
            protected void _onError(String message) {
                // On success the loading is hidden by showData or showError after the reload.
                App.hideLoading();
                ToastUtil.showToast(message);
            }

            @Override
            protected void _onCompleted() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from details, recharge or password screens shows the
        // current state and drops any pages added by load-more.
        reloadFirstPage();
    }

    @Override
    public void showPasswordState(PasswordBean data) {
        Intent intent = new Intent(mActivity, InputPasswordActivity.class);
        intent.putExtra("startSrc", "MyOrderActivity");
        // The password state comes straight from the server answer; the order id and pay type come
        // from the fields set in the popup.
        intent.putExtra("setPassword", data.getIsPaypassword());
        intent.putExtra("goodsOrderId", goodsOrderId);
        intent.putExtra("goodsPayType", payType);
        intent.putExtra("return-data", false);
        startActivity(intent);
    }
}
