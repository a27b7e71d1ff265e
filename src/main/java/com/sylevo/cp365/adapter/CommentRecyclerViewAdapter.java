/*
 * Binds a list of evaluation entries to RecyclerView rows, choosing between two row layouts by the
 * source string given to the constructor. The caller supplies the list at construction and can
 * swap it through setData, which redraws every row. Each bind fills one entry's name, time, text
 * and star rating, and hides the views whose value is missing. The holder gets its views through
 * ButterKnife when it is created.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.customview.FlowLayout;
import com.sylevo.cp365.util.StringUtil;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter {

    private List<EvaluationsData.DataEntity.EvaluationsEntity> mCommentList;
    private Context mContext;
    int lastpostion;
    /**
     * Compared with "2" in onCreateViewHolder to pick the row layout, so it must be non-null.
     */
    private String mfrom;//评论的来源

    public CommentRecyclerViewAdapter(Context context,  List<EvaluationsData.DataEntity.EvaluationsEntity> mCommentList, String from) {
        super();
        this.mCommentList = mCommentList;
        mContext = context;
        mfrom=from;
    }

    /**
     * Stores the given list itself and redraws all rows; getItemCount reads its size, so it must
     * not be null.
     */
    public void setData( List<EvaluationsData.DataEntity.EvaluationsEntity> mCommentList){
        this.mCommentList=mCommentList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Source "2" inflates commentadapter_item, and any other source inflates
        // all_commentadapter_item; both layouts must hold the views the holder binds.
        if(mfrom.equals("2"))
            view = LayoutInflater.from(mContext).inflate(R.layout.commentadapter_item, parent, false);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.all_commentadapter_item, parent, false);

        return new CommentRecyclerAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CommentRecyclerAdapterHolder mHolder = (CommentRecyclerAdapterHolder) holder;
        EvaluationsData.DataEntity.EvaluationsEntity iData = mCommentList.get(position);
        // An ISNONAME of "1" shows the anonymous label even when a mobile number exists. Otherwise
        // the mobile number is shown, and the name view is hidden when the number is empty.
        if( !TextUtils.isEmpty(iData.getISNONAME()) && iData.getISNONAME().equals("1")){
            mHolder.commentitemNicknameTv.setVisibility(View.VISIBLE);
            mHolder.commentitemNicknameTv.setText("匿名评价");
        }else{
            if (!StringUtil.checkNull(iData.getUSER_MOBILE())) {
                mHolder.commentitemNicknameTv.setVisibility(View.VISIBLE);
                mHolder.commentitemNicknameTv.setText(iData.getUSER_MOBILE());
            } else {
                mHolder.commentitemNicknameTv.setVisibility(View.GONE);
            }
        }
        // Time and content each show only when non-empty, so a reused row does not keep a previous
        // entry's text visible.
        if (!StringUtil.checkNull(iData.getCREATE_TIME_STR())) {
            mHolder.commentitemTimeTv.setText(iData.getCREATE_TIME_STR());
            mHolder.commentitemTimeTv.setVisibility(View.VISIBLE);
        } else {
            mHolder.commentitemTimeTv.setVisibility(View.GONE);
        }

        if (!StringUtil.checkNull(iData.getEVALUATION_CONTENT())) {//评论内容
            mHolder.commentitemCommentTv.setText(iData.getEVALUATION_CONTENT());
            mHolder.commentitemCommentTv.setVisibility(View.VISIBLE);
        } else {
            mHolder.commentitemCommentTv.setVisibility(View.GONE);
        }

        //评论星级
        if (!StringUtil.checkNull(iData.getSTAR_COUNT())) {

            // The star count becomes a float rating, e.g. 3 gives 3.0 stars; a missing count falls
            // back to 4.0 stars.
            mHolder.commentitemRb.setRating(iData.getSTAR_COUNT() * 1.0f);

        } else {
            mHolder.commentitemRb.setRating(4.0f);
        }
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Adds one flowlayout_item TextView per comma-separated tag, e.g. "quick,kind" gives two
     * views. A text without commas becomes a single tag, and an empty one adds nothing. It returns
     * at once when the layout already has children, so a second call on the same layout adds no
     * tags. String.split drops trailing empty parts, so "a,b," yields two tags.
     */
    private void setCommentTag(String tags, FlowLayout flowLayout) {
        if (flowLayout.getChildCount() > 0) {
            return;
        }
        if (!StringUtil.checkNull(tags)) {
            if (tags.contains(",")) {
                String[] mTags = tags.split(",");
                for (int i = 0; i < mTags.length; i++) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_item, flowLayout, false);
                    textView.setText(mTags[i]);
                    flowLayout.addView(textView);
                    flowLayout.requestLayout();
                }
            } else {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_item, flowLayout, false);
                textView.setText(tags);
                flowLayout.addView(textView);
                flowLayout.requestLayout();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }



    /**
     * Holds the row views for both layouts; ButterKnife.bind assigns them from the inflated view
     * when the holder is built.
     */
    class CommentRecyclerAdapterHolder extends RecyclerView.ViewHolder {
        TextView commentitemNicknameTv;
        TextView commentitemTimeTv;
        RatingBar commentitemRb;
        TextView commentitemCommentTv;
        TextView commentitemRatingTv;

        public CommentRecyclerAdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder {
        TextView tv_tag;
    }
}
