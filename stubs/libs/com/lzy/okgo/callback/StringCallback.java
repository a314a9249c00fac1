/*
 * Stand-in for OkGo's StringCallback (OkGo can't be had here): the reply body as a String; a failed
 * request is logged unless onError is overridden.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed", response.getException());
    }
}
