/*
 * Shows a RecyclerView list of HealthTreeHoleGoodsData items. Each row has an avatar, name, label,
 * price, monthly sold hours and a voice-play icon. Each item's isPlaying flag is the shared state
 * between the click handlers, the MediaManagerUtil playback callbacks and onBindViewHolder.
 * onBindViewHolder picks the animated or static icon from that flag, so every flag change is
 * followed by notifyDataSetChanged. A tap on the row opens HealthTreeDetailActivity with the
 * item's ID. A tap on the icon starts, switches or pauses that item's audio.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HealthTreeHoleGoodsData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.listen.HealthTreeDetailActivity;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.MediaManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthTreeHoleAdapter extends RecyclerView.Adapter<HealthTreeHoleAdapter.ViewHolder> {
    private Context mContext;
    private List<HealthTreeHoleGoodsData.DataBean> datas = new ArrayList<>();

    public HealthTreeHoleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_tree_hole, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HealthTreeHoleGoodsData.DataBean data = datas.get(position);
        Glide.with(mContext).load(data.getHEAD_PIC_URL()).into(holder.imgAvatar);
        holder.tvName.setText(data.getNAME());
        holder.tvLabel.setText(data.getLABLE());
        // The price is drawn as HTML: the number is large and red, followed by a small 元起 suffix.
        // For example, PRICE 30 shows as a big red "30" then "元起".
        holder.tvPrice.setText(Html.fromHtml("<font color=\"#ff3e3e\"><big>" + data.getPRICE() + "</big></font>" + "<font><small>元起</small></font>"));
        // For example, SALE_TIME 12 gives "月售12小时".
        holder.tvSoldNum.setText("月售" + data.getSALE_TIME() + "小时");
        // Playing rows show the sing.gif animation from assets. Other rows first clear any Glide
        // request on the view, so a GIF load left over from a recycled row cannot replace the
        // static icon.
        if (data.isPlaying()) {
            Glide.with(mContext).asGif().load("file:///android_asset/sing.gif").into(holder.imgSing);
        } else {
            Glide.with(mContext).clear(holder.imgSing);
            holder.imgSing.setImageResource(R.drawable.icon_sing);
        }
        holder.imgSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. If the player is busy with this row, it pauses. If it is
                // busy with another row, playback switches to this one. If it is idle, playback
                // starts. Every case first clears all flags, so after a tap at most one item is
                // marked as playing.
                if (MediaManagerUtil.isPlaying()) {
                    if (datas.get(position).isPlaying()) {
                        setAllMediaIsPause();
                        datas.get(position).setPlaying(false);
                        MediaManagerUtil.pause();
                    } else {
                        setAllMediaIsPause();
                        datas.get(position).setPlaying(true);
                        playMedia(position);
                    }
                } else {
                    setAllMediaIsPause();
                    datas.get(position).setPlaying(true);
                    playMedia(position);
                }
                // Redraws every row so that each icon matches the updated flags.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthTreeDetailActivity.startAction(mContext, String.valueOf(data.getID()));
            }
        });
    }

    /**
     * Resets the playing flag on every item. Callers then set the flag on at most one item.
     */
    private void setAllMediaIsPause() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setPlaying(false);
        }
    }


    /**
     * Voice playback
     */
    private void playMedia(final int position) {
        // The player is reset before each new sound is played. When the sound completes, all flags
        // are cleared and the list is redrawn, so the row returns to the static icon. Only then is
        // the player stopped.
        MediaManagerUtil.reset();
        MediaManagerUtil.playSound(mContext, datas.get(position).getINTRODUCE_MEDIA_URL(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtils.LOGE("onCompletion", "播放完成");
                setAllMediaIsPause();
                notifyDataSetChanged();
                MediaManagerUtil.stop();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Stores the caller's list reference rather than a copy, then redraws. Positions captured by
     * earlier click handlers refer to this list from now on.
     */
    public void setData(List<HealthTreeHoleGoodsData.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAuthed;
        ImageView imgSing;
        CircleImageView imgAvatar;
        TextView tvName;
        TextView tvLabel;
        TextView tvPrice;
        TextView tvSoldNum;
        ImageView imgProfile;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields of this holder from the item layout. The binder for this
            // holder sets the fields by id.
            ButterKnife.bind(this, itemView);
        }

    }


}
