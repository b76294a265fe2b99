/*
 * Sends POST requests through one shared OkHttpClient, with JSON bodies built by Gson from a map
 * or multipart bodies built from files. request adds the stored token, tells the callback before
 * sending and enqueues the call. Replies are read on OkHttp's thread and then handed to the main
 * thread, where deliver parses the body into the callback's type and routes it to onSuccess or
 * onError. getInstance also rewrites Url's public string fields when the server system property
 * changes.
 */
package com.dorrivik.hydriver.http;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.hydriver.bean.BaseBean;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.dorrivik.hydriver.utils.StringUtil;
import com.dorrivik.hydriver.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求。Every call is a POST; the stored login token goes along in the "token" header. A reply
 * whose code is {@link #SUCCESS} reaches onSuccess, any other reply, or none, reaches onError.
 * Callbacks run on the main thread.
 */
public class OkHttpHelper {

    public static final String SUCCESS = "200";
    /**
     * Setting that points the app at another server, e.g. -Dhydriver.server=http://127.0.0.1:8089:
     * every address of Url then starts with it in place of Url.WebIP. Unset, Url's addresses stay.
     */
    public static final String SERVER = "hydriver.server";
    private static final String DEFAULT_SERVER = Url.WebIP;
    /**
     * The base that Url's addresses start with right now; applyServer rewrites them from this
     * value to the wanted one and then stores the new value here.
     */
    private static String server = DEFAULT_SERVER;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created lazily under getInstance's lock, so one client, with its one connection pool, serves
     * every request.
     */
    private static OkHttpHelper mInstance;
    private final OkHttpClient mHttpClient;
    private final Gson mGson = new Gson();
    /**
     * Moves OkHttp's results, which arrive on a background thread, onto the main thread before any
     * callback method runs.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        // Runs on every call, not only the first, so a change to the property made later takes
        // effect with the next getInstance.
        applyServer();
        return mInstance;
    }

    /**
     * Follows the server setting: as Url says, switching servers means reassigning every address
     * built from the base, so each is rebuilt on the server the setting names.
     */
    private static synchronized void applyServer() {
        String wanted = StringUtil.isEmpty(System.getProperty(SERVER)) ? DEFAULT_SERVER : System.getProperty(SERVER);
        // An unchanged setting returns at once, so repeated calls cost only a property lookup.
        if (wanted.equals(server)) {
            return;
        }
        for (Field field : Url.class.getFields()) {
            try {
                String value = (String) field.get(null);
                // Only fields that begin with the current base are rewritten: with base B and
                // wanted W, B + "/api/x" becomes W + "/api/x", while null fields and fields with
                // another prefix stay as they are.
                if (value != null && value.startsWith(server)) {
                    field.set(null, wanted + value.substring(server.length()));
                }
            } catch (IllegalAccessException e) {
                // An IllegalAccessException becomes an unchecked exception, so getInstance fails
                // instead of quietly keeping the old addresses.
                throw new IllegalStateException(e);
            }
        }
        // Stored only after the loop, so the next switch strips this new base from the rewritten
        // fields.
        server = wanted;
    }

    public void post_json(Context context, String url, Map<String, ?> params, BaseCallback callback) {
        // The whole map becomes one JSON object, with its keys as field names.
        RequestBody body = RequestBody.create(JSON, mGson.toJson(params));
        request(context, url, body, callback);
    }

    /**
     * Multipart upload: each file goes under its map key ("files" or "file").
     */
    public void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Counts the parts added, to catch an empty map or a map whose file lists are all empty.
        int parts = 0;
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                parts++;
            }
        }
        // With no files, the request still sends a valid form holding a single empty field named
        // empty.
        if (parts == 0) {
            // A multipart body needs at least one part.
            builder.addFormDataPart("empty", "");
        }
        request(context, url, builder.build(), callback);
    }

    public void uploadFile(Context context, String url, Map<String, List<File>> files, BaseCallback callback) {
        // Same as post_file under another name.
        post_file(context, url, files, callback);
    }

    private void request(Context context, String url, RequestBody body, final BaseCallback callback) {
        // Without a context, it reads the token through the current application instead.
        Context ctx = context != null ? context : ActivityThread.currentApplication();
        // No context at all, or no stored token, sends the token header with an empty value rather
        // than leaving it out.
        String token = ctx == null ? "" : SharePrefUtil.getString(ctx, "token", "");
        final Request request = new Request.Builder()
                .url(url)
                .header("token", token == null ? "" : token)
                .post(body)
                .build();
        // Called on the caller's thread before the call is enqueued; this is where SpotsCallBack
        // shows its dialog.
        callback.onBeforeRequest(request);
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // On a network failure, after a toast, the callback gets onFailure and then
                // onError with a null response and code -1, both on the main thread.
                mHandler.post(() -> {
                    ToastUtil.show("网络连接失败");
                    callback.onFailure(request, e);
                    callback.onError(null, -1, e);
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String text = null;
                Exception error = null;
                try {
                    // The body is read here on OkHttp's thread because reading it can block; a
                    // read failure is kept and reported later by deliver.
                    text = response.body().string();
                } catch (IOException e) {
                    error = e;
                }
                final String json = text;
                final Exception readError = error;
                mHandler.post(() -> deliver(callback, response, json, readError));
            }
        });
    }

    private void deliver(BaseCallback callback, Response response, String json, Exception readError) {
        // On a reply, onResponse comes first, so SpotsCallBack closes its dialog before success or
        // error handling runs.
        callback.onResponse(response);
        // An HTTP status outside 200–299, or a body that could not be read, goes to onError with
        // the HTTP status code, for example 500, together with readError, which is null for a bad
        // status.
        if (readError != null || !response.isSuccessful()) {
            callback.onError(response, response.code(), readError);
            return;
        }
        Object bean;
        try {
            // mType comes from the callback's type argument; a body Gson cannot parse into it ends
            // in onError with the parse exception.
            bean = mGson.fromJson(json, callback.mType);
        } catch (Exception e) {
            callback.onError(response, response.code(), e);
            return;
        }
        // Only BaseBean results are checked for the server code, and any other type, including a
        // body parsed to null, goes straight to onSuccess. Example: code "401" gives onError with
        // 401, code "abc" gives -1, and code "200" falls through to onSuccess.
        if (bean instanceof BaseBean && !SUCCESS.equals(((BaseBean) bean).code)) {
            BaseBean base = (BaseBean) bean;
            if (!StringUtil.isEmpty(base.msg)) {
                ToastUtil.show(base.msg);
            }
            int code;
            try {
                code = Integer.parseInt(base.code);
            } catch (NumberFormatException e) {
                code = -1;
            }
            callback.onError(response, code, null);
            return;
        }
        callback.onSuccess(response, bean);
    }
}
