/*
 * Wraps one nurse report whose data object holds two read-only strings, reportCont and signName.
 * Both stay null if their keys are absent.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PatientNurseReportData extends BaseData {
    private PatientNurseReportData.DataEntity data;

    public PatientNurseReportData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String reportCont;
        private String signName;

        public String getReportCont() {
            return reportCont;
        }

        public String getSignName() {
            return signName;
        }
    }
}
