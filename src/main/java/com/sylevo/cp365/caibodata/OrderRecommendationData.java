/*
 * Models a reply with a code, a message and one data object; the data object carries three counts
 * as text plus one nested recommended-service record. The nesting goes from the reply to DataBean
 * to RecommendServerBean, and each level is reached only through the getter of the level above. A
 * caller therefore reads the recommendation as getData().getRecommendServer() and must check each
 * step for null, since every field starts null. All accessors just store and return.
 */
package com.sylevo.cp365.caibodata;

public class OrderRecommendationData {

    private String code;
    private String message;

    /**
     * A single object rather than a list, so one reply carries at most one DataBean.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created without an OrderRecommendationData. Its three
     * counts are strings, so callers parse them before adding or comparing them as numbers.
     */
    public static class DataBean {
        private String serviceNum;
        private String paymentNum;
        private String evaluateNum;

        /**
         * Exactly one recommended service per DataBean, null until setRecommendServer is called.
         */
        private RecommendServerBean recommendServer;

        public String getServiceNum() {
            return serviceNum;
        }

        public void setServiceNum(String serviceNum) {
            this.serviceNum = serviceNum;
        }

        public String getPaymentNum() {
            return paymentNum;
        }

        public void setPaymentNum(String paymentNum) {
            this.paymentNum = paymentNum;
        }

        public RecommendServerBean getRecommendServer() {
            return recommendServer;
        }

        public void setRecommendServer(RecommendServerBean recommendServer) {
            this.recommendServer = recommendServer;
        }

        public String getEvaluateNum() {
            return evaluateNum;
        }

        public void setEvaluateNum(String evaluateNum) {
            this.evaluateNum = evaluateNum;
        }

        /**
         * Static nested inside DataBean, so code outside refers to it as
         * OrderRecommendationData.DataBean.RecommendServerBean. Prices, weight and time are all
         * text, so sorting by hotWeight or comparing prices needs parsing first; string order
         * differs from numeric order, for example "10" sorts before "9".
         */
        public static class RecommendServerBean {
            private String serviceName;
            private String originalPrice;
            /**
             * The underscore in the field name carries into the accessor names getH5_introduction
             * and setH5_introduction.
             */
            private String h5_introduction;
            private String descrip;
            private String roleCode;
            private String hotServicePic;
            private String hotWeight;
            private String serviceTime;
            /**
             * Two service codes, scdSvCode and firSvCode, held side by side and stored as given;
             * no link between them is checked here.
             */
            private String scdSvCode;
            private String firSvCode;
            private String singlePrice;

            public String getSinglePrice() {
                return singlePrice;
            }

            public void setSinglePrice(String singlePrice) {
                this.singlePrice = singlePrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public void setServiceTime(String serviceTime) {
                this.serviceTime = serviceTime;
            }

            public String getScdSvCode() {
                return scdSvCode;
            }

            public void setScdSvCode(String scdSvCode) {
                this.scdSvCode = scdSvCode;
            }

            public String getFirSvCode() {
                return firSvCode;
            }

            public void setFirSvCode(String firSvCode) {
                this.firSvCode = firSvCode;
            }

            public String getH5_introduction() {
                return h5_introduction;
            }

            public void setH5_introduction(String h5_introduction) {
                this.h5_introduction = h5_introduction;
            }

            public String getDescrip() {
                return descrip;
            }

            public void setDescrip(String descrip) {
                this.descrip = descrip;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public void setRoleCode(String roleCode) {
                this.roleCode = roleCode;
            }

            public String getHotServicePic() {
                return hotServicePic;
            }

            public void setHotServicePic(String hotServicePic) {
                this.hotServicePic = hotServicePic;
            }

            public String getHotWeight() {
                return hotWeight;
            }

            public void setHotWeight(String hotWeight) {
                this.hotWeight = hotWeight;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }
        }
    }
}
