/*
 * Shows a vertical list of ServiceItem rows, each holding its own horizontal RecyclerView of
 * DoctorInfo entries built by the inner DoctorDeatilRecyclerAdapter. onBindViewHolder styles the
 * row's department name, then either builds a fresh inner adapter and LinearLayoutManager over
 * that row's departments list or hides the nested list when there is none. A tap on an outer row
 * goes to the MyClickListener given to the constructor, with the row position. A tap on a nested
 * entry opens BaseHomePageNewActivity for that entry's user and role. The inner adapter and its
 * holder read the outer mContext and mScreenWidth, so they only work inside an
 * InquiryRecyclerAdapter instance.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OnlineOrderIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.List;

public class InquiryRecyclerAdapter extends RecyclerView.Adapter<InquiryRecyclerAdapter.ViewHolder> {
    /**
     * Backing list read on every bind and count, so it must be non-null; callers that change it
     * must notify this adapter themselves.
     */
    private List<OnlineOrderIndexData.ServiceItem> mList;
    private Context mContext;
    private MyClickListener myClickListener;
    /**
     * Screen width from the caller, used only to size each nested entry; 0 leaves the layout's own
     * width in place.
     */
    private int mScreenWidth;

    public InquiryRecyclerAdapter(Context mContext, int mScreenWidth, List<OnlineOrderIndexData.ServiceItem> mList,
                                  MyClickListener myClickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.myClickListener = myClickListener;
        this.mScreenWidth = mScreenWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_visitdoor_service_type, parent, false);
        ViewHolder holder = new ViewHolder(inflate, myClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OnlineOrderIndexData.ServiceItem data = mList.get(position);
        // Reset to VISIBLE first because holders are recycled: a holder hidden for an empty row
        // would otherwise stay hidden when reused for a row that has entries.
        holder.rv_selectdoctor.setVisibility(View.VISIBLE);
        String departName = data.getDepartName();
        holder.tv_type_name.setText(departName);
        // One fixed department name gets the orange recommend color and shows recommedimg; every
        // other name gets the default black and hides it, so each branch undoes the other on a
        // recycled holder. departName must be non-null, since equals is called on it.
        if (departName.equals("恒和名医")) {
            holder.tv_type_name.setTextColor(mContext.getResources().getColor(R.color.recommend_orange));
            holder.recommedimg.setVisibility(View.VISIBLE);
        } else {
            holder.tv_type_name.setTextColor(mContext.getResources().getColor(R.color.text_all_black87));
            holder.recommedimg.setVisibility(View.GONE);
        }
        if (data.getDepartmentsList() != null && data.getDepartmentsList().size() > 0) {
            // A new inner adapter is built on every bind over this row's own departments list. The
            // callback captures the final local data and indexes that same list with the nested
            // position, so a tap on nested position 2 opens the home page of the third DoctorInfo.
            DoctorDeatilRecyclerAdapter deatilRecyclerAdapter = new DoctorDeatilRecyclerAdapter(data.getDepartmentsList(), new MyClickListener() {
                @Override
                public void myOnclick(View view, int position) {
                    OnlineOrderIndexData.DoctorInfo bean = data.getDepartmentsList().get(position);
                    // The mode 2 and the two empty strings are passed to getIntent as they stand;
                    // MGOfferPriceListAdapter calls the same method with 1.
                    Intent intent = BaseHomePageNewActivity.getIntent(mContext, bean.getUserId(), bean.getRoleId(), 2, "", "");
                    mContext.startActivity(intent);
                }
            });
            //实例化一个线性布局
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            //设置布局管理器
            layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The nested list gets a new manager along with its new adapter on every bind, so no
            // state from a previous row's list carries over.
            holder.rv_selectdoctor.setLayoutManager(layoutmanager);
            holder.rv_selectdoctor.setAdapter(deatilRecyclerAdapter);
        } else {
            holder.rv_selectdoctor.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the three views of item_visitdoor_service_type and forwards whole-row taps to the
     * outer listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_type_name;
        private RecyclerView rv_selectdoctor;
        private MyClickListener myClickListener;
        private ImageView recommedimg;

        public ViewHolder(View itemView, MyClickListener myClickListener) {
            super(itemView);
            tv_type_name = (TextView) itemView.findViewById(R.id.service_type_tv_type_name);
            rv_selectdoctor = (RecyclerView) itemView.findViewById(R.id.service_type_rv_selectdoctor);
            recommedimg = (ImageView) itemView.findViewById(R.id.service_type_tv_type_img);
            this.myClickListener = myClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myClickListener != null) {
                // The null check lets the outer adapter be built without a listener; getPosition
                // gives the holder's position in the layout.
                myClickListener.myOnclick(v, getPosition());
            }
        }
    }

    /**
     * Non-static inner class: it reads mContext for inflation and colors, and its holder reads
     * mScreenWidth, so it can only be created from an InquiryRecyclerAdapter instance.
     */
    class DoctorDeatilRecyclerAdapter extends RecyclerView.Adapter<DoctorDeatilRecyclerAdapter.DViewHolder> {
        private MyClickListener doctorClickListener;
        private List<OnlineOrderIndexData.DoctorInfo> doctorList;

        public DoctorDeatilRecyclerAdapter(List<OnlineOrderIndexData.DoctorInfo> doctorList, MyClickListener doctorClickListener) {
            this.doctorList = doctorList;
            this.doctorClickListener = doctorClickListener;
        }

        @Override
        public DViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_doctor_detail2, null);
            DViewHolder dViewHolder = new DViewHolder(inflate, doctorClickListener);
            return dViewHolder;
        }

        @Override
        public void onBindViewHolder(DViewHolder holder, int position) {
            OnlineOrderIndexData.DoctorInfo infosBean = doctorList.get(position);
            // An empty answer size sets empty text instead of leaving a previous entry's count on
            // a recycled holder; a size of "12" shows as "12回答".
            if (!TextUtils.isEmpty(infosBean.getAnswerSize())) {
                holder.doctor_detail_tv_doctor_answers.setText(infosBean.getAnswerSize() + "回答");
            } else {
                holder.doctor_detail_tv_doctor_answers.setText("");
            }
            // A missing or empty state falls back to "0", which takes the normal branch; only the
            // exact string "1" dims the entry.
            String state = "0";
            if (!TextUtils.isEmpty(infosBean.getState())) {
                state = infosBean.getState();
            }
            if ("1".equals(state)) {
                // State "1" shows iv_doctor_offline, gives the head image a white background and
                // alpha 50, and greys all three texts.
                holder.iv_doctor_offline.setVisibility(View.VISIBLE);
                holder.doctor_detail_iv_userhead.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.doctor_detail_iv_userhead.setAlpha(50);
                holder.doctor_detail_tv_doctortype.setTextColor(mContext.getResources().getColor(R.color.text_all_black50));
                holder.doctor_detail_tv_doctorname.setTextColor(mContext.getResources().getColor(R.color.text_all_black50));
                holder.doctor_detail_tv_doctor_answers.setTextColor(mContext.getResources().getColor(R.color.text_all_black50));
            } else {
                // Restores the colors and background the holder captured from the freshly inflated
                // layout, undoing any dimming left by an earlier bind of the same holder.
                holder.iv_doctor_offline.setVisibility(View.GONE);
                holder.doctor_detail_iv_userhead.setBackground(holder.defaultHeadBackground);
                holder.doctor_detail_iv_userhead.setAlpha(255);
                holder.doctor_detail_tv_doctortype.setTextColor(holder.defaultTypeColors);
                holder.doctor_detail_tv_doctorname.setTextColor(holder.defaultNameColors);
                holder.doctor_detail_tv_doctor_answers.setTextColor(holder.defaultAnswersColors);
            }

            holder.doctor_detail_tv_doctorname.setText(infosBean.getNurserName());
            holder.doctor_detail_tv_doctortype.setText(infosBean.getProfessionName());
            GlideUtil.setHeadImage(mContext, infosBean.getUserhead_img(), holder.doctor_detail_iv_userhead, R.drawable.icon_intell_doctor_default, -1);
        }

        @Override
        public int getItemCount() {
            return doctorList.size();
        }

        class DViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView doctor_detail_tv_doctorname;
            private TextView doctor_detail_tv_doctortype;
            private TextView doctor_detail_tv_doctor_answers;
            private CircleImageView doctor_detail_iv_userhead;
            private ImageView iv_doctor_offline;
            private LinearLayout ll_root;
            private MyClickListener doctorClickListener;
            /**
             * Text colors and head background as inflated, saved before any bind so the normal
             * branch of onBindViewHolder can put them back.
             */
            private ColorStateList defaultNameColors;
            private ColorStateList defaultTypeColors;
            private ColorStateList defaultAnswersColors;
            private Drawable defaultHeadBackground;

            public DViewHolder(View itemView, MyClickListener doctorClickListener) {
                super(itemView);
                doctor_detail_tv_doctorname = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorname);
                doctor_detail_tv_doctortype = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctortype);
                doctor_detail_tv_doctor_answers = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_answers);
                doctor_detail_iv_userhead = (CircleImageView) itemView.findViewById(R.id.doctor_detail_iv_userhead);
                iv_doctor_offline = (ImageView) itemView.findViewById(R.id.iv_doctor_offline);
                ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
                this.doctorClickListener = doctorClickListener;
                defaultNameColors = doctor_detail_tv_doctorname.getTextColors();
                defaultTypeColors = doctor_detail_tv_doctortype.getTextColors();
                defaultAnswersColors = doctor_detail_tv_doctor_answers.getTextColors();
                defaultHeadBackground = doctor_detail_iv_userhead.getBackground();
                // When mScreenWidth is non-zero, ll_root's width becomes two sevenths of it.
                // Integer division runs first, so 1080 gives 1080 / 7 = 154, then 154 * 2 = 308,
                // which fits about three and a half entries across.
                if (mScreenWidth != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_root.getLayoutParams();
                    layoutParams.width = mScreenWidth / 7 * 2;
                    ll_root.setLayoutParams(layoutParams);
                }
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (doctorClickListener != null) {
                    // The position indexes the list this adapter was built with, the same list the
                    // click callback from the outer bind reads.
                    doctorClickListener.myOnclick(v, getPosition());
                }
            }
        }
    }
}
