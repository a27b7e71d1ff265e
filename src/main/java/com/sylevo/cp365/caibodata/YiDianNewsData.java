/*
 * Gson model of a news list response: BaseData's fields plus a data list of DataBean entries, each
 * holding a headline's title, date, click count, images, request URL, document id and article URL
 * as strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class YiDianNewsData extends BaseData {
    /**
     * Gson leaves this null when the JSON has no data key.
     */
    private List<YiDianNewsData.DataBean> data;

    public List<YiDianNewsData.DataBean> getData() {
        return data;
    }

    /**
     * Serializable so a whole entry can travel as an Intent extra, as the news ticker does when a
     * headline is tapped.
     */
    public static class DataBean implements Serializable {
        private String yidian_title;
        private String yidian_date;
        private String yidian_clicks;
        private String yidian_images;
        private String yidian_requestUrl;
        private String yidian_docid;
        private String yidian_url;

        public String getYidian_title() {
            return yidian_title;
        }

        public String getYidian_date() {
            return yidian_date;
        }

        public String getYidian_clicks() {
            return yidian_clicks;
        }

        public String getYidian_images() {
            return yidian_images;
        }

        public String getYidian_requestUrl() {
            return yidian_requestUrl;
        }

        public String getYidian_docid() {
            return yidian_docid;
        }

        public String getYidian_url() {
            return yidian_url;
        }
    }
}
