/*
 * Callback delivering a chosen time both as text and as hour and minute integers.
 */
package com.sylevo.cp365.callback;

public interface TzPzTimeCallBack {
    void callBackData(String hour,String minute,int hourInt,int minuteInt);
}
