/*
 * Holds a parsed server reply. The status code and message come from BaseBean, and the reply data
 * sits in the one record in result, in the lists of DataListBean in dataList or dataList1, or in
 * top-level values such as tokens, paging counts and balances. These fields cover many unrelated
 * replies side by side, and any that are not set stay null. Every scalar is a String, so no
 * numeric or boolean conversion happens in this class.
 */
package com.dorrivik.hydriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * BaseBean is not Serializable, so Java serialization skips the inherited code and msg; after
 * reading back they are null, rebuilt through BaseBean's no-arg constructor.
 */
public class ResultBean extends BaseBean implements Serializable {

    /**
     * Because Result is an inner class, creating one by hand needs an enclosing instance, as in
     * bean.new Result().
     */
    public Result result;
    /**
     * dataList1 and dataList below are distinct lists of the same element type, so code must read
     * the one a given reply sets.
     */
    public List<DataListBean> dataList1;

    public List<String> urls;
    public List<DataListBean> dataList;
    public String img;
    public String uid;
    public String title;
    public String version;
    public String url;
    public String status;
    public String content;
    public String type;

    public String imtoken;
    public String roomId;
    public String uname;

    public String idcard;
    public String certifyId;

    public String isOpen;

    public String score;

    public String haopScore;


    public String apptoken;


    /**
     * Paging values are Strings, so a text comparison puts "10" before "9"; parse them to int
     * before comparing them or looping over them.
     */
    public String totalPage;
    public String totalCount;
    public String pageSize;


    /**
     * isok and isOk further down are separate fields, because Java names are case-sensitive.
     */
    public String isok;//车辆是否通过
    public  String num;//追车次数
    public  String isdb;
    public  String isxf;//消费者 是否开启追车权限
    public  String fileUrl;//文件路径
    public  List<String> hclist;//灰车
    public  List<String> zjlist;//长期黑名单
    /**
     * Held as plain text here, unlike PayBean, where prepayInfo is a structured PrepayInfo object.
     */
    public  String  prepayInfo;
    /**
     * xiangc is a list at this level but a single String inside Result, so the same name maps to
     * different types.
     */
    public List<String> xiangc;
    public List<String> chex;
    public String number;
    public String isOk;
    public String payPasswd;
    public String daoMoney;
    public String allMoney;
    public String money;
    public String tiMoney;

    /**
     * As an inner class, every Result keeps a hidden reference to its enclosing ResultBean, so
     * serializing a Result writes that outer object too; both implement Serializable, which keeps
     * this working.
     */
    public class Result implements Serializable {

        public String createDate;
        public String dactMoney;
        public String isFan;
        public String price1;
        public String moneyCate;
        public String carCateId1;
        public String carCateId2;
        public String isbaojia;
        public String carCateName1;
        public String carCateName2;
        public String couponMoney;
        public String chumoney;
        public String banyuncate;
        public String conUrl;
        public String gfname;

        public String gfmoney;
        public String addid;
        public String idcard;
        public String carCate1;
        public String carCate2;
        public String banMoney;
        public String banyunType;
        public String isGaosu;
        public String isShen;
        public String isOtherPay;//0 不可线下支付  1可以
        public String isNew;
        public String isOpenOrder;//0 不开《抖阔》  1 开
        public String isxf;
        public String isFeiInfo;
        public String isPay;
        public String info;
        public String remark;
        public String beiNo;
        public String version;
        public String isHjqs;//是否重点货源
        public String otherMoney;//附加费
        public String cancelRemark;
        public String allDistance;
        public String allMoney;
        public String orderMoney;
        public String dayOrderNum;

        public String bumoney;
        public String xiangc;
        public String cheImg;
        public String chaoDmoney;

        /**
         * Images come in both shapes: banImgs and huoImgs are lists, while huiImg and huoImg hold
         * one String each.
         */
        public List<String> banImgs;
        public String huiImg;
        public String huoImg;
        public String huiSaddress;
        public List<String> huoImgs;
        public String huiSprovinces;

        public String huiType;
        public String dayNum;
        public String jiaNum;
        public String jiaMoney;
        public String fanmoney;
        public String hzNum;
        /**
         * A list of strings here, while DataListBean keeps cancelInfo as a single String.
         */
        public List<String> cancelInfo;
        public String fenNum;
        public String piaoType;
        public String sijiNum;
        public String gaosMoney;
        public String diantMoney;
        public String loutJiaMoney;
        public String yaoNum;
        public String qiDistance;
        public String qiNum;
        public String leveId;
        public String leveName;


        public String jutype;
        public String juinfo;
        public String chaInfo;
        public String vipId;
        public String vipName;
        public String vipEndDate;

        public String isPingZheng;
        public String ishf;
        public String slng;
        public String slat;
        public String dayOrMoney;
        public String dayOrNum;
        public String ptcmoney;

        /**
         * ZhengInfo is an inner class of ResultBean, not of Result, so a hand-built value needs a
         * ResultBean instance, as in bean.new ZhengInfo().
         */
        public ZhengInfo zhengInfo;
        public String mianVipStatus;
        public String mianVipJuInfo;
        public String dateZhou;

        public String custMoney; //尾款
        public String  isPiao;//是否支持有票货物信息

        /**
         * Status and flag values such as this one are Strings, so test them with equals, for
         * example "1".equals(piaoStatus), which also returns false when the field is null instead
         * of throwing.
         */
        public String piaoStatus;//1发起订单 2司机修改费用3搬运费付款 4搬运费退款 5支付尾款 6协商尾款
        public String isopentd;//是否开启抖开 0没开抖阔 1开启了抖阔
        public String piaoSprovinces;
        public String piaoSaddress;
        public String id;
        public String isquer;//是否线下支付 1是已支付 0否
        public String tujMoney;//途经点共计补贴
        /**
         * Nested DataListBean entries are Serializable, so this list is written along with the
         * Result during Java serialization.
         */
        public List<DataListBean> subs;


        public String allOrderNum;

        public String logo;


        public String fanScore;//反馈分
        public String zhuanScore;//诚信分
        public String eaddnum;//网点隐藏人数
        public String isPingSiji;//货主是否评价司机 1开启  0不需要
        public String isPingCust;//司机是否评价货主 1开启  0不需要
        public String no;//骑车人code
        public String price;//骑车人电车价钱
        public String isYyMsg;//能否预约推送
        public String isTsMsg;//能否推送公告
        public String isXtMsg;//能否推送系统消息

        public String sjIsh;//是否可以抽取意外保
        public String  isBenr;
        public String  benrImg;
        public String isAddLuxian;//是否可抽路线意外保
        public String isDao;//距离某一个点超过多少距离
        public String openDengDate;
        public String dengMian;
        public String isPayDeng;
        public String dengMaxMoney;
        public String maxDengmoney;//最高 费率
        public  String zhunScore;//守约分
        public String payType;

        public List<String> tingImgs;
        public String tingMoney;
        public String jimmoney;

        public String balance;
        public String balance1;
        public String banInfo;
        public String bondMoney;
        public String carCateImg;
        public String carChang;
        public String carGao;
        public String carImg;
        public String carKuan;
        public String chaNum;
        /**
         * chex is a list both here and at the top level of ResultBean, unlike xiangc, whose type
         * changes between the two levels.
         */
        public List<String> chex;
        public String chouScore;
        public String content;
        public String custfanmoney;
        public String custhei;
        public String dajianDiantMoney;
        public String dajianLoutMoney;
        public String dajianMoney;
        public String date;
        public String dayMoney;
        public String dengImg;
        public String dengMinute;
        public String dengMoney;
        public String dengPrice;
        public String dengSecond;
        public String distance;
        public String endDate;
        public String fileUrl;
        public List<String> gaosImgs;
        public String genType;
        public String headImg;
        /**
         * huoInfo and sijiInfo below each hold one nested DataListBean record rather than a list.
         */
        public DataListBean huoInfo;
        public List<String> idcardImgs;
        public String isEnd;
        public String isOpenDeng;
        public String isOpenDeng1;
        public String isZan;
        public List<String> jiasImgs;
        public String jicMoney;
        public String jilimoney;
        public String jlMoney;
        public String juInfo;
        public String leveScore;
        public String luMoney;
        public String money;
        public String money1;
        public String name;
        /**
         * nianImgs is a single String here but a list in ZhengInfo, so values cannot be copied
         * between them without conversion.
         */
        public String nianImgs;
        public String nickname;
        public String number;
        public String orMoney;
        public String orNum;
        public String orderId;
        public String orderNo;
        public String orderNum;
        public List<String> otherImgs;
        public String passwd;
        public String payCate;
        public String payStatus;
        public String phone;
        public String pinScore;
        public String pingScore;
        public String plateNo;
        public String quNum;
        public String quScore;
        public String scity;
        public String score;
        public String shareHzImg;
        public String shareNo;
        public String shareSjImg;
        public List<String> shenImgs;
        public String shenInfo;
        public String shenMoney;
        public String shouPhone;
        public String sid;
        public DataListBean sijiInfo;
        public String sijiMoney;
        public String sprovince;
        public String status;
        public String sz;
        public String tid;
        public String title;
        public String tongtype;
        public String trid;
        public String type;
        public String uname;
        public String url;
        public List<String> videos;
        public String xieCheImg;
        public String xieHuoImg;
        public List<String> xingImgs;
        public String xingScore;
        public String yhIsHuid;
        /**
         * yueDate and yueDate1 match the casing of DataListBean's yueDate fields, not its
         * lowercase yuedate ones.
         */
        public String yueDate;
        public String yueDate1;
        public String zanNum;
        public String zhuanghInfo;
    }


    /**
     * Serializable for the same reason as Result: it is stored in Result.zhengInfo and written
     * along with it.
     */
    public class ZhengInfo implements   Serializable{
        public String status;
        public String juinfo;
        public String xingDate;
        public String nianDate;
        public String jiaDate;
        public List<String> xingImgs;
        public List<String> nianImgs;
        public List<String> jiaImgs;
    }

}
