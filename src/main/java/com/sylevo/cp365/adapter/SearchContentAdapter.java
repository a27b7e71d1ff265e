/*
 * Lists searched hospitals, one name per row, using the built-in single-text row. Rows are reused
 * when the list view supplies an old one.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.HospitalGHSjData;

import java.util.List;

/**
 * Hospitals found by a search, one name per row.
 */
public class SearchContentAdapter extends BaseAdapter {
    private Context mContext;
    private List<HospitalGHSjData.DataEntity.HospitalsEntity> list;

    public SearchContentAdapter(Context context, List<HospitalGHSjData.DataEntity.HospitalsEntity> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is none to reuse. Its root is the TextView that is
        // cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
