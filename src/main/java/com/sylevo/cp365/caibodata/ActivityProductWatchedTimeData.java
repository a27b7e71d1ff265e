package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ActivityProductWatchedTimeData implements Serializable {
    private String userId;
    private int productId;
    private String duration;
    private String watchedTime;
    private String itemId;

    public String getUserId() {
        return userId;
    }

    public int getProductId() {
        return productId;
    }

    public String getDuration() {
        return duration;
    }

    public String getWatchedTime() {
        return watchedTime;
    }

    public String getItemId() {
        return itemId;
    }
}
