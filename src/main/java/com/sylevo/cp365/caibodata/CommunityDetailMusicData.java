/*
 * Detail response for one product. data carries its name, pictures, sale count, prices, a bought
 * flag, a set of colour strings for the page, a list of items (each with a name, a duration and an
 * info URL) and a list of info URLs. HEAD_PIC_PATH is the only field with a setter, so it is the
 * one value code can fill after parsing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CommunityDetailMusicData extends BaseData {
    private CommunityDetailMusicData.DataBean data;

    public CommunityDetailMusicData.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String START_PIC;
        private String HEAD_PIC_URL;
        private String NAME;
        /**
         * Each entry keeps DURATION as a string, unlike the int duration in
         * ActivityProductWatchedTimeData.
         */
        private List<CommunityDetailMusicData.DataBean.ProductItemListBean> productItemList;
        private String SALE_NUM;
        /**
         * isBoughtFlag is an int, not a boolean. An absent key reads as 0, the same as an explicit
         * 0.
         */
        private int isBoughtFlag;
        private int ID;
        private String LOCK_PIC;
        private String PAUSE_PIC;
        private String HUAKUAI_PIC;
        /**
         * The colour fields are raw strings. Turning one into a colour, for example with
         * Color.parseColor, throws on an empty or badly formed value, so check it before
         * converting.
         */
        private String TABBAR_COLOR;
        private String TOPIC_COLOR;
        private String PRICE_COLOR;
        private String PAST_PRICE_COLOR;
        private String PRICE_BACK_COLOR;
        private String LESSION_COLOR;
        private String BUY_BACK_COLOR;
        /**
         * Prices are ints while SALE_NUM is a string. An absent price reads as 0.
         */
        private int PROMOTION_PRICE;
        private int PRICE;
        private String HEAD_PIC_PATH;
        private String VIDEO_HEAD_PIC_URL;
        /**
         * A plain list of strings, not objects. It is null if the key is absent.
         */
        private List<String> INFO_URL;

        public String getSTART_PIC() {
            return START_PIC;
        }

        public String getHEAD_PIC_URL() {
            return HEAD_PIC_URL;
        }

        public String getNAME() {
            return NAME;
        }

        public List<CommunityDetailMusicData.DataBean.ProductItemListBean> getProductItemList() {
            return productItemList;
        }

        public String getSALE_NUM() {
            return SALE_NUM;
        }

        public int getIsBoughtFlag() {
            return isBoughtFlag;
        }

        public int getID() {
            return ID;
        }

        public String getLOCK_PIC() {
            return LOCK_PIC;
        }

        public String getPAUSE_PIC() {
            return PAUSE_PIC;
        }

        public String getHUAKUAI_PIC() {
            return HUAKUAI_PIC;
        }

        public String getTABBAR_COLOR() {
            return TABBAR_COLOR;
        }

        public String getTOPIC_COLOR() {
            return TOPIC_COLOR;
        }

        public String getPRICE_COLOR() {
            return PRICE_COLOR;
        }

        public String getPAST_PRICE_COLOR() {
            return PAST_PRICE_COLOR;
        }

        public String getPRICE_BACK_COLOR() {
            return PRICE_BACK_COLOR;
        }

        public String getLESSION_COLOR() {
            return LESSION_COLOR;
        }

        public String getBUY_BACK_COLOR() {
            return BUY_BACK_COLOR;
        }

        public int getPROMOTION_PRICE() {
            return PROMOTION_PRICE;
        }

        public int getPRICE() {
            return PRICE;
        }

        public String getHEAD_PIC_PATH() {
            return HEAD_PIC_PATH;
        }

        /**
         * Lets code store a path after parsing. Nothing here derives it from HEAD_PIC_URL.
         */
        public void setHEAD_PIC_PATH(String HEAD_PIC_PATH) {
            this.HEAD_PIC_PATH = HEAD_PIC_PATH;
        }

        public String getVIDEO_HEAD_PIC_URL() {
            return VIDEO_HEAD_PIC_URL;
        }

        public List<String> getINFO_URL() {
            return INFO_URL;
        }

        public static class ProductItemListBean implements Serializable {
            private String ITEM_NAME;
            private String DURATION;
            private String SERVICE_INFO_URL;

            public String getITEM_NAME() {
                return ITEM_NAME;
            }

            public String getDURATION() {
                return DURATION;
            }

            public String getSERVICE_INFO_URL() {
                return SERVICE_INFO_URL;
            }
        }
    }
}
