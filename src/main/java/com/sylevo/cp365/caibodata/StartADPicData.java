package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class StartADPicData implements Serializable {

    public static class DataBean implements Serializable {
        private String adpositionPageJumpUrl;
        private String advertisementPageId;

        public String getAdpositionPageJumpUrl() {
            return adpositionPageJumpUrl;
        }

        public String getAdvertisementPageId() {
            return advertisementPageId;
        }
    }
}
