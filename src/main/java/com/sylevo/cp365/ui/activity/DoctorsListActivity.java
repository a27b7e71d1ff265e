/*
 * Shows a fixed, in-memory list of three entries in a vertical RecyclerView, each with a name and
 * a content line. onCreate inflates the layout and binds mRecyclerView. initViews then fills
 * mList, attaches the inner adapter and registers the activity as its click listener. The adapter
 * reads mList directly for both the count and the rows. Each row's holder passes taps to myOnclick
 * with the row's position.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.MyClickListener;

import java.util.ArrayList;
import java.util.List;

public class DoctorsListActivity extends BaseActivity implements MyClickListener {
    private MyAdapter mAdapter;

    private List<ServiceBean> mList;

    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_list);

        // Binding must follow setContentView so the RecyclerView exists, and must precede
        // initViews, which uses it.
        ButterKnife.bind(this);

        //返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        //初始化控件
        initViews();
    }

    private void initViews() {

        // A LinearLayoutManager built with only a context lays rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(DoctorsListActivity.this);

        // RecyclerView的优化
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // mList must be filled before the adapter is attached, because getItemCount and
        // onBindViewHolder read it.
        mList = new ArrayList<>();


        // Only name and content are set, so userid stays null for every entry.
        ServiceBean bean2 = new ServiceBean();
        bean2.setName("脑血管");
        bean2.setContent("最美不是下雨天");

        ServiceBean bean3 = new ServiceBean();
        bean3.setName("心脏病");
        bean3.setContent("最美不是下雨天天天");

        ServiceBean bean5 = new ServiceBean();
        bean5.setName("糖尿病");
        bean5.setContent("最美不是下雨天是下雨天");


        mList.add(bean2);
        mList.add(bean3);
        mList.add(bean5);


        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Holders copy the listener when they are created, so any holder made before this call
        // would keep null and ignore taps.
        mAdapter.setMyClickListener(DoctorsListActivity.this);
    }

    /**
     * The position indexes mList, the same list the adapter drew the rows from.
     */
    @Override
    public void myOnclick(View v, int position) {
        ServiceBean data = mList.get(position);
    }

    /**
     * As an inner class, the adapter reads the activity's mList directly instead of keeping its
     * own copy.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * This listener is handed to each new holder in onCreateViewHolder.
         */
        private MyClickListener myClickListener;

        public MyAdapter() {

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each row shows its entry's name and content; a null value gives an empty TextView.
            ServiceBean data = mList.get(position);

            holder.tvServiceName.setText(data.getName());
            holder.tvServiceContent.setText(data.getContent());

        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params and lets RecyclerView add the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_list, parent, false);
            ViewHolder vh = new ViewHolder(v, myClickListener);
            return vh;
        }

        @Override
        public int getItemCount() {
            // The count tracks mList's size. With the three entries added in initViews, it is 3.
            return mList.size();
        }

        /**
         * The whole row view is the click target, not its individual text views.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView tvServiceName;
            private TextView tvServiceContent;
            private MyClickListener myClickListener;

            public ViewHolder(View itemView, MyClickListener myClickListener) {
                super(itemView);

                tvServiceName = itemView.findViewById(R.id.service_list_tv_doctor_name);
                tvServiceContent = itemView.findViewById(R.id.service_list_tv_doctor_content);

                this.myClickListener = myClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Without a listener, a tap is ignored.
                if (myClickListener != null) {
                    // getPosition gives the row's current adapter position, which myOnclick uses
                    // to index mList.
                    myClickListener.myOnclick(v, getPosition());
                }
            }
        }

        public void setMyClickListener(MyClickListener myClickListener) {
            this.myClickListener = myClickListener;
        }
    }

    //医生/团队
    public class ServiceBean {

        /**
         * name and content feed the row's two text views; userid is not read by this screen.
         */
        private String name;
        private String content;
        private String userid;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // userid is left out of the text, so two entries that differ only by userid print the
            // same.
            return "ServiceBean{" +
                    "name='" + name + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
