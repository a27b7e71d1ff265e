/*
 * Shows a vertical list of service entries for one doctor and opens a different screen depending
 * on the code of the tapped entry. onCreate reads the doctor id and title code from the launching
 * intent, or from an intent nested in its "intent" extra. It then starts two requests through
 * bindObservable: one fills the shared onlineNumList, and the other builds the layout manager and
 * the adapter over the returned entries. Because the adapter is created only when the page request
 * succeeds, the online-number callback refreshes it only if it already exists. Row taps go from
 * ViewHolder.onClick through the MyClickListener built in initRecycleView, which passes doctorid
 * and titleCode to the chosen screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ServiceSearchListActivity extends BaseActivity {

    private RecyclerView rv_service_search;
    /**
     * Stays null until the page request succeeds, which is why cycleOnlineNumber checks it before
     * refreshing.
     */
    MyServiceListAdapter adapter;
    FullyLinearLayoutManager manager;
    /**
     * Null when the launching intent has no doctor_userid extra, and it is then passed as is to
     * getHomePage and to every screen opened from a row.
     */
    private String doctorid;
    /**
     * Created empty in onCreate before either request starts, so the online-number callback can
     * clear and fill it in whichever order the responses arrive. The same list object is handed to
     * the adapter.
     */
    private List<HomePageOnlineNumData.OnlineItem> onlineNumList;
    private String titleCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search_result);

        rv_service_search = findViewById(R.id.rv_service_search);

        onlineNumList = new ArrayList<>();

        // Defaults to the launching intent. When that intent carries another Intent under the
        // "intent" key, the ids are read from the nested one instead.
        Intent intent = getIntent();
        if (getIntent().getParcelableExtra("intent") != null) {
            intent = (Intent) getIntent().getParcelableExtra("intent");
            // Setting the app class loader lets the extras of the nested intent be unparcelled,
            // including Parcelable values of app classes.
            intent.setExtrasClassLoader(getClass().getClassLoader());
        }

        if (intent.hasExtra("doctor_userid")) {
            doctorid = intent.getStringExtra("doctor_userid");
        }

        if (intent.hasExtra("title_code")) {
            titleCode = intent.getStringExtra("title_code");
        }

        // The online-number request shows no loading dialog of its own. initRecycleView shows the
        // dialog that both callbacks close.
        cycleOnlineNumber();
        initRecycleView();
    }


    /**
     * Replaces the contents of onlineNumList with the server's list instead of assigning a new
     * list, so an adapter that already holds the reference sees the change after
     * notifyDataSetChanged.
     */
    private void cycleOnlineNumber() {
        bindObservable(mAppClient.getHomePageOnlineNum(), new Action1<HomePageOnlineNumData>() {
            @Override
            public void call(HomePageOnlineNumData data) {
                closeDialog();
                List<HomePageOnlineNumData.OnlineItem> dataList = data.getData();
                onlineNumList.clear();
                onlineNumList.addAll(dataList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Shows the loading dialog, fetches the service entries for doctorid and builds the
     * RecyclerView only on success. On failure ErrorAction handles the error and the list is left
     * without an adapter.
     */
    private void initRecycleView() {
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(mAppClient.getHomePage(doctorid), new Action1<HomePageListData>() {
                    @Override
                    public void call(HomePageListData result) {
                        closeDialog();
                        Log.i("mytag", "首页列表 = " + result.toString());
                        // Kept final so the click listener below indexes into the same list the
                        // adapter displays, which makes a click position map to the row that was
                        // shown.
                        final List<HomePageListData.PageItem> data = result.getData();
                        manager = new FullyLinearLayoutManager(ServiceSearchListActivity.this);
                        //设置RecyclerView 布局
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
                        rv_service_search.setHasFixedSize(true);
                        rv_service_search.setLayoutManager(manager);
                        adapter = new MyServiceListAdapter(data,onlineNumList, new MyClickListener() {
                            @Override
                            public void myOnclick(View v, int position) {
                                Intent intent = null;
                                // A null or empty list leaves nothing to route to, so the click is
                                // ignored.
                                if (data == null || data.size() <=0){
                                    return;
                                }
                                // Codes other than the four handled here leave intent null, so
                                // tapping such a row does nothing.
                                if (data.get(position).getCode().equals("000")) {//门诊挂号带诊断
                                    intent = new Intent(ServiceSearchListActivity.this, RegisterWithDiagnosisActivity.class);
                                    intent.putExtra("item",data.get(position));
                                } else if (data.get(position).getCode().equals("001")) {// 门诊挂号带检查单
                                    intent = new Intent(ServiceSearchListActivity.this, HealthCheckUpListActivity.class);
                                    intent.putExtra("item",data.get(position));
                                } else if (data.get(position).getCode().equals("002")) {//输液注射单
                                    intent = new Intent(ServiceSearchListActivity.this, InjectionInfusionActivity.class);
                                    intent.putExtra("item",data.get(position));
                                } else if (data.get(position).getCode().equals("003")) {//慢病续方
                                    intent = new Intent(ServiceSearchListActivity.this, ChornicDiseaseVisicActivity.class);
                                    intent.putExtra("item",data.get(position));
                                    intent.putExtra("title_code",titleCode);
                                }
                                // Every route receives doctor_userid and title_code here, so the
                                // title_code put for code 003 is written again with the same
                                // value.
                                if (intent != null) {
                                    intent.putExtra("doctor_userid",doctorid);
                                    intent.putExtra("title_code",titleCode);
                                    startActivity(intent);
                                }
                            }
                        });

                        rv_service_search.setAdapter(adapter);

                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });

    }

    /**
     * Binds the name, description and picture of each PageItem to a row and gives every row holder
     * the one click listener.
     */
    public class MyServiceListAdapter extends RecyclerView.Adapter<MyServiceListAdapter.ViewHolder> {

        private List<HomePageListData.PageItem> mList;
        private MyClickListener mClickListener;

        public MyServiceListAdapter(List<HomePageListData.PageItem> list,List<HomePageOnlineNumData.OnlineItem> onlineNumList,MyClickListener myClickListener) {
            mList = list;
            mClickListener = myClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params while leaving the attaching to RecyclerView.
            View inflate = LayoutInflater.from(ServiceSearchListActivity.this).inflate(R.layout.item_homepage_service_ys_search, parent, false);

            ViewHolder holder = new ViewHolder(inflate, mClickListener);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // mList is not null here, because getItemCount reports no items for a null list.
            HomePageListData.PageItem pageItem = mList.get(position);
            holder.tvType.setText(pageItem.getName());
            holder.tvExplain.setText(pageItem.getDescrip());
            // Glide loads the picture asynchronously with this activity as its lifecycle owner.
            Glide.with(ServiceSearchListActivity.this).load(pageItem.getPic()).into(holder.ivType);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * Registers itself as the click handler of its row and reports the holder's position at
         * tap time rather than at bind time.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private MyClickListener vhClickListener;

            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.tv_explain)
            TextView tvExplain;
            @Bind(R.id.iv_type)
            ImageView ivType;

            public ViewHolder(View itemView, MyClickListener myClickListener) {
                super(itemView);
                // ButterKnife fills tvType, tvExplain and ivType from itemView, and this must
                // happen before onBindViewHolder touches them.
                ButterKnife.bind(this, itemView);
                this.vhClickListener = myClickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // With a null listener, taps on the row are ignored.
                if (null != vhClickListener) {
                    vhClickListener.myOnclick(v, getPosition());
                }
            }
        }
    }
}
