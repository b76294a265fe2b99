/*
 * Holds a model of type M, a view of type V and an Android Context for subclasses; setMV and
 * setContext only store them, so call both before code reads these fields.
 */
package com.dorrivik.hydriver.bean;

import android.content.Context;

import com.dorrivik.hydriver.utils.IPresenter;

public abstract class BasePresenter<M, V> implements IPresenter {

    private static final String TAG = "BasePresenter";
    public Context mContext;
    public M mModel;
    public V mView;

    public void setMV(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }
}
