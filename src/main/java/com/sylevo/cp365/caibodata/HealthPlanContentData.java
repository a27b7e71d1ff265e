/*
 * Maps one health plan under data. DataEntity gives the plan name, its start and end times, and a
 * serviceItem list of ServiceItemData entries, one per included service. DataData has no fields
 * and only groups ServiceItemData. All values are strings except times, and only getters exist, so
 * the parsed plan is read-only through this class.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HealthPlanContentData extends BaseData {
    private HealthPlanContentData.DataEntity data;

    public HealthPlanContentData.DataEntity getData() {
        return data;
    }

    public static class DataData implements Serializable {

        public static class ServiceItemData implements Serializable {
            private String serviceName;
            private String flag;
            /**
             * times is an int, so it reads 0 if the key is missing or null. A fractional JSON
             * number such as 2.5 makes parsing fail.
             */
            private int times;
            private String roleCode;
            private String shareDesc;
            private String sharePic;
            private String firSvCode;
            /**
             * h5url and url are separate keys, and neither falls back to the other in this class.
             */
            private String h5url;
            private String scdSvCode;
            /**
             * singlePrice is text, so any total must be computed by the caller after parsing. For
             * example, singlePrice "30" with times 2 gives 60.
             */
            private String singlePrice;
            private String typeCode;
            private String url;

            public String getServiceName() {
                return serviceName;
            }

            public String getFlag() {
                return flag;
            }

            public int getTimes() {
                return times;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public String getSharePic() {
                return sharePic;
            }

            public String getFirSvCode() {
                return firSvCode;
            }

            public String getH5url() {
                return h5url;
            }

            public String getScdSvCode() {
                return scdSvCode;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    public static class DataEntity implements Serializable {
        private String serviceStartTime;
        private String serviceEndTime;
        private String serviceName;
        private List<HealthPlanContentData.DataData.ServiceItemData> serviceItem;

        public String getServiceStartTime() {
            return serviceStartTime;
        }

        public String getServiceEndTime() {
            return serviceEndTime;
        }

        public String getServiceName() {
            return serviceName;
        }

        public List<HealthPlanContentData.DataData.ServiceItemData> getServiceItem() {
            return serviceItem;
        }
    }
}
