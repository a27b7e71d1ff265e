/*
 * Feeds the thumbnail GridView from the shared path list. It outlines the cell whose index equals
 * the browser's currentIndex and loads each cell's image through ImageBrowser.loadImage.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylevo.cp365.util.UriUtil;
import com.sylevo.o2o.health_care.demander.R;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserMyadapter extends BaseAdapter {
    final ImageBrowser browser;
    Bitmap placeholderBitmap = null;
    List<String> paths = new ArrayList();

    public ImageBrowserMyadapter(ImageBrowser imageBrowser) {
        this.browser = imageBrowser;
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int i) {
        return this.paths.get(i);
    }

    public long getItemId(int i) {
        // Ids come from the path's hash, so duplicate paths share an id.
        return this.paths.get(i).hashCode();
    }

    /**
     * A recycled cell reuses the holder stored in its tag. Otherwise a new row is inflated and its
     * two image views are cached in a fresh holder.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        ImageBrowserMyadapterViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ImageBrowserMyadapterViewHolder(this);
            itemView = this.browser.getLayoutInflater().inflate(R.layout.look_bitmap_adapter, null);
            viewHolder.imageView = (ImageView) itemView.findViewById(R.id.selected_Imageview);
            viewHolder.strokeView = (ImageView) itemView.findViewById(R.id.stroke);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ImageBrowserMyadapterViewHolder) view.getTag();
            itemView = view;
        }
        // Both branches set the outline's visibility because a recycled cell may still show the
        // outline from an earlier position.
        if (this.browser.currentIndex == i) {
            System.out.println("mindex--------" + i + "------position------" + this.browser.currentIndex);
            viewHolder.strokeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.strokeView.setVisibility(View.GONE);
        }
        // The image load starts again every time a cell is bound, whether or not it was recycled.
        this.browser.loadImage(viewHolder.imageView, UriUtil.getImageUri(this.paths.get(i)));
        return itemView;
    }
}
