/*
 * Maps a response into a user summary plus grouped media entries. DataBean holds the user's name,
 * head picture and a doctor id, and resultList splits the entries into groups by subTypeName. Each
 * group's resultData holds the playable items, so reaching one item takes two list lookups:
 * data.resultList[i].resultData[j]. Gson fills all levels by reflection and leaves absent keys
 * null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MGListenData extends BaseData {
    /**
     * The top-level object; null when the response has no data key, which blocks every deeper
     * lookup.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String userRealName;
        private String userHeadPicUrl;
        private String doctorId;
        /**
         * The outer level of grouping; its order follows the JSON array.
         */
        private List<ResultListBean> resultList;

        public String getUserRealName() {
            return userRealName;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        /**
         * One group, carrying a heading text and its own list of items.
         */
        public static class ResultListBean implements Serializable {
            private String subTypeName;
            /**
             * Can be null or empty per group, so each group needs its own check before rendering.
             */
            private List<ResultDataBean> resultData;

            public String getSubTypeName() {
                return subTypeName;
            }

            public List<ResultDataBean> getResultData() {
                return resultData;
            }

            /**
             * A single media entry with picture, title, play size, video URL, id and price, all as
             * text.
             */
            public static class ResultDataBean implements Serializable {
                private String picUrl;
                private String title;
                private String playSize;
                private String videoUrl;
                private String listenId;
                /**
                 * A string flag rather than a boolean, so purchase checks compare text; price is
                 * also text and needs parsing for math.
                 */
                private String isBuy;
                private String price;

                public String getPicUrl() {
                    return picUrl;
                }

                public String getTitle() {
                    return title;
                }

                public String getPlaySize() {
                    return playSize;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public String getListenId() {
                    return listenId;
                }

                public String getIsBuy() {
                    return isBuy;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
