package com.dorrivik.hydriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.shadows.ShadowActivity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import server.Backend;

/**
 * Robolectric tests of the app against the replacement server, started on a free loopback port
 * for each test. Screens are opened the way the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend server;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // PictureSelector ignores a tap within 600 ms of its last one; that time outlives a test.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // A service the app binds is created and bound for real, as Android does (Robolectric's own switch).
        System.setProperty("robolectric.bindRealServices", "true");
        server = new Backend(0);
        System.setProperty(OkHttpHelper.SERVER, server.address());
        // Android's media player reads each source's length from it; Robolectric's is told it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length(source), 0));
    }

    /** The length in ms of an MP4 source, from its movie header (mvhd version 0: time scale, then duration). */
    private static int length(DataSource source) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            byte[] mp4;
            try (InputStream in = new URL((String) f.get(source)).openStream()) {
                mp4 = in.readAllBytes();
            }
            ByteBuffer mvhd = ByteBuffer.wrap(mp4, new String(mp4, StandardCharsets.ISO_8859_1).indexOf("mvhd") + 16, 8);
            int scale = mvhd.getInt();
            return (int) (mvhd.getInt() * 1000L / scale);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives each shown TextureView its surface, as Android's renderer does at its first frame (Robolectric has none). */
    private static void surfaces(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextureView && !((TextureView) v).isAvailable() && ((TextureView) v).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(0);
            ((TextureView) v).setSurfaceTexture(surface);
            ((TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, v.getWidth(), v.getHeight());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        settle();
        server.stop();
        System.clearProperty(OkHttpHelper.SERVER);
        EventBus.clearCaches();
    }

    /** Stores a login for driver uid, as LoginFra does after a login. */
    protected void loginAs(String uid) {
        String token = "test-" + uid;
        server.tokens.put(token, uid);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "token", token);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "txtoken", "sig-" + uid);
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", uid);
    }

    /** Runs the main looper until no request is under way and nothing more is posted. */
    protected void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ActivityController<?> c : controllers) {
                surfaces(c.get().getWindow().getDecorView());
            }
            quiet = busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean busy() {
        try {
            Field f = OkHttpHelper.class.getDeclaredField("mHttpClient");
            f.setAccessible(true);
            OkHttpClient client = (OkHttpClient) f.get(OkHttpHelper.getInstance());
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity through its whole visible lifecycle. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        settle();
        return c.get();
    }

    /** Opens the next activity that from started, as Android would. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a screen in NaviActivity, as ActivitySwitcher.startFragment does. */
    protected NaviActivity open(Class<? extends Fragment> cls, Bundle args) {
        return launch(NaviActivity.class, NaviActivity.intent(RuntimeEnvironment.getApplication(), cls, args));
    }

    protected void click(View v) {
        v.performClick();
        settle();
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The view in the newest shown dialog, or in the activity. */
    protected static View find(Activity a, int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(id) != null) {
            return d.findViewById(id);
        }
        return a.findViewById(id);
    }

    /** What the TextView id shows (in the newest shown dialog, or in the activity). */
    protected static String text(Activity a, int id) {
        return ((TextView) find(a, id)).getText().toString();
    }

    /** Row pos of a list, laid out at screen width so that its rows exist as views. */
    protected static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Forgets the screens a started so far, so that the next one started is the one looked at. */
    protected static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
        }
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /** Taps opener, which opens the picture picker, and picks files there, as the user would. */
    protected void pickThrough(Activity host, View opener, File... files) {
        // PictureSelector ignores a tap within 600 ms of its last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(opener);
        pick(host, files);
    }

    /** The screen a NaviActivity hosts. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F fragment(NaviActivity host) {
        return (F) host.getSupportFragmentManager().findFragmentById(R.id.act_content);
    }

    /** Grants Android permissions, as the user would in the system prompt. */
    protected void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Puts the device at a place, for the location the app asks Android for: a minute on (Android
     * passes an app a provider's fixes no faster than its interval, 60 s in LocationService), a fix
     * stamped with that time. The host's geocoder (PlaceGeocoder) names its address.
     */
    protected void locate(double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(l);
        }
    }

    /**
     * WeChat's answer to a paid payment: the WeChat app hands a paid PayResp to the app's
     * WXPayEntryActivity (through the SDK's own channel). Only tests give it.
     */
    protected void wechatPaid() {
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        paid.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        launch(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A small real PNG file, for a photo the user picks. */
    protected File picture(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(png);
        }
        return f;
    }

    /** Answers the picture picker that host opened (PictureSelector) with these files, as the picker does. */
    protected void pick(Activity host, File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setMimeType(f.getName().endsWith(".mp4") ? "video/mp4" : "image/png");
            list.add(m);
        }
        // The picker is the newest screen started for a result (Robolectric hands the newest first).
        Intent started = null;
        for (ShadowActivity.IntentForResult i; (i = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            if (started == null && i.requestCode >= 0) {
                started = i.intent;
            }
        }
        Intent data = new Intent().putParcelableArrayListExtra("extra_result_media", list);
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, data);
        settle();
    }

    /** The text a shown QR code holds. */
    protected static String qr(ImageView v) throws Exception {
        Bitmap bm = ((BitmapDrawable) v.getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        return qr(w, h, px);
    }

    /** The text a QR code of w × h ARGB pixels holds. */
    protected static String qr(int w, int h, int[] px) throws Exception {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    /** All visible text under v, one piece per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
