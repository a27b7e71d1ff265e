/*
 * Requests the current account's VIP card list and shows each card as a row, and a tap on a row
 * opens that card's detail screen. onCreate sets the layout, attaches MyClubCardAdapter to the
 * RecyclerView, and reads the user id and the VipCenterListSubmitData from the launching intent
 * before it sends the request. initView has to come first so the adapter exists when the response
 * arrives. The response fills mList, which the adapter reads for its rows, and the same submit
 * data is passed on to the detail screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.VipCardListData;
import com.sylevo.cp365.caibodata.VipCenterListSubmitData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyVipCenterListActivity extends BaseActivity {

     /**
      * Assigned by MyVipCenterListActivity$$ViewBinder and stays null until that binder runs;
      * initView dereferences it.
      */
     RecyclerView mRecyclerView;
    private static final String jumpUrl = "http://m.clinic.example/message/huiyuan/huiyuanxz.shtml";
    /**
     * Adapter's backing data: it is cleared and refilled on each list response and read by
     * position when rows are bound or tapped.
     */
    private List<VipCardListData.CardinfoBean> mList=new ArrayList<>();
    MyClubCardAdapter mAdapter;
    private static final String KEY_VIPCENTERLISTSUBMITDATA = "vipCenterListSubmitData";
    private static final String KEY_VIPCARDID = "vipCardId";
    private static final String KEY_ROLETYPE = "roleType";
    private static final String KEY_PROFESSIONCODE = "professionCode";
    private static final String KEY_ORDERID = "orderId";
    private static final String KEY_SERVICECODE = "serviceCode";
    private Context contex;

    /**
     * Target of the shuoming_ll click binding; opens ServiceProductionActivity with the fixed page
     * address under the h5_url extra.
     */
    public void goToShuoming() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", jumpUrl);
        startActivity(intent);
    }

    private String userid = "";
    private String vipCardId = "";
    private String roleType="";
    private String professionCode="";
    private String preVipOrderId="";
    private String vipOrderId = "";
    private String orderId = "";
    private String serviceCode = "";
    private String hospitalId = "";
    private String depentmentId = "";
    private String subDepentmentId = "";

    VipCenterListSubmitData vipCenterListSubmitData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_center_list);
        contex=this;
        initView();
        initData();
        getAllVipCardList();
    }

    /**
     * Builds the launching intent; the submit data is put under KEY_VIPCENTERLISTSUBMITDATA, and
     * initData reads it back with getSerializableExtra.
     */
    public static Intent getMyVipCenterListActivity(Context context,VipCenterListSubmitData vipCenterListSubmitData){
        Intent intent=new Intent(context,MyVipCenterListActivity.class);
        intent.putExtra(KEY_VIPCENTERLISTSUBMITDATA,vipCenterListSubmitData);

        return intent;
    }


    private void initView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyClubCardAdapter();
        mRecyclerView.setAdapter(mAdapter);

    }
    /**
     * If the intent has no submit-data extra, an empty VipCenterListSubmitData is kept, so the
     * later getter calls still have an object.
     */
    private void initData(){
        String userId;
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;

        } else {
            userId = "";

        }
        // Falls back to an empty string when there is no current account.
        userid=userId;

        Intent intent=getIntent();
        vipCenterListSubmitData=new VipCenterListSubmitData();
        if (intent.hasExtra(KEY_VIPCENTERLISTSUBMITDATA)) {
            vipCenterListSubmitData= (VipCenterListSubmitData) intent.getSerializableExtra(KEY_VIPCENTERLISTSUBMITDATA);
        }

    }
    /**
     * Shows a progress dialog, then sends the user id with the card, role, profession, hospital,
     * department and sub-department values from the submit data. The response goes to the first
     * action and errors go to ErrorAction.
     */
    private void getAllVipCardList(){
        showDialog("加载中，请稍后...");
        bindObservable(mAppClient.allVipCardList(userid, vipCenterListSubmitData.getVipCardId(),vipCenterListSubmitData.getRoleType(),vipCenterListSubmitData.getProfessionCode(),vipCenterListSubmitData.getHospitalId(),vipCenterListSubmitData.getDepentmentId(),vipCenterListSubmitData.getSubDepentmentId()),
                new Action1<VipCardListData>() {
                    @Override
                    public void call(VipCardListData vipCardListData) {
                        closeDialog();
                        // The list is emptied on every response, but only a response whose code
                        // equals 0000 adds the returned cards and refreshes the adapter.
                        mList.clear();
                        if (TextUtils.equals("0000",vipCardListData.getCode())) {
                            mList.addAll(vipCardListData.getCardinfo());
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }, new ErrorAction(this){
                    @Override
                    public void call(Throwable throwable) {

                        super.call(throwable);


                    }
                }
        );

    }

    class MyClubCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vip_center_list, parent, false);
            MyClubCardViewHolder viewHolder = new MyClubCardViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final MyClubCardViewHolder viewHolder = (MyClubCardViewHolder) holder;
            // Appends 元 to the price, e.g. 99 is shown as 99元.
            viewHolder.clubCardMoneyTv.setText(mList.get(position).getVip_card_prize()+"元");
            // vipUseFalseIv is only updated when the submit data has a role type. It is hidden
            // when can_guahao is exactly "1" and shown for any other value. With no role type, its
            // visibility stays as the layout or an earlier bind left it.
            if(!TextUtils.isEmpty(vipCenterListSubmitData.getRoleType())) {
                if (mList.get(position).getCan_guahao().equals("1")) {
                    viewHolder.vipUseFalseIv.setVisibility(View.GONE);
                } else {
                    viewHolder.vipUseFalseIv.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.tvServiceTimes.setText(mList.get(position).getVip_card_tip1());
            viewHolder.tvNurseService.setText(mList.get(position).getVip_card_tip2());
            viewHolder.tvServiceDate.setText(mList.get(position).getVip_card_tip3());
            viewHolder.clubCardNameTv.setText(mList.get(position).getVip_card_name());
            GlideUtil.setLinearLayoutImage(contex,mList.get(position).getVip_card_image_750(), viewHolder.itemBgLl,viewHolder.itemBgLl.getWidth(),viewHolder.itemBgLl.getHeight(),-1,-1);



            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the detail screen only while vipZuanIv is enabled, passing the
                    // card at this position, true, and the same submit data.
                    if (viewHolder.vipZuanIv.isEnabled()) {
                        Intent intent = MyVipCardDetailActivity.getMyVipCardDetailActivity(contex,mList.get(position),true,vipCenterListSubmitData);
                        startActivity(intent);
                    }
                }
            });



        }

        @Override
        public int getItemCount() {
            // Follows mList, so the count is 0 until a response with code 0000 arrives.
            return mList.size();
        }
    }



     /**
      * Holds one row's views; the constructor fills them through MyClubCardViewHolder$$ViewBinder.
      */
     class MyClubCardViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;
        TextView clubCardMoneyTv;
        TextView clubCardTipTv;
        TextView clubCardNameTv;
        ImageView vipUseFalseIv;
        ImageView vipZuanIv;
        FrameLayout frameLayout;
        TextView tvServiceTimes;
        TextView tvNurseService;
        TextView tvServiceDate;



        public MyClubCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
