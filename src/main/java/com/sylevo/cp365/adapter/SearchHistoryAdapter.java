/*
 * Shows past search words in rows that are built or reused on demand. Tapping the text or the
 * delete button hands that row's word to the callback, which does the reuse or removal. The
 * adapter itself never changes the list.
 */
package com.sylevo.cp365.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.util.ArrayList;

/**
 * Past search words: tapping one reuses it, its delete button removes it (both through the
 * callback).
 */
public class SearchHistoryAdapter extends BaseAdapter {

    public interface HistoryCallback {
        void deleteHistory(String history);

        void onItemClicked(String history);
    }

    private ArrayList<String> histories;
    private HistoryCallback callback;

    public SearchHistoryAdapter(ArrayList<String> histories) {
        this.histories = histories;
    }

    public ArrayList<String> getHistories() {
        return histories;
    }

    public void setHistories(ArrayList<String> histories) {
        // Only the reference is replaced and no notification is sent, so the caller must notify
        // the list view afterwards.
        this.histories = histories;
    }

    public void setCallback(HistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return histories == null ? 0 : histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        }
        // The variable is final so both click handlers capture this row's word. Rebinding a reused
        // row replaces them with the new word's handlers.
        final String history = histories.get(position);
        ((TextView) convertView.findViewById(R.id.search_history_tv)).setText(history);
        convertView.findViewById(R.id.search_history_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClicked(history);
                }
            }
        });
        convertView.findViewById(R.id.search_history_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the callback. This adapter does not remove the word from
                // histories.
                if (callback != null) {
                    callback.deleteHistory(history);
                }
            }
        });
        return convertView;
    }
}
