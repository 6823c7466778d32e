/*
 * Drives a profile-completion screen that loads the user's verification progress and routes taps
 * to the screen for each step. The presenter's getInformation request runs at startup, on every
 * resume, on pull-to-refresh and on reload after an error; its answer reaches showInformation,
 * which caches status flags and URLs in fields and redraws the progress ring, row labels and grid
 * items. Both click paths read those cached fields to enforce a fixed order: personal information,
 * then emergency contact, then phone operator, then sesame credit. Until the first response
 * arrives the status fields stay at 0, so every gated step shows a warning dialog instead of
 * navigating.
 */
package com.jalrotro.qbm.ui.authentication.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.config.KeyConfig;
import com.jalrotro.qbm.dialog.WarningFragmentDialog;
import com.jalrotro.qbm.events.LoanEvent;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.ui.authentication.adapter.PerfectInformationAdapter;
import com.jalrotro.qbm.ui.authentication.adapter.PerfectMustInfoAdapter;
import com.jalrotro.qbm.ui.authentication.bean.AuthenticationinformationBean;
import com.jalrotro.qbm.ui.authentication.bean.PerfectInformationRequestBean;
import com.jalrotro.qbm.ui.authentication.contract.PerfectInformationContract;
import com.jalrotro.qbm.ui.authentication.presenter.PerfectInformationPresenter;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StatusViewUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.util.Tool;
import com.jalrotro.qbm.widget.RoundProgressBar;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;
import com.jalrotro.qbm.widget.recycler.DividerItemDecoration;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:完善资料
 */
public class PerfectInformationActivity extends BaseActivity<PerfectInformationPresenter> implements PerfectInformationContract.View {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recycler_must_view)
    RecyclerView mRecyclerMustList;
    @BindView(R.id.progress_round)
    RoundProgressBar mProgress;
    @BindView(R.id.tv_progress)
    TextView mProgressText;
    @BindView(R.id.tv_single_information_state)
    TextView mTvSingleInformationState;

    @BindView(R.id.tv_sesame_credit_state)
    TextView mTvSesameCreditState ;
    @BindView(R.id.tv_phone_operater_state)
    TextView mTvPhoneOperaterState ;

    @BindView(R.id.tv_to_activate_white_bar)
    TextView mTvToActivateWhiteBar;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;

    @BindView(R.id.ll_more_infor)
    LinearLayout mLlMoreInfor;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.tv_alipay_state)
    TextView mTvAlipayState;

    @BindView(R.id.tv_more_infor_state)
    TextView mTvMoreInforState;

    @BindView(R.id.tv_urgent_contact_state)
    TextView mTvUrgentContactState;

    @BindView(R.id.tv_work_infor_state)
    TextView mTvWorkInforState;

    @BindView(R.id.tv_urgent_contact)
    TextView mTvUrgentContact;

    @BindView(R.id.tv_sesame_credit)
    TextView mTvSesameCredit;
    @BindView(R.id.tv_phone_operater)
    TextView mTvPhoneOperater;

    @BindView(R.id.tv_single_information)
    TextView mTvSingleInformation;

    @BindView(R.id.tv_gain_limit)
    TextView mTvGainLimit;

    @BindView(R.id.rl_work_infor)
    RelativeLayout mRlWorkInfor;


    @BindView(R.id.rl_sesame_credit)
    RelativeLayout mRlSesameCredit;

    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.rl_single_information)
    RelativeLayout mRlSingleInformation;

    @BindView(R.id.rl_urgent_contact)
    RelativeLayout mRlUrgentContact;


    @BindView(R.id.rl_phone_operator)
    RelativeLayout mRlPhoneOperator;

    /**
     * Percentage of required steps done; showInformation only recognises 25, 50, 75 and 100 when
     * updating labels.
     */
    private int mustBeCount;
    /**
     * Status fields below are compared with 1 by the click handlers to decide whether the next
     * step may open; they are refreshed on every showInformation call.
     */
    private int contactsStatus;
    private int realVerifyStatus;
    private PerfectMustInfoAdapter mustInfoAdapter;
    private PerfectInformationAdapter noMustInfoAdapter;
    /**
     * Stays null until the first successful response; showLoading uses that to tell a first load
     * from a refresh.
     */
    private List<AuthenticationinformationBean> noMustBeList;
    private List<AuthenticationinformationBean> isMustBeList;
    private DividerItemDecoration dividerDecoration;
    private View emptyView;

    private int phoneOperatorStatus;
    /**
     * URLs cached from fixed list positions in the response so fixed rows can open them without
     * the adapters.
     */
    private String phoneOperatorUrl;
    private String sesameCreditUrl;
    private String alipayUrl;
    private String moreInformationUrl;
    private String realName;
    private String idCard;
    /**
     * Tracks whether the extra-information panel is shown; flipped on each tap of the gain-limit
     * row before its animations start.
     */
    private boolean moreInfoExpanded;
    private List<AuthenticationinformationBean> infoList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTitle.setTitle("完善资料");
        initAdapters();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Releases MoxieSDK's singleton state when this screen is destroyed.
        super.onDestroy();
        MoxieSDK.getInstance().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so steps finished in child screens show as filled
        // without a manual refresh.
        mPresenter.getInformation();
    }

    private void initListeners() {
        // Pull-to-refresh repeats the same request; hideLoading stops the spinner once the request
        // ends.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getInformation();
            }
        });
        mPresenter.getInformation();
        // Posts a LoanEvent carrying this activity to any EventBus subscribers.
        EventBus.getDefault().post(new LoanEvent(this));
    }

    private void initAdapters() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme_color));
        noMustInfoAdapter = new PerfectInformationAdapter(this);
        mustInfoAdapter = new PerfectMustInfoAdapter(this);
        // Required items are laid out in a two-column grid.
        mRecyclerMustList.setLayoutManager(new GridLayoutManager(this, 2));
        dividerDecoration = new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL);
        mRecyclerMustList.setAdapter(mustInfoAdapter);
        setItemClickListeners();
    }

    private void setItemClickListeners() {
        // Grid taps dispatch on the item's tag, not its position, so reordering the server list
        // does not change where a tap leads.
        mustInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                AuthenticationinformationBean item = mustInfoAdapter.getData().get(position);
                int itemId = item.getTag();
                // The intent starts out pointing at WebViewActivity; branches that need a native
                // screen retarget it with setClass, and a tag matching no branch still opens
                // WebViewActivity without a url extra.
                Intent intent =new Intent(PerfectInformationActivity.this, WebViewActivity.class);

                if(1==itemId){//个人信息
                    intent.setClass(PerfectInformationActivity.this,
                            PersonalInformationActivity.class);
                }else if(3==itemId){//紧急联系人
                    // Each gated branch returns before startActivity, so a failed precondition
                    // shows only the dialog.
                    if(realVerifyStatus !=1){
                        showWarningDialog("亲，请先填写个人信息哦~");
                        return;
                    }
                    intent.setClass(PerfectInformationActivity.this,
                            AuthEmergencyContactActivity.class);
                }else if(5==itemId){//手机运营商必填
                    if(realVerifyStatus !=1){
                        showWarningDialog("亲，请先填写个人信息哦~");
                        return;
                    }else {
                        // Uses this grid item's own status instead of the cached
                        // phoneOperatorStatus; an already-verified operator gets its URL resolved
                        // through HttpManager with "&recode=2" appended, while a first-time
                        // verification passes the raw URL and also requires the emergency contact
                        // step.
                        if( mustInfoAdapter.getData().get(position).getStatus()==1){
                            intent.putExtra("url",HttpManager.getUrl(item.getUrl())+"&recode=2");
                            Logger.d("item.getUrl()=http://api.lender.example/credit-web/verification-jxl"+item.getUrl());
                        }else{
                            if (contactsStatus != 1) {
                                showWarningDialog("亲，请先填写紧急联系人哦~");
                                return;
                            }else {
                                intent.putExtra("url",  item.getUrl());
                            }
                        }

                    }

                }else if(8 == itemId){

                    if(realVerifyStatus !=1){
                        showWarningDialog("亲，请先填写个人信息哦~");
                        return;
                    }else {
                        intent.putExtra("url",  item.getUrl());
                    }

                }
                PerfectInformationActivity.this.startActivity(intent);
            }
        });

        // Optional items have no preconditions: tag 2 opens the native work-details screen, tags 9
        // and 7 open their URL in the web view, and other tags open the web view with no url.
        noMustInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                AuthenticationinformationBean item = noMustInfoAdapter.getData().get(position);
                int itemId = item.getTag();
                Intent intent =new Intent(PerfectInformationActivity.this, WebViewActivity.class);
                if( 2==itemId){//工作信息
                    intent.setClass(PerfectInformationActivity.this,
                            LendWorkDetailsActivity.class);
                }else if(9 == itemId){
                    intent.putExtra("url",  item.getUrl());
                }else if(7 == itemId){
                    intent.putExtra("url",  item.getUrl());
                }
                PerfectInformationActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Bounces the view 25 pixels down and back every 800 ms with infinite repeats; the animator is
     * not returned or stored, so it cannot be cancelled through this method.
     */
    public void setAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, 25, 0);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    //request data from server succeed
    @Override
    public void showInformation(PerfectInformationRequestBean bean) {
        App.hideLoading();
        mLoadingLayout.setStatus(0);
        // All values come from bean.getItem() with no null check; a missing item throws out of
        // this callback.
        mustBeCount = bean.getItem().getMustBeCount();
        contactsStatus = bean.getItem().getContacts_status();
        realVerifyStatus = bean.getItem().getReal_verify_status();
        noMustBeList = bean.getItem().getNoMustBeList();
        isMustBeList = bean.getItem().getIsMustBeList();
        infoList = bean.getItem().getList();

        // Fixed indices are a precondition on the response: the required list needs at least 4
        // entries, the full list at least 8 and the optional list at least 3, otherwise get throws
        // IndexOutOfBoundsException here.
        phoneOperatorStatus = bean.getItem().getIsMustBeList().get(2).getStatus();
        Logger.d("status="+phoneOperatorStatus);
        phoneOperatorUrl = bean.getItem().getIsMustBeList().get(2).getUrl();
        Logger.d("urlPhoneOperator=http://api.lender.example/credit-web/verification-jxl"+ phoneOperatorUrl);
        sesameCreditUrl = bean.getItem().getIsMustBeList().get(3).getUrl();
        Logger.d("urlSesameCredit="+ sesameCreditUrl);
        alipayUrl = bean.getItem().getList().get(5).getUrl();
        Logger.d("urlAlipay="+ alipayUrl);
        moreInformationUrl = bean.getItem().getNoMustBeList().get(2).getUrl();
        Logger.d("urlMoreInformation="+ moreInformationUrl);

        // The count is used directly as the ring's progress and as the percentage text, e.g. 50
        // shows "50%".
        mProgress.setProgress(mustBeCount, false);
        mProgressText.setText(mustBeCount + "%");
        StatusViewUtil.hideStatusView();
        // Blank names or ID numbers leave the previously cached value in place rather than
        // clearing it.
        if(!StringUtil.isBlank(bean.getItem().getRealName())){
            realName = bean.getItem().getRealName();
        }

        if(!StringUtil.isBlank(bean.getItem().getIdCard())){
            idCard = bean.getItem().getIdCard();
        }

        // The activate button is disabled on every refresh and only re-enabled by the 100 branch
        // below, so it cannot stay enabled after progress drops.
        mTvToActivateWhiteBar.setEnabled(false);

        // Alipay, work and more-information labels read positions 5, 6 and 7 of the full list,
        // where status 1 means filled.
        if(infoList.get(5).getStatus()==1){
            mTvAlipayState.setText("已完善");
        }else{
            mTvAlipayState.setText("未完善");
        }
        if(infoList.get(6).getStatus()==1){
            mTvWorkInforState.setText("已完善");
        }else{
            mTvWorkInforState.setText("未完善");
        }
        if(infoList.get(7).getStatus()==1){
            mTvMoreInforState.setText("已完善");
        }else{
            mTvMoreInforState.setText("未完善");
        }

        // Both branches rebuild the two adapters from the fresh lists; the else branch also
        // overlays an empty-state view whose tap re-requests the data.
        if (noMustBeList.size() > 0) {//有数据
            noMustInfoAdapter.clearData();
            mustInfoAdapter.clearData();
            noMustInfoAdapter.addData(noMustBeList);
            mustInfoAdapter.addData(isMustBeList);
            if (emptyView == null) {

            }
        } else {
            StatusViewUtil.showStatusView(this, new StatusViewUtil.IOnTouchRefresh() {
                @Override
                public void onRefresh() {
                    mPresenter.getInformation();
                }
            },StatusViewUtil.STATUS_EMPTY,"暂无数据");
            noMustInfoAdapter.clearData();
            mustInfoAdapter.clearData();
            noMustInfoAdapter.addData(noMustBeList);
            mustInfoAdapter.addData(isMustBeList);
        }
        // Progress steps by 25 per required item, and each step marks one more row as filled and
        // picks a different text color: 75 marks personal information, emergency contact and phone
        // operator. Any other value, such as 0 or 30, changes none of these labels.
        if (mustBeCount == 25) {
            mTvSingleInformationState.setText(getResources().getString(R.string.string_filled));
            mProgressText.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_fa252b));
        } else if (mustBeCount == 50) {
            mTvSingleInformationState.setText(getResources().getString(R.string.string_filled));
            mTvUrgentContactState.setText(getResources().getString(R.string.string_filled));
            mProgressText.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_21289B));
        } else if (mustBeCount == 75) {
            mTvSingleInformationState.setText(getResources().getString(R.string.string_filled));
            mTvUrgentContactState.setText(getResources().getString(R.string.string_filled));
            mTvPhoneOperaterState.setText(getResources().getString(R.string.string_filled));
            mProgressText.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_ff9b03));
        } else if (mustBeCount == 100) {
            mTvSingleInformationState.setText(getResources().getString(R.string.string_filled));
            mTvUrgentContactState.setText(getResources().getString(R.string.string_filled));
            mTvPhoneOperaterState.setText(getResources().getString(R.string.string_filled));
            mTvSesameCreditState.setText(getResources().getString(R.string.string_filled));
            mProgressText.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.color_22d189));
            mTvToActivateWhiteBar.setEnabled(true);
        }
    }

    @OnClick({R.id.rl_single_information, R.id.rl_urgent_contact,R.id.rl_phone_operator, R.id.rl_sesame_credit,
            R.id.rl_alipay,R.id.rl_work_infor, R.id.rl_more_infor, R.id.ll_gain_limit,
             R.id.tv_to_activate_white_bar,R.id.tv_gain_limit})
    public void onClick(View view) {
        // Drops taps that Tool.isFastDoubleClick treats as repeats, so one tap opens one screen.
        if(Tool.isFastDoubleClick()) return;
        // Any exception in a branch is caught and printed, so a tap before data loads (null URLs)
        // fails silently instead of crashing.
        try {
            Intent intent =new Intent(PerfectInformationActivity.this, WebViewActivity.class);

            // The MxParam is built from the stored "uid" and the configured API key on every tap,
            // whichever row was tapped.
            MxParam mxParam = new MxParam();
            mxParam.setUserId(SpUtil.getString("uid"));
            mxParam.setApiKey(KeyConfig.MOXIE_API_KEY);
            mxParam.setTitleParams(new TitleParams.Builder().leftNormalImgResId(R.drawable.icon_back_white)
                    .titleColor(getResources().getColor(R.color.white)).backgroundColor(getResources().getColor(R.color.colorAccent))
                    .immersedEnable(true).build());
            switch (view.getId()) {

                case R.id.rl_single_information:
                    intent.setClass(PerfectInformationActivity.this,
                            PersonalInformationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_urgent_contact:
                    // Emergency contact requires personal information first, the same rule as grid
                    // tag 3.
                    if(realVerifyStatus==1){
                        intent.setClass(PerfectInformationActivity.this,
                                AuthEmergencyContactActivity.class);
                        startActivity(intent);
                    }else {
                        showWarningDialog("亲，请先填写个人信息哦~");
                    }
                    break;
                // Mirrors grid tag 5 but reads the cached phoneOperatorStatus and URL from
                // showInformation.
                case R.id.rl_phone_operator:{
                    if(realVerifyStatus==1){
                        if( phoneOperatorStatus==1){
                            intent.putExtra("url",HttpManager.getUrl(phoneOperatorUrl.toString())+"&recode=2");
                            Logger.d("urlPhoneOperator.toString()"+phoneOperatorUrl);
                        }else{
                            if (contactsStatus != 1) {
                                showWarningDialog("亲，请先填写紧急联系人哦~");
                                return;
                            }else {
                                intent.putExtra("url",  phoneOperatorUrl.toString());
                            }
                        }
                        startActivity(intent);


                    }else {
                        showWarningDialog("亲，请先填写个人信息哦~");
                    }
                    break;
                }
                case R.id.rl_sesame_credit:
                    // Sesame credit is the last gate: personal information, emergency contact and
                    // phone operator must all report status 1, each failure naming the first
                    // missing step.
                    if(realVerifyStatus==1){

                        if(contactsStatus==1){
                            //判断手机认证
                            if( phoneOperatorStatus==1){
                                intent.putExtra("url",  sesameCreditUrl.toString());
                            }else {
                                showWarningDialog("亲，请先认证运营商哦~");
                                return;
                            }
                            startActivity(intent);

                        }else {
                            showWarningDialog("亲，请先填写紧急联系人哦~");
                        }


                    }else {
                        showWarningDialog("亲，请先填写个人信息哦~");
                    }


                    break;

                // Alipay and more-information rows have no preconditions; a null cached URL is
                // passed through as the url extra.
                case R.id.rl_alipay:
                        intent.setClass(PerfectInformationActivity.this,
                                WebViewActivity.class);
                        intent.putExtra("url",  alipayUrl);
                        startActivity(intent);
                    break;

                case R.id.rl_work_infor:

                    intent.setClass(PerfectInformationActivity.this,
                                    LendWorkDetailsActivity.class);
                    startActivity(intent);

                    break;

                case R.id.rl_more_infor:
                    intent.setClass(PerfectInformationActivity.this,
                            WebViewActivity.class);
                    intent.putExtra("url", moreInformationUrl);
                    startActivity(intent);
                    break;

                case R.id.ll_gain_limit:
                    mLlMoreInfor.getMeasuredHeight();
                    // The arrow rotates 180 degrees each way over 350 ms; setFillAfter keeps it at
                    // the end angle so it shows the panel's current state.
                    if (moreInfoExpanded) {
                        moreInfoExpanded = false;
                        RotateAnimation rotate = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(350);
                        rotate.setFillAfter(true);
                        mIvMore.startAnimation(rotate);
                        Animation collapse = new Animation() {
                            @Override
                            protected void applyTransformation(float time, Transformation t) {
                                mLlMoreInfor.setVisibility((int) (8.0F * time));
                            }
                        };
                        collapse.setDuration(350);
                        mLlMoreInfor.startAnimation(collapse);
                    } else {
                        moreInfoExpanded = true;
                        RotateAnimation rotate = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(350);
                        rotate.setFillAfter(true);
                        mIvMore.startAnimation(rotate);
                        Animation expand = new Animation() {
                            @Override
                            protected void applyTransformation(float time, Transformation t) {
                                mLlMoreInfor.setVisibility((int) (0.0F * time));
                            }
                        };
                        expand.setDuration(350);
                        mLlMoreInfor.startAnimation(expand);
                    }
                    break;
                // Hands both cached URLs to the next screen as extras; before the first response
                // both are null.
                case R.id.tv_gain_limit:
                    intent.setClass(PerfectInformationActivity.this,
                            MoreInformationActivity.class);
                    intent.putExtra("urlAlipay", alipayUrl);
                    intent.putExtra("urlMoreInformation", moreInformationUrl);
                    startActivity(intent);
                    break;

                // Reachable only when progress reached 100; opens the main screen with tab extra 4
                // and finishes this one so Back does not return here.
                case R.id.tv_to_activate_white_bar:
                    intent.setClass(PerfectInformationActivity.this,
                            MainActivity.class);
                    intent.putExtra("tab", 4);
                    startActivity(intent);
                    finish();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String message) {
        // With no data yet the LoadingLayout itself shows the state; once content exists a dialog
        // is shown so the current content stays on screen.
        if (noMustBeList == null) {
            mLoadingLayout.setStatus(4);
        } else {
            App.showLoading(this);
        }
    }

    //hide the loading dialog and the swipe refresh indicator if it is showing
    @Override
    public void hideLoading() {
        // Clears both indicators because a request may have started from either pull-to-refresh or
        // a normal load.
        App.hideLoading();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg, String tag) {
        App.hideLoading();
        ToastUtil.showToast(msg);
        // An exact match on the network-unavailable message picks a separate layout status; any
        // other message is shown as the error text.
        if ("网络不可用".equals(msg)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setErrorText(msg).setStatus(2);
        }
        // The reload listener is set again on each error and repeats the same request.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getInformation();
            }
        });
    }

    private void showWarningDialog(String message){
        // Not cancelable, so the user must press the confirm button to dismiss the warning.
        new WarningFragmentDialog.Builder(this)
                .setCancelable(false)
                .setMessage(message)
                .setConfirmText("确定")
                .show();
    }
}
