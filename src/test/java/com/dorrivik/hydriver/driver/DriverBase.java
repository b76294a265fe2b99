package com.dorrivik.hydriver.driver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.AppTestBase;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;


/** Helpers of the driver and vehicle tests. */
abstract class DriverBase extends AppTestBase {

    /** Photos and the car editor's location, as the user allows them in the system prompt. */
    void allowPhotosAndLocation() {
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** Taps a photo slot and picks a picture for it. */
    void upload(Activity a, int id) throws Exception {
        pickThrough(a, a.findViewById(id), picture("p" + id));
    }

    /** Taps row pos of a list. */
    void tapRow(Activity a, int listId, int pos) {
        click(row((RecyclerView) a.findViewById(listId), pos));
    }

    /** Opens the car editor from its caller, picks length, type and models, and hands the result back. */
    Intent pickCar(NaviActivity caller, int openId, int length, int type, int... models) {
        drain(caller);
        click(caller, openId);
        Intent asked = shadowOf(caller).peekNextStartedActivityForResult().intent;
        NaviActivity edit = (NaviActivity) follow(caller);
        if (length >= 0) {
            tapRow(edit, com.dorrivik.hydriver.R.id.ryChang, length);
        }
        if (type >= 0) {
            tapRow(edit, com.dorrivik.hydriver.R.id.ryLeixing, type);
        }
        for (int m : models) {
            tapRow(edit, com.dorrivik.hydriver.R.id.ryChexing, m);
        }
        click(edit, com.dorrivik.hydriver.R.id.tvEnter);
        Intent result = shadowOf(edit).getResultIntent();
        if (edit.isFinishing()) {
            shadowOf(caller).receiveResult(asked, shadowOf(edit).getResultCode(), result);
        }
        return result;
    }

    JsonObject driver(String uid) {
        return server.drivers.get(uid);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
