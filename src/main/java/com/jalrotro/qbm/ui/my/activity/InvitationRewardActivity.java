/*
 * Shows the user's withdrawable invitation reward and a ranking list, reloading both each time the
 * screen resumes, and lets the user withdraw or share an invitation. InvitationRewardPresenter
 * answers getInvitationReward with showInvitationReward and getInvitationMsg with
 * showInvitationMsg. The reward text kept from the last load is what a withdrawal carries to
 * WithdrawToWalletActivity.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.InvitationMsgBean;
import com.jalrotro.qbm.bean.InvitationRewardBean;
import com.jalrotro.qbm.ui.my.adapter.RewardRankAdapter;
import com.jalrotro.qbm.ui.my.contract.InvitationRewardContract;
import com.jalrotro.qbm.ui.my.presenter.InvitationRewardPresenter;
import com.jalrotro.qbm.util.SpUtil;

/**
 * Invitation reward: the reward that can be withdrawn into the wallet, the sharers' ranking, and
 * the invitation to share.
 */
public class InvitationRewardActivity extends BaseActivity<InvitationRewardPresenter> implements InvitationRewardContract.View,
        View.OnClickListener {
    private TextView mTvCurrentReward;
    private RewardRankAdapter adapter;
    /**
     * The reward string from the last load, shown with "元" appended and passed on as
     * "currentReward"; it is null until the first result arrives.
     */
    private String currentReward;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_reward;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("邀请奖励");
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTvCurrentReward = (TextView) findViewById(R.id.tv_current_reward);
        adapter = new RewardRankAdapter(this);
        RecyclerView rank = (RecyclerView) findViewById(R.id.rv_reward_rank);
        rank.setLayoutManager(new LinearLayoutManager(this));
        rank.setAdapter(adapter);
        findViewById(R.id.tv_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_invite).setOnClickListener(this);
    }

    /** Also on the way back from a withdrawal. */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getInvitationReward(SpUtil.getString("uid"));
    }

    @Override
    public void onClick(View v) {
        // Only withdraw and invite have this listener, so anything other than withdraw asks for
        // the invitation message.
        if (v.getId() == R.id.tv_withdraw) {
            startActivity(new Intent(this, WithdrawToWalletActivity.class).putExtra("currentReward", currentReward));
        } else {
            mPresenter.getInvitationMsg(SpUtil.getString("uid"), App.getAppName());
        }
    }

    @Override
    public void showInvitationReward(InvitationRewardBean result) {
        currentReward = result.getCurrentReward();
        mTvCurrentReward.setText(currentReward + "元");
        adapter.setData(result.getRankList());
    }

    @Override
    public void showInvitationMsg(InvitationMsgBean result) {
        // A plain-text share whose subject is the title and whose body is the content, one space,
        // then the URL; the chooser titled 邀请好友 lets the user pick the app.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, result.getTitle())
                .putExtra(Intent.EXTRA_TEXT, result.getContent() + " " + result.getUrl());
        startActivity(Intent.createChooser(share, "邀请好友"));
    }

    @Override
    public void showLoading(String msg) {
        // The message is ignored in favour of App's own loading display.
        App.showLoading(this);
    }
}
