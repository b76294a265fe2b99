/*
 * Base fragment whose host activity must be handed in through setActivity before attach, because
 * onAttach copies it into mContext and reads the stored phone and user id through it. Subclasses
 * override hideLeftArrow, getTitleName and getTitleId to describe their title bar. onViewCreated
 * registers for login and logout events and sets window flags on the host; onDestroy unregisters,
 * onDetach clears the host, and isAlive tells callers whether the host can still be used.
 */
package com.dorrivik.hydriver.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrivik.hydriver.GlobalBeans;
import com.dorrivik.hydriver.biz.EventCenter;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.utils.KeyboardUtil;
import com.dorrivik.hydriver.utils.ScreenUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;

public abstract class TitleFragment extends Fragment implements EventCenter.EventListener {

    /**
     * Filled in onAttach from shared preferences; afterwards only userId is refreshed, in onEvent.
     */
    public String userPhone, userId, lat, lng, cityId;

    protected View rootView;

    /**
     * These initializers run when the fragment is constructed, so the beans, HTTP helper and event
     * center exist before any lifecycle callback.
     */
    protected final GlobalBeans beans = GlobalBeans.getSelf();

    protected int screenWidth = ScreenUtil.getScreenWidth(getContext());

    /**
     * Set only through setActivity and cleared in onDetach; isAlive checks it for null.
     */
    protected NaviActivity act;

    public Context mContext;

    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();

    public EventCenter eventCenter = beans.getEventCenter();

    ProgressDialog dialog;

    /**
     * Title-bar defaults: the left arrow is shown, there is no title string and the title resource
     * id is 0; subclasses override as needed.
     */
    public boolean hideLeftArrow() {
        return false;
    }

    public String getTitleName() {
        return null;
    }

    public int getTitleId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Steps run in order, so if the window call throws, for example when act is null,
        // registration has already happened and the exception is ignored.
        try {
            mContext = act;
            eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
            eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
            // Lets content extend under the status bar and asks for dark status-bar icons.
            act.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is taken from act rather than from the activity parameter, so setActivity must
        // already have run for the two reads below to have a context.
        this.mContext = act;
        userPhone = SharePrefUtil.getString(mContext, "phone", null);
        userId = SharePrefUtil.getString(mContext, "uid", null);
        // cityId and the coordinates are read through getContext() instead of mContext, falling
        // back to fixed defaults when absent.
        cityId = SharePrefUtil.getString(getContext(), "currentcityid", "defaultcityid");
        lat = SharePrefUtil.getString(getContext(), "lat", "39.91095");
        lng = SharePrefUtil.getString(getContext(), "lng", "116.403981");
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so isAlive returns false from here on.
        this.act = null;
        super.onDetach();
    }

    public void setActivity(NaviActivity act) {
        this.act = act;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs; the result is not handled here and super is not called.
        Log.e("onActivityResult", "onActivityResult");
    }


    protected boolean isAlive() {
        // True only when a host is set, this fragment is not detached, and the host is not
        // finishing.
        return act != null && !isDetached() && !act.isFinishing();
    }


    protected void hideKeyboard() {
        KeyboardUtil.hideKeyboard(act);
    }

    protected void showProgressDialog(String title, String message) {
        // Same create-once, reuse-later pattern as elsewhere, with act as the dialog's owner.
        if (dialog == null) {
            dialog = ProgressDialog.show(act, title, message);
        } else {
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Login only re-reads "uid"; logout finishes the host activity first and then re-reads
        // "uid" through mContext.
        switch (event.type) {
            case EVT_LOGIN:
                userId = SharePrefUtil.getString(mContext, "uid", null);
                break;
            case EVT_LOGOUT:
                act.finish();
                userId = SharePrefUtil.getString(mContext, "uid", null);
                break;
            default:
                break;
        }
    }
}
