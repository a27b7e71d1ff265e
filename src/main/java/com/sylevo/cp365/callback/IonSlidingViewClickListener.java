/*
 * Row callbacks: item click, delete-button click by position, and device deletion by ID.
 */
package com.sylevo.cp365.callback;

import android.view.View;

/**
 *  删除设备回调
 */
public interface IonSlidingViewClickListener {
    void onItemClick(View v,int position);
    void onDeleteDevice(String deviceID);
    void onDeleteBtnCilck(View v,int position);
}
