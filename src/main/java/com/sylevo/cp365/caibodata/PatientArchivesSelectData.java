/*
 * Parses a questionnaire as a list of questions. Each question has a subject, a list of select
 * options, a defaultCont, and two answer fields, answerCont and answerSelect. Only the answers
 * have setters, so callers can record a user's replies on the parsed objects while the question
 * text stays read-only.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PatientArchivesSelectData extends BaseData {
    private List<PatientArchivesSelectData.DataBean> data;

    public List<PatientArchivesSelectData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The options list is null when the key is absent, so callers must check it before
         * iterating.
         */
        private List<String> select;
        private String subject;
        private String defaultCont;
        private String answerCont;
        /**
         * The chosen answer is stored as one String, and nothing here checks that it appears in
         * select.
         */
        private String answerSelect;

        public List<String> getSelect() {
            return select;
        }

        public String getSubject() {
            return subject;
        }

        public String getDefaultCont() {
            return defaultCont;
        }

        public String getAnswerCont() {
            return answerCont;
        }

        public void setAnswerCont(String answerCont) {
            this.answerCont = answerCont;
        }

        public String getAnswerSelect() {
            return answerSelect;
        }

        public void setAnswerSelect(String answerSelect) {
            this.answerSelect = answerSelect;
        }
    }
}
