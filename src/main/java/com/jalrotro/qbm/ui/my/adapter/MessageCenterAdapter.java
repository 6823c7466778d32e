/*
 * Feeds a RecyclerView of push messages, one row per message bean. Each bind shows the title and
 * text, and shows the notice marker only when the read flag is the string "1". It also wires a tap
 * and a long press to two callbacks set by the hosting screen. A tap hands over the message id,
 * title, creation time and body; a long press hands over the id and the read flag, and the caller
 * decides what to do with them.
 */
package com.jalrotro.qbm.ui.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.MessageContentBean;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;

public class MessageCenterAdapter extends BaseRecyclerAdapter<MessageContentBean.PushMessagesBean, MessageCenterAdapter.ViewHolder> {

    private MakeMessageReadListener makeMessageReadListener;
    private MessageLongClickListener longClickListener;

    private Activity activity;

    public MessageCenterAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, final int position) {
        holder.mTvTitle.setText(mList.get(position).getTitle());
        holder.mTvContent.setText(mList.get(position).getMessage());
        // Comparing from the literal keeps a null flag from throwing; null or any value other than
        // "1" hides the marker.
        if ("1".equals(mList.get(position).getIsRead())) {
            //未读
            holder.mMessageNotice.setVisibility(View.VISIBLE);
        } else {
            // The else branch is needed because holders are recycled and may still show a marker
            // from an earlier row.
            holder.mMessageNotice.setVisibility(View.GONE);
        }
        holder.mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. The listener must be set before a row is
                // tapped, since it is called without a check.
                makeMessageReadListener.onMessageRead(
                        mList.get(position).getId(),
                        mList.get(position).getTitle(),
                        mList.get(position).getCreateTime(),
                        mList.get(position).getMessage());
            }
        });
        holder.mRlMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onMessageLongClick(mList.get(position).getId(),mList.get(position).getIsRead());
                // Returning true consumes the long press, so lifting the finger afterwards does
                // not also run the tap listener above.
                return true;
            }
        });


    }

    /**
     * ButterKnife.bind fills these fields in the constructor; mMessageNotice is typed as a plain
     * View because only its visibility is used.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.message_notice)
        View mMessageNotice;
        @BindView(R.id.rl_message)
        RelativeLayout mRlMessage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setMakeMessageReadListener(MakeMessageReadListener makeMessageReadListener) {
        this.makeMessageReadListener = makeMessageReadListener;
    }

    public interface MakeMessageReadListener {
        void onMessageRead(String messageId, String title, String date, String content);
    }

    public void setLongClickListener(MessageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface MessageLongClickListener {
        void onMessageLongClick(String messageID, String isRead);
    }
}
