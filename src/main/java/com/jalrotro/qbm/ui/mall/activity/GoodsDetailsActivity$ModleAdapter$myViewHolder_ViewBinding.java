/*
 * Binds and releases the three views of the spec-group row holder in the goods spec dialog. The
 * constructor looks up each id under the source view and assigns the result to the holder's
 * fields, and unbind clears those fields and drops the target. ButterKnife.bind in myViewHolder
 * finds this class by its name.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class GoodsDetailsActivity$ModleAdapter$myViewHolder_ViewBinding<T extends GoodsDetailsActivity.ModleAdapter.myViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GoodsDetailsActivity$ModleAdapter$myViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the id is missing or the view is of another type, and
		// the quoted field name is used in that error.
		target.textView = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textView'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_rv, "field 'recyclerView'", RecyclerView.class);
		target.mTvCurrentType = Utils.findRequiredViewAsType(source, R.id.tv_current_type, "field 'mTvCurrentType'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.textView = null;
		target.recyclerView = null;
		target.mTvCurrentType = null;

		// Clearing target is what makes any later unbind throw instead of running twice.
		this.target = null;
	}
}
