package com.dorrivik.hydriver.http;

/**
 * Holds every server address as a static string built once, when the class is first loaded. The
 * fields are public and not final, so any code can reassign them. Reassigning IP or WebIP
 * afterwards does not change any string already built from them. To switch servers, change the two
 * base values here in the source, or reassign every derived field as well.
 */
public class Url {
    public static String IP = "https://api.example/prod-api/api/v1/";
    public static String WebIP = "https://api.example";
    //用户协议
    public static String YHXY = WebIP+"/prod-api/display/agreement?id=1";
    //隐私协议
    public static String YSXY = WebIP+"/prod-api/display/agreement?id=2";
    //对话框
    public static String DBS = WebIP+"/prod-api/display/agreement?id=20";
    //工作中心
    public static String GZZX = WebIP+"/prod-api/display/agreement?id=18";
    //活动规则
    public static String HDGZ = WebIP+"/prod-api/display/agreement?id=14";
    //规则奖惩
    public static String GZJX = WebIP+"/prod-api/display/agreement?id=16";
    //报名截止说明
    public static String BWJJ = WebIP+"/prod-api/display/agreement?id=21";
    //收费标准
    public static String SFBZ = WebIP+"/prod-api/display/agreement?id=22";
    //注册登录
    public static String appUserPhoneLogin = IP + "appUserPhoneLogin";
    //验证码
    public static String sendCode = IP + "sendCode";
    //验证码登录
    public static String sijiMsgLogin = IP + "sijiMsgLogin";
    //密码登录
    public static String sijiPasswdLogin = IP + "sijiPasswdLogin";
    //忘记密码
    public static String sijiresetPassword = IP + "sijiresetPassword";
    //司机信息
    public static String getSijiInfo = IP + "getSijiInfo";
    //客单订单
    public static String findkejOrderList = IP + "findkejOrderList";
    //上传图片
    public static String uploadFiles = IP + "uploadFiles";
    //上传图片
    public static String uploadBdFile = IP + "uploadBdFile";
    //查询车型信息
    public static String getXiangcChexList = IP + "getXiangcChexList";
    //车型分类
    public static String getCarCate1List = IP + "getCarCate1List";
    //品牌分类
    public static String getCarCate2List = IP + "getCarCate2List";
    //司机 车辆信息编辑
    public static String editSijiCarInfo = IP + "editSijiCarInfo";
    //司机 开工/收工
    public static String saveOpenOrderStatus = IP + "saveOpenOrderStatus";
    //订单信息获取
    public static String getOrderInfoById = IP + "getOrderInfoById";
    //确认订单
    public static String confirmOrderById = IP + "confirmOrderById";
    //保存 到装地 信息
    public static String saveOrderDaoZhuangdi = IP + "saveOrderDaoZhuangdi";
    //保存报价 信息
    public static String saveOrderBaojia = IP + "saveOrderBaojia";
    //取消订单枚举
    public static String getCancelTitle = IP + "getCancelTitle";
    //取消订单
    public static String sijiCancelOrderById = IP + "sijiCancelOrderById";
    //配置参数
    public static String getParam = IP + "getParam";
    //司机开始 计时计费
    public static String startOrderDengMoney = IP + "startOrderDengMoney";
    //司机结束 计时计费
    public static String endOrderDengMoney = IP + "endOrderDengMoney";
    //保存开装货物信息
    public static String saveOrderKaizhuang = IP + "saveOrderKaizhuang";
    //货物分类
    public static String getHhuoCateList = IP + "getHhuoCateList";
    //保存 装货 信息
    public static String saveZhuangInfoById = IP + "saveZhuangInfoById";
    //保存 到卸货点 信息
    public static String saveOrderDaoxiehuo = IP + "saveOrderDaoxiehuo";
    //司机 开始 卸货
    public static String saveOrderStartXiehuo = IP + "saveOrderStartXiehuo";
    //保存 卸货 信息
    public static String saveXiehuoInfoById = IP + "saveXiehuoInfoById";
    //司机订单列表
    public static String findSijiOrderList = IP + "findSijiOrderList";
    //司机评价 标签
    public static String getSijOrderPingTitle = IP + "getSijOrderPingTitle";
    //司机 给货主评价
    public static String saveEvaluateHuozhu = IP + "saveEvaluateHuozhu";
    //司机 拉黑货主
    public static String saveCustBalack = IP + "saveCustBalack";
    //订单轨迹列表
    public static String getOrderGuijiList = IP + "getOrderGuijiList";
    //司机 上传回单 报备 信息
    public static String saveOrderHuiImg = IP + "saveOrderHuiImg";
    //司机 打费用信息
    public static String saveOrderFeiInfo = IP + "saveOrderFeiInfo";
    //获取条约
    public static String getGenbaozhangList = IP + "getGenbaozhangList";
    //司机 消息列表
    public static String findsijiMessageList = IP + "findsijiMessageList";
    //司机 行为数字
    public static String getXingweimsgInfo = IP + "getXingweimsgInfo";
    //司机 行为分享
    public static String findSijiShareInfoList = IP + "findSijiShareInfoList";
    //司机 行为分享
    public static String findSijiShareuList = IP + "findSijiShareuList";
    //司机 分享有奖
    public static String getSijiShareYoujiang = IP + "getSijiShareYoujiang";
    //司机 编辑手机号
    public static String editSijiPhone = IP + "editSijiPhone";
    //司机 注销
    public static String sijilogout = IP + "sijilogout";
    //'司机 修改 其他信息'
    public static String editSijiInfo = IP + "editSijiInfo";
    //'司机等级列表'
    public static String getSijiLevelList = IP + "getSijiLevelList";
    //'时时人数经验'
    public static String findXingInfoList = IP + "findXingInfoList";
    //'司机 行为总览'
    public static String getXingweiZHenInfo = IP + "getXingweiZHenInfo";
    //'会员价格类型列表'
    public static String getSijiVipList = IP + "getSijiVipList";
    //司机申请 会员支付保险费'
    public static String applySijiVipPay = IP + "applySijiVipPay";
    //司机发起提现'
    public static String saveSijiTixian = IP + "saveSijiTixian";
    //·司机 缴纳保证金
    public static String saveSijiBondPay = IP + "saveSijiBondPay";
    //司机资金记录
    public static String findSijiBalanceList = IP + "findSijiBalanceList";
    //司机 统计信息
    public static String getSijiTongInfo = IP + "getSijiTongInfo";
    //'司机 个人 评价'
    public static String findSijiEvaluateList = IP + "findSijiEvaluateList";
    //司机  申请 入驻的
    public static String applyXingShen = IP + "applyXingShen";
    //文件上传
    public static String uploadFile = IP + "uploadFile";
    //司机意见反馈
    public static String saveSijiFeedback = IP + "saveSijiFeedback";
    //司机消息数量
    public static String getsijiReadNum = IP + "getsijiReadNum";
    //增加司机设置已读消息
    public static String saveCustMsgReadAll = IP + "saveCustMsgReadAll";
    // 获取订单取消费用信息
    public static String getShoufeiInfo = IP + "getShoufeiInfo";
    //'司机 端签到金额 查询'
    public static String getSijiQianb = IP + "getSijiQianb";
    //'执行轨迹'
    public static String saveOrderGuijId = IP + "saveOrderGuijId";
    //'订单催单操作'
    public static String saveOrderCui= IP + "saveOrderCui";
    //'每日勾选到卸货点，后台开始计费'
    public static String saveSijiDaoinPay= IP + "saveSijiDaoinPay";
    //司机 手机号登录
    public static String appSijiPhoneLogin = IP + "appSijiPhoneLogin";
    //实名认证
    public static String getCertifyId= IP + "getCertifyId";
    //行为分享列表
    public static String getSijiShareInfoList= IP + "getSijiShareInfoList";
    //常用地址
    public static String getBangjijiaInfo= IP + "getBangjijiaInfo";
    //帮忙 选车页面
    public static String getJijiaChexList= IP + "getJijiaChexList";
    //获取 楼信息
    public static String getLoucList= IP + "getLoucList";
    //获取 金额信息
    public static String getJisuanMoney= IP + "getJisuanMoney";
    //获取 录制 房间ID
    public static String getLuzhiRoomId= IP + "getLuzhiRoomId";
    //其他费用
    public static String getOrderOtherMoneyInfoList= IP + "getOrderOtherMoneyInfoList";
    //申述 其他费用
    public static String orderShenOtherMoney= IP + "orderShenOtherMoney";
    //快速下单 标签
    public static String getXieLabelsList= IP + "getXieLabelsList";
    //司机  修改用户 信息
    public static String editUserOne= IP + "editUserOne";
    //骑士 上传当前 位置信息
    public static String reportLnglat= IP + "reportLnglat";
    //保存司机 所属省份
    public static String saveSijiSprovinces= IP + "saveSijiSprovinces";
    //获取  司机 缴纳保证金 截图
    public static String getShenbPayImg= IP + "getShenbPayImg";
    //第一步 申请 接单通知 列表
    public static String getjiedanNoticeList= IP + "getjiedanNoticeList";
    //出炉 标签列表 6
    public static String getChumoneyLabelList= IP + "getChumoneyLabelList";
    //出炉订单 列表 8
    public static String getOrderChuList= IP + "getOrderChuList";
    //确认出炉 9
    public static String saveQueChuMoney= IP + "saveQueChuMoney";
    //拒绝出炉 10
    public static String saveNoChuoMoney= IP + "saveNoChuoMoney";
    //骑士 首页 行为分享
    public static String getShareLabelList= IP + "getShareLabelList";
    //平台骑士 抽份 列表
    public static String getPtSijiChouInfo= IP + "getPtSijiChouInfo";
    //骑士 取消提现保证金
    public static String getSijiCancelInfoList= IP + "getSijiCancelInfoList";
    //骑士 提现保证金
    public static String tuiSijiBondInfo= IP + "tuiSijiBondInfo";
    //骑士 app 版本检测
    public static String versionUpdate= IP + "versionUpdate";
    //到达 土槽 页面参数
    public static String daodaTujinOrderByid= IP + "daodaTujinOrderByid";
    //装货 土槽页面 参数
    public static String zhuangTujinOrderByid= IP + "zhuangTujinOrderByid";
    //保存土槽 报价单 信息
    public static String saveTujingdInfoById= IP + "saveTujingdInfoById";
    //'获取 骑士当前 订单'
    public static String getSijiNowOrderInfo= IP + "getSijiNowOrderInfo";
    //反馈标签
    public static String getOrdFkLabelList= IP + "getOrdFkLabelList";
    //订单反馈
    public static String saveOrderFankui= IP + "saveOrderFankui";
    //骑士 关于我们
    public static String getSijiAbout= IP + "getSijiAbout";
    //商家 接单量 状态
    public static String getKjdOrderNum= IP + "getKjdOrderNum";
    //骑士  保险费用 申请
    public static String saveSijiZhnegApply= IP + "saveSijiZhnegApply";
    //骑士 上次完成的订单
    public static String findSijiLastOrder= IP + "findSijiLastOrder";
    //根据图片识别车牌号码
    public static String getPlateNoByImg= IP + "getPlateNoByImg";
    //骑士 会员申请
    public static String saveSijiVipApply= IP + "saveSijiVipApply";
    //用户端收货验证
    public static String checkSijiXieh= IP + "checkSijiXieh";
    //骑士 服务报告
    public static String getSijiFuwuBaogInfo= IP + "getSijiFuwuBaogInfo";
    //骑士 保存问卷调查信息
    public static String saveSijiWenjuan= IP + "saveSijiWenjuan";
    //骑士 空车点反馈
    public static String saveJianyfxKecXue= IP + "saveJianyfxKecXue";
    //骑士 银行卡列表
    public static String getSijiBankInfoList= IP + "getSijiBankInfoList";
    //骑士 编辑支付密码
    public static String editSijiPayPasswd= IP + "editSijiPayPasswd";
    //骑士 目标信息
    public static String getSijiMubInfo= IP + "getSijiMubInfo";
    //骑士 收件统计
    public static String getSijiShouTongInfo= IP + "getSijiShouTongInfo";
    //骑士 空车点反馈 点赞
    public static String saveJianyfxZan= IP + "saveJianyfxZan";
    //骑士 收件列表
    public static String getSijiShoutList= IP + "getSijiShoutList";
    //骑士 保存目标
    public static String saveSijiMubiao= IP + "saveSijiMubiao";
    //异常件列表 或异常上报
    public static String saveOrderAddYichang = IP + "saveOrderAddYichang";
    //订单 总计
    public static String addOrderZongji = IP + "addOrderZongji";
    //骑士 验证订单状态
    public static String checkOrderjie = IP + "checkOrderjie";
    //银行列表
    public static String getBankList = IP + "getBankList";
    //骑士 新增银行卡
    public static String saveSijiBankInfo = IP + "saveSijiBankInfo";
    //骑士 申请分红
    public static String fenhongApply = IP + "fenhongApply";
    //骑士 分红领取协议信息
    public static String getFenhongXyInfo = IP + "getFenhongXyInfo";
    //商家入驻电子签约
    public static String saveFileQIan = IP + "saveFileQIan";
    //签约信息
    public static String getRuhuiInfo = IP + "getRuhuiInfo";
    //获取分红报表
    public static String getFenhongBaobiao = IP + "getFenhongBaobiao";
    //获取分红列表
    public static String getFenhongInfoList = IP + "getFenhongInfoList";


}
