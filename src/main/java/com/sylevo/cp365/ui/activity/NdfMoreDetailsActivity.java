/*
 * Shows a description and a suggestion passed in the starting intent under the extras desc and
 * suggestion.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NdfMoreDetailsActivity extends BaseActivity {

    TextView ndfMoredetailDescTv;
    TextView ndfMoredetailSuggestTv;

    String descStr;
    String suggestStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moredetail_layout);
        // Binding must come after setContentView and before initData, which writes into the bound
        // text views; an absent extra leaves its view empty.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        descStr = getIntent().getStringExtra("desc");
        suggestStr = getIntent().getStringExtra("suggestion");
        ndfMoredetailDescTv.setText(descStr);
        ndfMoredetailSuggestTv.setText(suggestStr);

    }
}
