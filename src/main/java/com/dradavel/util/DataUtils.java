/*
 * Converts between Date, formatted strings and epoch milliseconds with SimpleDateFormat, and
 * expands a day range into per-day price entries. The long-based helpers format and then re-parse
 * with the given pattern, so any field the pattern lacks is dropped. Parse failures surface as
 * ParseException, except in diffToList, which returns null.
 */
package com.dradavel.util;

import com.dradavel.bean.StayInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataUtils {

    //date转成字符串
    public static String dateToString(Date data,String formatType) {
        // A new formatter is built on each call, using the default locale and time zone.
        return new SimpleDateFormat(formatType).format(data);
    }



    //string转成Time或date
    public static Date stringToDate(String strTime,String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(strTime);
        return date;
    }


//long转字符串
    public static String longToString(long currentTime,String formatType)
            throws ParseException {
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        String strTime = dateToString(date, formatType); // date类型转成String
        return strTime;
    }


//long型转date时间类型
    public static Date longToDate(long currentTime,String formatType)
            throws ParseException {
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生成一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        // Re-parsing truncates: with the default day pattern, the time of day becomes local
        // midnight.
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }

    //long型转date时间类型
    public static Date longToDate(long currentTime)
            throws ParseException {
        return longToDate(currentTime,"yyyy年MM月dd日");
    }



//字符串转成long类型
    public static long stringToLong(String currentTime,String formatType)
            throws ParseException {
        Date date = stringToDate(currentTime, formatType); // String类型转成date类型
        return date.getTime(); // date类型转成long类型

    }

    public static List<StayInfo.SpecifiedPrices> diffToList(String start , String end, BigDecimal value){
        List<StayInfo.SpecifiedPrices> list = new ArrayList<>();
        try {
            Date startTime = stringToDate(start ,"yyyy-MM-dd");
            Date endTime = stringToDate(end ,"yyyy-MM-dd");
            LogUtil.e("wj", "startTime:" + startTime + ";endTime:" + endTime);
            long st = startTime.getTime();
            long et = endTime.getTime();
            Long oneDay = 1000 * 60 * 60 * 24l;
            // End is exclusive: dates three days apart give three entries starting at start's
            // midnight, and equal or reversed dates give an empty list.
            for(Long time  = st ; time < et ; time += oneDay){
                list.add(new StayInfo.SpecifiedPrices(time, value));
            }
        } catch (ParseException e) {
            // Callers get null, not an empty list, when either date does not parse as yyyy-MM-dd.
            list = null;
            e.printStackTrace();
        }
        return list;
    }



    public static void main(String[] args)
    {
        try {

            // The printed day depends on the default time zone.
            String str=longToString(1465056000000L,"yyyy年MM月dd日");

            System.out.print(str);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
