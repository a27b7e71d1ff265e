/*
 * Supplies a fixed set of five rows, each inflated from item_community_evaluate. Binding does
 * nothing, so every row shows the layout's own content and no data is passed in.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

public class CommunityEvaluateAdapter extends RecyclerView.Adapter<CommunityEvaluateAdapter.ViewHolder> {


    private Context context;

    public CommunityEvaluateAdapter(Context context) {
        this.context = context;
    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_community_evaluate, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is constant and does not depend on any data.
        return 5;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
