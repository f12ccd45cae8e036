/*
 * Stateless static helpers shared across the app. It has dialing, request headers and date
 * formatting and parsing. It also has version lookup, MD5 hashing, image URL sizing, red text
 * spans and price formatting. Failures in parsing, version lookup and hashing are logged through
 * LogUtil and turned into 0 or null instead of being thrown.
 */
package com.dradavel.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dradavel.FineStayApplication;
import com.dradavel.R;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 常用方法
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    //拨打电话（打开拨号界面）
    public static void call(Context context, String tel) {
        // The number is appended unchanged to "tel:". ACTION_DIAL only opens the dialer with it,
        // so no call is placed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }

    //登录后请求的请求头
    public static Map<String, String> getHeader() {
        // Each call builds a new map, so callers may add their own entries.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", FineStayApplication.getToken());
        headers.put("Device", "ANDROID");
        return headers;
    }

    //日期，不补零，如 2016-8-5（DPCManager 也用这个格式）
    public static String long2String(long ms) {
        return new SimpleDateFormat("yyyy-M-d").format(new Date(ms));
    }

    //日期时间，如 2016-08-05 14:30
    public static String long2String_(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    //两个 yyyy-MM-dd 日期之间的晚数
    public static int diffDate(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long diff = format.parse(end).getTime() - format.parse(start).getTime();
            // Rounding absorbs daylight-saving days. A 23-hour gap is 0.958 days and rounds to 1.
            // Three whole days give 259200000 / 86400000 = 3.
            return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            LogUtil.e("wj", "diffDate:" + e.getMessage());
            // An unparseable date yields 0 nights rather than an exception.
            return 0;
        }
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    //当前月份 1..12
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so January becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static PackageInfo getVersionInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("wj", "getVersionInfo:" + e.getMessage());
            // Callers must handle a null result when the package can't be found.
            return null;
        }
    }

    //32 位小写 MD5
    public static String parseStrToMd5L32(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // MD5 gives 16 bytes, so the result is always 32 hex characters.
            byte[] bytes = md5.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into 0..255, and %02x pads it. For
                // example, byte -1 gives "ff" and byte 5 gives "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e("wj", "parseStrToMd5L32:" + e.getMessage());
            // Any exception, including a null str, ends here, so callers get null.
            return null;
        }
    }

    //w x h 的裁剪图，拼在图片 id 后面
    public static String setCutImageUrl(String imageId, int w, int h) {
        // For example, ("abc", 200, 100) gives "abc?w=200&h=100".
        return imageId + "?w=" + w + "&h=" + h;
    }

    //[start, end) 的字显示成红色
    public static SpannableString spanStr(String str, Context context, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        // start and end must lie within the string with start ≤ end, or setSpan throws. For
        // example, "合计 ¥100" with start 3 and end 7 reddens "¥100".
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //金额加千分位，如 12345 -> 12,345, 1234.5 -> 1,234.5
    public static String ModifyPrice(String price) {
        // BigDecimal throws on non-numeric text. The pattern keeps at most two decimals with
        // half-even rounding, so "0.125" becomes "0.12" and "1234.50" becomes "1,234.5".
        return new DecimalFormat("#,##0.##").format(new BigDecimal(price));
    }
}
