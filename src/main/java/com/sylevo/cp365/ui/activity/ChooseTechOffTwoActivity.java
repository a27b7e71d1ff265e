/*
 * Two-level department picker. onCreate sets the layout and list manager, then calls
 * doRefreshdata, which loads all departments, checks the first one, and builds a new adapter and
 * click listener. Tapping a first-level row checks only that row, stores its id in departmentId,
 * and either fills linear_mylinear with its second-level entries and shows the scroll view, or
 * hides the scroll view if there are none. The panel is given myHandler, and a message 0 from it
 * ends the screen with the chosen names and ids as the result. isFirstIn lets the first bind fill
 * the panel for row 0 once.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.sylevo.cp365.caibodata.AllDepartmentData;
import com.sylevo.cp365.customview.MySecondTechOffTwoLinearLayout;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 科室选择2
 */
public class ChooseTechOffTwoActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    MySecondTechOffTwoLinearLayout linear_mylinear;
    ScrollView mScrollView;
    ChooseTechOffAdapter mAdapter;
    /**
     * Set in handleMessage to departmentId + "_" + the second-level id, for example "3_12"; it is
     * kept only in this field.
     */
    String department="";
    String departmentName="";
    /**
     * Id of the checked first-level row, as text. It is set to the first row on each load and on
     * every tap, and handleMessage reads it when building the result.
     */
    String departmentId="";
    /**
     * Cleared by the first bind of any row that has second-level entries, so the initial panel
     * fill can run at most once.
     */
    boolean isFirstIn=true;
    ArrayList<AllDepartmentData.DataEntity> myDatas=new ArrayList<>();
    /**
     * The second-level entries of all first-level rows, joined in load order; cleared on each
     * successful load.
     */
    ArrayList<AllDepartmentData.DataEntity.SecondDepartsEntity> secondDatas=new ArrayList<>();

    /**
     * 刷新科室数据
     */
    public void doRefreshdata(){
        // The dialog is closed by both the success callback and the error action.
        showDialog("正在联网，请稍后...");
        // Clearing before the request leaves the list empty while waiting, and also if the
        // response code is not "0000".
        myDatas.clear();

        bindObservable(mAppClient.getAllDepartmentData(), new Action1<AllDepartmentData>() {
            @Override
            public void call(AllDepartmentData data) {
                closeDialog();
                // Any other code shows the server message, and no new adapter is built.
                if(data.getCode().equals("0000")){
                    myDatas.clear();
                    secondDatas.clear();
                    myDatas.addAll(data.getData());
                    for(int i=0;i<myDatas.size();i++){
                        //设置二级部门
                        secondDatas.addAll(myDatas.get(i).getSecondDeparts());
                        //第一个一级部门默认选中
                        if(i==0){
                            myDatas.get(i).isCheck=true;
                            departmentId=""+myDatas.get(0).getFirstDepartId();
                        }else{
                            myDatas.get(i).isCheck=false;
                        }
                    }
                    // A new adapter and listener are created on every successful load and replace
                    // the earlier ones.
                    mAdapter=new ChooseTechOffAdapter();
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Clears every flag and checks only the tapped row, so exactly one
                            // first-level row is checked.
                            for(int i=0;i<myDatas.size();i++){
                                myDatas.get(i).isCheck=false;
                            }
                            myDatas.get(position).isCheck=true;
                            departmentId=""+myDatas.get(position).getFirstDepartId();
                            mAdapter.notifyDataSetChanged();
                            // Example: a row with 3 second-level entries fills the panel with
                            // them, shows the scroll view and scrolls it to the top. A row with
                            // none hides the scroll view and closes the soft keyboard if any view
                            // has focus.
                            if(myDatas.get(position).getSecondDeparts().size()>0){
                                linear_mylinear.setDeparList(myDatas.get(position).getSecondDeparts(),myHandler);
                                if(mScrollView.getVisibility()==View.GONE){
                                    mScrollView.setVisibility(View.VISIBLE);
                                }
                                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }else{
                                mScrollView.setVisibility(View.GONE);
                                View focus=getCurrentFocus();
                                if(focus!=null){
                                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }
                        }
                    });
                }else{
                    showToast(data.getMessage());
                }
                // mAdapter stays null until a load has succeeded.
                if(mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // The default error handling runs first, and then the loading dialog is closed.
                closeDialog();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("科室");
        setContentView(R.layout.activity_choosetechoff_two_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        doRefreshdata();
    }
    Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj's text is split on commas, with the first field used as the display name and the
            // second as the second-level id. Example: "A,12" with departmentId "3" returns
            // selecttechoff "A", department1 "3" and department2 "12".
            if(msg.what==0){
                Intent intent =new Intent();
                String[] arr=msg.obj.toString().split(",");
                department=departmentId+"_"+arr[1];
                intent.putExtra("selecttechoff",arr[0]);
                intent.putExtra("department1",departmentId);
                intent.putExtra("department2",arr[1]);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    };
    @Override
    protected void onStop() {
        super.onStop();
        // Pending messages are dropped on stop as well as on destroy, so a selection still queued
        // when the screen stops is never delivered.
        myHandler.removeCallbacksAndMessages(null);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myHandler.removeCallbacksAndMessages(null);
    }
    class ChooseTechOffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements View.OnClickListener{
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;
        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choosetechofftwo_item, parent, false);
            //将创建的View注册点击事件
            view.setOnClickListener(this);
            return new ChooseTechOffViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChooseTechOffViewHolder myHolder=((ChooseTechOffViewHolder)holder);
            myHolder.tv_item_name.setText(myDatas.get(position).getFirstDepartName());
            myHolder.itemView.setTag(position);

            myHolder.tv_item_name.setChecked(myDatas.get(position).isCheck);
            if(myDatas.get(position).isCheck){
                // The checked row gets a white background and shows its select icon; other rows
                // use the keshi color and hide the icon.
                myHolder.itemView.setBackgroundColor(0xffffffff);
                myHolder.img_item_select.setVisibility(View.VISIBLE);
            }else{
                myHolder.itemView.setBackgroundColor(getResources().getColor(R.color.keshi));
                myHolder.img_item_select.setVisibility(View.GONE);
            }
            // The first bound row that has entries clears isFirstIn, but only row 0 schedules a
            // fill, so if that row is not row 0 the panel stays empty until a tap. The fill is
            // posted, so it runs after the current bind has returned.
            if(myDatas.get(position).getSecondDeparts().size()>0&&isFirstIn){
                if(position==0){
                    linear_mylinear.post(new Runnable() {
                        @Override
                        public void run() {
                            linear_mylinear.setDeparList(myDatas.get(0).getSecondDeparts(),myHandler);
                            mScrollView.setVisibility(View.VISIBLE);
                        }
                    });

                }
                isFirstIn=false;
            }
        }

        @Override
        public int getItemCount() {
            return myDatas.size();
        }
        class ChooseTechOffViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.choosetechoff_item_name)
            CheckedTextView tv_item_name;
            @Bind(R.id.choosetechoff_item_select)
            ImageView img_item_select;
            public ChooseTechOffViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        @Override
        public void onClick(View view) {
            // The position comes from the tag set in onBindViewHolder; with no listener, clicks
            // are ignored.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据position改为了int类型
                mOnItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }
    }
    /**
     * Callback the activity hands to each new adapter; position is the value stored in the clicked
     * view's tag.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
