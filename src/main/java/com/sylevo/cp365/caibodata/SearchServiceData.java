/*
 * Decodes service search results into five category lists: default, nurse, prolactin, examination
 * and doctor. The data key maps to DataEntity, whose lists are typed by beans nested in DataBean;
 * DataBean itself has no fields and only serves as their container. Callers go through getData(),
 * then one list getter, then the bean getters. The beans share most keys but not all, so code that
 * handles several categories must check which getters each bean type has.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SearchServiceData extends BaseData {
    /**
     * Typed as DataEntity, not DataBean; decoding follows this declared type, so the data object
     * must match DataEntity's list keys.
     */
    private SearchServiceData.DataEntity data;

    public SearchServiceData.DataEntity getData() {
        return data;
    }

    /**
     * Holds no state; its nested classes serve as element types for DataEntity.
     */
    public static class DataBean implements Serializable {

        /**
         * Default entries have singlePrice and shortDiscrip but, unlike the other four beans, no
         * typeCode.
         */
        public static class DefaultListBean implements Serializable {
            private String name;
            private String pic;
            private String serviceTime;
            private String descrip;
            /**
             * Prices are strings; parse them, for example with Double.parseDouble, before
             * computing totals, and expect null when the key is absent.
             */
            private String singlePrice;
            private String scope;
            /**
             * h5_introduction keeps its underscore because the field name is the key; renaming it
             * would stop it binding.
             */
            private String h5_introduction;
            /**
             * roleCode is a string in every bean; compare it with equals.
             */
            private String roleCode;
            /**
             * firSvCode and scdSvCode are two separate code strings, carried in all five beans
             * and, under the same key names, in PromotionServiceData entries.
             */
            private String firSvCode;
            private String scdSvCode;
            private String shortDiscrip;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public String getDescrip() {
                return descrip;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public String getScope() {
                return scope;
            }

            public String getH5_introduction() {
                return h5_introduction;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public String getFirSvCode() {
                return firSvCode;
            }

            public String getScdSvCode() {
                return scdSvCode;
            }

            public String getShortDiscrip() {
                return shortDiscrip;
            }
        }

        /**
         * Doctor entries are the only ones with neither singlePrice nor shortDiscrip, so no price
         * can be read from them.
         */
        public static class DoctorListBean implements Serializable {
            private String typeCode;
            private String roleCode;
            private String firSvCode;
            private String scdSvCode;
            private String name;
            private String pic;
            private String descrip;
            private String h5_introduction;
            private String scope;
            private String serviceTime;

            /**
             * Doctor entries still carry typeCode, roleCode and both service codes, so they can be
             * keyed the same way as the priced categories.
             */
            public String getTypeCode() {
                return typeCode;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public String getFirSvCode() {
                return firSvCode;
            }

            public String getScdSvCode() {
                return scdSvCode;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getDescrip() {
                return descrip;
            }

            public String getH5_introduction() {
                return h5_introduction;
            }

            public String getScope() {
                // scope is a plain string for each entry; its format is not checked here.
                return scope;
            }

            public String getServiceTime() {
                return serviceTime;
            }
        }

        /**
         * Examination entries carry singlePrice and typeCode but no shortDiscrip.
         */
        public static class ExaminationListBean implements Serializable {
            private String typeCode;
            private String roleCode;
            private String firSvCode;
            private String scdSvCode;
            private String name;
            private String pic;
            private String descrip;
            private String singlePrice;
            private String scope;
            private String h5_introduction;
            private String serviceTime;

            public String getTypeCode() {
                return typeCode;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public String getFirSvCode() {
                return firSvCode;
            }

            public String getScdSvCode() {
                return scdSvCode;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getDescrip() {
                return descrip;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public String getScope() {
                return scope;
            }

            public String getH5_introduction() {
                return h5_introduction;
            }

            public String getServiceTime() {
                return serviceTime;
            }
        }

        /**
         * Nurse entries are the only bean holding every key of the group, with typeCode,
         * shortDiscrip and singlePrice together.
         */
        public static class NurseListBean implements Serializable {
            private String typeCode;
            private String roleCode;
            private String firSvCode;
            private String scdSvCode;
            private String name;
            private String pic;
            /**
             * shortDiscrip and descrip are separate keys; neither falls back to the other here.
             */
            private String shortDiscrip;
            private String descrip;
            private String h5_introduction;
            private String scope;
            /**
             * singlePrice is text in nurse entries as in the others, so an absent key gives null
             * rather than 0.
             */
            private String singlePrice;
            private String serviceTime;

            public String getTypeCode() {
                return typeCode;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public String getFirSvCode() {
                return firSvCode;
            }

            public String getScdSvCode() {
                return scdSvCode;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getShortDiscrip() {
                return shortDiscrip;
            }

            public String getDescrip() {
                return descrip;
            }

            public String getH5_introduction() {
                return h5_introduction;
            }

            public String getScope() {
                return scope;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public String getServiceTime() {
                return serviceTime;
            }
        }

        /**
         * Prolactin entries have the same keys as examination entries, declared in a different
         * order; field order does not affect decoding.
         */
        public static class ProlactinListBean implements Serializable {
            private String typeCode;
            private String roleCode;
            private String firSvCode;
            private String scdSvCode;
            private String name;
            private String pic;
            /**
             * serviceTime is a string; any duration or schedule parsing happens outside these
             * beans.
             */
            private String serviceTime;
            private String descrip;
            private String singlePrice;
            private String scope;
            private String h5_introduction;

            public String getTypeCode() {
                return typeCode;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public String getFirSvCode() {
                return firSvCode;
            }

            public String getScdSvCode() {
                return scdSvCode;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public String getDescrip() {
                return descrip;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public String getScope() {
                return scope;
            }

            public String getH5_introduction() {
                return h5_introduction;
            }
        }
    }

    /**
     * Each list is null when its key is absent from the data object, so check every list before
     * iterating; an empty JSON array gives an empty list instead.
     */
    public static class DataEntity implements Serializable {
        private List<SearchServiceData.DataBean.DefaultListBean> defaultList;
        /**
         * The five list fields are independent; nothing here merges them or relates an entry in
         * one to an entry in another.
         */
        private List<SearchServiceData.DataBean.NurseListBean> nurseList;
        /**
         * The element types are nested in DataBean, so references from outside this file need the
         * SearchServiceData.DataBean prefix.
         */
        private List<SearchServiceData.DataBean.ProlactinListBean> prolactinList;
        private List<SearchServiceData.DataBean.ExaminationListBean> examinationList;
        private List<SearchServiceData.DataBean.DoctorListBean> doctorList;

        public List<SearchServiceData.DataBean.DefaultListBean> getDefaultList() {
            return defaultList;
        }

        public List<SearchServiceData.DataBean.NurseListBean> getNurseList() {
            return nurseList;
        }

        public List<SearchServiceData.DataBean.ProlactinListBean> getProlactinList() {
            return prolactinList;
        }

        public List<SearchServiceData.DataBean.ExaminationListBean> getExaminationList() {
            return examinationList;
        }

        public List<SearchServiceData.DataBean.DoctorListBean> getDoctorList() {
            return doctorList;
        }
    }
}
