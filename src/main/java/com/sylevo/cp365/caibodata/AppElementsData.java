/*
 * Carries a response whose data is one ElementBean rather than a list, next to a code and message.
 * ElementBean is a flat set of sixteen String slots keyed by a number and a suffix: image1/image2
 * pairs for keys 1, 2, 3, 4, 9 and 15, and color1/color2 pairs for keys 13 and 14. Callers fetch
 * each slot through its own getter; nothing groups them, loops over them or supplies defaults, so
 * an absent slot reads as null.
 */
package com.sylevo.cp365.caibodata;

public class AppElementsData {

    private String message;
    private String code;
    /**
     * A single object, not a list; it stays null until setData is called.
     */
    private ElementBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ElementBean getData() {
        return data;
    }

    public void setData(ElementBean data) {
        this.data = data;
    }

    /**
     * Each getter returns its field unchanged, with no fallback from the 1 slot to the 2 slot or
     * the reverse.
     */
    public static class ElementBean {

        /**
         * Declaration order differs from accessor order below; neither affects behaviour. Key
         * numbers jump from 4 to 9 and from 9 to 13, so there are no slots for 5 through 8 or 10
         * through 12.
         */
        private String key_13_color1;
        private String key_4_image1;
        private String key_3_image1;
        private String key_2_image2;
        private String key_13_color2;
        private String key_3_image2;
        private String key_14_color1;
        private String key_15_image1;
        private String key_9_image2;
        private String key_15_image2;
        private String key_1_image1;
        private String key_14_color2;
        private String key_1_image2;
        private String key_4_image2;
        private String key_2_image1;
        private String key_9_image1;

        /**
         * Adding a slot needs a new field plus a getter and setter; nothing else in this class
         * lists the keys.
         */
        public String getKey_15_image1() {
            return key_15_image1;
        }

        public void setKey_15_image1(String key_15_image1) {
            this.key_15_image1 = key_15_image1;
        }

        public String getKey_15_image2() {
            return key_15_image2;
        }

        public void setKey_15_image2(String key_15_image2) {
            this.key_15_image2 = key_15_image2;
        }

        public String getKey_1_image1() {
            return key_1_image1;
        }

        public void setKey_1_image1(String key_1_image1) {
            this.key_1_image1 = key_1_image1;
        }

        public String getKey_1_image2() {
            return key_1_image2;
        }

        public void setKey_1_image2(String key_1_image2) {
            this.key_1_image2 = key_1_image2;
        }

        public String getKey_2_image1() {
            return key_2_image1;
        }

        public void setKey_2_image1(String key_2_image1) {
            this.key_2_image1 = key_2_image1;
        }

        public String getKey_2_image2() {
            return key_2_image2;
        }

        public void setKey_2_image2(String key_2_image2) {
            this.key_2_image2 = key_2_image2;
        }

        public String getKey_3_image1() {
            return key_3_image1;
        }

        public void setKey_3_image1(String key_3_image1) {
            this.key_3_image1 = key_3_image1;
        }

        public String getKey_3_image2() {
            return key_3_image2;
        }

        public void setKey_3_image2(String key_3_image2) {
            this.key_3_image2 = key_3_image2;
        }

        public String getKey_4_image1() {
            return key_4_image1;
        }

        public void setKey_4_image1(String key_4_image1) {
            this.key_4_image1 = key_4_image1;
        }

        public String getKey_4_image2() {
            return key_4_image2;
        }

        public void setKey_4_image2(String key_4_image2) {
            this.key_4_image2 = key_4_image2;
        }

        public String getKey_9_image1() {
            return key_9_image1;
        }

        public void setKey_9_image1(String key_9_image1) {
            this.key_9_image1 = key_9_image1;
        }

        public String getKey_9_image2() {
            return key_9_image2;
        }

        public void setKey_9_image2(String key_9_image2) {
            this.key_9_image2 = key_9_image2;
        }


        /**
         * Color values are kept as raw Strings; no format is checked, so converting one into a
         * usable color must cope with null or bad text.
         */
        public String getKey_13_color1() {
            return key_13_color1;
        }

        public void setKey_13_color1(String key_13_color1) {
            this.key_13_color1 = key_13_color1;
        }

        public String getKey_13_color2() {
            return key_13_color2;
        }

        public void setKey_13_color2(String key_13_color2) {
            this.key_13_color2 = key_13_color2;
        }

        public String getKey_14_color1() {
            return key_14_color1;
        }

        public void setKey_14_color1(String key_14_color1) {
            this.key_14_color1 = key_14_color1;
        }

        public String getKey_14_color2() {
            return key_14_color2;
        }

        public void setKey_14_color2(String key_14_color2) {
            this.key_14_color2 = key_14_color2;
        }



    }
}
