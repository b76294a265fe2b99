package com.dorrivik.hydriver.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求回调。T is read from the anonymous subclass's type argument, and OkHttpHelper parses
 * the reply into it. All methods run on the main thread.
 */
public abstract class BaseCallback<T> {

    public Type mType;

    public BaseCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            if (superclass instanceof Class && superclass != Object.class) {
                superclass = ((Class<?>) superclass).getGenericSuperclass();
            } else {
                throw new RuntimeException("Missing type parameter.");
            }
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public abstract void onBeforeRequest(Request request);

    /**
     * The request could not be sent or no reply came back.
     */
    public abstract void onFailure(Request request, Exception e);

    /**
     * A reply came back, before it is parsed.
     */
    public abstract void onResponse(Response response);

    /**
     * The server answered with the success code.
     */
    public abstract void onSuccess(Response response, T t);

    /**
     * The server answered with another code (code is that value), the reply could not be read, or
     * no reply came (response is null).
     */
    public abstract void onError(Response response, int code, Exception e);
}
