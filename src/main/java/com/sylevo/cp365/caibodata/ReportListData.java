package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ReportListData extends BaseData {
    private ReportListData.DataEntity data;

    public ReportListData.DataEntity getData() {
        return data;
    }

    /** One report: its picture addresses (comma separated) and its dates. */
    public static class DataEntity implements Serializable {
        private String images;
        private String inspectionDate;
        private String outputReportDate;

        public String getImages() {
            return images;
        }

        public String getInspectionDate() {
            return inspectionDate;
        }

        public String getOutputReportDate() {
            return outputReportDate;
        }
    }
}
