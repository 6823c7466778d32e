/*
 * Builds the loan market from a chain of requests. The presenter loads the classes when the view
 * is attached, and showLoanClasses turns each class into an equal-width tab and clicks the first.
 * A tab click selects it and asks for that class's products, which showLoansList puts in the
 * adapter. Tapping a product asks for its detail; showLoanDetail keeps the jump url and records
 * the jump for the stored uid. Only when that save succeeds does onSaveJumpSuccess open the url in
 * WebViewActivity.
 */
package com.jalrotro.qbm.ui.lend.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.lend.adapter.LoanProductAdapter;
import com.jalrotro.qbm.ui.lend.bean.LoanClassListBean;
import com.jalrotro.qbm.ui.lend.bean.LoanDetailBean;
import com.jalrotro.qbm.ui.lend.bean.LoansListByLoanTypeBean;
import com.jalrotro.qbm.ui.lend.contract.LoanMarketContract;
import com.jalrotro.qbm.ui.lend.presenter.LoanMarketPresenter;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.util.SpUtil;

/**
 * Loan market: the loan classes as tabs, the products of the chosen class, and a product's page.
 */
public class LoanMarketActivity extends BaseActivity<LoanMarketPresenter> implements LoanMarketContract.View {
    private LinearLayout classTabs;
    private final LoanProductAdapter adapter = new LoanProductAdapter(this);
    /**
     * Kept between showLoanDetail and onSaveJumpSuccess. A second product's detail arriving before
     * the save returns overwrites it.
     */
    private String jumpUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_market;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("贷款超市");
    }

    @Override
    public void initPresenter() {
        // The view is attached before the first request so the answer has a view to reach.
        mPresenter.attachView(this);
        mPresenter.loadLoanClasses();
    }

    @Override
    public void initView() {
        classTabs = (LinearLayout) findViewById(R.id.ll_loan_class);
        RecyclerView products = (RecyclerView) findViewById(R.id.rv_loan_product);
        products.setLayoutManager(new LinearLayoutManager(this));
        products.setAdapter(adapter);
        adapter.setOnJumpListener(new LoanProductAdapter.OnJumpListener() {
            @Override
            public void onJump(int position) {
                mPresenter.loadLoanDetail(adapter.getItem(position).getId());
            }
        });
    }

    @Override
    public void showLoanClasses(LoanClassListBean bean) {
        // Old tabs are removed so that a repeated answer does not add duplicates.
        classTabs.removeAllViews();
        for (final LoanClassListBean.LoanClassBean loanClass : bean.getList()) {
            TextView tab = new TextView(this);
            tab.setText(loanClass.getName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(ContextCompat.getColorStateList(this, R.color.main_tab_text));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < classTabs.getChildCount(); i++) {
                        // Only the tapped tab is selected, and the color state list shows that.
                        classTabs.getChildAt(i).setSelected(classTabs.getChildAt(i) == v);
                    }
                    mPresenter.loadLoansByType(loanClass.getId());
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            classTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        if (classTabs.getChildCount() > 0) {
            // The first class opens by itself. With no classes nothing is requested and the
            // product list stays empty.
            classTabs.getChildAt(0).performClick();
        }
    }

    @Override
    public void showLoansList(LoansListByLoanTypeBean bean) {
        adapter.setData(bean.getClassify());
    }

    @Override
    public void showLoanDetail(LoanDetailBean bean) {
        jumpUrl = bean.getJump_url();
        mPresenter.saveJump(SpUtil.getString("uid"), bean.getId());
    }

    @Override
    public void onSaveJumpSuccess() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", jumpUrl);
        startActivity(intent);
    }
}
