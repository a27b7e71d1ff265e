/*
 * Lists image buckets for a picker, one row per BucketEntry, with a thumbnail, the bucket name and
 * the number of images in that bucket. Rows reuse recycled views through a ViewHolder kept in the
 * view's tag. Every getView call queries the image count and asks Universal Image Loader to
 * display the bucket's checked URI.
 */
package com.sylevo.cp365.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.R;
import com.sylevo.cp365.provider.BucketEntry;
import com.sylevo.cp365.util.MediaChooserUtil;
import com.sylevo.cp365.util.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectImgListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<BucketEntry> data;
    private FragmentActivity mContext;
    public SelectImgListViewAdapter(FragmentActivity context,ArrayList<BucketEntry> chatOrLoveDatas){
        mContext=context;
        mInflater = LayoutInflater.from(context);
        setData(chatOrLoveDatas);
    }

    /**
     * A null list is replaced by an empty one so getCount never fails. The list view is not
     * notified here, so callers that change the data afterwards must call notifyDataSetChanged.
     */
    public  void setData(List<BucketEntry> chatOrLoveDatas){
        data = chatOrLoveDatas == null ? new ArrayList<BucketEntry>() : chatOrLoveDatas;
    }
    class ViewHolder{
        ImageView imgIv;
        TextView imgNameTv;
        TextView imgCountTv;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the entry's hashCode, so they are only as stable as BucketEntry's
        // hashCode.
        return data.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its child views are looked up once; a recycled row takes the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.select_img_item_layout, null);
            holder.imgIv=(ImageView)convertView.findViewById(R.id.imgIv);
            holder.imgNameTv=(TextView)convertView.findViewById(R.id.imgNameTv);
            holder.imgCountTv=(TextView)convertView.findViewById(R.id.imgCountTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        BucketEntry entry = data.get(position);
        String url = UriUtil.CheckUri(entry.getBucketUrl());
        // The count is queried by bucket name on every bind and is not cached.
        int imgCount = MediaChooserUtil.getImagesCount(mContext, entry.getBucketName());
        Log.i("mytag", "uri = " + url);
        ImageLoader.getInstance().displayImage(url, holder.imgIv);
        holder.imgNameTv.setText(entry.getBucketName());
        holder.imgCountTv.setText(String.valueOf(imgCount));





        return convertView;
    }



}
