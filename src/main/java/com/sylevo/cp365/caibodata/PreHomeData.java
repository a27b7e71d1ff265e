/*
 * Wraps five home-screen lists in one HomeDataBean, each list typed by a nested class of another
 * data type: recommended entries, hot services, order info, banners and a service list. The outer
 * object holds only that bean, so a caller reaches any list through getHomeData(). The caller must
 * allow for null at both levels, since nothing here initializes them.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PreHomeData {

    private HomeDataBean homeData;

    public HomeDataBean getHomeData() {
        return homeData;
    }

    public void setHomeData(HomeDataBean homeData) {
        this.homeData = homeData;
    }

    public static class HomeDataBean {
        private List<HomePageOnlineNumData.OnlineItem> recommended;

        public List<HotServiceData.DataEntity> getHotService() {
            return hotService;
        }

        public void setHotService(List<HotServiceData.DataEntity> hotService) {
            this.hotService = hotService;
        }

        /**
         * Declared after its accessors; field order does not matter in Java, so this field works
         * like the others.
         */
        private List<HotServiceData.DataEntity> hotService;

        private List<HomeOrderInfoData.DataEntity> homeOrderInfoData;
        private List<BannarData.BannarContent> bannerList;

        /**
         * Spelled serviceLise, and the accessor names getServiceLise and setServiceLise follow
         * that spelling.
         */
        private List<HomePageListData.PageItem> serviceLise;

        public List<HomeOrderInfoData.DataEntity> getHomeOrderInfoData() {
            return homeOrderInfoData;
        }

        public void setHomeOrderInfoData(List<HomeOrderInfoData.DataEntity> homeOrderInfoData) {
            this.homeOrderInfoData = homeOrderInfoData;
        }

        public List<BannarData.BannarContent> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannarData.BannarContent> bannerList) {
            this.bannerList = bannerList;
        }

        public List<HomePageOnlineNumData.OnlineItem> getRecommended() {
            return recommended;
        }

        public void setRecommended(List<HomePageOnlineNumData.OnlineItem> recommended) {
            this.recommended = recommended;
        }

        public List<HomePageListData.PageItem> getServiceLise() {
            return serviceLise;
        }

        public void setServiceLise(List<HomePageListData.PageItem> serviceLise) {
            this.serviceLise = serviceLise;
        }
    }
}
