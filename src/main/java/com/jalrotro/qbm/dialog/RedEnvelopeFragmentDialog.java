/*
 * Shows the envelopes the user can receive, with a button that claims them on the server. The tap
 * starts the receiveRed request and leaves the dialog open. On the main thread, a success toasts,
 * posts the refresh event and dismisses; a failure toasts its message and leaves the dialog open
 * for another try.
 */
package com.jalrotro.qbm.dialog;

import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.events.FragmentRefreshEvent;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.adapter.RedEnvelopeDialogAdapter;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The red envelopes the user may receive; its button receives them all (rbRedUser/receiveRed),
 * then asks the red-envelope lists to reload (FragmentRefreshEvent 9).
 */
public class RedEnvelopeFragmentDialog extends RedEnvelopeBaseDialog<RedEnvelopeBean.RedListBean> {
    public static final String TAG = "RedEnvelopeFragmentDialog";

    public static RedEnvelopeFragmentDialog newInstance(List<RedEnvelopeBean.RedListBean> redList) {
        RedEnvelopeFragmentDialog dialog = new RedEnvelopeFragmentDialog();
        dialog.setArguments(arguments(redList));
        return dialog;
    }

    @Override
    String title() {
        return "恭喜获得红包";
    }

    @Override
    String buttonText() {
        return "立即领取";
    }

    @Override
    BaseRecyclerAdapter<RedEnvelopeBean.RedListBean, ?> adapter() {
        return new RedEnvelopeDialogAdapter();
    }

    @Override
    @SuppressWarnings("unchecked")
    boolean onButton() {
        HttpManager.getApi().receiveRed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                    }

                    @Override
                    protected void _onNext(Object o) {
                        ToastUtil.showToast("领取成功");
                        EventBus.getDefault().post(new FragmentRefreshEvent(9));
                        // Dismisses allowing state loss because the reply comes later, possibly
                        // after the host has saved its state, when a plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
        // False stops the base from dismissing at once; the dialog closes only on success, in
        // _onNext.
        return false;
    }
}
