/*
 * Static shortcuts that each fill an OkHttpRequest.Builder with URL, params, headers and tag, then
 * start one kind of request: GET, POST, file upload, file download, or image display into an
 * ImageView. No method returns a value or keeps state; outcomes reach the caller only through the
 * ResultCallback passed to the library. Each shorter overload delegates to its full form with null
 * headers and a null tag.
 */
package com.zhy.utils;

import android.util.Pair;
import android.widget.ImageView;

import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.File;
import java.util.Map;

public class HttpUtils {

    public static void doOKHTTPGetRequest(String url, Map<String, String> params, Map<String, String> headers, String tag, ResultCallback ResultCallback) {
        new OkHttpRequest.Builder()
                .url(url)
                .params(params)
                .headers(headers)
                .tag(tag)
                .get(ResultCallback);

    }

    /**
     * Passes null headers and a null tag straight to the builder, so the library decides what null
     * means there.
     */
    public static void doOKHTTPGetRequest(String url, Map<String, String> params, ResultCallback ResultCallback) {
        doOKHTTPGetRequest(url, params, null, null, ResultCallback);
    }

    public static void doOKHttpPostRequest(String url, Map<String, String> params, Map<String, String> headers, String tag, ResultCallback ResultCallback) {
        new OkHttpRequest.Builder()
                .url(url)
                .headers(headers)
                .params(params)
                .tag(tag)
                .post(ResultCallback);
    }

    /**
     * Delegates to doOKHttpPostRequest; this short form is spelled "Resquest", so callers must use
     * that exact name.
     */
    public static void doOKHttpPostResquest(String url, Map<String, String> params, ResultCallback ResultCallback) {
        doOKHttpPostRequest(url, params, null, null, ResultCallback);
    }

    /**
     * Sends params together with one Pair of String and File through upload(); the full form is
     * spelled "Resquest", unlike its short overload below it.
     */
    public static void doOkHttpUploadResquest(String url, Map<String, String> params, Map<String, String> headers, String tag, Pair<String, File> files, ResultCallback ResultCallback) {
        new OkHttpRequest.Builder().url(url)
                .params(params)
                .headers(headers)
                .tag(tag)
                .files(files)
                .upload(ResultCallback);

    }

    public static void doOkHttpUploadRequest(String url, Map<String, String> params, Pair<String, File> files, ResultCallback ResultCallback) {
        doOkHttpUploadResquest(url, params, null, null, files, ResultCallback);
    }

    /**
     * desFileDir and sFileName go to destFileDir and destFileName before download() starts, so
     * both must be set before the request begins.
     */
    public static void doOKHttpDownRequest(String url, Map<String, String> params, Map<String, String> hearders, String tag, String desFileDir, String sFileName, ResultCallback ResultCallback) {

        new OkHttpRequest.Builder().url(url)
                .params(params)
                .tag(tag)
                .headers(hearders)
                .destFileDir(desFileDir)
                .destFileName(sFileName)
                .download(ResultCallback);

    }

    public static void doOKHttpDownRequest(String url, Map<String, String> params, String desFileDir, String sfileName, ResultCallback ResultCallback) {
        doOKHttpDownRequest(url, params, null, null, desFileDir, sfileName, ResultCallback);
    }

    /**
     * The target ImageView and the errResID resource id are attached before displayImage() starts
     * the request.
     */
    public static void doOKHttpImageViewRequest(String url, Map<String, String> params, Map<String, String> headers, String tag, ImageView imageView, int errResID, ResultCallback callback) {

        new OkHttpRequest.Builder().url(url)
                .headers(headers)
                .params(params)
                .tag(tag)
                .errResId(errResID)
                .imageView(imageView)
                .displayImage(callback);
    }

    public static void doOkHttpImageViewRequest(String url, Map<String, String> params, ImageView imageView, int errResID, ResultCallback callback) {
        doOKHttpImageViewRequest(url, params, null, null, imageView, errResID, callback);
    }

}
