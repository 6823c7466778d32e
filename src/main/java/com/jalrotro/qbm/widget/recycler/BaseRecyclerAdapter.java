/*
 * Orders positions as headers, then mList items, then footers. getItemViewType maps a position to
 * a header or footer type or to the single item type, and the create and bind methods use that
 * type either to wrap the stored extra view or to hand off to the subclass with the header count
 * subtracted. Header and footer types come from one counter running down from -1, so they never
 * equal the item type 0.
 */
package com.jalrotro.qbm.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with optional header and footer views. Subclasses create and bind their item
 * holders in onCreateHolder/onBindHolder, which get data positions (headers not counted).
 * context and mInflater are set from the RecyclerView before the first onCreateHolder.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;

    protected final List<T> mList = new ArrayList<>();
    protected LayoutInflater mInflater;
    protected Context context;

    // Each header or footer view gets a view type of its own, never used again once it is
    // removed, so a recycled holder can't bring back an old view.
    private final List<Integer> headerTypes = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    /**
     * Maps each header or footer type to its view; onCreateViewHolder looks here first.
     */
    private final SparseArray<View> extraViews = new SparseArray<>();
    private int nextExtraType = -1;
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(View v, int position);
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        // Two headers, three items and one footer give six rows.
        return headerTypes.size() + mList.size() + footerTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerTypes.size()) {
            return headerTypes.get(position);
        }
        position -= headerTypes.size();
        if (position < mList.size()) {
            return TYPE_ITEM;
        }
        // With those counts, position 5 drops to 3 after the headers, which is past the three
        // items, so it is footer index 0.
        return footerTypes.get(position - mList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View extra = extraViews.get(viewType);
        if (extra != null) {
            // Extra views are shown as they are in a bare holder; the anonymous subclass is needed
            // because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(extra) {
            };
        }
        context = parent.getContext();
        mInflater = LayoutInflater.from(context);
        // Only item holders get here, so the subclass always sees viewType 0.
        return onCreateHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        if (onItemClick != null) {
            // The click handler is attached only if a listener is set at bind time, so rows bound
            // earlier get none until they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows moves made after binding,
                    // and it is a data position like the one onBindHolder gets.
                    onItemClick.onItemClick(v, holder.getAdapterPosition() - headerTypes.size());
                }
            });
        }
        onBindHolder((VH) holder, position - headerTypes.size());
    }

    public void setData(List<T> list) {
        mList.clear();
        // list must not be null; its items are copied into mList, so later changes to the caller's
        // list do not show here.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mList;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public void addHeaderView(View view) {
        headerTypes.add(nextExtraType);
        // The current type is used and the counter then moves down, so the next header or footer
        // gets a fresh type.
        extraViews.put(nextExtraType--, view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerTypes.size();
    }

    /** Removes every header view. */
    public void removeHeaderView() {
        removeExtras(headerTypes);
    }

    public void addFooter(View view) {
        footerTypes.add(nextExtraType);
        extraViews.put(nextExtraType--, view);
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        return footerTypes.size();
    }

    public void removeAllFooters() {
        removeExtras(footerTypes);
    }

    private void removeExtras(List<Integer> types) {
        for (int type : types) {
            extraViews.remove(type);
        }
        types.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClick listener) {
        onItemClick = listener;
    }
}
