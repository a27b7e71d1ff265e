/*
 * Read-only record of one user's viewing of one item of a product, holding the item's duration and
 * the time watched so far.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ActivityProductWatchedTimeData implements Serializable {
    private String userId;
    private int productId;
    /**
     * An absent key leaves an int at 0, which can't be told apart from a real zero.
     */
    private int duration;
    private int watchedTime;
    private int itemId;

    public String getUserId() {
        return userId;
    }

    public int getProductId() {
        return productId;
    }

    public int getDuration() {
        return duration;
    }

    public int getWatchedTime() {
        return watchedTime;
    }

    public int getItemId() {
        return itemId;
    }
}
