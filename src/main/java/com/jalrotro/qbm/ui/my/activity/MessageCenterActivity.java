/*
 * Drives the notice and message lists from presenter callbacks. Tab taps, pull to refresh, load
 * more, onResume and the results of delete or mark-read actions all end in a getNotices or
 * getMessages request, and the show methods put each answer into the matching adapter. The
 * isRefresh flag, set before each request, tells the show method either to replace the list and
 * rebuild its empty placeholder header or to append a further page. A long press opens a FloatMenu
 * placed at the last finger-down point recorded in dispatchTouchEvent. The visibility of mNotice
 * follows the unread message count.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.MessageContentBean;
import com.jalrotro.qbm.bean.NoticeContentBean;
import com.jalrotro.qbm.ui.my.adapter.MessageCenterAdapter;
import com.jalrotro.qbm.ui.my.adapter.NoticeContentAdapter;
import com.jalrotro.qbm.ui.my.contract.MessageCenterContract;
import com.jalrotro.qbm.ui.my.presenter.MessageCenterPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;
import com.noober.menu.FloatMenu;

/**
 * Two-tab list of notices (currentTab "1") and messages ("2") sharing one RecyclerView. Each tab
 * keeps its own adapter, page index and page count, and the view switches to the matching adapter
 * whenever a result for the tab shown arrives.
 */
public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter>
        implements View.OnClickListener, MessageCenterContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.v_line1)
    View mLine1;
    @BindView(R.id.v_line2)
    View mLine2;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.message_notice)
    View mNotice;

    /**
     * Only compared as "1".equals(currentTab), so every value other than "1", null included, is
     * handled as the message tab.
     */
    private String currentTab;//保存当前是公告还是消息的列别， 1：公告 2：消息
    /**
     * Pages are counted from 1. Every refresh, tab switch, reload after an action, and onResume
     * resets them to 1.
     */
    private int messagePageIndex = 1;
    private int noticePageIndex = 1;
    /**
     * True makes the next show call clear the adapter and redo the empty-list header. onLoadMore
     * sets it false so that the next page is appended.
     */
    private boolean isRefresh = true;
    private MessageCenterAdapter messageAdapter;
    private NoticeContentAdapter noticeAdapter;
    /**
     * Raw screen coordinates of the most recent ACTION_DOWN, reused as the FloatMenu anchor.
     */
    private Point touchPoint = new Point();
    /**
     * Totals from the latest result of each tab. They stay 0 until a result arrives, so a load
     * more before that only shows the no-more toast.
     */
    private int messageTotalPages;
    private int noticeTotalPages;

    /**
     * Starts from the haveMessage extra, which is false when absent, and only decides whether
     * mNotice is shown at first. Later message results overwrite that visibility.
     */
    private boolean hasMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        hasMessage = intent.getBooleanExtra("haveMessage",false);
        //默认显示公告列表
        mTvNotice.setSelected(true);
        mTvMessage.setSelected(false);
        mLine1.setVisibility(View.VISIBLE);
        mLine2.setVisibility(View.INVISIBLE);
        mTvTitleRight.setVisibility(View.GONE);

        if (hasMessage){
            mNotice.setVisibility(View.VISIBLE);
        }else{
            mNotice.setVisibility(View.GONE);
        }
        currentTab = "1";
        // The notice tab is shown first, so page 1 of the notices is requested right away.
        mPresenter.getNotices(1);
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        //消息Adapter
        messageAdapter = new MessageCenterAdapter(MessageCenterActivity.this);
        //公告adapter
        noticeAdapter = new NoticeContentAdapter(MessageCenterActivity.this);
        // Tapping a message marks it read and opens the detail screen at once, without waiting for
        // the read result. onMessageMarkedRead then reloads the message list.
        messageAdapter.setMakeMessageReadListener(new MessageCenterAdapter.MakeMessageReadListener() {
            @Override
            public void onMessageRead(String messageId, String title, String time, String content) {
                mPresenter.setMessageRead(messageId);
                Intent intent = new Intent(MessageCenterActivity.this, MessageDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("time", time);
                bundle.putString("content",content);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        messageAdapter.setLongClickListener(new MessageCenterAdapter.MessageLongClickListener() {
            @Override
            public void onMessageLongClick(final String messageId, final String readStatus) {
                FloatMenu floatMenu = new FloatMenu(MessageCenterActivity.this);
                if ("1".equals(readStatus)){
                    //未读
                    floatMenu.items(new String[]{"标为已读", "删除消息"});
                }else{
                    //已读
                    floatMenu.items(new String[]{"删除消息"});
                }
                floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        // Unread: position 0 marks the message read and position 1 deletes it.
                        // Read: the only item, position 0, deletes it.
                        if ("1".equals(readStatus)){
                            if (position == 0){
                                mPresenter.setMessageRead(messageId);
                            }else{
                                mPresenter.deleteMessage(messageId);
                            }
                        }else{
                            mPresenter.deleteMessage(messageId);
                        }
                    }
                });
                floatMenu.show(touchPoint);
            }
        });

        //公告onclick
        noticeAdapter.setNoticeClickListener(new NoticeContentAdapter.NoticeClickListener() {
            @Override
            public void onNoticeClick(String title, String time, String content) {
                Intent intent = new Intent(MessageCenterActivity.this, MessageDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("time", time);
                bundle.putString("content",content);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // No adapter is set here. The show methods attach the matching adapter each time a result
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is recorded, and every event is still passed to super so normal
        // touch handling is kept.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchPoint.x = (int) event.getRawX();
            touchPoint.y= (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    @OnClick({R.id.iv_back,R.id.ll_notice,R.id.ll_message,R.id.tv_title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                // This button is only visible on the message tab. Its result comes back in
                // onAllMessagesRead.
                mPresenter.setAllMessageRead(SpUtil.getString("uid"));
                break;

            // A tab switch resets that tab's page to 1 and sets isRefresh before requesting, so
            // the first result replaces the list instead of appending to it. currentTab changes
            // before the request because each show method drops results meant for the other tab.
            case R.id.ll_notice:
                //显示公告
                mTvNotice.setSelected(true);
                mTvMessage.setSelected(false);
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.INVISIBLE);
                mTvTitleRight.setVisibility(View.GONE);
                //请求公告接口请求公告接口
                currentTab = "1";
                noticePageIndex = 1;
                isRefresh = true;
                mPresenter.getNotices(1);
                break;
            // Same steps for messages. The mark-all-read title button is shown only on this tab.
            case R.id.ll_message:
                //显示消息
                mTvNotice.setSelected(false);
                mTvMessage.setSelected(true);
                mLine1.setVisibility(View.INVISIBLE);
                mLine2.setVisibility(View.VISIBLE);
                mTvTitleRight.setVisibility(View.VISIBLE);
                //请求消息接口,第一次请求
                currentTab = "2";
                messagePageIndex = 1;
                isRefresh = true;
                mPresenter.getMessages(SpUtil.getString("uid"),"",1);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        //上拉加载
        if ("1".equals(currentTab)){
            //公告
            if (noticePageIndex < noticeTotalPages){
                noticePageIndex++;
                isRefresh = false;
                mPresenter.getNotices(noticePageIndex);
            }else{
                ToastUtil.showToast("暂无更多公告");
                // No request is sent here, so hideLoading never runs, and the loading-more state
                // has to be ended directly.
                mRefreshLoadLayout.setLoadingMore(false);
            }
        }else{
            //消息
            if (messagePageIndex < messageTotalPages){
                messagePageIndex++;
                isRefresh = false;
                mPresenter.getMessages(SpUtil.getString("uid"), "", messagePageIndex);
            }else{
                ToastUtil.showToast("暂无更多消息");
                mRefreshLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Pull to refresh reloads only the tab shown, from page 1, and replaces its list.
     */
    @Override
    public void onRefresh() {
        if ("1".equals(currentTab)){
            //公告
            noticePageIndex = 1;
            isRefresh = true;
            mPresenter.getNotices(1);
        }else{
            //消息
            messagePageIndex = 1;
            isRefresh = true;
            mPresenter.getMessages(SpUtil.getString("uid"), "", 1);
        }
    }

    @Override
    public void showMessageContent(MessageContentBean bean) {
        // A late answer is dropped once the notice tab is shown.
        if ("1".equals(currentTab)) {
            return;
        }
        // Setting the adapter on every result keeps the list showing messages after a tab switch.
        recyclerView.setAdapter(messageAdapter);
        if (bean.getPushMessages() != null){
            // On refresh, at most one placeholder header remains. An old header is removed first,
            // and a new one is added only when the page is empty. An appended page leaves the
            // headers untouched.
            if (isRefresh){
                messageAdapter.clearData();
                if (bean.getPushMessages() != null && bean.getPushMessages().size() != 0){
                    if (messageAdapter.getHeaderCount()>0){
                        messageAdapter.removeHeaderView();
                    }
                }else{
                    if (messageAdapter.getHeaderCount()>0){
                        messageAdapter.removeHeaderView();
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_message, null);
                    TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
                    tvMessage.setText("您还没有消息哦~");
                    // MATCH_PARENT for both width and height, so the placeholder fills the list.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    messageAdapter.addHeaderView(view);
                }
            }
            // The total is taken from every page's result, so onLoadMore always compares against
            // the latest total.
            messageTotalPages = bean.getTotalPages();//总页数
            messageAdapter.addData(bean.getPushMessages());
            //有消息
            if (Integer.parseInt(bean.getMessage_count().toString()) == 0){
                mNotice.setVisibility(View.GONE);
            }else{
                mNotice.setVisibility(View.VISIBLE);
            }
        }else{
            //为空
            messageAdapter.clearData();
            if (messageAdapter.getHeaderCount() == 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_message, null);
                TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
                tvMessage.setText("您还没有消息哦~");
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                messageAdapter.addHeaderView(view);
            }
        }
    }

    /**
     * Both page indexes go back to 1, but only the message tab reloads. On the notice tab, the
     * message list is refreshed by the next tab switch or by onResume.
     */
    @Override
    public void onMessageDeleted() {
        isRefresh = true;
        noticePageIndex = 1;
        messagePageIndex = 1;
        if (!"1".equals(currentTab)){
            mPresenter.getMessages(SpUtil.getString("uid"), "", 1);
        }
    }

    @Override
    public void onMessageMarkedRead() {
        // Same reset and reload as onMessageDeleted.
        isRefresh = true;
        noticePageIndex = 1;
        messagePageIndex = 1;
        if (!"1".equals(currentTab)){
            mPresenter.getMessages(SpUtil.getString("uid"), "", 1);
        }
    }

    @Override
    public void showNoticeContent(NoticeContentBean bean) {
        // A late answer is dropped once the message tab is shown.
        if (!"1".equals(currentTab)) {
            return;
        }
        // Mirrors showMessageContent step for step, except that the unread count and mNotice are
        // not touched.
        recyclerView.setAdapter(noticeAdapter);
        if (bean.getList() != null){
            if (isRefresh){
                noticeAdapter.clearData();
                if (bean.getList() != null && bean.getList().size() !=0){
                    if (noticeAdapter.getHeaderCount() >0 ){
                        noticeAdapter.removeHeaderView();
                    }
                }else{
                    if (noticeAdapter.getHeaderCount() > 0){
                        noticeAdapter.removeHeaderView();
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_message, null);
                    TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
                    tvMessage.setText("还没有公告哦~");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    noticeAdapter.addHeaderView(view);
                }
            }
            noticeTotalPages = bean.getTotalPages();//总页数
            noticeAdapter.addData(bean.getList());
        }else{
            // Same null handling as for messages: the rows are cleared, and the placeholder is
            // added only when absent.
            noticeAdapter.clearData();
            //為空
            if (noticeAdapter.getHeaderCount() == 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_message, null);
                TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
                tvMessage.setText("还没有公告哦~");
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                noticeAdapter.addHeaderView(view);
            }

        }
    }

    /**
     * Marking all read hides mNotice directly instead of waiting for a message result's count, and
     * reloads page 1 of whichever tab is shown.
     */
    @Override
    public void onAllMessagesRead() {
        ToastUtil.showToast("消息全部已读");
        isRefresh = true;
        noticePageIndex = 1;
        messagePageIndex = 1;
        if ("1".equals(currentTab)){
            mPresenter.getNotices(1);
        }else{
            mPresenter.getMessages(SpUtil.getString("uid"), "", 1);
        }
        mNotice.setVisibility(View.GONE);
    }

    /**
     * A session expiry reported by the presenter logs the whole app out.
     */
    public void onSessionExpired(String message) {
        App.logout();
    }

    @Override
    public void showLoading(String msg) {
        App.showLoading(this, msg);
    }

    @Override
    public void hideLoading() {
        // Finishing the swipe layout here means each hideLoading from the presenter also stops the
        // refresh or load-more indicator.
        finishRefresh(mRefreshLoadLayout);
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String tag) {
        // Only these four tags show a toast. An empty or unknown tag is ignored without any
        // message.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("getMessage")) {
                ToastUtil.showToast(msg);
            } else if (tag.equals("getNotice")) {
                ToastUtil.showToast(msg);
            } else if (tag.equals("setMessageRead")) {
                ToastUtil.showToast(msg);
            } else if (tag.equals("deleteMessage")) {
                ToastUtil.showToast(msg);
            }
        }
    }

    @Override
    protected void onResume() {
        // Each return to this screen, for example from MessageDetailActivity, reloads page 1 of
        // the tab shown. This drops any extra pages loaded before, so read states are current.
        super.onResume();
        isRefresh = true;
        noticePageIndex = 1;
        messagePageIndex = 1;
        if ("1".equals(currentTab)){
            mPresenter.getNotices(1);
        }else{
            mPresenter.getMessages(SpUtil.getString("uid"), "", 1);
        }
    }
}
