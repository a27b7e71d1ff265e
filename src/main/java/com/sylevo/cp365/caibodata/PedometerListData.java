/*
 * Parses pedometer history. data holds an int size and a stepInfoList of daily entries. Each entry
 * has int distance and stepNum and String calorie and burn_fat. Nothing is settable, and int
 * fields read 0 when their key is missing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PedometerListData extends BaseData {
    private PedometerListData.DataEntity data;

    public PedometerListData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * size is parsed on its own, and nothing ties it to stepInfoList's length.
         */
        private int size;
        private List<PedometerListData.DataEntity.StepInfoListBean> stepInfoList;

        public int getSize() {
            return size;
        }

        public List<PedometerListData.DataEntity.StepInfoListBean> getStepInfoList() {
            return stepInfoList;
        }

        public static class StepInfoListBean implements Serializable {
            /**
             * distance and stepNum are ints, so a missing key gives 0. A fractional JSON number
             * such as 1.5 makes Gson fail the whole parse.
             */
            private int distance;
            /**
             * calorie and burn_fat are Strings and must be parsed before any arithmetic.
             */
            private String calorie;
            private String burn_fat;
            private int stepNum;

            public int getDistance() {
                return distance;
            }

            public String getCalorie() {
                return calorie;
            }

            public String getBurn_fat() {
                return burn_fat;
            }

            public int getStepNum() {
                return stepNum;
            }
        }
    }
}
