/*
 * Shows the network-disconnected layout as a plain Activity without BaseActivity, and binds its
 * error panel field right after setting the content view.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NetDisconnectedActivity extends Activity {

    @Bind(R.id.include_ll_network_error_new)
    LinearLayout include_ll_network_error_new;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_disconnected);
        // Binding must follow setContentView, or the required view would not be found.
        ButterKnife.bind(this);
    }
}
