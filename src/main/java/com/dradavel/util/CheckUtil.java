/*
 * Static checks that test a whole string against fixed regular expressions for phone-style
 * numbers, email-style addresses, user names, personal names, city names, short names and
 * passwords, plus a byte test for GB2312-range characters. Each regex method compiles its pattern
 * on every call and uses matches(), so the full input must fit, not just a substring.
 */
package com.dradavel.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {

    public static boolean isMobileNo(String input) {
        Pattern p = Pattern.compile("^0?1\\d{10}$");
        Matcher m = p.matcher(input);
        return m.matches();

    }

    public static boolean isEmail(String input) {
        Pattern p = Pattern.compile("[\\w.]+@\\w+(\\.\\w+)+");
        Matcher m = p.matcher(input);
        return m.matches();

    }
    public static boolean isUserName(String input) {
        // The lookahead rejects a leading digit, so main's "112_user" prints false.
        Pattern p = Pattern.compile("^(?!\\d)[\\w\\u4e00-\\u9fa5]{1,20}");
        Matcher m = p.matcher(input);
        return m.matches();

    }

    public static boolean isName(String input) {

        // Length is checked first; words of letters or CJK ideographs may be joined by whitespace
        // runs but may not begin or end with it.
        if (input.length()>=2 && input.length()<=40)
        {
            Pattern p = Pattern.compile("^[a-zA-Z\\u4e00-\\u9fa5]+(\\s+[a-zA-Z\\u4e00-\\u9fa5]+)*$");
            Matcher m = p.matcher(input);
            return m.matches();

        }

        return false;
    }

    public static boolean isCity(String input) {

            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]{2,5}");
            Matcher m = p.matcher(input);
            return m.matches();


    }


    public static boolean isStayName(String input) {

        // Underscore is excluded, so main's second sample prints false.
        Pattern p = Pattern.compile("[a-zA-Z0-9\\u4e00-\\u9fa5]{1,20}");
        Matcher m = p.matcher(input);
        return m.matches();


    }

    public static boolean isPwd(String input) {

        Pattern p = Pattern.compile("[a-zA-Z0-9]{6,20}");
        Matcher m = p.matcher(input);
        return m.matches();

    }


   // 判断字符串中是否含有双字节的GB2312汉字
   public static boolean  isHZ(String str) {
       char[] chars = str.toCharArray();
       boolean isGB2312 = false;
       for(int i=0; i<chars.length; i++){
           // getBytes() uses the platform default charset, so the result depends on it; only
           // characters that encode to exactly two bytes are tested.
           byte[] bytes = ("" + chars[i]).getBytes();
           if(bytes.length == 2){
               int[] ints = new int[2];
               ints[0] = bytes[0] & 0xff;
               ints[1] = bytes[1] & 0xff;
               if(ints[0] >= 0x81 && ints[0] <= 0xFE &&
                       ints[1] >= 0x40 && ints[1] <= 0xFE){
                   isGB2312 = true;
                   break;
               }
           }
       }
       return isGB2312;
   }


    public static void main(String[] args)
    {
        String name="张 三";
        System.out.print(name.length());
        System.out.print(""+isStayName("示例_小区A座"));
        System.out.print(""+isUserName("112_user"));

    }

}
