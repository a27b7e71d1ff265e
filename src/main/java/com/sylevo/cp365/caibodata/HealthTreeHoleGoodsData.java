/*
 * Maps a response whose data array lists goods, each with a picture, name, label, price, sale
 * time, id and media link.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HealthTreeHoleGoodsData extends BaseData {
    private List<HealthTreeHoleGoodsData.DataBean> data;

    public List<HealthTreeHoleGoodsData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The upper-case names are the JSON keys themselves. Renaming a field stops that value
         * from being parsed, and it then stays null, or 0 for the int fields.
         */
        private String HEAD_PIC_URL;
        private String NAME;
        private String LABLE;
        private int PRICE;
        private String SALE_TIME;
        /**
         * playing has a setter and is false after parsing unless a playing key is sent. It is the
         * only value here that a caller can change.
         */
        private boolean playing;
        private int ID;
        private String INTRODUCE_MEDIA_URL;

        public String getHEAD_PIC_URL() {
            return HEAD_PIC_URL;
        }

        public String getNAME() {
            return NAME;
        }

        public String getLABLE() {
            return LABLE;
        }

        public int getPRICE() {
            return PRICE;
        }

        public String getSALE_TIME() {
            return SALE_TIME;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public int getID() {
            return ID;
        }

        public String getINTRODUCE_MEDIA_URL() {
            return INTRODUCE_MEDIA_URL;
        }
    }
}
