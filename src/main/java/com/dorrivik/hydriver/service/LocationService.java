/*
 * Runs as a foreground service that asks AMap for a location fix once a minute. Each successful
 * fix is written into shared preferences, and a SendmessageBean is posted on EventBus for both
 * successes and failures. onCreate registers the notification channel before any onStartCommand,
 * so the foreground notification always has a channel to use. Every start command reuses the
 * single client kept in locationClient and restarts it. onDestroy releases that client.
 */
package com.dorrivik.hydriver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends Service {

    /**
     * The builder in onStartCommand and createNotificationChannel must use this same ID, because
     * on Android O and later a notification has to name a channel that already exists.
     */
    private static final String CHANNEL_ID = "LocationForegroundServiceChannel";
    /**
     * Each start command reuses this ID, so repeated calls update the one notification instead of
     * adding more.
     */
    private static final int NOTIFICATION_ID = 1; // 通知 ID
    /**
     * Null until the first successful start and again after stopLocationUpdates, so a later start
     * builds a fresh client.
     */
    private AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, before the first onStartCommand, so the channel
        // exists before startForeground posts on it.
        createNotificationChannel();
    }

    /**
     * Runs on every start request, not only the first, so each request re-posts the notification
     * and restarts location.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 创建前台通知
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("位置服务运行中")
                .setContentText("正在后台获取位置信息...")
                .setSmallIcon(R.mipmap.logo)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();

        // 将服务提升至前台服务
        startForeground(NOTIFICATION_ID, notification);

        // 在前台服务中开始获取位置更新
        startLocationUpdates();

        // 返回 START_STICKY，服务被系统杀掉后会重新启动
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy is the only caller, so the client lives for exactly as long as the service
        // instance.
        stopLocationUpdates(); // 停止位置更新
    }

    // 创建通知通道（适用于 Android O 及以上版本）
    private void createNotificationChannel() {
        // Notification channels exist only from API 26 on; below that the channel ID given to
        // NotificationCompat is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "位置服务通知渠道",
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
    }

    // 开始位置更新（再次启动服务时重新定位）
    private void startLocationUpdates() {
        // Options and the listener are set only when the client is built, so later starts reuse
        // them unchanged.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                // If construction throws, locationClient stays null and no updates run; the next
                // start command tries again.
                e.printStackTrace();
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 60 * 1000 ms = 60000 ms, which is one fix per minute.
            option.setInterval(60 * 1000);
            // Without address data, the province, city, district, street and POI values read by
            // the listener would be empty.
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(locationListener);
        }
        // Stopping first makes every start command request a fresh fix, even when updates are
        // already running.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    // 停止位置更新
    private void stopLocationUpdates() {
        if (locationClient != null) {
            // Stop, unregister, destroy and then clear the field, so the next start cannot reuse a
            // destroyed client.
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /** 定位结果存入偏好（各页面从这里读位置），并通知 定位成功 / 定位失败 */
    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A bean is built for both outcomes, so subscribers also hear about failures.
            SendmessageBean bean = new SendmessageBean();
            // Only error code 0 counts as a fix; on any other code the preferences keep the
            // previous fix.
            if (amapLocation.getErrorCode() == 0) {
                SharePrefUtil.saveString(LocationService.this, "province", amapLocation.getProvince());
                SharePrefUtil.saveString(LocationService.this, "city", amapLocation.getCity());
                SharePrefUtil.saveString(LocationService.this, "area", amapLocation.getDistrict());
                SharePrefUtil.saveString(LocationService.this, "Street", amapLocation.getStreet());
                // Coordinates are stored as text through string concatenation, e.g. 31.2304
                // becomes "31.2304".
                SharePrefUtil.saveString(LocationService.this, "lat", amapLocation.getLatitude() + "");
                SharePrefUtil.saveString(LocationService.this, "lng", amapLocation.getLongitude() + "");
                SharePrefUtil.saveString(LocationService.this, "poiName", amapLocation.getPoiName());
                bean.type = "定位成功";
            } else {
                bean.type = "定位失败";
            }
            // Posted after the preference writes, so a subscriber reacting to a success reads the
            // new values.
            EventBus.getDefault().post(bean);
        }
    };
}
