/*
 * Maps a backend reply whose data object holds one set of strings, each returned exactly as sent.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ServiceTextData extends BaseData {
    /**
     * Null when the reply has no data object.
     */
    private ServiceTextData.DataEntity data;

    public ServiceTextData.DataEntity getData() {
        return data;
    }

    /** Texts of a nurse service's booking form. */
    public static class DataEntity implements Serializable {
        private String servicePic;
        private String content;
        private String insuranceTips;
        private String noMedContent;
        /**
         * A string, not a boolean: any test on it must compare text and treat null, meaning the
         * key was absent, as its own case.
         */
        private String isNeedMedicinePic;

        public String getServicePic() {
            return servicePic;
        }

        public String getContent() {
            return content;
        }

        public String getInsuranceTips() {
            return insuranceTips;
        }

        public String getNoMedContent() {
            return noMedContent;
        }

        public String getIsNeedMedicinePic() {
            return isNeedMedicinePic;
        }
    }
}
