/*
 * Lists goods matching a typed keyword by reusing the category goods screen it extends. initView
 * builds the inherited list and makes the search button pass the box's trimmed text to showGoods.
 * goodsRequest then replaces the category request with searchGoodsList, sending the inherited
 * query field and the page asked for.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.view.View;
import android.widget.EditText;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.bean.GoodsListBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.classification.activity.ClassificationGoodsActivity;

import rx.Observable;

/** The goods whose name holds the keyword typed, listed as a category's goods are. */
public class GoodsSearchActivity extends ClassificationGoodsActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("商品搜索");
    }

    @Override
    public void initView() {
        initList();
        final EditText searchEditText = (EditText) findViewById(R.id.edit_search);
        findViewById(R.id.text_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces around the keyword are dropped, but an empty box still calls showGoods
                // with an empty string.
                showGoods(searchEditText.getText().toString().trim());
            }
        });
    }

    @Override
    protected Observable<BaseResponse<GoodsListBean>> goodsRequest(int page) {
        return HttpManager.getApi().searchGoodsList(query, page);
    }
}
