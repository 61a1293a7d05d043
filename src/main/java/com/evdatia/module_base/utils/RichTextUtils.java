/*
 * Colors, and optionally resizes, chosen ranges of a TextView's text. Each overload turns its
 * input into a SparseArrayCompat that maps a start index to an end index, then hands it to one of
 * the two index-based methods at the bottom. Those methods build a SpannableString and fall back
 * to plain text when the input is empty or span setup throws.
 */
package com.evdatia.module_base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

/**
 * 拼接字符串工具类
 */
public class RichTextUtils {
    /**
     * 拼接字符串 ： 指定起止位置
     */
    public static void setSpan(TextView tv, int start, int end, int textSize, int color) {
        // Uses the text currently shown in tv as the content to style.
        setSpan(tv, tv.getText().toString(), start, end, textSize, color);
    }

    /**
     * 拼接字符串 ： 指定起止位置
     */
    public static void setSpan(TextView tv, String content, int start, int end, int textSize, int color) {
        SparseArrayCompat<Integer> array = new SparseArrayCompat<>();
        array.put(start, end);
        setSpan(tv, array, content, textSize, color);
    }

    /**
     * 拼接字符串 ： 单个字段
     */
    public static void setSpan(TextView tv, String content, String keyword, int textSize, int color) {
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(keyword)) {
            // If keyword is absent, indexOf returns -1 and the span call below throws. The catch
            // then shows the text without styling.
            int start = content.indexOf(keyword);
            int end = start + keyword.length();
            SparseArrayCompat<Integer> _indexTextArr = new SparseArrayCompat<>();
            // Only the first occurrence of keyword is styled.
            _indexTextArr.put(start, end);//仅支持一个关键字
            setSpan(tv, _indexTextArr, content, textSize, color);
        }
    }

    /**
     * 拼接字符串 ： 关键字
     */
    public static void setSpan(TextView tv, String content, int textSize, int color, String... keywords) {
        if (!TextUtils.isEmpty(content) && keywords != null && keywords.length != 0) {
            SparseArrayCompat<Integer> _indexTextArr = new SparseArrayCompat<>();
            for (int i = 0; i < keywords.length; ++i) {
                // Uses the first occurrence of each keyword. Keywords that are not found are
                // dropped, and a later keyword starting at the same index replaces an earlier one
                // because array keys are unique.
                int start = content.indexOf(keywords[i]);
                int end = start + keywords[i].length();
                if (start >= 0) _indexTextArr.put(start, end);
            }
            setSpan(tv, _indexTextArr, content, textSize, color);
        }
    }

    /**
     * 拼接字符串
     *
     * @param textSize 支持缩放
     */
    public static void setSpan(TextView tv, SparseArrayCompat<Integer> _indexTextArr, String text, int textSize, int color) {
        if (!TextUtils.isEmpty(text) && _indexTextArr.size() > 0) {
            try {
                // The int is divided by the view's current size in pixels, for example 42 / 28f =
                // 1.5. A textSize of 0 or less keeps the size unchanged.
                float scale = textSize / tv.getTextSize();
                if (textSize <= 0) scale = 1;
                SpannableString spannableString = new SpannableString(text);
                for (int i = 0, len = _indexTextArr.size(); i < len; ++i) {
                    int keyStart = _indexTextArr.keyAt(i);
                    int keyEnd = _indexTextArr.valueAt(i);
                    spannableString.setSpan(new RelativeSizeSpan(scale), keyStart, keyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // color is a resource id resolved through the view's Context.
                    // EXCLUSIVE_INCLUSIVE lets text inserted right after a range take its color.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tv.getContext(), color)), keyStart, keyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                tv.setText(spannableString);
            } catch (Exception e) {
                tv.setText(text);
            }
        } else {
            tv.setText(text);
        }
    }

    /**
     * 拼接字符串 ： 只改变颜色
     */
    public static void setSpan(TextView tv, SparseArrayCompat<Integer> _indexTextArr, String text, int color) {
        if (!TextUtils.isEmpty(text) && _indexTextArr.size() > 0) {
            try {
                SpannableString spannableString = new SpannableString(text);
                for (int i = 0, len = _indexTextArr.size(); i < len; ++i) {
                    int keyStart = _indexTextArr.keyAt(i);
                    int keyEnd = _indexTextArr.valueAt(i);
                    // A relative size of 1 leaves the size unchanged, so only the color changes.
                    spannableString.setSpan(new RelativeSizeSpan(1), keyStart, keyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tv.getContext(), color)), keyStart, keyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                tv.setText(spannableString);
            } catch (Exception e) {
                tv.setText(text);
            }
        } else {
            tv.setText(text);
        }
    }
}
