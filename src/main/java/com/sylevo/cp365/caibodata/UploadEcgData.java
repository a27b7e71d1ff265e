/*
 * Tracks an upload with start and finish flags, a total and a current count, a text URL and a
 * public list of URLs; each is set directly, with no link between them.
 */
package com.sylevo.cp365.caibodata;

import java.util.ArrayList;
import java.util.List;

public class UploadEcgData {
    private boolean isUploadFinish;
    private boolean isStart;
    /**
     * Both sizes start at 0, and nothing here keeps currentSize at or below totalSize.
     */
    private int totalSize;
    private int currentSize;
    private String txtUrl;
    /**
     * Starts as an empty list, not null; being public, any caller can replace it or change its
     * contents.
     */
    public List<String> url=new ArrayList<>();

    public boolean isUploadFinish() {
        return isUploadFinish;
    }

    public void setUploadFinish(boolean uploadFinish) {
        isUploadFinish = uploadFinish;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public String getTxtUrl() {
        return txtUrl;
    }

    public void setTxtUrl(String txtUrl) {
        this.txtUrl = txtUrl;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }
}
