/*
 * Shows a two-level department picker for one hospital. doRefreshdata fetches the departments for
 * hospitalId, the RecyclerView lists the top-level departments, and the custom layout shows the
 * sub-departments of the checked one. A sub-department pick arrives as a Message on myHandler,
 * which either opens TzRegistrationWriteInfoActivity, when an item extra was passed in, or returns
 * the choice as this activity's result, and then finishes. myDatas is shared by the adapter and
 * both click paths, and the isCheck flag on each entry marks the selected row. onCreate reads the
 * intent extras before fetching because the request needs hospitalId.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.GHSjDepartmentsData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.customview.MySecondTechOffTwoGHLinearLayout;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChooseTechOffTwoGHActivity extends BaseActivity {
    /**
     * Built in handleMessage as departmentId, an underscore, then the picked sub-department id.
     */
    String department="";
    String departmentName="";
    /**
     * departmentId and departmentName follow the checked top-level entry: the first entry after
     * each successful load, then whichever row is clicked.
     */
    String departmentId="";
    @Bind(R.id.choosetechoff_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.choosetechoff_mylinear)
    MySecondTechOffTwoGHLinearLayout linear_mylinear;
    @Bind(R.id.choosetechoff_scrollview)
    ScrollView mScrollView;
    ChooseTechOffAdapter mAdapter;
    /**
     * Non-null only when the caller passed an "item" extra; handleMessage uses it to choose
     * between opening the registration screen and returning a result.
     */
    HomePageListData.PageItem item;
    String hospitalId="";
    String cityCode="";
    String hospitalName="";
    String hospitalPic="";

    /**
     * The first bind of a row that has sub-departments clears this flag. Only when that row is
     * position 0 does the bind also post the initial fill of the sub-department panel.
     */
    boolean isFirstIn =true;

    /**
     * Shows the progress dialog and clears the list, then subscribes through bindObservable. The
     * success action rebuilds the list and the adapter; the error action closes the dialog after
     * the default ErrorAction handling.
     */
    public void doRefreshdata(){
        showDialog("正在联网，请稍后...");
        myDatas.clear();
        bindObservable(mAppClient.getGhSjDepartmentsData(hospitalId),new Action1<GHSjDepartmentsData>() {
            @Override
            public void call(GHSjDepartmentsData throwable) {
                closeDialog();
                // On code "0000" the response replaces myDatas and entry 0 becomes checked. For
                // example, with three entries returned, entry 0 gets isCheck true, entries 1 and 2
                // get false, and departmentId and departmentName take entry 0's values.
                if (throwable.getCode().equals("0000")){
                    myDatas.clear();
                    secondDatas.clear();
                    myDatas.addAll(throwable.getData());
                    for (int i = 0 ;i<myDatas.size();i++){
                        // secondDatas collects the sub-departments of every entry into one flat
                        // list.
                        secondDatas.addAll(myDatas.get(i).getSubDeparts());
                        if (i==0){
                            myDatas.get(i).isCheck=true;
                            departmentId=myDatas.get(0).getDepartId()+"";
                            departmentName=myDatas.get(0).getDepartName();

                        }else {
                            myDatas.get(i).isCheck=false;
                        }
                    }
                    // A new adapter is created on each successful load, and the listener attached
                    // here is what the adapter's onClick calls with the tagged position.
                    mAdapter=new ChooseTechOffAdapter();
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Clearing every flag before setting the clicked one leaves a single
                            // row checked, and notifyDataSetChanged then redraws the row
                            // backgrounds.
                            for (int i = 0 ;i<myDatas.size();i++){
                                myDatas.get(i).isCheck=false;
                            }
                            myDatas.get(position).isCheck=true;
                            departmentId=myDatas.get(position).getDepartId()+"";
                            departmentName=myDatas.get(position).getDepartName();
                            mAdapter.notifyDataSetChanged();
                            // If the entry has sub-departments, the panel is refilled with them
                            // and scrolled to the top; otherwise the panel is hidden and the soft
                            // keyboard dismissed.
                            if (myDatas.get(position).getSubDeparts().size()>0) {
                                linear_mylinear.setDeparList(myDatas.get(position).getSubDeparts(), myHandler);
                                if (mScrollView.getVisibility()==View.GONE) {
                                    mScrollView.setVisibility(View.VISIBLE);
                                }
                                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }else {
                                mScrollView.setVisibility(View.GONE);
                                // 隐藏软键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    });
                }else {
                    showToast(throwable.getMessage());
                }
                // Runs for either response code, so after a reply other than "0000" the adapter
                // from an earlier load, if there is one, redraws the list that was emptied before
                // the request.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }
    /**
     * Handed to the sub-department layout through setDeparList; handleMessage acts only on what ==
     * 0.
     */
    Handler myHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                Intent intent=new Intent();
                // msg.obj is split on commas: part 0 is sent as "selecttechoff" and part 1 as
                // "department2". For example, obj "A,12" with departmentId "5" gives department
                // "5_12".
                String selectid []=msg.obj.toString().split(",");
                department=departmentId+"_"+selectid[1];
                intent.putExtra("selecttechoff", selectid[0]);
                intent.putExtra("department1",departmentId);
                intent.putExtra("department2",selectid[1]);
                intent.putExtra("departmentName",departmentName);
                // With an item, the extras go on to TzRegistrationWriteInfoActivity together with
                // the hospital details; without one, the same intent becomes the result. Both
                // paths then finish this activity.
                if (item!=null) {
                    intent.putExtra("item",item);
                    intent.putExtra("cityCode",cityCode);
                    intent.putExtra("hospitalId",hospitalId);
                    intent.putExtra("hospitalName",hospitalName);
                    intent.putExtra("hospitalPic",hospitalPic);
                    intent.setClass(ChooseTechOffTwoGHActivity.this,TzRegistrationWriteInfoActivity.class);
                    startActivity(intent);
                }else {
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("科室");
        setContentView(R.layout.activity_choosetechoff_two_gh_layout);
        // The layout manager is set before the fetch so that the adapter attached on success can
        // lay out rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hospitalId=getIntent().getStringExtra("hospitalId");
        // City code, hospital name and picture are read only together with item, because
        // handleMessage forwards them only in that case.
        if (getIntent().hasExtra("item")){
            item=(HomePageListData.PageItem) getIntent().getSerializableExtra("item");
            cityCode=getIntent().getStringExtra("cityCode");
            hospitalName=getIntent().getStringExtra("hospitalName");
            hospitalPic=getIntent().getStringExtra("hospitalPic");
        }
        doRefreshdata();
    }
    /**
     * Reads myDatas directly. Each whole row view is the click target, and its tag carries the
     * row's bind position.
     */
    class ChooseTechOffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements View.OnClickListener{
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.choosetechofftwo_item,parent,false);
            view.setOnClickListener(this);
            return new ChooseTechOffViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChooseTechOffViewHolder myViewHolder= (ChooseTechOffViewHolder) holder;
            myViewHolder.tv_item_name.setText(myDatas.get(position).getDepartName());
            // The tag is reset on every bind because recycled views move between positions.
            myViewHolder.itemView.setTag(position);
            myViewHolder.tv_item_name.setChecked(myDatas.get(position).isCheck);
            // The checked row is drawn white and the others use the background colour, which marks
            // the active department.
            if (myDatas.get(position).isCheck) {
                myViewHolder.itemView.setBackgroundColor(Color.WHITE);
            }else {
                myViewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.background));
            }
            if (myDatas.get(position).getSubDeparts().size()>0) {//当前二级科室所有的三级科室的集合
                if (isFirstIn){
                    if (position==0){
                        // post defers the fill until the layout has been drawn, and then makes the
                        // scroll view visible.
                        linear_mylinear.post(new Runnable() {//需要等它绘制完成
                            @Override
                            public void run() {
                                linear_mylinear.setDeparList(myDatas.get(0).getSubDeparts(), myHandler);
                                mScrollView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    isFirstIn=false;
                }
            }
        }

        @Override
        public int getItemCount() {
            return myDatas.size();
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before setOnItemClickListener has been called are ignored.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取position
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        class ChooseTechOffViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.tv_choosetechoff_item_name)
            CheckedTextView tv_item_name;
            @Bind(R.id.img_choosetechoff_item_select)
            ImageView img_item_select;
            public ChooseTechOffViewHolder(View itemView) {
                super(itemView);
                // Binds the name and icon views of the inflated row to this holder.
                ButterKnife.bind(this, itemView);

            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , int position);
    }
    ArrayList<GHSjDepartmentsData.DataEntity> myDatas=new ArrayList<>();
    ArrayList<GHSjDepartmentsData.DataEntity.SubDepartsEntity> secondDatas=new ArrayList<>();

    @Override
    protected void onStop() {
        super.onStop();
        // Pending messages are removed when the screen stops, so a pick still queued then will
        // neither start the next screen nor finish this one.
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handler again on destroy, in case anything was queued after onStop.
        myHandler.removeCallbacksAndMessages(null);
    }
}
