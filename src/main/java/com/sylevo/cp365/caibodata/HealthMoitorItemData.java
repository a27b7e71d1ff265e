/*
 * A plain bean for a single monitoring value with its index, ids, date and title, all strings.
 * Unlike the other models it does not extend BaseData. It has a setter for every field, so it can
 * be built and filled field by field as well as parsed.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HealthMoitorItemData implements Serializable {
    /**
     * dataIndex is a String, so sorting by it compares text: "10" sorts before "9" unless the
     * values are parsed first.
     */
    private String dataIndex;
    private String id;
    private String monitorDate;
    private String monitorId;
    private String dataValue;
    private String titleStr;

    public String getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(String dataIndex) {
        this.dataIndex = dataIndex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonitorDate() {
        return monitorDate;
    }

    public void setMonitorDate(String monitorDate) {
        this.monitorDate = monitorDate;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }
}
