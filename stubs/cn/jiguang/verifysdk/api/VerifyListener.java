package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification's result listener (one-tap login, a sign-in service not available
 * here). Called by JVerificationInterface with a result code, a message and the operator.
 */
public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
