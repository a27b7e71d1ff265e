package com.sylevo.cp365.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ListenImMessageListData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists IM conversations. Each row takes the sender's name, avatar and ids from the OTHER_MSG JSON
 * of its first message.
 */
public class IMMessageAdapter extends RecyclerView.Adapter<IMMessageAdapter.ViewHolder> {
    private Context context;
    private List<ListenImMessageListData.DataBean> imMessageDatas = new ArrayList<>();
    private Gson gson;


    public IMMessageAdapter(Context context) {
        this.context = context;
        gson = new Gson();
    }

    public void setData(List<ListenImMessageListData.DataBean> datas) {
        this.imMessageDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_message, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ListenImMessageListData.DataBean imMessageData = imMessageDatas.get(position);
        try {
            // msgList must not be empty. A JSONException from parsing or from a missing key skips
            // the rest of this bind, including setting the click listener.
            final JSONObject otherData = new JSONObject(imMessageData.getMsgList().get(0).getOTHER_MSG());
            // The default avatar is set first so a recycled row doesn't show the previous user's
            // avatar while loading.
            holder.imgPatientAvator.setImageResource(R.drawable.default_avatar_small);
            Glide.with(context).load(otherData.getString("userHeadPic"))
                    .error(R.drawable.default_avatar_small).into(holder.imgPatientAvator);
            // The "" + prefix turns a null value into the text "null" instead of passing null.
            holder.tvUserName.setText("" + otherData.getString("sendUserName"));
            holder.tvLastMessage.setText("" + imMessageData.getCONTENT());
            // Messages with STATUS 0 count as unread.
            int noReadNum = 0;
            for (int i = 0; i < imMessageData.getMsgList().size(); i++) {
                if (imMessageData.getMsgList().get(i).getSTATUS() == 0)
                    noReadNum++;
            }
            if (noReadNum > 0) {
                // Caps the badge text, so 150 shows as "99+" and 7 as "7".
                holder.tvNoReadNum.setText(noReadNum>99?"99+":""+noReadNum);
                holder.tvNoReadNum.setVisibility(View.VISIBLE);
            } else
                holder.tvNoReadNum.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callbacks fire only when the conversation STATUS is not "0". The chat
                    // below opens in either case.
                    if (!TextUtils.equals("0", imMessageData.getSTATUS())) {
                        try {
                            if (imMessageClicked != null) {
                                imMessageClicked.ImMessageItemClicked(position, otherData.getString("sendUserId"));
                                imMessageClicked.OnItemClick(imMessageData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // Sets the app-wide chatId to this conversation's goodsId before the chat
                        // starts.
                        CaiboApp.getInstance().chatId = otherData.getString("goodsId");
                        // Builds the contact record and saves it through CaiboSetting before
                        // opening the chat.
                        Nurse nurse = new Nurse();
                        nurse.setUserId(otherData.getString("sendUserId"));
                        nurse.setUserRealName(otherData.getString("sendUserName"));
                        nurse.setHeadPicUrl(otherData.getString("userHeadPic"));
                        nurse.setMsgStatus("");
                        nurse.setOrderType("6");
                        nurse.setOrderId("");
                        //存储-用户信息
                        CaiboSetting.setObject(context, nurse);
                        ((BaseActivity) context).startTimChat(otherData.getString("sendUserId"), otherData.getString("sendUserName"), otherData.getString("userHeadPic"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return imMessageDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgPatientAvator;
        TextView tvUserName;
        TextView tvTime;
        TextView tvNoReadNum;
        TextView tvLastMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件
     */
    private ImMessageClicked imMessageClicked;


    /**
     * IM消息点击事件
     */
    public interface ImMessageClicked {
        //点击了id=userId的用户
        void ImMessageItemClicked(int position, String userId);

        //点击事件
        void OnItemClick(ListenImMessageListData.DataBean bean);
    }

    /**
     * This is optional. When unset, clicking a row only opens the chat.
     */
    public void setImMessageItemClickedListener(ImMessageClicked imMessageClicked) {
        this.imMessageClicked = imMessageClicked;
    }


}
