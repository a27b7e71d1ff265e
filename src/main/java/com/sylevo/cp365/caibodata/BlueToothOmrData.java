/*
 * Response describing devices: data holds an xdt string and an xyj list, and each list entry gives
 * a device name and a bdaCode.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class BlueToothOmrData extends BaseData {
    private BlueToothOmrData.DataEntity data;

    public BlueToothOmrData.DataEntity getData() {
        return data;
    }

    /**
     * DataBean has no fields of its own. It only namespaces XyjBean, the entry type of
     * DataEntity's xyj list.
     */
    public static class DataBean implements Serializable {

        public static class XyjBean implements Serializable {
            private String deviceName;
            private String bdaCode;

            public String getDeviceName() {
                return deviceName;
            }

            public String getBdaCode() {
                return bdaCode;
            }
        }
    }

    public static class DataEntity implements Serializable {
        private String xdt;
        /**
         * Null if the key is absent, so check it before iterating.
         */
        private List<BlueToothOmrData.DataBean.XyjBean> xyj;

        public String getXdt() {
            return xdt;
        }

        public List<BlueToothOmrData.DataBean.XyjBean> getXyj() {
            return xyj;
        }
    }
}
