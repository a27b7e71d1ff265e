/*
 * Binds a list of question entries into a RecyclerView in which each entry is either a date header
 * row or a question row. Both kinds use one inflated layout and one holder type. onBindViewHolder
 * reads the entry's isTitle flag and shows one group of views while hiding the other. Question
 * rows show the title (or a voice tag when the title is empty) with sex and age, then optional
 * department, charge and modify time, and a status label. A click on a question row passes its
 * position to the listener given to setItemClickListener.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyAskData;
import com.sylevo.cp365.util.StringUtil;

import java.util.List;

/**
 * The adapter uses the raw RecyclerView.Adapter type. The cast in onBindViewHolder holds because
 * onCreateViewHolder returns only MyAskEntityViewHolder.
 */
public class MyAskRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context mContext;
    String systemTime;

    String dated;
    String[] dateShuZu;
    String[] weekd;
    private ItemClickListener listener;
    /**
     * getItemCount and onBindViewHolder read this list directly, so it must be set before the
     * RecyclerView asks for a count. The one-argument constructor leaves it null, and setData or
     * the two-argument constructor fills it.
     */
    private List<MyAskData.ListEntity> orderEntityList;
    private boolean isTitle;
    private String tempTime = "";

    /**
     * Leaves orderEntityList unset, so setData has to be called before the adapter is used.
     */
    public MyAskRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public MyAskRecyclerViewAdapter(Context mContext, List<MyAskData.ListEntity> orderEntityList) {
        this.mContext = mContext;
        this.orderEntityList = orderEntityList;

    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * without item-level change events.
     */
    public void setData(List<MyAskData.ListEntity> orderEntityList) {
        this.orderEntityList = orderEntityList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.asklistitem_layout, parent, false);
        return new MyAskEntityViewHolder(view);
    }

    /**
     * Receives the adapter position that was captured when the row was bound.
     */
    public interface ItemClickListener {
        void onclick(int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MyAskEntityViewHolder myACAdapterViewHolder = (MyAskEntityViewHolder) holder;
        final MyAskData.ListEntity orderEntity = orderEntityList.get(position);
        // Each branch sets the visibility of both the header views and the question views, because
        // a recycled holder may last have shown the other kind of row.
        if (!orderEntity.isTitle) {
            myACAdapterViewHolder.orderChilditemShowtimerl.setVisibility(View.GONE);
            myACAdapterViewHolder.orderinfoItemLlTitle.setVisibility(View.GONE);
            myACAdapterViewHolder.orderdate.setVisibility(View.GONE);
            myACAdapterViewHolder.orderweek.setVisibility(View.GONE);
            myACAdapterViewHolder.item_rl.setVisibility(View.VISIBLE);

            // The click handler captures the bind-time position, not the holder's current
            // position, and fires only for question rows.
            myACAdapterViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onclick(position);

                }
            });
            // Sex 0 maps to the male label and any other value to the female label. For example, a
            // title "Cough" with sex 0 and age 30 reads as the title followed by "(男，30)". An
            // empty title shows the voice tag with the same suffix.
            if (!StringUtil.checkNull(orderEntity.getTitle())) {
                myACAdapterViewHolder.askquestionTv.setVisibility(View.VISIBLE);
                myACAdapterViewHolder.askquestionTv.setText(orderEntity.getTitle());
                myACAdapterViewHolder.askquestionTv.append("(" + (orderEntity.getSex() == 0 ? "男" : "女"));
                myACAdapterViewHolder.askquestionTv.append("，" + orderEntity.getAge() + ")");
            } else {
                myACAdapterViewHolder.askquestionTv.setVisibility(View.VISIBLE);
                myACAdapterViewHolder.askquestionTv.setText("【语音】");
                myACAdapterViewHolder.askquestionTv.append("(" + (orderEntity.getSex() == 0 ? "男" : "女"));
                myACAdapterViewHolder.askquestionTv.append("，" + orderEntity.getAge() + ")");
            }
            // Department, charge and modify time each follow the same rule: the text is shown when
            // StringUtil.checkNull returns false, and the view is hidden otherwise.
            if (!StringUtil.checkNull(orderEntity.getDepartment())) {
                myACAdapterViewHolder.department.setText(orderEntity.getDepartment());
                myACAdapterViewHolder.department.setVisibility(View.VISIBLE);
            } else {
                myACAdapterViewHolder.department.setVisibility(View.GONE);
            }
            if (!StringUtil.checkNull(orderEntity.getIsCharge())) {
                myACAdapterViewHolder.priceTv.setText(orderEntity.getIsCharge());
                myACAdapterViewHolder.priceTv.setVisibility(View.VISIBLE);
            } else {
                myACAdapterViewHolder.priceTv.setVisibility(View.GONE);
            }
            if (!StringUtil.checkNull(orderEntity.getModifyTime())) {
                myACAdapterViewHolder.timeTv.setText(orderEntity.getModifyTime());
                myACAdapterViewHolder.timeTv.setVisibility(View.VISIBLE);
            } else {
                myACAdapterViewHolder.timeTv.setVisibility(View.GONE);
            }

            // Status "0", "2" or "3" gives the awaiting-reply label, "1" goes to the new-answer
            // check, "4", "5" or "6" gives the closed label, and "-1" gives the expired label.
            // Every branch uses the red text color, and answerTag can become visible only in the
            // "1" branch.
            if (orderEntity.getStatus().equals("0") || orderEntity.getStatus().equals("2") || orderEntity.getStatus().equals("3")) {
                myACAdapterViewHolder.newanswer.setText("待回复");
                myACAdapterViewHolder.newanswer.setTextColor(myACAdapterViewHolder.itemView.getContext().getResources().getColor(R.color.text_all_red));
                myACAdapterViewHolder.answerTag.setVisibility(View.GONE);
            } else if (orderEntity.getStatus().equals("1")) {
                myACAdapterViewHolder.newanswer.setTextColor(myACAdapterViewHolder.itemView.getContext().getResources().getColor(R.color.text_all_red));
                // For status "1", the tag and label appear when isNewAnswer is present and not
                // "1". "1" clears both, and an empty value clears both too.
                if (!StringUtil.checkNull(orderEntity.getIsNewAnswer())) {
                    if (!(orderEntity.getIsNewAnswer()).equals("1")) {
                        myACAdapterViewHolder.answerTag.setVisibility(View.VISIBLE);
                        myACAdapterViewHolder.newanswer.setText("新回复");
                    } else {
                        myACAdapterViewHolder.answerTag.setVisibility(View.GONE);
                        myACAdapterViewHolder.newanswer.setText("");
                    }
                } else {
                    myACAdapterViewHolder.answerTag.setVisibility(View.GONE);
                    myACAdapterViewHolder.newanswer.setText("");
                }
            } else if (orderEntity.getStatus().equals("4") || orderEntity.getStatus().equals("5") || orderEntity.getStatus().equals("6")) {
                myACAdapterViewHolder.newanswer.setText("已关闭");
                myACAdapterViewHolder.newanswer.setTextColor(myACAdapterViewHolder.itemView.getContext().getResources().getColor(R.color.text_all_red));
                myACAdapterViewHolder.answerTag.setVisibility(View.GONE);
            } else if (orderEntity.getStatus().equals("-1")) {
                myACAdapterViewHolder.newanswer.setText("已过期");
                myACAdapterViewHolder.newanswer.setTextColor(myACAdapterViewHolder.itemView.getContext().getResources().getColor(R.color.text_all_red));
                myACAdapterViewHolder.answerTag.setVisibility(View.GONE);
            }

        } else {
            // Header rows show the date container and date text but keep the week text hidden, and
            // they hide the whole question block.
            myACAdapterViewHolder.orderChilditemShowtimerl.setVisibility(View.VISIBLE);
            myACAdapterViewHolder.orderinfoItemLlTitle.setVisibility(View.VISIBLE);
            myACAdapterViewHolder.orderdate.setVisibility(View.VISIBLE);
            myACAdapterViewHolder.orderweek.setVisibility(View.GONE);
            myACAdapterViewHolder.item_rl.setVisibility(View.GONE);

            // createTime is shown as it is, with no formatting.
            myACAdapterViewHolder.orderdate.setText(orderEntity.getCreateTime());
        }
    }


    /**
     * Header entries count as rows, so the count is the full list size.
     */
    @Override
    public int getItemCount() {
        return orderEntityList.size();
    }


    /**
     * The fields are filled by ButterKnife from the ids on each annotation. The class is inner
     * rather than static, so each holder keeps a reference to its adapter.
     */
    class MyAskEntityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_ll)
        LinearLayout itemLayout;
        @Bind(R.id.orderdate)
        TextView orderdate;
        @Bind(R.id.orderweek)
        TextView orderweek;
        @Bind(R.id.ll_orderinfo_childitem_showtime)
        LinearLayout orderChilditemShowtimerl;
        @Bind(R.id.newanswer)
        TextView newanswer;
        @Bind(R.id.ll_orderinfo_item_title)
        LinearLayout orderinfoItemLlTitle;
        @Bind(R.id.item_rl)
        RelativeLayout item_rl;
        @Bind(R.id.department)
        TextView department;
        @Bind(R.id.time)
        TextView timeTv;
        @Bind(R.id.price)
        TextView priceTv;
        @Bind(R.id.askquestion)
        TextView askquestionTv;
        @Bind(R.id.answerTag)
        ImageView answerTag;

        public MyAskEntityViewHolder(View view) {
            super(view);
            // Binding must run here, before any onBindViewHolder reads these fields.
            ButterKnife.bind(this, view);
        }
    }
}
