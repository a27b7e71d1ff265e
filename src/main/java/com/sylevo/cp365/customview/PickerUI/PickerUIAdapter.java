package com.sylevo.cp365.customview.PickerUI;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of one picker column: the items with two empty rows before and after them, so that every
 * item can stand in the middle of the five shown rows. The selected row is drawn in the centre
 * colour and larger.
 */
public class PickerUIAdapter extends BaseAdapter {
    static final int PADDING_ROWS = 2;

    private Context mContext;
    private List<String> items;
    private int rowHeight;
    private int selected = PADDING_ROWS;
    int colorCenter = 0xDE000000;
    int colorNoCenter = 0x42000000;

    PickerUIAdapter(Context context, List<String> items, int rowHeight) {
        this.mContext = context;
        this.items = items;
        this.rowHeight = rowHeight;
    }

    /**
     * Marks the row at adapter position position (an item's index + 2) as the selected one.
     */
    public void handleSelectEvent(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    String getItemText(int index) {
        return items.get(index);
    }

    int getItemsCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size() + PADDING_ROWS * 2;
    }

    @Override
    public Object getItem(int position) {
        int index = position - PADDING_ROWS;
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
        }
        textView.setText((String) getItem(position));
        boolean center = position == selected;
        textView.setTextColor(center ? colorCenter : colorNoCenter);
        textView.setTextSize(center ? 18 : 15);
        return textView;
    }
}
