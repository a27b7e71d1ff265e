/*
 * Callback for a clicked RecyclerView item view and that item's data object.
 */
package com.sylevo.cp365.callback;

import android.view.View;

public interface RecyclerItemClickCallBack {
    void OnItemViewClick(View view, Object data);
}
