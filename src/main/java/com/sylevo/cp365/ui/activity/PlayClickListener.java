/*
 * Opens the player screen when a row of the listen list is tapped, passing the full item list and
 * the tapped row's position as extras.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.sylevo.o2o.health_care.demander.MGListenPlayerActivity;

import java.util.ArrayList;

class PlayClickListener implements View.OnClickListener {
    final MGListenListActivity.ListenListRecycleViewAdapter adapter;

    /**
     * Fixed when the listener is built, so it stays tied to one row.
     */
    final int position;

    PlayClickListener(MGListenListActivity.ListenListRecycleViewAdapter adapter,
                      int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MGListenPlayerActivity.class);
        // getItems must return an ArrayList at runtime, or this cast throws ClassCastException.
        intent.putParcelableArrayListExtra("PlayList", (ArrayList<? extends Parcelable>) adapter.activity.listProvider.getItems());
        intent.putExtra("CurrentIndex", position);
        adapter.activity.startActivity(intent);
    }
}
