/*
 * Adds a four-column category grid above the inherited goods list. initView builds the list
 * through initList, then the grid, then loads the categories with getShopClass(0). When they
 * arrive, the position saved under goodsClassPosition is selected, and each later tap selects
 * another cell. Selecting highlights the cell and reloads the goods for that category's gcId
 * through showGoods.
 */
package com.jalrotro.qbm.ui.classification.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.GoodsTypeBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.adapter.GoodsClassificationAdapter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

/**
 * The mall's categories above the goods of the chosen one: first the one tapped on the mall tab
 * (goodsClassPosition, saved there), then any other tapped here.
 */
public class ClassificationActivity extends ClassificationGoodsActivity {
    private GoodsClassificationAdapter classificationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classification;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("商品分类");
    }

    @Override
    public void initView() {
        // initList must run before any select, because showGoods uses the loading layout that
        // initList sets up.
        initList();
        RecyclerView classificationView = (RecyclerView) findViewById(R.id.rv_goods_classification);
        classificationView.setLayoutManager(new GridLayoutManager(mContext, 4));
        classificationAdapter = new GoodsClassificationAdapter();
        classificationView.setAdapter(classificationAdapter);
        classificationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                select(position);
            }
        });
        mPresenter.toSubscribe(HttpManager.getApi().getShopClass(0), new HttpSubscriber<GoodsTypeBean>() {
            @Override
            protected void _onStart() {
            }

            @Override
            protected void _onNext(GoodsTypeBean bean) {
                classificationAdapter.setData(bean.getClassify());
                // The saved position indexes the list that was just set, so it must fall within
                // it. No goods are requested until this call.
                select(SpUtil.getInt("goodsClassPosition"));
            }

            @Override
            protected void _onError(String message) {
                // A failed category load only shows a toast, and no goods are requested.
                ToastUtil.showToast(message);
            }

            @Override
            protected void _onCompleted() {
            }
        });
    }

    private void select(int position) {
        classificationAdapter.setSelectedPosition(position);
        // The cell is highlighted before the request, so it already marks the category whose goods
        // are on the way.
        showGoods(classificationAdapter.getItem(position).getGcId());
    }
}
