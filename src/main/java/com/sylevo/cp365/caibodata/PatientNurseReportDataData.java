/*
 * Parses a sectioned report form. It implements Serializable directly instead of extending
 * BaseData, so it carries only its data list. Each section has a title and a list of content
 * items. Each item has type, androidTitle, subject, unit, limitType, limit, defaultCont and a
 * select list of strings. The answers answerCont and answerSelect have setters, as do type and
 * androidTitle, so callers can fill answers and relabel items after parsing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PatientNurseReportDataData implements Serializable {
    /**
     * The data list is null when the key is absent, so callers must guard it before iterating
     * sections.
     */
    private List<PatientNurseReportDataData.DataBean> data;

    public List<PatientNurseReportDataData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A section's items follow the order of the JSON array.
         */
        private List<PatientNurseReportDataData.DataBean.ContentBean> content;
        private String title;

        public List<PatientNurseReportDataData.DataBean.ContentBean> getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public static class ContentBean implements Serializable {
            private String type;
            private String androidTitle;
            private String subject;
            private String unit;
            private String answerCont;
            /**
             * limitType and limit are both Strings, and this class neither interprets nor enforces
             * them.
             */
            private String limitType;
            private String limit;
            private String defaultCont;
            private List<String> select;
            /**
             * answerSelect is a single String, separate from the select list; nothing ties it to
             * one of the options.
             */
            private String answerSelect;

            public String getType() {
                return type;
            }

            /**
             * Changing type after parsing is how a caller re-categorises an item, and only this
             * instance is affected.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getAndroidTitle() {
                return androidTitle;
            }

            public void setAndroidTitle(String androidTitle) {
                this.androidTitle = androidTitle;
            }

            public String getSubject() {
                return subject;
            }

            public String getUnit() {
                return unit;
            }

            public String getAnswerCont() {
                return answerCont;
            }

            public void setAnswerCont(String answerCont) {
                this.answerCont = answerCont;
            }

            public String getLimitType() {
                return limitType;
            }

            public String getLimit() {
                return limit;
            }

            public String getDefaultCont() {
                return defaultCont;
            }

            public List<String> getSelect() {
                return select;
            }

            public String getAnswerSelect() {
                return answerSelect;
            }

            public void setAnswerSelect(String answerSelect) {
                this.answerSelect = answerSelect;
            }

            /**
             * SelectBean declares no fields.
             */
            public static class SelectBean implements Serializable {
            }
        }
    }
}
