package com.dalriza.fnccontrolvelocidad.utils;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 设置 String 后面 x 个字符大小
     *
     * @param str 字符串
     * @param num 后几位
     * @return SpannableString
     */
    public static SpannableString spannableString(String str, int num) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(
                new RelativeSizeSpan(0.7f),
                spannableString.length()-num,
                spannableString.length(),
                0);
        return spannableString;
    }
}
