package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MGListenData extends BaseData {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class ResultListBean implements Serializable {

            public static class ResultDataBean implements Serializable {
                private String picUrl;
                private String title;
                private String playSize;
                private String videoUrl;
                private String listenId;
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
