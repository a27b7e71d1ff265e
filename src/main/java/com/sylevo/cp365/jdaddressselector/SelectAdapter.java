/*
 * List adapter that shows selectable items by name and marks the chosen one: a row whose id equals
 * the id of the item at selectedIndex gets a visible check mark and disabled text.
 */
package com.sylevo.cp365.jdaddressselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.util.List;

public class SelectAdapter extends BaseAdapter{
    List<ISelectAble> datas;
    /**
     * Position in datas of the chosen item, not its id; -1 means nothing is selected and no row
     * gets a check mark.
     */
    int selectedIndex = -1;

    public SelectAdapter(List<ISelectAble> datas) {
        this.datas = datas;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null id maps to 0, and any other id must parse as a long: "110000" gives 110000, while
        // a non-numeric id throws NumberFormatException.
        return Long.parseLong(datas.get(position).getId()==null?"0":datas.get(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row reuses the Holder stored in its tag, so findViewById runs only when a row
        // is first inflated.
        if(convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area,parent,false);
            holder = new Holder();
            holder.textView= (TextView) convertView.findViewById(R.id.textView);
            holder.imageViewCheckMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }

        ISelectAble iSelectAble= (ISelectAble) getItem(position);
        holder.textView.setText(iSelectAble.getName());

        boolean isSelected = false;
        if(selectedIndex!=-1){
            // Matching is by id, not position, so any row sharing the selected item's id is also
            // marked; selectedIndex must lie within datas.
            isSelected = datas.get(selectedIndex).getId().equals(iSelectAble.getId());
        }
        holder.textView.setEnabled(!isSelected);
        holder.imageViewCheckMark.setVisibility(isSelected?View.VISIBLE:View.GONE);
        return convertView;
    }

    class Holder{
        TextView textView;
        ImageView imageViewCheckMark;
    }
}
