/*
 * Payment reply carrying two optional prepay records alongside the inherited code and msg.
 */
package com.dorrivik.hydriver.bean;

import com.google.gson.annotations.SerializedName;

public class PayBean extends BaseBean {

    public PrepayInfo prepayInfo;
    public PrepayInfo prepayInfo2;

    public class PrepayInfo {

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Maps the JSON key package to packageX, because package is a reserved Java word and
         * cannot be a field name.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String pre_pay_order_status;
    }
}
