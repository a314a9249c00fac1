/*
 * request() tags each request with its url, and execute enqueues it on the shared client.
 * onResponse reads or saves the body on OkHttp's thread, then posts the outcome to the main-thread
 * Handler. deliverError posts in the same way, so an unparsable url also reaches the callback on
 * the main thread instead of throwing to the caller.
 */
package com.yy.newban.utils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.BufferedSink;
import okio.Okio;

/**
 * The app's HTTP calls: GET with the params in the query, POST with them as a form. Each request
 * is tagged with its url so cancelRequest(url) can drop it; the callback runs on the main thread,
 * and a cancelled request calls back nothing.
 */
public class HttpAPI {
    /**
     * One client for every call; cancelRequest finds requests only in this client's dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpAPI() {
    }

    public static HttpAPI instance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HttpAPI INSTANCE = new HttpAPI();
    }

    public void getString(String url, StringCallback callback) {
        // No headers and no params, so this is a plain GET of url.
        getString(url, null, new HttpParams(), callback);
    }

    public void getString(String url, Map<String, String> headers, HttpParams params, StringCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for anything that is not an http or https url.
        if (httpUrl == null) {
            deliverError(null, callback, new IOException("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        // Each value of a repeated key becomes its own pair, e.g. id → [1, 2] gives ?id=1&id=2.
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) urlBuilder.addQueryParameter(param.getKey(), value);
        }
        // The tag stays the url as passed, without the added query, so cancelRequest(url) matches
        // it by the bare url.
        execute(request(url, headers).url(urlBuilder.build()).get().build(), null, callback);
    }

    public void postString(String url, Map<String, String> headers, HttpParams params, StringCallback callback) {
        if (HttpUrl.parse(url) == null) {
            deliverError(null, callback, new IOException("bad url: " + url));
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            // Repeated keys become repeated form fields, as in the query above.
            for (String value : param.getValue()) form.add(param.getKey(), value);
        }
        execute(request(url, headers).url(url).post(form.build()).build(), null, callback);
    }

    /** Saves what url answers into file; the callback's body is then the file's path. */
    public void download(String url, File file, StringCallback callback) {
        if (HttpUrl.parse(url) == null) {
            deliverError(null, callback, new IOException("bad url: " + url));
            return;
        }
        // Passing a file makes execute save the body instead of reading it as text.
        execute(request(url, null).url(url).get().build(), file, callback);
    }

    /** Cancels every queued or running request sent to url. */
    public void cancelRequest(String url) {
        for (Call call : client.dispatcher().queuedCalls()) {
            // Every call tagged with an equal url is cancelled, whether it is still queued or
            // already running.
            if (url.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) call.cancel();
        }
    }

    private Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().tag(url);
        if (headers != null) {
            // header() replaces any earlier value of the same name.
            for (Map.Entry<String, String> header : headers.entrySet()) builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** Sends the request; the reply's body goes to the callback, or into file when there is one. */
    private void execute(Request request, final File file, final StringCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, callback, e);
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response response) throws IOException {
                // The status is read before the finally block closes the response.
                final int status = response.code();
                final String body;
                try {
                    // Reading and saving run on OkHttp's thread, which keeps network and disk work
                    // off the main thread.
                    body = file == null ? read(response) : save(response, file);
                } catch (IOException e) {
                    deliverError(call, callback, e);
                    return;
                } finally {
                    // Closing in finally frees the connection whether the body was read or an
                    // IOException was thrown.
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery time, so a cancel that comes
                        // after the body arrived still suppresses the callback.
                        if (call.isCanceled() || callback == null) return;
                        // Only 404 and 5xx count as errors; a 401 reaches onSuccess with its body,
                        // while a 500 goes to onError with the body and "HTTP 500".
                        if (status == 404 || status >= 500) {
                            callback.onError(Response.error(body, new IOException("HTTP " + status)));
                        } else {
                            callback.onSuccess(Response.success(body));
                        }
                    }
                });
            }
        });
    }

    private static String read(okhttp3.Response response) throws IOException {
        // string() reads the whole body into memory at once.
        return response.body() == null ? null : response.body().string();
    }

    private static String save(okhttp3.Response response, File file) throws IOException {
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            // Streams the body into the file, replacing its earlier content.
            sink.writeAll(response.body().source());
        } finally {
            sink.close();
        }
        return file.getPath();
    }

    private void deliverError(final Call call, final StringCallback callback, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // call is null for errors raised before sending, and such errors cannot be
                // cancelled.
                if ((call != null && call.isCanceled()) || callback == null) return;
                callback.onError(Response.<String>error(null, e));
            }
        });
    }
}
