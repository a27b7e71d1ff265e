/*
 * Maps a backend reply listing share channels; each entry gives an icon, a name, and the title,
 * text and picture to share, all as raw strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ShareChannelData extends BaseData {
    /**
     * Null when the reply leaves out the list; entries keep the JSON array order.
     */
    private List<ShareChannelData.DataEntity> data;

    public List<ShareChannelData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String icon;
        /**
         * Stays a string even if the backend sends a number, since Gson turns a JSON number into
         * its text for a String field.
         */
        private String id;
        private String shareContent;
        private String name;
        private String shareTitle;
        private String sharePic;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getName() {
            return name;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
