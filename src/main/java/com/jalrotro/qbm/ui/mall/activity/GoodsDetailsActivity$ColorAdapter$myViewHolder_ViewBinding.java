/*
 * Binds a color item's holder: its textView is the R.id.text view, found under the item view
 * passed as source. unbind clears the field and may run only once.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class GoodsDetailsActivity$ColorAdapter$myViewHolder_ViewBinding<T extends GoodsDetailsActivity.ColorAdapter.myViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsDetailsActivity$ColorAdapter$myViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;

        this.target = null;
    }
}
