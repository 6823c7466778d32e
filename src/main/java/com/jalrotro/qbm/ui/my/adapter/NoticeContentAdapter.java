/*
 * Feeds a RecyclerView of notices, one row per notice bean, and reuses the message row layout.
 * Each bind sets the title and hides the content line when the message is blank; otherwise it
 * shows the content. A tap on the row goes to a callback with the notice's title, creation time
 * and raw message.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.NoticeContentBean;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class NoticeContentAdapter extends BaseRecyclerAdapter<NoticeContentBean.ListBean, NoticeContentAdapter.ViewHolder> {

    private NoticeClickListener noticeClickListener;

    private Activity activity;

    public NoticeContentAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, final int position) {
        holder.mTvTitle.setText(mList.get(position).getTitle());
        // Visibility is set in both branches because recycled holders may carry the state of an
        // earlier row.
        if (StringUtil.isBlank(mList.get(position).getMessage())){
            holder.mTvContent.setVisibility(View.GONE);
        }else {
            holder.mTvContent.setVisibility(View.VISIBLE);
        }
        // The message is rendered as HTML. The text is still set when the line is hidden, empty
        // for a blank message.
        holder.mTvContent.setText(StringUtil.isBlank(mList.get(position).getMessage()) ? "" : Html.fromHtml(mList.get(position).getMessage()));
        holder.mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw message text is passed, not the rendered form shown in the row. The
                // listener has to be set before rows are tapped.
                noticeClickListener.onNoticeClick(
                        mList.get(position).getTitle(),
                        mList.get(position).getCreateTime(),
                        mList.get(position).getMessage());
            }
        });

    }

    /**
     * ButterKnife.bind fills these fields in the constructor, and onBindHolder reads them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.rl_message)
        RelativeLayout mRlMessage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setNoticeClickListener(NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    /**
     * Unlike the message callback, this one gets no id; only the title, date and content are
     * passed.
     */
    public interface NoticeClickListener {
        void onNoticeClick( String title, String date, String content);
    }
}
