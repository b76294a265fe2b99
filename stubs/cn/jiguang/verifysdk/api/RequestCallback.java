package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification's request callback (one-tap login, a sign-in service not available
 * here): a code and a result.
 */
public interface RequestCallback<T> {

    void onResult(int code, T result);
}
