/*
 * Maps a step ranking reply. The data object carries one user's own rank, steps, amount, name and
 * picture, next to a list of ranked entries with the same kinds of fields plus a user id and a
 * flag. Every value is text, and getters return it unchanged.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class StepRankListData extends BaseData {
    private StepRankListData.DataEntity data;

    public StepRankListData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String endDate;
        /**
         * Null when missing. Each entry carries its own rankNo, so list position and rank need not
         * match.
         */
        private List<StepRankListData.DataEntity.RanklistEntity> ranklist;
        private String headImage;
        private String nickName;
        /**
         * Text, so "10" sorts before "9" when compared as strings; parse it before ordering.
         */
        private String rankNo;
        private String amount;
        private String stepNum;

        public String getEndDate() {
            return endDate;
        }

        public List<StepRankListData.DataEntity.RanklistEntity> getRanklist() {
            return ranklist;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRankNo() {
            return rankNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getStepNum() {
            return stepNum;
        }

        public static class RanklistEntity implements Serializable {
            /**
             * The outer entity has no userId field, so only list entries can be matched to a user
             * by id.
             */
            private String userId;
            private String headImage;
            private String rankNo;
            private String nickName;
            private String stepNum;
            private String amount;
            /**
             * The field is named getMoneyFlag, so its getter is getGetMoneyFlag; renaming the
             * field changes the JSON key it reads.
             */
            private String getMoneyFlag;

            public String getUserId() {
                return userId;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getRankNo() {
                return rankNo;
            }

            public String getNickName() {
                return nickName;
            }

            public String getStepNum() {
                return stepNum;
            }

            public String getAmount() {
                return amount;
            }

            public String getGetMoneyFlag() {
                return getMoneyFlag;
            }
        }
    }
}
