/*
 * Loads up to 50 comments on the provider named by the "doctorid" extra in a single request and
 * shows them in a vertical list. The adapter starts with an empty list, so the screen can draw
 * before the data arrives. A successful reply with data replaces the list's contents; any other
 * reply shows the server's message.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommentRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * All comments on one provider ("doctorid").
 */
public class AllCommentActivity extends BaseActivity {
    /**
     * Only page 1 is requested, so comments beyond this count are never shown.
     */
    private static final int COMMENT_COUNT = 50;
    private CommentRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        getSupportActionBar().setTitle("全部评价");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.all_comment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentRecyclerViewAdapter(this, new ArrayList<EvaluationsData.DataEntity.EvaluationsEntity>(), "1");
        recyclerView.setAdapter(mAdapter);
        showDialog(getResources().getString(R.string.inloading));
        // If the doctorid extra is missing, null is passed as the ID.
        bindObservable(mAppClient.getNurseWorkerCommentInfo(getIntent().getStringExtra("doctorid"), 1, COMMENT_COUNT, true),
                new Action1<EvaluationsData>() {
                    @Override
                    public void call(EvaluationsData evaluationsData) {
                        closeDialog();
                        // A "0000" reply whose data is null is treated as a failure, and its
                        // message is shown.
                        if (evaluationsData.getCode().equals("0000") && evaluationsData.getData() != null) {
                            mAdapter.setData(evaluationsData.getData().getEvaluations());
                        } else {
                            showToast(evaluationsData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // After the base handler reports the failure, the loading dialog is closed
                        // as well.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }
}
