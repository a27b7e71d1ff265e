/*
 * Binds a list of SortModel to rows inflated from sort_list_item. The section letter shows only on
 * the first row of each letter, found by scanning for the first entry with the same first
 * character. It relies on a list sorted so that rows of one letter sit together.
 */
package com.sylevo.cp365.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.util.List;

/**
 * Rows of SortModel names; the first row of each letter shows the letter above the name.
 * Row: LinearLayout of (letter, name).
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * The new list is read from here on, and rows rebind through notifyDataSetChanged.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        SortModel mContent = list.get(position);
        // A recycled row keeps its holder, so the findViewById lookups run once per inflated row.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.sort_list_item, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // A row shows its letter only if it is the first with that character. For entries with
        // letters B, B, C at positions 0 to 2, rows 0 and 2 show it and row 1 hides it.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(mContent.getName());
        return view;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    public int getSectionForPosition(int position) {
        // The section is the char code of the first character, so "B" gives 66. A null or empty
        // sortLetters throws here.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * First position whose letter is section, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            // Returns the first match, so each call scans from the top of the list.
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }
}
