/*
 * Shows matched providers in rows from include_search_match_new_layout, filling in the name,
 * distance, experience, follow and booking markers, and summary lines from each RetListEntity. The
 * role id decides what the summary lines hold: hospital and department, specialty, or sex, age and
 * native place. In selection mode (type "1"), role "002" rows get a check mark; a tap on it leaves
 * at most one entry checked across the list and posts the list on EventBus as a SendStatusEvent.
 * Tapping the bottom area of any row opens BaseHomePageNewActivity with the entry's user id, role
 * id, the constructor's fromwhere value and the distance.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.events.SendStatusEvent;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.util.GlideUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchMatchDoctorAdapter   extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
   private ArrayList<SearchMatchDoctorData.RetListEntity>  matchDoctorData ;
    private Context mContext;
    /**
     * For role 002 rows this is compared with equals, so it must not be null when such a row
     * binds.
     */
    private String mType="";//type为1的时候为选择
    private RecyclerItemClickCallBack OnitemClick;
    /**
     * Passed unchanged to BaseHomePageNewActivity when a row's bottom area is tapped.
     */
    private int fromwhere=0;
    public SearchMatchDoctorAdapter(Context context, String type,int fromwhere,
                                    ArrayList<SearchMatchDoctorData.RetListEntity> datas) {
        mContext = context;
        mType=type;
        matchDoctorData = datas;
        this.fromwhere=fromwhere;
     }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_search_match_new_layout, parent, false);
        return new MacthDoctorViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MacthDoctorViewHolder viewholder = (MacthDoctorViewHolder) holder;
        final SearchMatchDoctorData.RetListEntity data=matchDoctorData.get(position);
        viewholder.itemView.setTag(position);
        viewholder.nameTv.setText(data.getNurserName()+"");
        // A negative distance shows "不在线"; zero or more is formatted by distanceValue.
        if(data.getDistance()<0){
            viewholder.distanceTv.setText("不在线");
        }else{
            viewholder.distanceTv.setText(distanceValue(data.getDistance()));
        }
        // The "擅长: " prefix is added only when there is a specialty, so a null or empty specialty
        // leaves the line blank. Roles 003 to 006 overwrite or hide this line further down.
        viewholder.greedTv_Two.setText(TextUtils.isEmpty(data.getSkilledSymptom())?"":"擅长: "+data.getSkilledSymptom());
        viewholder.loveTv.setText(data.getAngelValue());

        GlideUtil.setHeadImage(viewholder.itemView.getContext(), data.getUserhead_img(), viewholder.headImg,
                R.drawable.icon_intell_doctor_default, -1);

        // Distance and the second line are made visible again on every bind because a recycled
        // holder may have last shown a role 003 entry, which hides both.
        viewholder.distanceTv.setVisibility(View.VISIBLE) ;
        viewholder.greedTv_Two.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(data.getExperience())){
            viewholder.typeTv.setText(data.getExperience()+"年经验");
        }else{
            viewholder.typeTv.setText("");
        }
        // Each marker shows only for the flag value "1"; a null, empty or any other value hides
        // it.
        if(!TextUtils.isEmpty(data.getGzFlag())&&data.getGzFlag().equals("1")){
            viewholder.iv_attentioned.setVisibility(View.VISIBLE);
        }else {
            viewholder.iv_attentioned.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(data.getYyFlag())&&data.getYyFlag().equals("1")){
            viewholder.iv_appointed.setVisibility(View.VISIBLE);
        }else {
            viewholder.iv_appointed.setVisibility(View.GONE);
        }

        // getRoleId must not be null here, or equals throws.
        if(data.getRoleId().equals("001")||data.getRoleId().equals("002")){
            viewholder.greedTv.setText(data.getHospital()+"  |  "+data.getDepartment());
        }else if(data.getRoleId().equals("003")){
            viewholder.greedTv.setText(data.getSkilledSymptom());
            viewholder.distanceTv.setVisibility(View.GONE);
            viewholder.greedTv_Two.setVisibility(View.GONE);
        }else if(data.getRoleId().equals("004")||data.getRoleId().equals("005")||data.getRoleId().equals("006")){
            StringBuilder sb=new StringBuilder();

            // Sex "0" gives 男, and anything else, including null or empty, gives 女. Age is added
            // unless it is empty or "-1", so sex "0" with age "35" gives "男  35岁".
            if(!TextUtils.isEmpty(data.getSex())&&data.getSex().equals("0")){
                sb.append("男");
            }else{
                sb.append("女");
            }
            if(!TextUtils.isEmpty(data.getAge())&&!data.getAge().equals("-1")) {
                sb.append("  " + data.getAge() + "岁");
            }
            StringBuilder sb2=new StringBuilder();
            if(!TextUtils.isEmpty(data.getNativeplace())) {
                sb2.append(data.getNativeplace());
            }
            // For these roles, the second line holds the native place instead of the specialty,
            // and it is empty when none is given.
            viewholder.greedTv_Two.setText(sb2.toString());

            viewholder.greedTv.setText(sb);


        }else {
            viewholder.greedTv.setText(data.getDepartment());
        }




        //如果从选择页面进来的
        if(data.getRoleId().equals("002")){
            // The check mark appears only for role 002 in selection mode; every other row hides it
            // so a recycled holder does not keep it.
            if(mType.equals("1")){
                viewholder.checkedTextView.setVisibility(View.VISIBLE);
                viewholder.checkedTextView.setChecked(data.isCheck);
                viewholder.checkedTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // position is the one captured at bind time. Every other entry is
                        // unchecked before this one is toggled, so after a tap at most one entry
                        // is checked, or none if this one was already checked.
                        for(int i=0;i<matchDoctorData.size();i++){
                            if(i!=position){
                                matchDoctorData.get(i).isCheck=false;
                            }
                        }
                        if(data.isCheck){
                            data.isCheck=false;
                        }else{
                            data.isCheck=true;
                        }
                        // Redraws all rows so the cleared check marks show, then posts the
                        // adapter's list to EventBus subscribers.
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new SendStatusEvent(matchDoctorData));
                    }
                });


            }else{
                viewholder.checkedTextView.setVisibility(View.GONE);
            }

        }else{
            viewholder.checkedTextView.setVisibility(View.GONE);
        }


        // The listener is set on every bind, which replaces the one left from the holder's
        // previous entry.
        viewholder.bottomClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;

                intent = BaseHomePageNewActivity.getIntent(viewholder.itemView.getContext(),
                        data.getUserId() + "",
                        data.getRoleId(),
                fromwhere,data.getDistance()+"", "");
                    viewholder.itemView.getContext().startActivity(intent);

            }
        });// 点击事件



    }

    /**
     * Shows whole kilometres plus one truncated decimal digit, which is dropped when it is zero:
     * 2350 gives "2.3km", 2050 gives "2km" and 1999 gives "1.9km". Below 1000 the value is shown
     * in metres, so 999 gives "999m".
     */
    private String distanceValue(int distance){
        if(distance>=1000){
            int km = distance / 1000;
            int w = (distance / 100) % 10;
            return km + ((w != 0) ? "" + "." + w + "" : "") + "km";
        }else{
            return distance+"m";
        }
    }

    @Override
    public int getItemCount() {
        return matchDoctorData.size();
    }

    @Override
    public void onClick(View v) {

    }

    public  class MacthDoctorViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mhead_img)
        ImageView headImg;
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
        @Bind(R.id.mnativeplace_tv)
        TextView nativeplaceTv;
        @Bind(R.id.mselected_iv)
        CheckedTextView checkedTextView;
        @Bind(R.id.iv_attentioned)
        ImageView iv_attentioned;
        @Bind(R.id.iv_appointed)
        ImageView iv_appointed;

        @Bind(R.id.mbottom_click)
        LinearLayout bottomClick;



        public MacthDoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
