/*
 * Shows MyLoveInfoData records in a vertical list built locally rather than fetched. onCreate sets
 * the layout and fills mlist through TestData. It then hands that same list to MyLoveInfoAdapter
 * and attaches the adapter with a linear layout manager.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyLoveInfoAdapter;
import com.sylevo.cp365.caibodata.MyLoveInfoData;

import java.util.ArrayList;

public class MyHealthyActivity extends BaseActivity {
    ArrayList<MyLoveInfoData>  mlist=new ArrayList<MyLoveInfoData>();
    Toolbar toolbarActionbar;
    TextView getlovenum;
    TextView exchangenum;
    RecyclerView mylovedetailList;
    MyLoveInfoAdapter mAdapter;
    boolean isClose=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylove);
        TestData();
        mAdapter=new MyLoveInfoAdapter(this,mlist);
        mylovedetailList.setLayoutManager(new LinearLayoutManager(mylovedetailList.getContext()));
        mylovedetailList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Appends ten records. Even indexes get a 2015 date, and odd indexes also put the index into
     * the year. For example, i = 3 gives 2013-09-13 08:10:00, handletype 103, +3 and -60.
     */
    void TestData()
    {
        for(int i=0;i<10;i++)
        {
            MyLoveInfoData data=new MyLoveInfoData();
            if(i%2==0)
                data.operationTime="2015-09-1"+i+" 08:10:00";
            else
                data.operationTime="201"+i+"-09-1"+i+" 08:10:00";

            data.handletype=""+(i+100);
            data.getlovenum="+"+i;
            data.exchangelovenum="-"+i*20;
            mlist.add(data);
        }

    }
}
