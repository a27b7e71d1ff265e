/*
 * Holds string codes the app passes between screens and compares against server replies, a fixed
 * list of city names, and a lookup from numeric bank codes to phone number strings. Every member
 * is a static constant or a static method except getCity, which needs an instance. The only
 * mutable state is the city field, and each getCity call overwrites it.
 */
package com.sylevo.cp365.caibodata;

public class ConstantData {
    /**
     * These codes are compared as strings, not numbers. Values repeat across the groups in this
     * class, for example "5" here and in DISEASE_RETURN_CODE, and "6" in both
     * TZNURSETIMEACTIVITY_CODE and PICTURE_RETURN_CODE, so a value alone does not say which
     * constant produced it.
     */
    public final static String MYADDRESSLISTACTIVITY_CODE = "4";// 家行拿地址结果码
    public final static String MYADDRESSLISTACTIVITY2_CODE = "5";// 选择地址
    public final static String SERVICEPRODUCTIONHASNEXTSTEPACTIVITY_CODE = "1";
    public final static String INFUSIONACTIVITY_CODE = "2";
    public final static String TZORDERPAYMENTACTIVITY_CODE = "3";
    public final static String TZNURSETIMEACTIVITY_CODE = "6";
    public final static String DEFAULT_RETURN_CODE = "9";
    public final static String NOTHING_RETURN_CODE = "10";
    public final static String PICTURE_RETURN_CODE = "6";
    public final static String DISEASE_RETURN_CODE = "5";
    public final static String INSURE_RETURN_CODE = "7";
    public final static String CONSUMABLES_RETURN_CODE = "8";

    /**
     * The match is on the exact four-character string, so a reply of "0" does not equal this code.
     */
    public final static String CODE_OK = "0000"; // 服务端成功码
    public final static String TEST_USERID = "10025";

    /**
     * The leave code "1" is the same string as ADDRESSU_RETURN_CODE and
     * SERVICEPRODUCTIONHASNEXTSTEPACTIVITY_CODE.
     */
    public final static String ACTIVITY_ENTER_CODE = "0";// 进入
    public final static String ACTIVITY_LEAVE_CODE = "1";// 退出

    /**
     * This group runs from "1" to "4" and overlaps the screen codes above, such as "3" also being
     * TZORDERPAYMENTACTIVITY_CODE.
     */
    public final static String TAOCAN_RETURN_CODE = "3";
    public final static String TIME_RETURN_CODE = "2";
    public final static String PATIENT_RETURN_CODE = "4";
    public final static String ADDRESSU_RETURN_CODE = "1";
    /**
     * Assigned only inside getCity, so it is null until the first call.
     */
    private String[] city;

    /**
     * Builds a new array on every call, stores it in city and returns it, so changes a caller
     * makes to a returned array do not show in the next call's result. Entries are grouped rather
     * than sorted, and "省直辖县级行政单位" appears twice, so a name does not identify a single index.
     */
    public String[] getCity() {
        city = new String[]{"北京市", "上海市", "临沧市", "丽江市", "保山市", "大理白族自治州", "德宏傣族景颇族自治州", "怒江傈僳族自治州",
                "文山壮族苗族自治州", "昆明市", "昭通市", "普洱市", "曲靖市", "楚雄彝族自治州", "玉溪市", "红河哈尼族彝族自治州",
                "西双版纳傣族自治州", "迪庆藏族自治州", "乌兰察布市", "乌海市", "兴安盟", "包头市", "呼伦贝尔市", "呼和浩特市", "巴彦淖尔市", "赤峰市",
                "通辽市", "鄂尔多斯市", "锡林郭勒盟", "阿拉善盟", "吉林市", "四平市", "延边朝鲜族自治州", "松原市", "白城市", "白山市", "辽源市",
                "通化市", "长春市", "乐山市", "内江市", "凉山彝族自治州", "南充市", "宜宾市", "巴中市", "广元市", "广安市", "德阳市", "成都市",
                "攀枝花市", "泸州市", "甘孜藏族自治州", "眉山市", "绵阳市", "自贡市", "资阳市", "达州市", "遂宁市", "阿坝藏族羌族自治州", "雅安市",
                "天津市", "中卫市", "吴忠市", "固原市", "石嘴山市", "银川市", "亳州市", "六安市", "合肥市", "安庆市", "宣城市", "宿州市",
                "巢湖市", "池州市", "淮北市", "淮南市", "滁州市", "芜湖市", "蚌埠市", "铜陵市", "阜阳市", "马鞍山市", "黄山市", "东营市",
                "临沂市", "威海市", "德州市", "日照市", "枣庄市", "泰安市", "济南市", "济宁市", "淄博市", "滨州市", "潍坊市", "烟台市",
                "聊城市", "莱芜市", "菏泽市", "青岛市", "临汾市", "吕梁市", "大同市", "太原市", "忻州市", "晋中市", "晋城市", "朔州市", "运城市",
                "长治市", "阳泉市", "东莞市", "中山市", "云浮市", "佛山市", "广州市", "惠州市", "揭阳市", "梅州市", "汕头市", "汕尾市",
                "江门市", "河源市", "深圳市", "清远市", "湛江市", "潮州市", "珠海市", "肇庆市", "茂名市", "阳江市", "韶关市", "北海市",
                "南宁市", "崇左市", "来宾市", "柳州市", "桂林市", "梧州市", "河池市", "玉林市", "百色市", "贵港市", "贺州市", "钦州市",
                "防城港市", "乌鲁木齐市", "伊犁哈萨克自治州", "克孜勒苏柯尔克孜自治州", "克拉玛依市", "博尔塔拉蒙古自治州", "吐鲁番地区", "和田地区", "哈密地区",
                "喀什地区", "塔城地区", "巴音郭楞蒙古自治州", "昌吉回族自治州", "自治区直辖县级行政单位", "阿克苏地区", "阿勒泰地区", "南京市", "南通市", "宿迁市",
                "常州市", "徐州市", "扬州市", "无锡市", "泰州市", "淮安市", "盐城市", "苏州市", "连云港市", "镇江市", "上饶市", "九江市",
                "南昌市", "吉安市", "宜春市", "抚州市", "新余市", "景德镇市", "萍乡市", "赣州市", "鹰潭市", "保定市", "唐山市", "廊坊市",
                "张家口市", "承德市", "沧州市", "石家庄市", "秦皇岛市", "衡水市", "邢台市", "邯郸市", "三门峡市", "信阳市", "南阳市",
                "周口市", "商丘市", "安阳市", "平顶山市", "开封市", "新乡市", "洛阳市", "漯河市", "濮阳市", "焦作市", "许昌市", "郑州市",
                "驻马店市", "鹤壁市", "丽水市", "台州市", "嘉兴市", "宁波市", "杭州市", "温州市", "湖州市", "绍兴市", "舟山市", "衢州市", "金华市",
                "三亚市", "海口市", "省直辖县级行政单位", "十堰市", "咸宁市", "孝感市", "宜昌市", "恩施土家族苗族自治州", "武汉市",
                "省直辖县级行政单位", "荆州市", "荆门市", "襄樊市", "鄂州市", "随州市", "黄冈市", "黄石市", "娄底市", "岳阳市", "常德市",
                "张家界市", "怀化市", "株洲市", "永州市", "湘潭市", "湘西土家族苗族自治州", "益阳市", "衡阳市", "邵阳市", "郴州市",
                "长沙市", "临夏回族自治州", "兰州市", "嘉峪关市", "天水市", "定西市", "平凉市", "庆阳市", "张掖市", "武威市",
                "甘南藏族自治州", "白银市", "酒泉市", "金昌市", "陇南市", "三明市", "南平市", "厦门市", "宁德市", "泉州市", "漳州市",
                "福州市", "莆田市", "龙岩市", "山南地区", "拉萨市", "日喀则地区", "昌都地区", "林芝地区", "那曲地区", "阿里地区", "六盘水市",
                "安顺市", "毕节地区", "贵阳市", "遵义市", "铜仁地区", "黔东南苗族侗族自治州", "黔南布依族苗族自治州", "黔西南布依族苗族自治州", "丹东市",
                "大连市", "抚顺市", "朝阳市", "本溪市", "沈阳市", "盘锦市", "营口市", "葫芦岛市", "辽阳市", "铁岭市", "锦州市", "阜新市",
                "鞍山市", "重庆市", "涪陵市", "黔江市", "万州市", "咸阳市", "商洛市", "安康市", "宝鸡市", "延安市", "榆林市", "汉中市",
                "渭南市", "西安市", "铜川市", "果洛藏族自治州", "海东地区", "海北藏族自治州", "海南藏族自治州", "海西蒙古族藏族自治州",
                "玉树藏族自治州", "西宁市", "黄南藏族自治州", "七台河市", "伊春市", "佳木斯市", "双鸭山市", "哈尔滨市", "大兴安岭地区",
                "大庆市", "牡丹江市", "绥化市", "鸡西市", "鹤岗市", "黑河市", "齐齐哈尔市"};
        return city;
    }

    /**
     * Every case ends in break, so exactly one assignment runs for a listed code. For example, 102
     * yields "95588" and 306 yields "400-830-8003". An unlisted code such as 999 leaves telphone
     * at its initial empty string, so the result is never null. Formats differ, some with hyphens
     * and prefixes, so the result is not always digits only.
     */
    public static String GetBankPhone(int bankCode) {
        String telphone = "";
        switch (bankCode) {
            case 102:
                telphone = "95588";
                break;
            case 103:
                telphone = "95599";
                break;
            case 104:
                telphone = "95566";
                break;
            case 305:
                telphone = "95568";
                break;
            case 105:
                telphone = "95533";
                break;
            case 301:
                telphone = "95559";
                break;
            case 302:
                telphone = "95558";
                break;
            case 201:
                telphone = "86-10-68306688";
                break;
            case 202:
                telphone = "010-83579988";
                break;
            case 303:
                telphone = "95595";
                break;
            case 304:
                telphone = "95577";
                break;
            case 403:
                telphone = "95580";
                break;
            case 306:
                telphone = "400-830-8003";
                break;
            case 307:
                telphone = "95501";
                break;
            case 308:
                telphone = "95555";
                break;
            case 309:
                telphone = "95561";
                break;
            case 310:
                telphone = "95528";
                break;
        }
        return telphone;
    }

}
