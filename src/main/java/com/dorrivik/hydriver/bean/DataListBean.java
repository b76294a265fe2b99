/*
 * Flat record used as the element of ResultBean lists and as single nested records inside
 * ResultBean.Result. Each use fills some of its many String fields, and any it does not set stay
 * null. It is Serializable so those nested graphs can be written with Java serialization. Its own
 * subs list uses the nested Subs type.
 */
package com.dorrivik.hydriver.bean;

import java.io.Serializable;
import java.util.List;

public class DataListBean implements Serializable {

    public String status;
    public String id;
    public String type;
    public String img;
    public String scity;
    public String tiji;
    /**
     * yuedate and yuedate1 differ from yueDate and yueDate1 below only by case, so Java treats
     * them as four separate fields.
     */
    public String yuedate;
    public String yuedate1;
    public String price1;
    public String allDistance;
    public String score;
    public String linkId;
    public String bumoney;
    public String nickname;
    public String sprovinces;
    public String sregion;
    public String pinScore;
    public String isd;
    public String isbaojia;
    public String kcId;
    public String ist;
    public String fen;
    public String content;

    public String image;
    public String key;

    public String url;

    public String orderId;   //订单id
    public String isCang;    //是否仓单 0否1是
    public String lat;       //司机纬度
    public String lng;       //司机经度
    public String distance;  //距离（公里）
    public String isGaosu;   //是否高速 0否1是
    public String sijiId;    //司机id
    public String cateName1; //货物类型一级分类名
    public String cateName2; //货物类型二级分类名
    /**
     * This code belongs to this class alone; DataListBean does not extend BaseBean, so it is a
     * different field from the reply code there.
     */
    public String code;        //货物分类编码
    public String isZhui;    //是否追车 0否1是
    public String banyunType;//搬运服务：1是2否

    public String date;
    public String startDate;
    public String endDate;

    public String title;
    public String remark;

    public String yueDate;
    public String yueDate1;

    public String money;
    public String endNum;
    public String moneyCate;

    public String value;

    /**
     * Held as one String here, whereas ResultBean.Result declares cancelInfo as a list of strings.
     */
    public String cancelInfo;//未接单取消原因
    public String phone;//车主联系方式

    public String isFan;
    public String address;

    public String saddress;

    public String name;
    public String startNum;
    public String endGongl;
    public String startGongl;
    public String jilimoney;
    public String dactMoney;
    public String couponMoney;
    /**
     * isSelect and check are the only primitive fields, so they default to false rather than null.
     */
    public boolean isSelect;
    public boolean check;

    public String banType;
    public List<Subs> subs;
    public String huiType;

    public String banMoney;
    public String bankId;
    public String bankName;
    public String bankNo;
    public String carCateName1;
    public String carCateName2;
    public String chang;
    public String chouScore;
    public String daNum;
    public String fanMoney;
    public String gao;
    public String genType;
    public String headImg;
    public String hezai;
    public String icon;
    public String info;
    public String isBanyun;
    public String isBond;
    public String isDao;
    public String isHuocj;
    public String isNew;
    public String isNi;
    public String isRead;
    public String isShanglou;
    public String isShen;
    public String isXue;
    public String isz;
    public String kuan;
    public String level;
    public String logo;
    public String louNum;
    public String money1;
    public String pingScore;
    public String plateNo;
    public String price;
    public List<String> shenImgs;
    public String shenInfo;
    public String sjhei;
    public String sort;
    public String sz;
    public String uid;
    public String userId;
    public String video;
    public String xiangchang;
    public String xianggao;
    public String xiangkuan;
    public String zhang;

    /**
     * Subs must stay Serializable, because serializing a DataListBean whose subs list holds
     * entries would otherwise throw NotSerializableException; being static, it needs no enclosing
     * DataListBean instance.
     */
    public static class Subs implements Serializable {
        public String saddress;
        public String sprovinces;
        public String type;
    }
}
