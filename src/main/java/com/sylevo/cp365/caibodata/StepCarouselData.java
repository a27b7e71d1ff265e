/*
 * Maps a backend reply whose data object wraps a ranking list; each rank entry holds a nickname, a
 * step count and an amount as text.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class StepCarouselData extends BaseData {
    private StepCarouselData.DataEntity data;

    public StepCarouselData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Null when the key is missing; entries keep the order of the JSON array.
         */
        private List<StepCarouselData.DataEntity.RankListBean> rankList;

        public List<StepCarouselData.DataEntity.RankListBean> getRankList() {
            return rankList;
        }

        public static class RankListBean implements Serializable {
            private String nickName;
            /**
             * Text even for counts, so sorting or summing needs parsing by the caller.
             */
            private String stepNum;
            private String amount;

            public String getNickName() {
                return nickName;
            }

            public String getStepNum() {
                return stepNum;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
