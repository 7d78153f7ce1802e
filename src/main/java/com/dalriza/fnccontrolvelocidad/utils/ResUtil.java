/*
 * Looks up app resources from anywhere through the instance returned by myApp.getInstance(), so
 * callers need not pass a Context. getColorString builds two-colour text for a label followed by
 * its value.
 */
package com.dalriza.fnccontrolvelocidad.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dalriza.fnccontrolvelocidad.myApp;

/**
 * 资源工具
 */
public class ResUtil {

    public static String getString(@StringRes int id) {
        return myApp.getInstance().getString(id);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(myApp.getInstance(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(myApp.getInstance(), id);
    }

    /**
     * Returns the dimension converted to whole pixels for the current screen density, rounded
     * rather than truncated.
     */
    public static int getDimens(@DimenRes int id) {
        return myApp.getInstance().getResources().getDimensionPixelSize(id);
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in this package, so 0
     * means not found.
     */
    public static int getResourceID(String name, String type) {
        return myApp.getInstance().getResources().getIdentifier(name, type, myApp.getMyPackageName());
    }

    /**
     * 获取不同颜色的字符串
     *
     * @param typeSrc    类型
     * @param content    内容
     * @param typeColor  类型的颜色
     * @param contentColor 内容的颜色
     * @return 不同颜色的字符串
     */
    public static Spannable getColorString(String typeSrc, String content, int typeColor, int contentColor) {
        String text = typeSrc + content;
        Spannable mSpanable = new SpannableString(text);
        // Each span starts at the first occurrence of its piece in the joined text: typeSrc
        // "Speed: " with content "80" gives "Speed: 80", coloured over 0–7 and 7–9.
        int typeIndex = text.indexOf(typeSrc);
        int contentIndex = text.indexOf(content);
        mSpanable.setSpan(new ForegroundColorSpan(typeColor), typeIndex, typeIndex + typeSrc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanable.setSpan(new ForegroundColorSpan(contentColor), contentIndex, contentIndex + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpanable;
    }
}
