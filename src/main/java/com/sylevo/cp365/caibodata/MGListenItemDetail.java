package com.sylevo.cp365.caibodata;

/**
 * 收听商品详情
 *
 */
public class MGListenItemDetail extends BaseData {

    private MGListenItemDetailData data;

    public void setData(MGListenItemDetailData data) {
        this.data = data;
    }

    public MGListenItemDetailData getData() {
        return data;
    }

    /**
     * Public inner class: outside code can call getData() and read the fields of this
     * type. price and playSize are primitives, so absent keys read as 0.
     */
    public class MGListenItemDetailData {
        public String listenId;
        //缩略图
        public String picUrl;
        //视频
        public String videoUrl;
        //标题
        public String title;
        //价格
        public double price;
        //是否购买
        public String isBuy;
        //订单状态
        public String orderStatus;
        //支付状态
        public String payStatus;

        public int playSize;

    }
}
