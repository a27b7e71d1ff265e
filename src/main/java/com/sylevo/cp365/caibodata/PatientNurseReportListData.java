/*
 * Parses a list of past nurse reports. data is a DataEntity holding a needReport string and a
 * reportList. The list's entries are ReportListBean objects, each with serviceCont, signName,
 * creatDate and reportId. All fields are read-only, and absent keys stay null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PatientNurseReportListData extends BaseData {
    private PatientNurseReportListData.DataEntity data;

    public PatientNurseReportListData.DataEntity getData() {
        return data;
    }

    /**
     * DataBean holds no fields of its own. It only encloses ReportListBean, which DataEntity's
     * reportList uses as its element type.
     */
    public static class DataBean implements Serializable {

        public static class ReportListBean implements Serializable {
            private String serviceCont;
            private String signName;
            private String creatDate;
            private String reportId;

            public String getServiceCont() {
                return serviceCont;
            }

            public String getSignName() {
                return signName;
            }

            public String getCreatDate() {
                return creatDate;
            }

            public String getReportId() {
                return reportId;
            }
        }
    }

    public static class DataEntity implements Serializable {
        /**
         * needReport is a String, not a boolean, so checks compare text.
         */
        private String needReport;
        /**
         * The element type is nested inside DataBean rather than DataEntity, so moving or renaming
         * DataBean changes this field's type.
         */
        private List<PatientNurseReportListData.DataBean.ReportListBean> reportList;

        public String getNeedReport() {
            return needReport;
        }

        public List<PatientNurseReportListData.DataBean.ReportListBean> getReportList() {
            return reportList;
        }
    }
}
