/*
 * Plain step-count record for one user and date, filled either by Gson or through the setters; it
 * does not extend BaseData.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class Step implements Serializable {
    /**
     * Primitive, so it reads 0 rather than null when unset.
     */
    private int number;
    private String date;
    private String userId;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
