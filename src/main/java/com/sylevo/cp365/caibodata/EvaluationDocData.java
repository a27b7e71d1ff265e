/*
 * Maps a response whose data object bundles one evaluation text, a reward of the type declared in
 * MakeAppointmentDetailData, and a list of ZszdBean options. DataBean has no fields of its own and
 * only groups ZszdBean, which DataEntity refers to through that path.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class EvaluationDocData extends BaseData {
    private EvaluationDocData.DataEntity data;

    public EvaluationDocData.DataEntity getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class ZszdBean implements Serializable {
            private String icon;
            private String content;
            /**
             * select is the only field with a setter, so it is the one value a caller can change
             * after parsing. The others stay as they were read from JSON.
             */
            private String select;
            private String type;

            public String getIcon() {
                return icon;
            }

            public String getContent() {
                return content;
            }

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }

            public String getType() {
                return type;
            }
        }
    }

    public static class DataEntity implements Serializable {
        private EvaluationDocData.DataEntity.EvaluationEntity evaluation;
        /**
         * The reward object is parsed using the JSON shape that
         * MakeAppointmentDetailData.DataEntity.RewardBean declares.
         */
        private MakeAppointmentDetailData.DataEntity.RewardBean reward;
        private List<EvaluationDocData.DataBean.ZszdBean> zszd;

        public EvaluationDocData.DataEntity.EvaluationEntity getEvaluation() {
            return evaluation;
        }

        public MakeAppointmentDetailData.DataEntity.RewardBean getReward() {
            return reward;
        }

        public List<EvaluationDocData.DataBean.ZszdBean> getZszd() {
            return zszd;
        }

        public static class EvaluationEntity implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
