// Replacement for okhttp-utils' (com.zhy.http.okhttp) OkHttpRequest + Builder, which no registry
// serves; own code, written from its callers, on the served com.squareup.okhttp 2.7.5.
package com.zhy.http.okhttp.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One asynchronous HTTP request built by {@link Builder}; get (params as query string), post
 * (form, UTF-8), upload (multipart), download (to a file), displayImage (into an ImageView).
 * All requests share one OkHttpClient with an in-memory cookie store; results and errors come
 * back on the main thread.
 */
public class OkHttpRequest {

    /**
     * The Builder collects the url, params, headers, tag and the download or image targets. Each
     * of get, post, upload, download and displayImage builds an OkHttp Request, calls onBefore on
     * the caller's thread and enqueues the request on one lazily created client that every request
     * shares. handle() runs on OkHttp's thread: a status outside 2xx becomes an IOException
     * carrying the code and the body. Otherwise the body is saved to a file, decoded into a
     * Bitmap, or returned as a String or a Gson-parsed object, chosen by the callback's type. Both
     * delivery paths post to the main looper, where onAfter follows onResponse or onError, and an
     * error shows errResId in the ImageView when both are set.
     */
    private static OkHttpClient sClient;

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
            sClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
        return sClient;
    }

    private final Builder b;
    private final Request request;

    private OkHttpRequest(Builder b, Request request) {
        this.b = b;
        this.request = request;
    }

    public static class Builder {
        private String url;
        private Map<String, String> params;
        private Map<String, String> headers;
        private Object tag;
        private Pair<String, File>[] files;
        private String destFileDir;
        private String destFileName;
        private int errResId;
        private ImageView imageView;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        @SafeVarargs
        public final Builder files(Pair<String, File>... files) {
            this.files = files;
            return this;
        }

        public Builder destFileDir(String destFileDir) {
            this.destFileDir = destFileDir;
            return this;
        }

        public Builder destFileName(String destFileName) {
            this.destFileName = destFileName;
            return this;
        }

        public Builder errResId(int errResId) {
            this.errResId = errResId;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public <T> OkHttpRequest get(ResultCallback<T> callback) {
            return send(request(withQuery(url), null), callback, MODE_RESULT);
        }

        public <T> OkHttpRequest post(ResultCallback<T> callback) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
            }
            return send(request(url, form.build()), callback, MODE_RESULT);
        }

        public <T> OkHttpRequest upload(ResultCallback<T> callback) {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        multipart.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
            }
            if (files != null) {
                for (Pair<String, File> f : files) {
                    String type = URLConnection.guessContentTypeFromName(f.second.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(f.first, f.second.getName(), RequestBody.create(mediaType, f.second));
                }
            }
            return send(request(url, multipart.build()), callback, MODE_RESULT);
        }

        /** saves the body as destFileDir/destFileName; onResponse gets the file's path */
        public <T> OkHttpRequest download(ResultCallback<T> callback) {
            return send(request(withQuery(url), null), callback, MODE_DOWNLOAD);
        }

        /** shows the image in imageView (errResId on failure); onResponse gets the url */
        public <T> OkHttpRequest displayImage(ResultCallback<T> callback) {
            return send(request(withQuery(url), null), callback, MODE_IMAGE);
        }

        private String withQuery(String url) {
            if (params == null || params.isEmpty()) {
                return url;
            }
            StringBuilder sb = new StringBuilder(url);
            sb.append(url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?");
            boolean first = true;
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
            return sb.toString();
        }

        private Request request(String url, RequestBody body) {
            Request.Builder rb = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    // a null value (e.g. no token yet) is left out
                    if (e.getKey() != null && e.getValue() != null) {
                        rb.header(e.getKey(), e.getValue());
                    }
                }
            }
            if (tag != null) {
                rb.tag(tag);
            }
            if (body != null) {
                rb.post(body);
            }
            return rb.build();
        }

        private <T> OkHttpRequest send(final Request request, final ResultCallback<T> callback, final int mode) {
            final OkHttpRequest r = new OkHttpRequest(this, request);
            if (callback != null) {
                callback.onBefore(request);
            }
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request req, IOException e) {
                    r.deliverError(callback, e);
                }

                @Override
                public void onResponse(Response response) {
                    r.handle(response, callback, mode);
                }
            });
            return r;
        }
    }

    private static final int MODE_RESULT = 0;
    private static final int MODE_DOWNLOAD = 1;
    private static final int MODE_IMAGE = 2;

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    // OkHttp's thread
    @SuppressWarnings("unchecked")
    private <T> void handle(Response response, ResultCallback<T> callback, int mode) {
        try {
            if (!response.isSuccessful()) {
                String body = response.body().string();
                throw new IOException("HTTP " + response.code() + " " + body);
            }
            Object result;
            if (mode == MODE_DOWNLOAD) {
                File file = new File(b.destFileDir, b.destFileName);
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                result = file.getAbsolutePath();
            } else if (mode == MODE_IMAGE) {
                byte[] bytes = response.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("not an image: " + request.urlString());
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (b.imageView != null) {
                            b.imageView.setImageBitmap(bitmap);
                        }
                    }
                });
                result = request.urlString();
            } else {
                String body = response.body().string();
                if (callback == null || callback.mType == String.class) {
                    result = body;
                } else {
                    result = new Gson().fromJson(body, callback.mType);
                }
            }
            deliverResult(callback, (T) result);
        } catch (Exception e) {
            deliverError(callback, e);
        }
    }

    private <T> void deliverResult(final ResultCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }

    private <T> void deliverError(final ResultCallback<T> callback, final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                if (b.imageView != null && b.errResId > 0) {
                    b.imageView.setImageResource(b.errResId);
                }
                if (callback != null) {
                    callback.onError(request, e);
                    callback.onAfter();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
