/*
 * Shows one shop item's details and lets a logged-in user pick a spec and a quantity before moving
 * on to the order screen. initData requests the detail by the goodsId extra, and the presenter
 * hands the result to showData. showData fills the banner, name, prices and HTML body and records
 * the first spec combination as the default. The spec dialog's nested ModleAdapter and
 * ColorAdapter mark selections on the ModleChild objects inside shopSpecList. getSpecPrice turns
 * that selection into a price, spec id and stock by matching names against shopGoodsSpecList, and
 * buying checks the user's info through a second request before OrderActivity opens.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.BankCardAndInforBean;
import com.jalrotro.qbm.bean.GoodsDetailsBean;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.authentication.activity.PerfectInformationActivity;
import com.jalrotro.qbm.ui.mall.contract.GlobalContract;
import com.jalrotro.qbm.ui.mall.presenter.GlobalPresenter;
import com.jalrotro.qbm.ui.my.activity.BankManageActivity;
import com.jalrotro.qbm.util.CollectionUtil;
import com.jalrotro.qbm.util.MathUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.util.Tool;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class GoodsDetailsActivity extends BaseActivity<GlobalPresenter> implements View.OnClickListener, GlobalContract.View<GoodsDetailsBean> {


    @BindView(R.id.banner_guide_content)
    Banner bannerGuideContent;
    @BindView(R.id.text_name)
    TextView nameTextView;
    @BindView(R.id.text_unit_price)
    TextView unitPriceTextView;

    @BindView(R.id.text_specifications_tip)
    TextView specificationsTipTextView;
    @BindView(R.id.text_specifications_content)
    TextView specificationsContentTextView;
    @BindView(R.id.layout_specifications)
    RelativeLayout specificationsRelativeLayout;

    @BindView(R.id.edite_number)
    EditText numberEditText;
    @BindView(R.id.text_price)
    TextView priceTextView;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.web_view)
    WebView webView;


    /**
     * Starts as an empty string rather than null, is replaced by the goods image in showData, and
     * is passed on to OrderActivity.
     */
    private String imageUrl = "";
    private String goodsId;
    /**
     * Spec id sent with the order; it is set to the first combination in showData and overwritten
     * by getSpecPrice whenever a selection matches.
     */
    private String goodsSpecId;
    /**
     * Spec groups whose ModleChild entries carry the selection flags shared by every dialog opened
     * on this screen.
     */
    private List<GoodsDetailsBean.Modle> shopSpecList;
    /**
     * Every priced spec combination, looked up by exact name in getSpecPrice.
     */
    private List<GoodsDetailsBean.AllModleItem> shopGoodsSpecList;
    private String buyType;
    /**
     * Base unit price, used for totals when no spec price is found.
     */
    private double goodsPrice;
    /**
     * Stock kept as a string: an empty value skips every stock check, and any other value is
     * parsed with parseInt at each use.
     */
    private String goodsStorage;

    private boolean isAvailable = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null, so the launching intent has to carry a goodsId extra.
        goodsId = getIntent().getExtras().getString("goodsId");
        // attachView runs before the request is issued, so the presenter holds this view before
        // any result arrives.
        mPresenter.attachView(this);
        mPresenter.loadData(HttpManager.getApi().getShopDetail(goodsId));
    }

    @Override
    public void initView() {
        mTitle.setTitle("商品详情");
        // These settings are applied here, before showData later loads the HTML body.
        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口 使html界面自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置webview加载的页面的模式
        webSettings.setLoadWithOverviewMode(true);//设置webview加载页面，自适应

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
    }

    /**
     * 初始化Banner
     */
    private void initBanner(List<String> imagesUrl) {
        bannerGuideContent.setBannerStyle(1);
        bannerGuideContent.setImageLoader(new GlideImageLoader());
        bannerGuideContent.setImages(imagesUrl);
        bannerGuideContent.setBannerAnimation(Transformer.DepthPage);
        bannerGuideContent.isAutoPlay(true);
        // Slides advance every 5000 ms while autoplay is on; the click listener below ignores
        // clicks.
        bannerGuideContent.setDelayTime(5000);
        bannerGuideContent.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        bannerGuideContent.start();
    }

    @Override
    public void showData(GoodsDetailsBean goodsDetailsBean) {
        mLoadingLayout.setStatus(0);
        initBanner(goodsDetailsBean.getGoodBanner());

        imageUrl = goodsDetailsBean.getGoodsImage();
        nameTextView.setText(goodsDetailsBean.getGoodsName());
        // Both labels start at the single-unit price; the total is not multiplied by the quantity
        // field here.
        goodsPrice = Double.parseDouble(goodsDetailsBean.getGoodsPrice());
        unitPriceTextView.setText("￥" + MathUtil.format(goodsDetailsBean.getGoodsPrice(), 2));
        priceTextView.setText("￥" + MathUtil.format(goodsDetailsBean.getGoodsPrice(), 2));

        // The body is an HTML string rendered directly in the WebView, not a URL to fetch.
        webView.loadData(goodsDetailsBean.getGoodsBody(), "text/html; charset=UTF-8", null);

        shopSpecList = goodsDetailsBean.getShopSpecList();
        shopGoodsSpecList = goodsDetailsBean.getShopGoodsSpecList();
        buyType = goodsDetailsBean.getBuyType();

        // The first entry of shopGoodsSpecList is the default: its name fills the spec label, and
        // its id and stock are used until the dialog confirms another. The list must hold at least
        // one entry.
        specificationsContentTextView.setText(goodsDetailsBean.getShopGoodsSpecList().get(0).getSpecName());
        goodsSpecId = goodsDetailsBean.getShopGoodsSpecList().get(0).getGoodsSpecId();

        // Each spec group builds its child list up front so the dialog's adapters have ModleChild
        // objects to mark as selected.
        for (int i = 0; i < goodsDetailsBean.getShopSpecList().size(); i++) {
            goodsDetailsBean.getShopSpecList().get(i).inieModleChildList();
        }

        goodsStorage = goodsDetailsBean.getShopGoodsSpecList().get(0).getSpecGoodsStorag();

    }

    @Override
    public void showLoading(String message) {
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message, String tag) {
        // The exact message text picks between two loading-layout states, and any other message
        // takes the second one.
        if ("网络不可用".equals(message)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setStatus(2);
        }
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload repeats the initData request with the same goodsId.
                mPresenter.loadData(HttpManager.getApi().getShopDetail(goodsId));
            }
        });
    }

    @OnClick({R.id.layout_specifications, R.id.img_minus, R.id.img_plus, R.id.layout_shop})
    @Override
    public void onClick(View v) {
        // Clicks that Tool.isFastDoubleClick reports as a rapid repeat are dropped before any case
        // runs.
        if (Tool.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.layout_shop:
                // Checks run in this order and the first failure shows a toast: login, spec label
                // present, quantity not "0", quantity within stock, stock not zero. Only when all
                // pass is the user's info requested, and the quantity text must parse as an int.
                if (!App.getConfig().getLoginStatus()) {
                    toLogin();
                } else if (TextUtils.isEmpty(specificationsContentTextView.getText().toString())) {
                    ToastUtil.showToast("请选择商品规格");
                } else if ("0".equals(numberEditText.getText().toString())) {
                    ToastUtil.showToast("请选择商品数量");
                } else if (!TextUtils.isEmpty(goodsStorage) && Integer.parseInt(numberEditText.getText().toString()) > Integer.parseInt(goodsStorage)) {
                    ToastUtil.showToast("库存不足");
                } else if (!TextUtils.isEmpty(goodsStorage) && Integer.parseInt(goodsStorage) == 0) {
                    ToastUtil.showToast("库存不足");
                } else {
                    checkUserAndBuy();
                }
                break;
            case R.id.img_minus:
                int number = Integer.parseInt(numberEditText.getText().toString());
                // At 1 or 0 the quantity is left as is, so the minus button never takes it below
                // 1.
                if (number == 1 || number == 0) {
                    // do nothing
                } else {
                    int newNumber = number - 1;
                    numberEditText.setText(newNumber + "");
                    // When a spec label is shown, getSpecPrice looks up its price and also
                    // refreshes goodsSpecId and goodsStorage; with no match the base goodsPrice is
                    // used. E.g. going from 3 to 2 at a spec price of 19.90 gives 2 × 19.90 =
                    // 39.80.
                    String specPrice = "";
                    if (!TextUtils.isEmpty(specificationsContentTextView.getText().toString())) {
                        specPrice = getSpecPrice();
                    }
                    if (TextUtils.isEmpty(specPrice)) {
                        priceTextView.setText("￥" + MathUtil.format(String.valueOf(MathUtil.multiply(newNumber, goodsPrice)), 2));
                    } else {
                        priceTextView.setText("￥" + MathUtil.format(String.valueOf(MathUtil.multiply(newNumber, Double.parseDouble(specPrice))), 2));
                    }
                }
                break;
            case R.id.img_plus:
                int newNumber = Integer.parseInt(numberEditText.getText().toString()) + 1;
                // Stock is checked before the 10-item cap. With stock "3" and quantity 3, plus
                // gives 4 > 3, so the field is reset to 3 and a toast is shown. With stock "20"
                // and quantity 10, 11 > 10 shows the cap toast and leaves the field unchanged.
                if (!TextUtils.isEmpty(goodsStorage) && newNumber > Integer.parseInt(goodsStorage)) {
                    numberEditText.setText(goodsStorage);
                    ToastUtil.showToast("库存不足");
                } else if (newNumber > 10) {
                    ToastUtil.showToast("每个用户限购10件");
                } else {
                    numberEditText.setText(newNumber + "");
                    String specPrice = "";
                    if (!TextUtils.isEmpty(specificationsContentTextView.getText().toString())) {
                        specPrice = getSpecPrice();
                    }
                    if (TextUtils.isEmpty(specPrice)) {
                        priceTextView.setText("￥" + MathUtil.format(String.valueOf(MathUtil.multiply(newNumber, goodsPrice)), 2));
                    } else {
                        priceTextView.setText("￥" + MathUtil.format(String.valueOf(MathUtil.multiply(newNumber, Double.parseDouble(specPrice))), 2));
                    }
                }
                break;
            case R.id.layout_specifications:
                // The dialog only opens when there are spec groups; shopSpecList is unset until
                // showData runs.
                if (CollectionUtil.isEmpty(shopSpecList)) {
                    ToastUtil.showToast("暂无规格分类");
                } else {
                    showSpecDialog();
                }
                break;
        }
    }

    private void checkUserAndBuy() {
        // User info is fetched by the uid kept in SpUtil, and the response decides whether the
        // order screen opens or a prompt is shown first.
        mPresenter.toSubscribe(HttpManager.getApi().queryUserInfo(SpUtil.getString("uid")), new HttpSubscriber() {
            @Override
            protected void _onStart() {
            }

            @Override
            protected void _onNext(Object o) {
                // The result is cast to BankCardAndInforBean, so the API must deliver that type.
                handleUserInfo((BankCardAndInforBean) o);
            }

            protected void handleUserInfo(BankCardAndInforBean bean) {
                // The order screen opens only when getIswsxx and getSfbk are both "0". The bundle
                // carries the labels as they appear on screen, including the "￥"-prefixed unit
                // price, plus the ids and buyType.
                if ("0".equals(bean.getIswsxx())) {
                    if ("0".equals(bean.getSfbk())) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("name", nameTextView.getText().toString());
                        mBundle.putString("unitPrice", unitPriceTextView.getText().toString());
                        mBundle.putString("model", specificationsContentTextView.getText().toString());
                        mBundle.putString("number", numberEditText.getText().toString());
                        mBundle.putString("imgUrl", imageUrl);
                        mBundle.putString("goodsId", goodsId);
                        mBundle.putString("goodsSpecId", goodsSpecId);
                        mBundle.putString("buyType", buyType);
                        toActivity(OrderActivity.class, mBundle);
                    } else {
                        // getIswsxx is "0" but getSfbk is not: a dialog offers to open
                        // BankManageActivity, and accepting also finishes this screen.
                        new AlertFragmentDialog.Builder(mActivity)
                                .setCancel(false)
                                .setContent("您还未绑定银行卡,请先绑定银行卡")
                                .setLeftBtnText("取消")
                                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                    @Override
                                    public void dialogLeftBtnClick() {
                                        //取消
                                    }
                                })
                                .setRightBtnText("去绑卡")
                                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                    @Override
                                    public void dialogRightBtnClick() {
                                        //去绑卡
                                        toActivity(BankManageActivity.class);
                                        finish();
                                    }
                                })
                                .build();
                    }
                } else {
                    // Any other getIswsxx value prompts the user to fill in personal info in
                    // PerfectInformationActivity; this screen stays open.
                    new AlertFragmentDialog.Builder(mActivity)
                            .setContent("亲,请先填写个人信息哦~")
                            .setRightBtnText("确定")
                            .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void dialogRightBtnClick() {
                                    toActivity(PerfectInformationActivity.class);
                                }
                            })
                            .setCancel(true)
                            .build();
                }
            }

            @Override
            protected void _onError(String message) {
                // Request errors only show the message as a toast, and nothing on screen changes.
                ToastUtil.showToast(message);
            }

            @Override
            protected void _onCompleted() {

            }

        });
    }

    public void showSpecDialog() {
        // A fresh dialog and ModleAdapter are built on each call, but they share shopSpecList, so
        // earlier selections show again when the dialog is reopened.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle);
        builder.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_specifications, null);

        final TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ModleAdapter adapter = new ModleAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(shopSpecList);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // After show, the window is pinned to the bottom and widened to the display width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params); // 设置生效
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm resolves the selection to a price. If no shopGoodsSpecList entry matches
                // the selected name, the labels stay unchanged and the dialog just closes.
                String specPrice = getSpecPrice();
                if(!TextUtils.isEmpty(specPrice)){
                    // This stock check only shows a toast; the total and labels below are still
                    // updated.
                    if (!TextUtils.isEmpty(goodsStorage) && Integer.parseInt(numberEditText.getText().toString()) > Integer.parseInt(goodsStorage)) {
                        ToastUtil.showToast("库存不足");
                    }
                    // E.g. quantity 2 at a spec price of 19.90 shows 2 × 19.90, formatted to two
                    // places by MathUtil.format.
                    priceTextView.setText("￥" + MathUtil.format(String.valueOf(MathUtil.multiply(Integer.parseInt(numberEditText.getText().toString()),Double.parseDouble(specPrice))), 2));

                    unitPriceTextView.setText("￥" + MathUtil.format(specPrice, 2));
                    specificationsContentTextView.setText(getSelectedSpecName());
                }


                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the lookup key for getSpecPrice as "group:value" per spec group, joined by "_". With
     * Color/Red and Size/L selected, the builder holds "Color:Red_Size:L_" before the trailing "_"
     * is dropped. A group with nothing selected adds only "group:".
     */
    public String getSelectedSpecName() {
        StringBuilder stringBuilder = new StringBuilder("");
        for (GoodsDetailsBean.Modle modle : shopSpecList) {
            stringBuilder.append(modle.getSpecName() + ":");
            for (GoodsDetailsBean.ModleChild child : modle.getModleChildList()) {
                if (child.isSelect()) {
                    stringBuilder.append(child.getShopSpecValueName() + "_");
                }
            }
        }
        if (stringBuilder.length() > 0) {
            // Removes the last character, whichever separator it is; an empty shopSpecList gives
            // an empty string.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * 获取特定规格下的单价
     */
    private String getSpecPrice() {
        // The first matching entry also sets goodsSpecId and goodsStorage, so later stock checks
        // use that spec's stock. Returns "" when nothing matches, leaving both fields unchanged;
        // each entry's getSpecName must be non-null.
        String specPrice = "";
        String specName = getSelectedSpecName();
        for (GoodsDetailsBean.AllModleItem bean : shopGoodsSpecList) {
            if (bean.getSpecName().equals(specName)) {
                specPrice = bean.getSpecGoodsPrice();
                goodsSpecId = bean.getGoodsSpecId();
                goodsStorage = bean.getSpecGoodsStorag();
                break;
            }
        }
        return specPrice;
    }


    /**
     * Lists the spec groups in the dialog, one row per Modle, each row holding a two-column grid
     * of that group's values.
     */
    public class ModleAdapter extends BaseRecyclerAdapter<GoodsDetailsBean.Modle, RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return createModleViewHolder(parent, viewType);
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
            bindModleViewHolder((myViewHolder) holder, position);
        }


        public myViewHolder createModleViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated without a parent, so its layout params are set by hand to fill
            // the width.
            View view = mInflater.inflate(R.layout.item_modle, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ModleAdapter.myViewHolder(view);
        }

        public void bindModleViewHolder(myViewHolder holder, int position) {
            GoodsDetailsBean.Modle modle = mList.get(position);

            holder.textView.setText(modle.getSpecName());
            // The label shows the first entry of getSpecValues, so that list must be non-empty.
            holder.mTvCurrentType.setText(modle.getSpecValues().get(0));

            holder.recyclerView.setLayoutManager(new GridLayoutManager(GoodsDetailsActivity.this, 2));
            ColorAdapter adapter = new ColorAdapter();
            holder.recyclerView.setAdapter(adapter);
            // The child list is built here if it is still empty, so rows work even when showData
            // did not prepare it.
            if (CollectionUtil.isEmpty(modle.getModleChildList())) {
                modle.inieModleChildList();
            }
            // The grid adapter gets the group's own ModleChild list, so selection flags set there
            // land in shopSpecList.
            adapter.setData(modle.getModleChildList());
        }

        class myViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text_type)
            TextView textView;
            @BindView(R.id.item_rv)
            RecyclerView recyclerView;
            @BindView(R.id.tv_current_type)
            TextView mTvCurrentType;

            public myViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Static, so it relies on the base adapter's context and mList; selection is single-choice
     * within one group's list.
     */
    public static class ColorAdapter extends BaseRecyclerAdapter<GoodsDetailsBean.ModleChild, RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((myViewHolder) holder, position);
        }


        public myViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_perio, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ColorAdapter.myViewHolder(view);
        }

        public void bindItemViewHolder(myViewHolder holder, int position) {
            final GoodsDetailsBean.ModleChild modleChild = mList.get(position);
            holder.textView.setText(modleChild.getShopSpecValueName());
            // Selected values get white text on the red background and the others grey text on the
            // outlined one. Backgrounds are set only on API 16 (JELLY_BEAN) and up, so older
            // devices change text color only.
            if (modleChild.isSelect()) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.textView.setBackground(context.getResources().getDrawable(R.drawable.selector_red_bg));
                }
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.textView.setBackground(context.getResources().getDrawable(R.drawable.selector_white_line_bg));
                }
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking an already selected value does nothing, so a group can't be emptied
                    // by clicking. Clicking another value clears every flag in this list, sets the
                    // clicked one and redraws all rows.
                    if(!modleChild.isSelect()){
                        for (GoodsDetailsBean.ModleChild child : mList) {
                            child.setSelect(false);
                        }
                        modleChild.setSelect(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        class myViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text)
            TextView textView;

            public myViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Banner image loader: each path is cast to String, so the banner list must hold URL strings.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            String url = (String) path;
            // The same default drawable shows while the image loads and when it fails.
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.icon_goods_banner_default)
                    .error(R.drawable.icon_goods_banner_default)
                    .dontAnimate()
                    .into(imageView);
        }

        //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            // adjustViewBounds lets the view size itself to the image's aspect ratio.
            imageView.setAdjustViewBounds(true);
            return imageView;
        }
    }

}
