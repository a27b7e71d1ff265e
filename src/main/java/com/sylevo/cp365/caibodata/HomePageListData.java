package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HomePageListData extends BaseData {
    private List<HomePageListData.PageItem> data;
    private String voucher_item;
    private String activity;
    private String updateTime;
    private String payOrdr;
    private String pageH5;
    private String picH5;
    private String titleH5;
    private String contentH5;
    private String shareH5Url;
    private String jumpType;
    private String sharePic;

    public List<HomePageListData.PageItem> getData() {
        return data;
    }

    public String getVoucher_item() {
        return voucher_item;
    }

    public String getActivity() {
        return activity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPayOrdr() {
        return payOrdr;
    }

    public String getPageH5() {
        return pageH5;
    }

    public String getPicH5() {
        return picH5;
    }

    public String getTitleH5() {
        return titleH5;
    }

    public String getContentH5() {
        return contentH5;
    }

    public String getShareH5Url() {
        return shareH5Url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getSharePic() {
        return sharePic;
    }

    public static class PageItem implements Serializable {
        private String role_code;
        private String name;
        private String service_code;
        private String role_name;
        private String accompanyInsure;
        private String descrip;
        private String clientJumpType;
        private String code;
        private String healthPlanOrderId;
        private String physicalExaminationType;
        private String typeCode;
        private String subServiceCode;
        private String page_name;
        private String openStatus;
        private String isNeedLogin;
        private String jumpUrl;
        private String isRecommend;
        private String pic;
        private String jump;
        private String isClick;
        private String headImg;
        private String image;
        private String sharePic;
        private String shareH5Url;
        private String titleH5;
        private String contentH5;
        private String open_city;
        private String h5_introduction;
        private String jumpType;
        private String tipPic;
        private String flag;

        public String getRole_code() {
            return role_code;
        }

        public void setRole_code(String role_code) {
            this.role_code = role_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getService_code() {
            return service_code;
        }

        public void setService_code(String service_code) {
            this.service_code = service_code;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getAccompanyInsure() {
            return accompanyInsure;
        }

        public void setAccompanyInsure(String accompanyInsure) {
            this.accompanyInsure = accompanyInsure;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public String getClientJumpType() {
            return clientJumpType;
        }

        public void setClientJumpType(String clientJumpType) {
            this.clientJumpType = clientJumpType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getHealthPlanOrderId() {
            return healthPlanOrderId;
        }

        public void setHealthPlanOrderId(String healthPlanOrderId) {
            this.healthPlanOrderId = healthPlanOrderId;
        }

        public String getPhysicalExaminationType() {
            return physicalExaminationType;
        }

        public void setPhysicalExaminationType(String physicalExaminationType) {
            this.physicalExaminationType = physicalExaminationType;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public void setSubServiceCode(String subServiceCode) {
            this.subServiceCode = subServiceCode;
        }

        public String getPage_name() {
            return page_name;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(String openStatus) {
            this.openStatus = openStatus;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getIsClick() {
            return isClick;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getShareH5Url() {
            return shareH5Url;
        }

        public String getTitleH5() {
            return titleH5;
        }

        public String getContentH5() {
            return contentH5;
        }

        public String getOpen_city() {
            return open_city;
        }

        public String getH5_introduction() {
            return h5_introduction;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getTipPic() {
            return tipPic;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
