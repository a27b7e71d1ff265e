/*
 * Public String fields holding a code, message, data text and two counts.
 */
package com.sylevo.cp365.caibodata;

/**
 * 意见反馈
 */
public class FeedBackData {

    public String code;
    public String message;
    public String data;
    public String allCount;
    public String chatCount;
}
