/*
 * Maps monitoring records held under data. DataEntity has a monitorData list of per-record
 * MonitorDataBean entries. It also has its own summary fields: diabetesType, cureMedicine,
 * messageCount, a date range, and its own data1 to data7 and pic1 to pic6. Every value except
 * staticId is a String and only getters exist, so the parsed object is read-only through this
 * class and absent keys stay null. DataBean has no fields and only groups MonitorDataBean.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HealthMonitorData extends BaseData {
    private HealthMonitorData.DataEntity data;

    public HealthMonitorData.DataEntity getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class MonitorDataBean implements Serializable {
            private String monitorDate;
            /**
             * The dataN and picN fields are generic slots, and this class does not say which
             * measurement each holds. Declaration order, with data7 ahead of data1, has no effect,
             * since Gson matches fields by key name.
             */
            private String data7;
            private String data1;
            private String data2;
            private String data3;
            private String data4;
            private String data5;
            private String data6;
            private String cureMedicine;
            private String pic1;
            private String pic2;
            private String pic3;
            private String pic4;
            private String pic5;
            private String pic6;
            private String week;
            private String id;
            /**
             * Only the per-record bean has data8. DataEntity stops at data7, so a data8 key at the
             * top level of data is ignored during parsing.
             */
            private String data8;
            // a heart-rate record's ECG reading: what DossierHertRateUploadFileActivity reads
            private int staticId;
            /**
             * isRead, readType, isUpLoad and isHasResult are flag-like values kept as strings.
             * Callers compare text and must guard against null before calling equals on them.
             */
            private String isRead;
            private String readType;
            private String isUpLoad;
            private String isHasResult;

            public String getMonitorDate() {
                return monitorDate;
            }

            public String getData7() {
                return data7;
            }

            public String getData1() {
                return data1;
            }

            public String getData2() {
                return data2;
            }

            public String getData3() {
                return data3;
            }

            public String getData4() {
                return data4;
            }

            public String getData5() {
                return data5;
            }

            public String getData6() {
                return data6;
            }

            public String getCureMedicine() {
                return cureMedicine;
            }

            public String getPic1() {
                return pic1;
            }

            public String getPic2() {
                return pic2;
            }

            public String getPic3() {
                return pic3;
            }

            public String getPic4() {
                return pic4;
            }

            public String getPic5() {
                return pic5;
            }

            public String getPic6() {
                return pic6;
            }

            public String getWeek() {
                return week;
            }

            public String getId() {
                return id;
            }

            public String getData8() {
                return data8;
            }

            /**
             * staticId is the only int in the bean, so it reads 0 when the key is missing or null.
             * A record whose id really is 0 then looks the same as one without the key.
             */
            public int getStaticId() {
                return staticId;
            }

            public String getIsRead() {
                return isRead;
            }

            public String getReadType() {
                return readType;
            }

            public String getIsUpLoad() {
                return isUpLoad;
            }

            public String getIsHasResult() {
                return isHasResult;
            }
        }
    }

    public static class DataEntity implements Serializable {
        /**
         * getMonitorData returns this same list reference. It is null rather than empty when the
         * response has no monitorData key.
         */
        private List<HealthMonitorData.DataBean.MonitorDataBean> monitorData;
        private String diabetesType;
        /**
         * cureMedicine exists both here and on each record. The two are parsed independently and
         * never copied between levels.
         */
        private String cureMedicine;
        /**
         * messageCount is a String, so a count like "3" must be parsed before comparison, and
         * Integer.parseInt fails on null or empty text.
         */
        private String messageCount;
        private String dateStr;
        private String pic1;
        private String pic2;
        private String pic3;
        private String pic4;
        private String pic5;
        private String pic6;
        /**
         * monitorDateStart, monitorDateEnd and monitorDateStr are separate strings; the range text
         * is not built from the two endpoints here.
         */
        private String monitorDateStart;
        private String monitorDateEnd;
        private String monitorDateStr;
        private String data1;
        private String data2;
        private String data3;
        private String data4;
        private String data5;
        private String data6;
        private String data7;
        private String id;

        public List<HealthMonitorData.DataBean.MonitorDataBean> getMonitorData() {
            return monitorData;
        }

        public String getDiabetesType() {
            return diabetesType;
        }

        public String getCureMedicine() {
            return cureMedicine;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public String getPic4() {
            return pic4;
        }

        public String getPic5() {
            return pic5;
        }

        public String getPic6() {
            return pic6;
        }

        public String getMonitorDateStart() {
            return monitorDateStart;
        }

        public String getMonitorDateEnd() {
            return monitorDateEnd;
        }

        public String getMonitorDateStr() {
            return monitorDateStr;
        }

        public String getData1() {
            return data1;
        }

        public String getData2() {
            return data2;
        }

        public String getData3() {
            return data3;
        }

        public String getData4() {
            return data4;
        }

        public String getData5() {
            return data5;
        }

        public String getData6() {
            return data6;
        }

        public String getData7() {
            return data7;
        }

        public String getId() {
            return id;
        }
    }
}
