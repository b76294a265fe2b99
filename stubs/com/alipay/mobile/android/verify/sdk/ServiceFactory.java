package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's identity-verification service factory (face verification, a service not
 * available here). The service it builds always refuses: the callback gets resultStatus "6003"
 * (verification failed) on the main thread, never "9000" (success).
 */
public class ServiceFactory {

    public static final String REFUSED = "6003";

    public static ServiceFactory create(Context context) {
        return new ServiceFactory();
    }

    public IService build() {
        return new IService() {
            @Override
            public void startService(Map<String, Object> params, boolean flag, final ICallback callback) {
                final Map<String, String> data = new HashMap<>();
                data.put("resultStatus", REFUSED);
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(data));
            }
        };
    }
}
