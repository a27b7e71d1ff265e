/*
 * Binds a list of collected doctor search results into rows built from
 * include_search_match_layout, and each entry's role code decides which text views show and what
 * they hold. Every row's root view carries its adapter position as a tag and shares this adapter
 * as its click listener, so a tap on a row reaches the RecyclerItemClickCallBack with that
 * position. When the type passed in is "1", rows also show a check mark from the entry's isCheck
 * flag, and a tap on the bottom area opens BaseHomePageNewActivity for that doctor.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SearchCollectionDoctorData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

public class SearchMatchCollectDoctorAdapter   extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{


    /**
     * The list is stored as given, not copied, so it must be non-null for getItemCount, and the
     * caller must notify the adapter after changing it.
     */
    private ArrayList<SearchCollectionDoctorData.DataEntity>  matchDoctorData ;
    private Context mContext;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private String mType="";//type为1的时候为选择
    /**
     * Receives row taps from onClick; when it is null, taps are ignored.
     */
    private RecyclerItemClickCallBack OnitemClick;
    private int fromwhere=0;

    public SearchMatchCollectDoctorAdapter(Context context, String type,int fromwhere,
                                           ArrayList<SearchCollectionDoctorData.DataEntity> datas,
                                           RecyclerItemClickCallBack reYRecyclerItemClickCallBack) {
        mContext = context;
        mType=type;
        matchDoctorData = datas;
        this.OnitemClick=reYRecyclerItemClickCallBack;
        this.fromwhere=fromwhere;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_search_match_layout, parent, false);
        // One listener serves every row; onClick reads the position back from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new MacthDoctorViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MacthDoctorViewHolder viewholder = (MacthDoctorViewHolder) holder;
        final SearchCollectionDoctorData.DataEntity data=matchDoctorData.get(position);
        // The tag is reset on every bind because holders are recycled, so it always matches the
        // row's current position.
        viewholder.itemView.setTag(position);

        // getRoleCode must not be null here, or equals throws. Role "001" uses the second line for
        // praise and specialty, while every other role uses the first-line praise; distance and
        // price stay hidden in both branches.
        if(data.getRoleCode().equals("001")){
            viewholder.distanceTv.setVisibility(View.GONE) ;
            viewholder.priceTv.setVisibility(View.GONE) ;
            viewholder.loveTv.setVisibility(View.GONE) ;

            viewholder.distanceTv_Two.setVisibility(View.GONE) ;
            viewholder.loveTv_Two.setVisibility(View.VISIBLE) ;
            viewholder.greedTv_Two.setVisibility(View.VISIBLE);

        }else{
            viewholder.distanceTv.setVisibility(View.GONE) ;
            viewholder.priceTv.setVisibility(View.GONE) ;
            viewholder.loveTv.setVisibility(View.VISIBLE) ;

            viewholder.distanceTv_Two.setVisibility(View.GONE) ;
            viewholder.loveTv_Two.setVisibility(View.GONE) ;
            viewholder.greedTv_Two.setVisibility(View.GONE);
        }


        // Role "002" shows the hospital name and a home-visit fee, so a price of 200 gives
        // "上门费200元". Role "003" shows the specialty, and other roles show a department name.
        if(data.getRoleCode().equals("002")){
            viewholder.greedTv.setText(data.getHospitalName());
            viewholder.priceTv.setText("上门费"+data.getPrice()+"元");
        }else if(data.getRoleCode().equals("003")){
            viewholder.greedTv.setText(data.getSkilledSymptom());
            viewholder.priceTv.setText(data.getPrice()+"元");
        }else {
            viewholder.greedTv.setText(data.getDepartmentsName());
            viewholder.priceTv.setText(data.getPrice()+"元");
        }

        viewholder.nameTv.setText(data.getUserRealName()+"");
        viewholder.typeTv.setText(data.getTitle());
        // For roles other than 002 and 003, the department name set above is replaced by the first
        // department name; appending "" turns a null value into the text "null".
        if(!data.getRoleCode().equals("002") && !data.getRoleCode().equals("003")){
            viewholder.greedTv.setText(data.getFirstDepartName()+"");
        }
        viewholder.loveTv.setText(data.getPraiseSize()+"");
        // Re-applies the plain "<price>元" text for every role except 002, which keeps its
        // home-visit fee text.
        if(!data.getRoleCode().equals("002")){
            viewholder.priceTv.setText(data.getPrice()+"元");
        }
        viewholder.distanceTv.setVisibility(View.GONE) ;

        viewholder.greedTv_Two.setText("擅长: "+data.getSkilledSymptom());

        viewholder.loveTv_Two.setText(data.getPraiseSize()+"");


        //如果从选择页面进来的
        if(mType.equals("1")){
            // isCheck is only read here; nothing in this adapter changes it.
            viewholder.checkedTextView.setChecked(data.isCheck);
            viewholder.checkedTextView.setVisibility(View.VISIBLE);
            viewholder.bottomClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;

                    // Opens the doctor's home page with the doctor id as text, the role code, and
                    // the fixed values 0, "" and "" for the remaining arguments.
                    intent = BaseHomePageNewActivity.getIntent(viewholder.itemView.getContext(),
                            data.getDoctorId() + "", data.getRoleCode(), 0,"", "");
                    viewholder.itemView.getContext().startActivity(intent);

                }
            });// 点击事件

        }else{
            // Outside selection mode, the check mark is hidden and the specialty text and bottom
            // area get no click listener.
            viewholder.checkedTextView.setVisibility(View.GONE);
            viewholder.greedTv.setOnClickListener(null);
            viewholder.bottomClick.setOnClickListener(null);
            viewholder.bottomClick.setOnClickListener(null);
        }

        GlideUtil.setHeadImage(viewholder.itemView.getContext(), data.getOverallHeadImg(), viewholder.headImg,
                R.drawable.icon_intell_doctor_default, -1);

    }

    @Override
    public int getItemCount() {
        return matchDoctorData.size();
    }

    @Override
    public void onClick(View v) {
        if(OnitemClick!=null){
            // v is the row root, whose tag holds the Integer position stored in onBindViewHolder.
            OnitemClick.OnItemViewClick(v,v.getTag());
        }

    }

    public  class MacthDoctorViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mhead_img)
        CircleImageView headImg;
        @Bind(R.id.mname_tv)
        TextView nameTv;
        @Bind(R.id.mtype_tv)
        TextView typeTv;
        @Bind(R.id.mgreed_tv)
        TextView  greedTv;
        @Bind(R.id.mdistance_tv)
        TextView distanceTv;
        @Bind(R.id.mlove_tv)
        TextView  loveTv;
        @Bind(R.id.mgreed_tv_two)
        TextView greedTv_Two;
        @Bind(R.id.mdistance_tv_two)
        TextView distanceTv_Two;
        @Bind(R.id.mlove_tv_two)
        TextView  loveTv_Two;
        @Bind(R.id.selected_iv)
        CheckedTextView checkedTextView;
        @Bind(R.id.price_tv)
        TextView priceTv;

        @Bind(R.id.bottom_click)
        LinearLayout bottomClick;



        public MacthDoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }






}
