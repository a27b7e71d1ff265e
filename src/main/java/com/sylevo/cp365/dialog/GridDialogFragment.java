/*
 * A DialogFragment that lets the user pick one of seven fixed relation labels from a grid and
 * hands the pick to the hosting activity. onCreateDialog inflates the grid, attaches
 * MyRelationAdapter2 and wraps it in an AlertDialog with confirm and cancel buttons. The adapter
 * and the confirm button share mPostion: tapping a cell stores its index and redraws the grid, and
 * confirming passes relations[mPostion] to the activity's ChooseListener.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

/**
 * Create a Dialog with a custom Layout.
 */
public class GridDialogFragment extends DialogFragment {
    GridView gridrecyclerview;
    private static final String[] relations = {"自己", "爸爸", "妈妈", "亲戚", "朋友", "孩子", "其他"};
    /**
     * Index of the selected label, shared by the adapters and the confirm button; it starts at 0,
     * so the first label is highlighted and reported if the user taps nothing.
     */
    private int mPostion;
    MyRelationAdapter2 mAdapter;

    /**
     * The hosting activity must implement this, because the confirm handler casts getActivity() to
     * it; otherwise the cast throws ClassCastException.
     */
    public interface ChooseListener {
        void choose(String str);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.i("TAG", "onCreateDialog() ");

        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialogfragment_gird_layout, null);
        gridrecyclerview = (GridView) view.findViewById(R.id.gridrecyclerview);
        // The grid field must be set before initView, which attaches the adapter to it.
        initView();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle("关系")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // For example, tapping the third cell sets mPostion to 2, and confirming then
                    // passes relations[2]; the AlertDialog closes itself after the press.
                    public void onClick(DialogInterface dialog, int id) {
                        ((ChooseListener) getActivity()).choose(relations[mPostion]);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        GridDialogFragment.this.dismiss();
                    }
                });
        return builder.create();
    }

    private void initView() {
        mAdapter = new MyRelationAdapter2();
        gridrecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class MyRelationAdapter2 extends BaseAdapter {
        @Override
        public int getCount() {
            return relations.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled cell keeps its ViewHolder in the tag, so findViewById runs once per
            // inflated cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.relationitem_layout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.relationTv = (TextView) convertView.findViewById(R.id.relation_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The style is recomputed from mPostion on every bind, so a recycled cell never keeps
            // the highlight of the label it showed before.
            if (position == mPostion) {
                viewHolder.relationTv.setBackgroundResource(R.drawable.patientrelation_sel);
                viewHolder.relationTv.setTextColor(getActivity().getResources().getColor(R.color.light_green));
            } else {
                viewHolder.relationTv.setBackgroundResource(R.drawable.patientrelation_normal);
                viewHolder.relationTv.setTextColor(getActivity().getResources().getColor(R.color.grey_text));
            }

            viewHolder.relationTv.setText(relations[position]);
            // The listener is replaced on every bind so it captures this cell's current position,
            // not the one the recycled view had.
            viewHolder.relationTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPostion = position;
                    // Redraws all cells so the highlight moves: only the cell at mPostion gets the
                    // selected style.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView relationTv;
        }
    }

    class MyRelationAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.relationitem_layout, parent, false);
            return new RelationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            RelationViewHolder relationViewHolder = (RelationViewHolder) holder;
            relationViewHolder.relationTv.setText(relations[position]);
            relationViewHolder.relationTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only records the index; nothing is redrawn here.
                    mPostion = position;
                }
            });
        }


        @Override
        public int getItemCount() {
            return relations.length;
        }

        class RelationViewHolder extends RecyclerView.ViewHolder {
            TextView relationTv;

            public RelationViewHolder(View itemView) {
                super(itemView);
                relationTv = (TextView) itemView.findViewById(R.id.relation_tv);
            }
        }
    }
}
