// Replacement for okhttp-utils' (com.zhy.http.okhttp) ResultCallback, which no registry serves;
// own code, written from its callers. Used with request.OkHttpRequest.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Outcome of one request, delivered on the main thread. T is read from the subclass's generic
 * superclass (new ResultCallback<PageData>() {...}): String gets the body as is, any other type
 * the body parsed with Gson.
 */
public abstract class ResultCallback<T> {

    public final Type mType;

    public ResultCallback() {
        mType = typeOf(getClass());
    }

    static Type typeOf(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type t = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (t instanceof Class || t instanceof ParameterizedType) {
                return t;
            }
        }
        // raw use (HttpUtils): the body as a String
        return String.class;
    }

    /** before the request is sent (caller's thread) */
    public void onBefore(Request request) {
    }

    /** after onError/onResponse (main thread) */
    public void onAfter() {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
