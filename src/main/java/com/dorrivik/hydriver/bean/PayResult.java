/*
 * Wraps the raw result map of an Alipay payment into three strings: resultStatus, result and memo.
 * A null map leaves all three null rather than failing, and keys missing from the map also read as
 * null.
 */
package com.dorrivik.hydriver.bean;

import java.util.Map;

/**
 * 支付宝 支付结果: resultStatus "9000" is paid.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
