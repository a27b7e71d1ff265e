/*
 * Maps a response whose data object holds a title and exactly three paragraph strings, read
 * through getters.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class IconSentData extends BaseData {
    private IconSentData.DataEntity data;

    public IconSentData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String title;
        /**
         * Only the keys paragraph1 to paragraph3 bind. A paragraph4 in the JSON is ignored, since
         * Gson drops unknown keys.
         */
        private String paragraph1;
        private String paragraph2;
        private String paragraph3;

        public String getTitle() {
            return title;
        }

        public String getParagraph1() {
            return paragraph1;
        }

        public String getParagraph2() {
            return paragraph2;
        }

        public String getParagraph3() {
            return paragraph3;
        }
    }
}
