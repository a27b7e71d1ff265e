/*
 * Shows a vertical list of service categories, each row holding the category name and a horizontal
 * strip of doctor cards. The strip uses the inner `DoctorDeatilRecyclerAdapter`, which is built
 * anew on every bind. The inner adapter reads the outer `mContext`, `mScreenWidth` and
 * `distanceValue`, so it only works as a non-static inner class of an adapter instance. Tapping a
 * whole row reports its position to the listener given to the constructor. Tapping a doctor card
 * opens `BaseHomePageNewActivity` for that doctor, passing the category's codes. Glide loading is
 * paused while a strip is flinging and resumed once it is dragged or comes to rest.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.List;

public class ServiceTypeRecyclerAdapter extends RecyclerView.Adapter<ServiceTypeRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<VisitDoorIndexData.ServiceItem> mList;
    private MyClickListener myClickListener;
    /**
     * Zero leaves the doctor card width as the layout defines it; any other value makes each card
     * two sevenths of this width.
     */
    private int mScreenWidth;

    public ServiceTypeRecyclerAdapter(Context context, int screenWidth, List<VisitDoorIndexData.ServiceItem> mList, MyClickListener myClickListener) {
        this.mContext = context;
        // The list is kept by reference and `getItemCount` reads its size on each call, so callers
        // change rows by changing this list.
        this.mList = mList;
        this.myClickListener = myClickListener;
        this.mScreenWidth = screenWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //为每一个项绑定布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_visitdoor_service_type, parent, false);
        // Every row holder shares the outer listener, which receives the row's position on a tap.
        ViewHolder holder = new ViewHolder(view, myClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VisitDoorIndexData.ServiceItem serviceItem = mList.get(position);
        // A recycled holder may have been hidden by an earlier bind of an empty category, so
        // visibility is restored before deciding again.
        holder.rv_selectdoctor.setVisibility(View.VISIBLE);

        String type_name = serviceItem.getName();
        holder.tv_type_name.setText(type_name);
        // A null or empty doctor list hides the strip; whatever adapter a recycled holder had
        // stays attached but invisible.
        if (serviceItem.getList() == null || serviceItem.getList().size() <= 0) {
            holder.rv_selectdoctor.setVisibility(View.GONE);
        } else {
            // The click callback captures this `serviceItem`, so the card index it receives maps
            // straight into this category's own doctor list.
            ServiceTypeRecyclerAdapter.DoctorDeatilRecyclerAdapter adapter = new ServiceTypeRecyclerAdapter.DoctorDeatilRecyclerAdapter(serviceItem.getList(), new MyClickListener() {
                @Override
                public void myOnclick(View v, int myPosition) {
                    VisitDoorIndexData.DoctorInfo doctorInfo = serviceItem.getList().get(myPosition);
                    Intent intent = BaseHomePageNewActivity.getIntent(mContext, doctorInfo.getUserId(), doctorInfo.getRoleId(), 1, doctorInfo.getDistance(),serviceItem.getService_code());
                    // `getIntent` already carries the item's `service_code`; the category `code`
                    // is added separately under the extra key `"sCode"`.
                    intent.putExtra("sCode",serviceItem.getCode());
                    mContext.startActivity(intent);
                }
            },serviceItem.getCode());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_selectdoctor.setHasFixedSize(true);
            holder.rv_selectdoctor.setLayoutManager(linearLayoutManager);
            holder.rv_selectdoctor.setAdapter(adapter);
            // Holders are recycled and rebound, so earlier listeners are cleared first; otherwise
            // each bind would stack one more listener on the same strip.
            holder.rv_selectdoctor.clearOnScrollListeners();
            holder.rv_selectdoctor.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Settling is the fling phase after a drag, when image loads are paused;
                    // dragging and idle both resume them. Requests go through the
                    // application-level Glide manager.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            Glide.with(mContext.getApplicationContext()).resumeRequests();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Glide.with(mContext.getApplicationContext()).pauseRequests();
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Glide.with(mContext.getApplicationContext()).resumeRequests();
                            break;
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //实现View.OnClickListener接口， 重写其onClick方法
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_type_name;
        private RecyclerView rv_selectdoctor;
        private MyClickListener myClickListener;

        /**
         * The whole row view is the click target, not just the name or the strip.
         */
        public ViewHolder(View v, MyClickListener listener) {
            super(v);
            tv_type_name = (TextView) v.findViewById(R.id.service_type_tv_type_name);
            rv_selectdoctor = (RecyclerView) v.findViewById(R.id.service_type_rv_selectdoctor);
            myClickListener = listener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myClickListener != null) {
                myClickListener.myOnclick(v, getPosition());
            }
        }
    }

    /**
     * Turns a distance in metres into text, truncating to at most one decimal in kilometres. For
     * example, 2345 gives 2 km and 2345/100%10 = 3, so "2.3km". For 2050 the decimal digit is 0,
     * so the result is "2km". 850 stays "850m".
     */
    private String distanceValue(long value) {
        String endText;
        if (value >= 1000) {
            long kilometer = value / 1000;
            long meter = value / 100 % 10;
            if (meter != 0) {
                endText = "." + meter + "km";
            } else {
                endText = "km";
            }
            return kilometer + endText;
        } else {
            return value + "m";
        }
    }


    class DoctorDeatilRecyclerAdapter extends RecyclerView.Adapter<DoctorDeatilRecyclerAdapter.DViewHolder> {

        private List<VisitDoorIndexData.DoctorInfo> doctorList;
        private MyClickListener doctorClickListener;
        private String sCode;

        public DoctorDeatilRecyclerAdapter(List<VisitDoorIndexData.DoctorInfo> doctorList, MyClickListener doctorClickListener, String sCode) {
            this.doctorList = doctorList;
            this.doctorClickListener = doctorClickListener;
            this.sCode = sCode;
        }


        @Override
        public DViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //为每一个项绑定布局文件
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_doctor_detail, null);
            DViewHolder dViewHolder = new DViewHolder(view, doctorClickListener);
            return dViewHolder;
        }

        @Override
        public void onBindViewHolder(DViewHolder holder, int position) {

            VisitDoorIndexData.DoctorInfo doctor = doctorList.get(position);
            GlideUtil.setHeadImage(mContext, doctor.getUserhead_img(), holder.doctor_detail_iv_userhead, R.drawable.icon_intell_doctor_default, -1);
            holder.doctor_detail_tv_doctorname.setText(doctor.getNurserName());
            // A null or empty state counts as "0" (online); only "1" gives the offline look.
            String state = "0";
            if(!TextUtils.isEmpty(doctor.getState())){//0 (表示在线) 1（表示离线）
                state = doctor.getState();
            }

            // Offline cards get the overlay icon, a white avatar background at 50% alpha and
            // dimmed text. The else branch resets alpha, icon and colours because holders are
            // reused across doctors.
            if ("1".equals(state)){
                holder.iv_doctor_offline.setVisibility(View.VISIBLE);
                holder.doctor_detail_iv_userhead.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.doctor_detail_iv_userhead.setAlpha(0.5f);
                holder.doctor_detail_tv_doctortype.setTextColor(mContext.getResources().getColor(R.color.text_all_black50));
                holder.doctor_detail_tv_doctor_distance.setTextColor(mContext.getResources().getColor(R.color.text_all_black50));
                holder.doctor_detail_tv_doctor_persons.setTextColor(mContext.getResources().getColor(R.color.text_all_black50));
            }else {
                holder.iv_doctor_offline.setVisibility(View.GONE);
                holder.doctor_detail_iv_userhead.setAlpha(1f);
                holder.doctor_detail_tv_doctortype.setTextColor(mContext.getResources().getColor(R.color.text_all_black87));
                holder.doctor_detail_tv_doctor_distance.setTextColor(mContext.getResources().getColor(R.color.text_all_black54));
                holder.doctor_detail_tv_doctor_persons.setTextColor(mContext.getResources().getColor(R.color.text_all_black54));
            }

            String roleId = doctor.getRoleId();
            // Roles "004", "005" and "006" show sex/age and years of experience in place of the
            // department. Other roles reuse the experience view for skilled symptoms and show the
            // department.
            if (roleId.equals("004") || roleId.equals("005") || roleId.equals("006")) {

                holder.doctor_detail_tv_doctorsex.setVisibility(View.VISIBLE);
                holder.doctor_detail_tv_doctorexperice.setVisibility(View.VISIBLE);
                holder.doctor_detail_tv_doctortype.setVisibility(View.GONE);

                StringBuilder sb = new StringBuilder();
                // Only "0" yields 男; any other value, including empty, yields 女. Age is appended
                // unless it is empty or "-1", for example sex "0" and age "35" give "男  35岁".
                if (!TextUtils.isEmpty(doctor.getSex()) && doctor.getSex().equals("0")) {
                    sb.append("男");
                } else {
                    sb.append("女");
                }

                if (!TextUtils.isEmpty(doctor.getAge()) && !doctor.getAge().equals("-1")) {
                    sb.append("  " + doctor.getAge() + "岁");
                }

                holder.doctor_detail_tv_doctorsex.setText(sb.toString());
                holder.doctor_detail_tv_doctorexperice.setText(doctor.getExperience() + "年经验");

            } else {
                holder.doctor_detail_tv_doctorsex.setVisibility(View.GONE);
                holder.doctor_detail_tv_doctorexperice.setText(doctor.getSkilledSymptom());
                holder.doctor_detail_tv_doctorexperice.setVisibility(View.VISIBLE);
                holder.doctor_detail_tv_doctortype.setVisibility(View.VISIBLE);
            }
            // The department text is set for every role, even when the view was just hidden.
            holder.doctor_detail_tv_doctortype.setText(doctor.getDepartment());

            // Distance appears only when it is non-empty, is not "0" and the role is "002". In
            // that case the experience line is hidden to make room.
            if(!TextUtils.isEmpty(doctor.getDistance()) && !doctor.getDistance().equals("0")) {
                if (roleId.equals("002")) {
                    holder.doctor_detail_tv_doctorexperice.setVisibility(View.GONE);
                    holder.doctor_detail_tv_doctor_distance.setVisibility(View.VISIBLE);
                    String distanceStr = doctor.getDistance();
                    if (distanceStr.contains(".")) {
                        // The fractional part is dropped before parsing, for example "1534.7"
                        // becomes "1534", which `distanceValue` shows as "1.5km". `Long.parseLong`
                        // throws `NumberFormatException` if what remains is not an integer.
                        distanceStr = distanceStr.split("\\.")[0];
                    }
                    long dis = Long.parseLong(distanceStr);
                    String dist = distanceValue(dis);
                    holder.doctor_detail_tv_doctor_distance.setText(dist);
                } else {
                    holder.doctor_detail_tv_doctor_distance.setVisibility(View.GONE);
                }
            }else {
                holder.doctor_detail_tv_doctor_distance.setVisibility(View.GONE);
            }

            // `getSubscribeSize()` is concatenated as is, so a null value would show as the text
            // "null".
            holder.doctor_detail_tv_doctor_persons.setText(doctor.getSubscribeSize() + "人预约过");
        }

        @Override
        public int getItemCount() {
            // At most 30 cards are shown per category and later doctors are never bound. Click
            // positions therefore stay below 30, which keeps them valid indexes into the
            // category's list.
            if (doctorList.size() >= 30) {
                return 30;
            }
            return doctorList.size();
        }

        //实现View.OnClickListener接口， 重写其onClick方法
        public class DViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView doctor_detail_tv_doctorname;
            private TextView doctor_detail_tv_doctortype;
            private TextView doctor_detail_tv_doctor_distance;
            private TextView doctor_detail_tv_doctorsex;
            private TextView doctor_detail_tv_doctorexperice;
            private TextView doctor_detail_tv_doctor_persons;
            private ImageView doctor_detail_iv_userhead;
            private ImageView iv_doctor_offline;
            private LinearLayout ll_root;
            private MyClickListener doctorClickListener;

            /**
             * Each card holder resizes its root layout here, at creation, so a width set this way
             * stays with the card when it is recycled.
             */
            public DViewHolder(View v, MyClickListener listener) {
                super(v);
                doctor_detail_tv_doctorname = (TextView) v.findViewById(R.id.doctor_detail_tv_doctorname);
                doctor_detail_tv_doctortype = (TextView) v.findViewById(R.id.doctor_detail_tv_doctortype);
                doctor_detail_tv_doctor_distance = (TextView) v.findViewById(R.id.doctor_detail_tv_doctor_distance);
                doctor_detail_tv_doctorsex = (TextView) v.findViewById(R.id.doctor_detail_tv_doctorsex);
                doctor_detail_tv_doctorexperice = (TextView) v.findViewById(R.id.doctor_detail_tv_doctorexperice);
                doctor_detail_tv_doctor_persons = (TextView) v.findViewById(R.id.doctor_detail_tv_doctor_persons);
                iv_doctor_offline = (ImageView) v.findViewById(R.id.iv_doctor_offline);
                ll_root = (LinearLayout) v.findViewById(R.id.ll_root);
                if (mScreenWidth != 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_root.getLayoutParams();
                    // Integer division runs first: a width of 1080 gives 1080/7 = 154, times 2 is
                    // 308 px, so about three and a half cards fit across.
                    params.width = mScreenWidth / 7 * 2;
                    ll_root.setLayoutParams(params);
                }
                doctor_detail_iv_userhead = (ImageView) v.findViewById(R.id.doctor_detail_iv_userhead);
                doctorClickListener = listener;
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (doctorClickListener != null) {
                    // The position is the card's index in `doctorList`, which the callback built
                    // in the outer `onBindViewHolder` uses to pick the doctor to open.
                    doctorClickListener.myOnclick(v, getPosition());
                }
            }
        }
    }
}
