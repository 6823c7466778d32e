/*
 * Lists the user's bank cards as "name (last four)" rows, reloads them whenever the screen
 * resumes, and opens the bind page in a WebViewActivity. The card list request goes through
 * BankManagePresenter, which calls back showBankCards with the list and the bind page's URL. A row
 * tap returns a card only when the caller asked for a choice.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.bean.BankCardListBean;
import com.jalrotro.qbm.ui.my.contract.BankManageContract;
import com.jalrotro.qbm.ui.my.presenter.BankManagePresenter;
import com.jalrotro.qbm.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bank cards and the page that binds one more. Opened with "chooseCard" 1 (recharge,
 * withdrawal), a tap returns the card: bankName, bankLogo (relative to the image host), bankNum
 * (its last four digits) and bankId.
 */
public class BankManageActivity extends BaseActivity<BankManagePresenter> implements BankManageContract.View {
    private ListView mLvBankCard;
    /**
     * Set from each loaded list. Until the first result arrives it is null, and a tap on add
     * passes that null as "url".
     */
    private String bindBankUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_manage;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("我的银行卡");
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mLvBankCard = (ListView) findViewById(R.id.lv_bank_card);
        findViewById(R.id.tv_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", bindBankUrl));
            }
        });
    }

    /** Also on the way back from the bind page. */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored uid must be a decimal integer string, because it is parsed before the
        // request.
        mPresenter.getBankCardList(Integer.parseInt(SpUtil.getString("uid")));
    }

    @Override
    public void showBankCards(final BankCardListBean result) {
        bindBankUrl = result.getBindBankUrl();
        List<String> rows = new ArrayList<>();
        for (BankCardListBean.BankListBean card : result.getBankList()) {
            rows.add(card.getBankName() + " (" + lastFour(card) + ")");
        }
        // The adapter and listener are replaced on each load, and the listener captures this
        // result, so a tap's position always indexes the list being shown.
        mLvBankCard.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        mLvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getIntent().getIntExtra("chooseCard", 0) != 1) {
                    return;
                }
                BankCardListBean.BankListBean card = result.getBankList().get(position);
                setResult(RESULT_OK, new Intent().putExtra("bankName", card.getBankName()).putExtra("bankLogo", card.getBankImage())
                        .putExtra("bankNum", lastFour(card)).putExtra("bankId", card.getId()));
                finish();
            }
        });
    }

    /**
     * Expects a card number of at least four characters; for example "123456" gives "3456".
     */
    private static String lastFour(BankCardListBean.BankListBean card) {
        return card.getCardNo().substring(card.getCardNo().length() - 4);
    }

    @Override
    public void showLoading(String msg) {
        App.showLoading(this);
    }
}
