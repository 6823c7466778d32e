/*
 * Builds the mall home screen: a list of tagged goods whose header, inflated separately, holds an
 * image banner and a four-column category grid. initView wires the refresh layout and the goods
 * adapter, then starts requests for the banner, the update check, the goods list and the loan
 * reminder, while initData requests the categories. Each request goes through the presenter's
 * toSubscribe with its own HttpSubscriber, whose handler updates its own views, dialog or toast.
 * The header is attached to the goods adapter only when the categories arrive, so handleGoodsTypes
 * relies on initView having already created the header, the grid and the adapter. Pull-to-refresh
 * reloads only the goods list and the banner, and getInstance hands out one static fragment until
 * onDestroy clears it.
 */
package com.jalrotro.qbm.ui.mall.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseFragment;
import com.jalrotro.qbm.bean.BannerListBean;
import com.jalrotro.qbm.bean.CheckLoanInfoBean;
import com.jalrotro.qbm.bean.GoodsTypeBean;
import com.jalrotro.qbm.bean.LabelGoodsListBean;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.dialog.UpdateHintsFragmentDialog;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.classification.activity.ClassificationActivity;
import com.jalrotro.qbm.ui.classification.activity.ClassificationGoodsActivity;
import com.jalrotro.qbm.ui.lend.bean.UpdateHintsBean;
import com.jalrotro.qbm.ui.main.FragmentFactory;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.mall.activity.GoodsSearchActivity;
import com.jalrotro.qbm.ui.mall.activity.MyOrderActivity;
import com.jalrotro.qbm.ui.mall.adapter.GoodsClassificationAdapter;
import com.jalrotro.qbm.ui.mall.adapter.LabelGoodsListAdapter;
import com.jalrotro.qbm.ui.mall.presenter.GlobalPresenter;
import com.jalrotro.qbm.ui.my.activity.InvitationRewardActivity;
import com.jalrotro.qbm.util.CollectionUtil;
import com.jalrotro.qbm.util.GlideImageLoader;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.util.Tool;
import com.jalrotro.qbm.util.ViewUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click, refresh and load-more listener, so initView and the binding class
 * register this instance rather than separate listener objects.
 */
public class MallFragment extends BaseFragment<GlobalPresenter> implements
        View.OnClickListener, OnLoadMoreListener,
        OnRefreshListener {
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;

    /**
     * 商品分类
     */
    private RecyclerView goodsClassificationRecyclerView;

    /**
     * 轮播图
     */
    private Banner banner;

    /**
     * Replaced by a fresh adapter on every successful category response.
     */
    private GoodsClassificationAdapter goodsClassificationAdapter;

    private LabelGoodsListAdapter labelGoodsListAdapter;
    /**
     * Holds the server categories plus one blank TypeItem appended at the end; the last index is
     * the one that opens the category page without saving a selection.
     */
    private List<GoodsTypeBean.TypeItem> goodsTypes;
    /**
     * Inflated without a parent so it stays detached until handleGoodsTypes adds it to the goods
     * adapter as a header.
     */
    private View headerView;

    private int page = 1;

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    /**
     * Kept so the banner click listener can map a clicked position back to its bean; each
     * non-empty banner response replaces it.
     */
    private List<BannerListBean.BannerBean> bannerList;

    @BindView(R.id.layout_height_top)
    RelativeLayout mLayoutHeightTop;

    /**
     * Set to the installed version code on each update check, for comparison with the server's
     * Android version.
     */
    private int versionCode;

    /**
     * Cleared in onDestroy, so the next getInstance call builds a new fragment instead of
     * returning the destroyed one.
     */
    private static MallFragment instance;

    public static MallFragment getInstance() {
        if (instance == null) {
            instance = new MallFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initData() {
        // 加载商品分类
        loadGoodsClassification();
    }

    @Override
    public void initView() {
        // The top spacer shows only on releases strictly above KITKAT; a KITKAT device or older
        // hides it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mLayoutHeightTop.setVisibility(View.VISIBLE);
        } else {
            mLayoutHeightTop.setVisibility(View.GONE);

        }

        headerView = LayoutInflater.from(mActivity)
                .inflate(R.layout.mall_header_view, null);

        goodsClassificationRecyclerView = (RecyclerView) headerView
                .findViewById(R.id.rv_goods_classification);
        banner = (Banner) headerView.findViewById(R.id.banner_guide_content);

        // 刷新事件
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);

      /*
       * 标签商品
	   */
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; handleGoodsTypes adds the header and loadLabelGoodsList fills the rows.
        labelGoodsListAdapter = new LabelGoodsListAdapter();
        recyclerView.setAdapter(labelGoodsListAdapter);

        // These requests are started one after another without waiting on each other, so their
        // responses can arrive in any order.
        loadBanner();
        /**
         * 加载升级信息
         */
        checkUpdate();
        //加载标签商品列表
        loadLabelGoodsList();
        checkLoanInfo();
    }

    /**
     * A user with a loan still to repay is reminded of it; "去还款" switches the host MainActivity to
     * the RentLend tab.
     */
    private void checkLoanInfo() {
        mPresenter.toSubscribe(HttpManager.getApi().checkLoanInfo(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
            }

            @Override
            protected void _onNext(Object o) {
                // Errors on this request are ignored, so a failed check just shows no reminder.
                handleLoanInfo((CheckLoanInfoBean) o);
            }

            /**
             * CheckLoanInfoBean
             */
            protected void handleLoanInfo(CheckLoanInfoBean result) {
                // A null result shows nothing; otherwise the reminder dialog appears regardless of
                // what the item holds.
                if (result != null) {
                    // The dialog cannot be cancelled. Its text is the item's toString. Cancel does nothing.
                    new AlertFragmentDialog.Builder(mActivity)
                            .setCancel(false).setContent(result.getItem().toString())
                            .setLeftBtnText("取消").setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void dialogLeftBtnClick() {
                        }
                    }).setRightBtnText("去还款")
                            .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void dialogRightBtnClick() {
                                    ((MainActivity) getActivity())
                                            .changeTab(FragmentFactory.FragmentStatus.RentLend);
                                }
                            }).build();
                }
            }

            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onCompleted() {
            }
        });
    }


    /**
     * 轮播图
     */
    private void loadBanner() {
        mPresenter.toSubscribe(HttpManager.getApi().getBannerList(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
            }

            @Override
            protected void _onNext(Object o) {
                handleBannerList((BannerListBean) o);
            }

            /** banner */
            protected void handleBannerList(BannerListBean result) {
                // A null or empty list leaves the banner untouched, so after a refresh with no
                // banners the previous images stay in place.
                if (result != null && result.getBannerList() != null
                        && result.getBannerList().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    bannerList = result.getBannerList();
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new GlideImageLoader(
                            R.drawable.icon_banner_default));
                    banner.setImages(bannerList);
                    // Slides use the depth-page transition and auto-play with a 5000 delay between
                    // pages.
                    banner.setBannerAnimation(Transformer.DepthPage);
                    banner.isAutoPlay(true);
                    banner.setDelayTime(5000);
                    banner.setIndicatorGravity(6);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // position indexes the same list handed to setImages, so it stays
                            // within bannerList.
                            BannerListBean.BannerBean bean = bannerList
                                    .get(position);
                            // An empty reurl ignores the click entirely, even for show_type "1"
                            // and "2", which never use reurl.
                            if (!StringUtil.isEmpty(bean.getReurl())) {
                                // show_type "1" opens the invitation reward page, after login if
                                // needed; "2" opens the category goods page; any other value, null
                                // included, loads reurl in a web view. Writing "1".equals(...)
                                // keeps a null show_type from throwing.
                                if ("1".equals(bean.getShow_type())) {
                                    if (!App.getConfig().getLoginStatus()) {
                                        toLogin();
                                    } else {
                                        toActivity(InvitationRewardActivity.class);
                                    }
                                } else if ("2".equals(bean.getShow_type())) {
                                    Intent intent = new Intent(mContext,
                                            ClassificationGoodsActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The category goods page receives type 0 together with the
                                    // banner's gc_title and gc_id.
                                    bundle.putInt("type", 0);
                                    bundle.putString("title", bean.getGc_title());
                                    bundle.putString("id", bean.getGc_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity,
                                            WebViewActivity.class);
                                    intent.putExtra("url", bean.getReurl());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    banner.start();
                }
            }

            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onCompleted() {
            }
        });
    }

    /**
     * 获取升级信息
     */
    private void checkUpdate() {
        // The dialog takes a list, so the single update item is wrapped in a one-element list.
        mPresenter.toSubscribe(HttpManager.getApi().updatHints(),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleUpdateHints((UpdateHintsBean) o);
                    }

                    protected void handleUpdateHints(UpdateHintsBean result) {
                        if (result != null && result.getItem() != null) {
                            // 当前版本号
                            versionCode = ViewUtil.getVersionCode(mContext);
                            String androidVersion = result.getItem()
                                    .getAndroidVersion();
                            Logger.d("versionCode" + versionCode);
                            Logger.d("VersionCode" + androidVersion);

                            List<UpdateHintsBean.UpdateItemBean> updateHints = new ArrayList<>();
                            updateHints.add(result.getItem());
                            // Example: installed version code 12 against androidVersion "13" shows
                            // the dialog, while "12" or lower shows nothing; a non-numeric
                            // androidVersion makes parseInt throw.
                            if (versionCode < Integer.parseInt(androidVersion)) {
                                UpdateHintsFragmentDialog.newInstance(updateHints).show(
                                        mActivity.getSupportFragmentManager(),
                                        UpdateHintsFragmentDialog.TAG);
                            }
                        } else {
                            // A response without an item is treated as a failure and reported with
                            // a toast.
                            ToastUtil.showToast("获取版本信息失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    /**
     * 加载商品分类
     */
    private void loadGoodsClassification() {
        // The argument 0 is passed straight to getShopClass.
        mPresenter.toSubscribe(HttpManager.getApi()
                        .getShopClass(0),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        // setStatus(4) marks the loading layout before the request runs, and
                        // handleGoodsTypes sets it to 0 on success.
                        mLoadingLayout.setStatus(4);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleGoodsTypes((GoodsTypeBean) o);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showToast(message);
                        // Only the exact message "网络不可用" switches the layout to status 3; any
                        // other error keeps the current status, but the reload listener is
                        // registered in both cases and simply repeats this request.
                        if ("网络不可用".equals(message)) {
                            mLoadingLayout.setStatus(3);
                        }
                        mLoadingLayout
                                .setOnReloadListener(new LoadingLayout.OnReloadListener() {
                                    @Override
                                    public void onReload(View v) {
                                        // 再次加载
                                        loadGoodsClassification();
                                    }
                                });
                    }

                    @Override
                    protected void _onCompleted() {
                    }

                    /** 商品类型 */
                    protected void handleGoodsTypes(final GoodsTypeBean result) {
                        mLoadingLayout.setStatus(0);
                        // When classify is present, the blank item is appended to the response's
                        // own list, so result.getClassify() and goodsTypes are the same list.
                        // Example: 7 server categories give size 8, positions 0 to 6 are real
                        // categories and position 7 is the extra item. With a null classify the
                        // list holds only the extra item at position 0, which takes the first
                        // branch, so getClassify() is never read.
                        goodsTypes = result.getClassify() != null ? result.getClassify() : new ArrayList<>();
                        // 末尾追加一项，点击后进入分类页
                        GoodsTypeBean.TypeItem item = new GoodsTypeBean.TypeItem();
                        goodsTypes.add(item);
                        if (!CollectionUtil.isEmpty(goodsTypes)) {
                            // Four columns, with nested scrolling off so the grid inside the
                            // header moves with the outer list, and not focusable so it does not
                            // take focus from that list.
                            goodsClassificationRecyclerView
                                    .setLayoutManager(new GridLayoutManager(mContext,
                                            4));
                            goodsClassificationRecyclerView
                                    .setNestedScrollingEnabled(false);
                            goodsClassificationRecyclerView
                                    .setFocusable(false);
                            goodsClassificationAdapter = new GoodsClassificationAdapter();
                            goodsClassificationAdapter.addData(goodsTypes);
                            goodsClassificationRecyclerView
                                    .setAdapter(goodsClassificationAdapter);
                            goodsClassificationAdapter
                                    .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
                                        @Override
                                        public void onItemClick(View view,
                                                                 int position) {
                                            // The last index opens the category page with no saved
                                            // selection.
                                            if (position == goodsTypes.size() - 1) {
                                                Intent intent = new Intent(
                                                        getActivity(),
                                                        ClassificationActivity.class);
                                                startActivity(intent);
                                            } else {// 需要点击事件
                                                goodsClassificationAdapter
                                                        .notifyDataSetChanged();
                                                // The chosen position and its gcId reach the
                                                // category page only through SpUtil under
                                                // "goodsClassPosition" and "goodsClassId"; the
                                                // intent carries no extras. A non-numeric gcId makes
                                                // parseInt throw before the page opens.
                                                SpUtil.putInt(
                                                        "goodsClassPosition",
                                                        position);
                                                SpUtil.putInt(
                                                        "goodsClassId",
                                                        Integer.parseInt(result
                                                                .getClassify()
                                                                .get(position)
                                                                .getGcId()));
                                                Intent intent = new Intent(
                                                        getActivity(),
                                                        ClassificationActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                            // The header appears in the goods list only from this point, so the
                            // banner and the grid stay hidden until the categories load.
                            labelGoodsListAdapter.addHeaderView(headerView);
                            labelGoodsListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 标签商品列表
     */
    private void loadLabelGoodsList() {
        mPresenter.toSubscribe(HttpManager.getApi().getLabelGoodsList(),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        // The global loading indicator shown here is hidden in _onCompleted,
                        // together with the end of the pull-to-refresh animation.
                        App.showLoading(getActivity());
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleLabelGoodsList((LabelGoodsListBean) o);
                    }

                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _onCompleted() {
                        finishRefresh(mRefreshLoadLayout);
                        App.hideLoading();
                    }

                    /** 标签商品分类 */
                    protected void handleLabelGoodsList(LabelGoodsListBean result) {
                        // clearData before addData replaces the rows, so a refresh does not
                        // duplicate goods; a null list keeps the previous rows.
                        if (result != null && result.getGoodsCommendList() != null) {
                            labelGoodsListAdapter.clearData();
                            labelGoodsListAdapter.addData(result.getGoodsCommendList());
                            labelGoodsListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Butter Knife binds this handler to the search bar and the order icon; Tool.isFastDoubleClick
     * drops rapid repeat taps first.
     */
    @OnClick({R.id.search_layout, R.id.img_order})
    @Override
    public void onClick(View v) {

        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // 商品搜索
            case R.id.search_layout:
                toActivity(GoodsSearchActivity.class);
                break;
            case R.id.img_order:
                // The order list requires login; a guest is sent to the login flow instead.
                if (!App.getConfig().getLoginStatus()) {
                    toLogin();

                } else {
                    toActivity(MyOrderActivity.class);
                }
                break;
            default:
                break;
        }
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // Paging is not implemented: load-more only shows a toast and stops the indicator, and
        // page is never advanced.
        ToastUtil.showToast("暂无更多商品");
        finishRefresh(mRefreshLoadLayout);
    }

    @Override
    public void onRefresh() {
        // The categories, the update check and the loan reminder are not requested again on
        // refresh.
        loadLabelGoodsList();
        loadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the static reference lets the destroyed fragment be collected and makes
        // getInstance build a new one.
        instance = null;
    }

}
