/*
 * Maps a response whose data object carries a service remark, a profession list with its own size
 * count, and a list of service dates with morning and afternoon slots. DataBean and
 * GetProfessionListBean have no fields. They only group ProListBean and ServiceDateBean, which
 * DataEntity and GetProfessionListEntity refer to by those paths.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class GhServiceData extends BaseData {
    private GhServiceData.DataEntity data;

    public GhServiceData.DataEntity getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class GetProfessionListBean implements Serializable {

            public static class ProListBean implements Serializable {
                private String professionName;
                private String professionId;

                public String getProfessionName() {
                    return professionName;
                }

                public String getProfessionId() {
                    return professionId;
                }
            }
        }

        public static class ServiceDateBean implements Serializable {
            /**
             * amBoolean and pmBoolean have setters and are false unless the JSON sends these keys.
             * They are independent of the am and pm strings, so setting one does not change the
             * other.
             */
            private boolean amBoolean;
            private boolean pmBoolean;
            private String date;
            private String am;
            private String pm;
            /**
             * submitDate is a separate key from date, and neither is derived from the other here.
             */
            private String submitDate;

            public boolean isAmBoolean() {
                return amBoolean;
            }

            public void setAmBoolean(boolean amBoolean) {
                this.amBoolean = amBoolean;
            }

            public boolean isPmBoolean() {
                return pmBoolean;
            }

            public void setPmBoolean(boolean pmBoolean) {
                this.pmBoolean = pmBoolean;
            }

            public String getDate() {
                return date;
            }

            public String getAm() {
                return am;
            }

            public String getPm() {
                return pm;
            }

            public String getSubmitDate() {
                return submitDate;
            }
        }
    }

    public static class DataEntity implements Serializable {
        private String serviceRemark;
        private GhServiceData.DataEntity.GetProfessionListEntity getProfessionList;
        private List<GhServiceData.DataBean.ServiceDateBean> serviceDate;

        public String getServiceRemark() {
            return serviceRemark;
        }

        /**
         * The getter is named getGetProfessionList because the field, and so the JSON key Gson
         * matches, is getProfessionList.
         */
        public GhServiceData.DataEntity.GetProfessionListEntity getGetProfessionList() {
            return getProfessionList;
        }

        public List<GhServiceData.DataBean.ServiceDateBean> getServiceDate() {
            return serviceDate;
        }

        public static class GetProfessionListEntity implements Serializable {
            /**
             * size is parsed from JSON, not computed, so it can differ from proList.size(). For
             * example, a size of 5 with a proList of 3 entries is stored as is.
             */
            private int size;
            private List<GhServiceData.DataBean.GetProfessionListBean.ProListBean> proList;

            public int getSize() {
                return size;
            }

            public List<GhServiceData.DataBean.GetProfessionListBean.ProListBean> getProList() {
                return proList;
            }
        }
    }
}
