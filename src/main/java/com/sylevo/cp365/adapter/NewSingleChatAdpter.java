/*
 * Draws one-to-one chat messages. A message counts as the local user's own when its user id equals
 * the username stored in default preferences: own messages sit at the end of the row, and the
 * other side's sit at the start with their picture. Picture messages show an image, voice messages
 * show a duration label that plays the sound when tapped, and all others show their text.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.util.MediaManagerUtil;
import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.MsgType;
import com.sylevo.o2o.health_care.demander.R;

import java.util.List;

/**
 * Messages of a one-to-one chat: the other side's on the left with their picture, own ones
 * (written by the local user) on the right; pictures show as images, voice plays when tapped.
 */
public class NewSingleChatAdpter extends RecyclerView.Adapter<NewSingleChatAdpter.ViewHolder> {
    private Context mContext;
    private List<MsgItem> msgItems;
    private String headPicUrl;
    private String myName;

    public NewSingleChatAdpter(Context context, List<MsgItem> msgItems, String headPicUrl) {
        this.mContext = context;
        this.msgItems = msgItems;
        this.headPicUrl = headPicUrl;
        // The username is read once when the adapter is built, with "" as the default. Changing
        // the stored name later does not affect this adapter.
        this.myName = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_username_key), "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MsgItem item = msgItems.get(position);
        // TextUtils.equals treats two nulls as equal and a single null as unequal, so a message
        // with no user id is only marked as own when the stored name is null.
        boolean mine = TextUtils.equals(item.getUserId(), myName);
        holder.head.setVisibility(mine ? View.GONE : View.VISIBLE);
        if (!mine) {
            Glide.with(mContext).load(headPicUrl).into(holder.head);
        }
        holder.row.setGravity(mine ? android.view.Gravity.END : android.view.Gravity.START);
        // Views are reset to the text state and the click handler is cleared before each bind.
        // Without this, a recycled holder would keep the image or voice handler from an earlier
        // message.
        holder.image.setVisibility(View.GONE);
        holder.text.setVisibility(View.VISIBLE);
        holder.text.setOnClickListener(null);
        if (item.getType() == MsgType.PICTURE) {
            holder.text.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // A local file path is used when one is present, and the remote URL otherwise. The
            // voice playback below makes the same choice.
            Glide.with(mContext).load(TextUtils.isEmpty(item.getResLocalPath()) ? item.getUrl() : item.getResLocalPath()).into(holder.image);
        } else if (item.getType() == MsgType.VOICE) {
            // Example: a 5-second voice message shows as 语音 5".
            holder.text.setText("语音 " + item.getDuration() + "\"");
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaManagerUtil.playSound(mContext, TextUtils.isEmpty(item.getResLocalPath()) ? item.getUrl() : item.getResLocalPath(), null);
                }
            });
        } else {
            holder.text.setText(item.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return msgItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        android.widget.LinearLayout row;
        CircleImageView head;
        TextView text;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a LinearLayout, because the gravity set in
            // onBindViewHolder moves the message to one side.
            row = (android.widget.LinearLayout) itemView;
            head = itemView.findViewById(R.id.single_chat_head);
            text = itemView.findViewById(R.id.single_chat_text);
            image = itemView.findViewById(R.id.single_chat_image);
        }
    }
}
