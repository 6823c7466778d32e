/*
 * Files an after-sales request for one order. initView fills in the goods' name, price and count
 * from the bean extra and pre-fills the return quantity with the ordered count. The submit button
 * calls refundOrder, which sends the stored uid, the orderId extra and the typed fields through
 * the presenter. On success it toasts, sets result 200 and closes.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.MyOrderBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.mall.presenter.GlobalPresenter;
import com.jalrotro.qbm.util.ImagLoder;
import com.jalrotro.qbm.util.MathUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

/**
 * After-sales for a completed order (extras orderId and bean, its MyOrderItem): the goods, and
 * who returns how many of them from where, sent with refundOrder. On success it returns result 200.
 */
public class ReturnGoodsActivity extends BaseActivity<GlobalPresenter> implements BaseView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_goods;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("申请售后");
    }

    @Override
    public void initView() {
        // The bean extra is required: without it this is null and the next line throws.
        MyOrderBean.MyOrderItem bean = (MyOrderBean.MyOrderItem) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.text_name)).setText(bean.getGoodsName());
        ((TextView) findViewById(R.id.text_price)).setText("￥" + MathUtil.format(bean.getGoodsPrice(), 2) + " X" + bean.getGoodsNum());
        ImagLoder.loadImage(bean.getGoodsImage(), (ImageView) findViewById(R.id.img_goods));
        ((EditText) findViewById(R.id.edit_number)).setText(bean.getGoodsNum());
        findViewById(R.id.text_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundOrder();
            }
        });
    }

    /**
     * Returns the trimmed text of the EditText with this id; an empty box gives an empty string.
     */
    private String input(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void refundOrder() {
        // Fields go in the order name, mobile, address, message, number. None is checked here, so
        // empty ones are sent as empty strings.
        mPresenter.toSubscribe(HttpManager.getApi().refundOrder(SpUtil.getString("uid"), getIntent().getStringExtra("orderId"),
                input(R.id.edit_name), input(R.id.edit_mobile), input(R.id.edit_address), input(R.id.edit_message),
                input(R.id.edit_number)), new ViewSubscriber<Object>(this, "refundOrder") {
            @Override
            protected void _onNext(Object o) {
                ToastUtil.showToast("售后申请已提交");
                // 200 is the result code the caller receives, and only after a successful request.
                setResult(200);
                finish();
            }
        });
    }
}
