package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for JPush's common service (a push service, not available here): a plain Service
 * that binds nothing. No push core runs here: a push is JPush's core starting the app's
 * service/PushService (which extends this) with a custom message, as the tests do.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
