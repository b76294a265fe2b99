package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

/**
 * Stand-in for Alipay's identity-verification entry (face verification, a service not available
 * here). Marking the privacy consent does nothing; see ServiceFactory for the service itself.
 */
public class MPVerifyService {

    public static void markUserAgreedPrivacyPolicy(Context context) {
    }
}
