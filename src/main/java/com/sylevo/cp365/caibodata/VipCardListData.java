/*
 * Holds a list of card entries on top of what BaseData provides. Each entry is a Serializable set
 * of string fields describing one card: number, status, expiry, names, descriptions, several image
 * fields, tips and flags. There is no logic beyond getters and setters, and the list itself reads
 * back null until setCardinfo is called. Only some entry fields start as an empty string while the
 * rest start null, so callers reading an entry must know which fields can be null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Inherits whatever fields BaseData declares; only the card list is added here.
 */
public class VipCardListData extends BaseData{

    /**
     * Null until set; an empty list and a null list are different states for callers.
     */
    private List<CardinfoBean> cardinfo;



    public List<CardinfoBean> getCardinfo() {
        return cardinfo;
    }

    public void setCardinfo(List<CardinfoBean> cardinfo) {
        this.cardinfo = cardinfo;
    }



    /**
     * Static nested, so entries can be built and serialized on their own, without the outer
     * object.
     */
    public static class CardinfoBean implements Serializable {

        /**
         * expire, vip_description, card_no, expire_format, vip_card_image and card_status start as
         * "", so they read back non-null unless a setter passes null.
         */
        private String expire = "";
        /**
         * The three tip fields, and all fields from guahao_notice down, start null.
         */
        private String vip_card_tip1;
        private String vip_card_tip2;
        private String vip_card_tip3;
        private String vip_description = "";
        private String card_no = "";
        private String expire_format = "";
        private String vip_card_image = "";
        private String card_status = "";
        private String guahao_notice;
        private String vip_card_level_logo;
        /**
         * A String, not a boolean, so callers compare it as text and must handle null.
         */
        private String can_guahao;
        private String vip_card_name;
        private String vip_card_id;
        /**
         * Two image fields with numeric suffixes, each set and read on its own; nothing here
         * chooses between them.
         */
        private String vip_card_image_750;
        private String vip_card_image_1242;
        /**
         * Kept as a String, so any arithmetic on it needs parsing by the caller.
         */
        private String vip_card_prize;
        private String card_image;
        private String vip_card_description;
        private String type;
        /**
         * Also a String; nothing here enforces or parses a limit.
         */
        private String vip_card_limit;

        public String getVip_card_tip1() {
            return vip_card_tip1;
        }

        public void setVip_card_tip1(String vip_card_tip1) {
            this.vip_card_tip1 = vip_card_tip1;
        }

        public String getVip_card_tip2() {
            return vip_card_tip2;
        }

        public void setVip_card_tip2(String vip_card_tip2) {
            this.vip_card_tip2 = vip_card_tip2;
        }

        public String getVip_card_tip3() {
            return vip_card_tip3;
        }

        public void setVip_card_tip3(String vip_card_tip3) {
            this.vip_card_tip3 = vip_card_tip3;
        }

        /**
         * Returns the raw expire text; expire_format is a separate field and is not derived from
         * it here.
         */
        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public String getVip_description() {
            return vip_description;
        }

        public void setVip_description(String vip_description) {
            this.vip_description = vip_description;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getExpire_format() {
            return expire_format;
        }

        public void setExpire_format(String expire_format) {
            this.expire_format = expire_format;
        }

        public String getVip_card_image() {
            return vip_card_image;
        }

        public void setVip_card_image(String vip_card_image) {
            this.vip_card_image = vip_card_image;
        }

        public String getCard_status() {
            return card_status;
        }

        public void setCard_status(String card_status) {
            this.card_status = card_status;
        }

        public String getGuahao_notice() {
            return guahao_notice;
        }

        public void setGuahao_notice(String guahao_notice) {
            this.guahao_notice = guahao_notice;
        }

        public String getVip_card_level_logo() {
            return vip_card_level_logo;
        }

        public void setVip_card_level_logo(String vip_card_level_logo) {
            this.vip_card_level_logo = vip_card_level_logo;
        }

        public String getCan_guahao() {
            return can_guahao;
        }

        public void setCan_guahao(String can_guahao) {
            this.can_guahao = can_guahao;
        }

        public String getVip_card_name() {
            return vip_card_name;
        }

        public void setVip_card_name(String vip_card_name) {
            this.vip_card_name = vip_card_name;
        }

        public String getVip_card_id() {
            return vip_card_id;
        }

        public void setVip_card_id(String vip_card_id) {
            this.vip_card_id = vip_card_id;
        }

        public String getVip_card_image_750() {
            return vip_card_image_750;
        }

        public void setVip_card_image_750(String vip_card_image_750) {
            this.vip_card_image_750 = vip_card_image_750;
        }

        public String getVip_card_image_1242() {
            return vip_card_image_1242;
        }

        public void setVip_card_image_1242(String vip_card_image_1242) {
            this.vip_card_image_1242 = vip_card_image_1242;
        }

        public String getVip_card_prize() {
            return vip_card_prize;
        }

        public void setVip_card_prize(String vip_card_prize) {
            this.vip_card_prize = vip_card_prize;
        }

        public String getCard_image() {
            return card_image;
        }

        public void setCard_image(String card_image) {
            this.card_image = card_image;
        }

        public String getVip_card_description() {
            return vip_card_description;
        }

        public void setVip_card_description(String vip_card_description) {
            this.vip_card_description = vip_card_description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns null unless setVip_card_limit was called.
         */
        public String getVip_card_limit() {
            return vip_card_limit;
        }

        public void setVip_card_limit(String vip_card_limit) {
            this.vip_card_limit = vip_card_limit;
        }
    }
}
