/*
 * Base fragment that gathers the shared beans, event center, HTTP helper and cached user and
 * location strings in onCreate, and keeps one inflated view for its whole life. Subclasses supply
 * rootLayout() and initView(). onCreateView inflates and binds that layout on its first call and
 * hands back the same view on later calls. Login and logout events refresh userId, and the event
 * registration made in onCreate is undone in onDestroy.
 */
package com.dorrivik.hydriver.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.hydriver.GlobalBeans;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.biz.EventCenter;
import com.dorrivik.hydriver.http.OkHttpHelper;
import com.dorrivik.hydriver.utils.ScreenUtil;
import com.dorrivik.hydriver.utils.SharePrefUtil;

/**
 * Fragment基类
 */
public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {

    protected GlobalBeans beans;
    protected EventCenter eventCenter;
    public OkHttpHelper mOkHttpHelper;
    protected View rootView;
    protected int screenWidth;
    /**
     * Read from shared preferences in onCreate; afterwards only userId is refreshed, by onEvent,
     * while city, location and cityId keep their first values.
     */
    public String userId, city, lat, lng, cityId;
    /**
     * Created by the first showProgressDialog call and reused by every later one.
     */
    ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beans = GlobalBeans.getSelf();
        eventCenter = beans.getEventCenter();
        // Paired with the two unregistrations in onDestroy, so the event center holds this
        // fragment from creation until destruction.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        mOkHttpHelper = OkHttpHelper.getInstance();
        // userId stays null when no "uid" is stored, while the other four values fall back to
        // fixed defaults.
        userId = SharePrefUtil.getString(getContext(), "uid", null);
        cityId = SharePrefUtil.getString(getContext(), "currentcityid", "defaultcityid");
        city = SharePrefUtil.getString(getContext(), "city", "北京");
        lat = SharePrefUtil.getString(getContext(), "lat", "39.91095");
        lng = SharePrefUtil.getString(getContext(), "lng", "116.403981");
    }

    /**
     * Layout resource inflated once, on the first onCreateView call.
     */
    protected abstract int rootLayout();

    /**
     * Runs once, right after ButterKnife binding, so bound view fields are already set when it
     * runs.
     */
    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is never cleared, so after the first call the cached view is reused, and
        // neither inflation nor initView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else {
            // A view can have only one parent, and adding a child that already has one throws
            // IllegalStateException, so the cached view is first removed from the container it was
            // last placed in.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        }
        // Status bar styling and the screen width are applied on every call, including when the
        // cached view is reused.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparency)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        return rootView;
    }

    /**
     * Resolves both string resource ids and delegates to the String overload.
     */
    protected void showProgressDialog(int title, int message) {
        showProgressDialog(getString(title), getString(message));
    }

    protected void showProgressDialog(String title, String message) {
        // The first call creates and shows the dialog; later calls replace the title and message
        // on the same dialog and show it again.
        if (dialog == null) {
            dialog = ProgressDialog.show(getActivity(), title, message);
        } else {
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    protected void dismissDialog() {
        // dialog stays null until showProgressDialog has run; any exception from this call,
        // including that case, is ignored.
        try {
            dialog.dismiss();
        } catch (Exception e) {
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
        // Both events re-read "uid", so userId becomes the new id after login and whatever is then
        // stored, or null if nothing is, after logout.
        switch (event.type) {
            case EVT_LOGIN:
                userId = SharePrefUtil.getString(getActivity(), "uid", null);
                break;
            case EVT_LOGOUT:
                userId = SharePrefUtil.getString(getActivity(), "uid", null);
                break;
            default:
                break;
        }
    }

}
