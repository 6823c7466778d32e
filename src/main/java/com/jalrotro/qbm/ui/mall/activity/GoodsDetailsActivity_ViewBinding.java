/*
 * Binds GoodsDetailsActivity's views. Ten fields are filled from the layout, and four views (the
 * specification row, minus, plus and shop) send their clicks to the activity's onClick(View). The
 * click views are kept in clickViews so unbind can detach their listeners. unbind then nulls every
 * field and may run only once.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Same order as the ids in the constructor; null after unbind.
     */
    private View[] clickViews;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.bannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", Banner.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTextView'", TextView.class);
        target.unitPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_unit_price, "field 'unitPriceTextView'", TextView.class);
        target.specificationsTipTextView = Utils.findRequiredViewAsType(source, R.id.text_specifications_tip, "field 'specificationsTipTextView'", TextView.class);
        target.specificationsContentTextView = Utils.findRequiredViewAsType(source, R.id.text_specifications_content, "field 'specificationsContentTextView'", TextView.class);
        target.specificationsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_specifications, "field 'specificationsRelativeLayout'", RelativeLayout.class);
        target.numberEditText = Utils.findRequiredViewAsType(source, R.id.edite_number, "field 'numberEditText'", EditText.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'priceTextView'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        // layout_specifications is also bound as specificationsRelativeLayout above: one view
        // serves as both a field and a click target.
        int[] ids = {R.id.layout_specifications, R.id.img_minus, R.id.img_plus, R.id.layout_shop};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // One shared handler, so the activity tells the views apart by v.getId(). Debouncing
            // drops a click that comes before the previous one is handled, so a double tap counts
            // once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerGuideContent = null;
        target.nameTextView = null;
        target.unitPriceTextView = null;
        target.specificationsTipTextView = null;
        target.specificationsContentTextView = null;
        target.specificationsRelativeLayout = null;
        target.numberEditText = null;
        target.priceTextView = null;
        target.mLoadingLayout = null;
        target.webView = null;
        // The listeners hold the activity; detaching them cuts the views' path back to it.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        this.target = null;
    }
}
