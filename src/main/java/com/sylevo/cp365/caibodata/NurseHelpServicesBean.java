/*
 * Parses a three-level service catalogue plus a list of banner picture strings. Each top-level
 * DataBean has a name, a firSvCode and a list of service entries. Each entry carries NAME,
 * PIC_URL, FIRSVCODE, ID and its own list of child entries, typed with NurseHelpSecondBean's
 * nested class. Key casing differs by level: firSvCode in DataBean versus FIRSVCODE in the
 * entries.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NurseHelpServicesBean extends BaseData {
    private ArrayList<NurseHelpServicesBean.DataBean> data;
    /**
     * This list of strings sits beside data and is independent of it. It stays null when the key
     * is absent.
     */
    private ArrayList<String> bannerPic;

    public ArrayList<NurseHelpServicesBean.DataBean> getData() {
        return data;
    }

    public ArrayList<String> getBannerPic() {
        return bannerPic;
    }

    public static class DataBean implements Serializable {
        private String name;
        /**
         * Both lists in this class are concrete ArrayLists, and a missing key leaves them null
         * rather than empty.
         */
        private ArrayList<NurseHelpServicesBean.DataBean.NurseHelpServiceListBean> nurseHelpServiceList;
        private String firSvCode;

        public String getName() {
            return name;
        }

        public ArrayList<NurseHelpServicesBean.DataBean.NurseHelpServiceListBean> getNurseHelpServiceList() {
            return nurseHelpServiceList;
        }

        public String getFirSvCode() {
            return firSvCode;
        }

        public static class NurseHelpServiceListBean implements Serializable {
            private String NAME;
            private String PIC_URL;
            private String FIRSVCODE;
            private String ID;
            /**
             * The element type comes from NurseHelpSecondBean, so this response and that one share
             * a single shape for third-level entries.
             */
            private ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> nurseHelpServiceSecondList;

            public String getNAME() {
                return NAME;
            }

            public String getPIC_URL() {
                return PIC_URL;
            }

            public String getFIRSVCODE() {
                return FIRSVCODE;
            }

            public String getID() {
                return ID;
            }

            public ArrayList<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> getNurseHelpServiceSecondList() {
                return nurseHelpServiceSecondList;
            }
        }
    }
}
