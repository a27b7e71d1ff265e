/*
 * Maps a detail response into a data object holding a goods detail block (icon and name) and a
 * share title. Each level is filled by Gson and may be null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MallGoodDetailData extends BaseData {
    /**
     * Null when data is missing, which also leaves goodsDetail and shareTitle unreachable.
     */
    private MallGoodDetailData.DataEntity data;

    public MallGoodDetailData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Nested one level below data, so reaching the name takes
         * getData().getGoodsDetail().getName().
         */
        private MallGoodDetailData.DataEntity.GoodsDetailEntity goodsDetail;
        private String shareTitle;

        public MallGoodDetailData.DataEntity.GoodsDetailEntity getGoodsDetail() {
            return goodsDetail;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public static class GoodsDetailEntity implements Serializable {
            private String icon;
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
