/*
 * Reuses ResellMainActivity's paged list but loads it with orderResellList and titles it "回购". A
 * tap on a row opens a pay-password dialog, and the dialog's confirm sends orderResell with the
 * uid, the order id and the trimmed password. On success the dialog closes, a toast shows and the
 * list reloads from page 1. This initTitle does not call the parent's, so the "卖了换钱" label and its
 * click handler are not set here.
 */
package com.jalrotro.qbm.ui.resell.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.qbm.util.DialogUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

import rx.Observable;

/**
 * Buy-back (回购, opened from an order of buyType "1"): the user's paid orders of that kind
 * (orderResellList); a tap on one asks the pay password and sells it back with orderResell.
 */
public class ResellActivity extends ResellMainActivity {

    @Override
    public void initTitle() {
        mTitle.setTitle("回购");
    }

    @Override
    public void initView() {
        // The parent creates adapter in its initView, so the click listener can only be set after
        // this call.
        super.initView();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Takes the order id from the tapped row. It is parsed to an int in orderResell.
                showPasswordDialog(adapter.getItem(position).getOrderId());
            }
        });
    }

    @Override
    protected Observable<? extends BaseResponse> ordersRequest(int page) {
        // Overrides the parent's request. Only the page is sent here, while the parent's request
        // also sends the uid.
        return HttpManager.getApi().orderResellList(page);
    }

    /**
     * Each call builds a fresh dialog view. DialogUtil closes any dialog already showing before it
     * shows this one.
     */
    private void showPasswordDialog(final String orderId) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_pay_pw, null);
        final EditText passwordEditText = (EditText) contentView.findViewById(R.id.edit_pw);
        contentView.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a password of only spaces counts as empty and is refused with a
                // toast.
                String password = passwordEditText.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入交易密码");
                } else {
                    orderResell(orderId, password);
                }
            }
        });
        contentView.findViewById(R.id.img_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.hideDialog();
            }
        });
        contentView.findViewById(R.id.text_forget_pw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forgotten-password screen without closing the dialog.
                toActivity(ForgetPayPwdActivity.class);
            }
        });
        DialogUtil.showDialog(contentView);
    }

    private void orderResell(String orderId, String password) {
        // Both the saved uid and orderId must be decimal integers, because Integer.parseInt throws
        // NumberFormatException otherwise. Errors go to ViewSubscriber under the tag
        // "orderResell".
        mPresenter.toSubscribe(HttpManager.getApi().orderResell(Integer.parseInt(SpUtil.getString("uid")),
                Integer.parseInt(orderId), password), new ViewSubscriber<Object>(this, "orderResell") {
            @Override
            protected void _onNext(Object o) {
                // The dialog is closed here, in the success path.
                DialogUtil.hideDialog();
                ToastUtil.showToast("回购成功");
                // onRefresh sets page back to 1 and reloads, so the sold order's new state
                // replaces the whole list.
                onRefresh();
            }
        });
    }
}
