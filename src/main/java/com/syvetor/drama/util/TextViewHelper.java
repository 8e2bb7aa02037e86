/*
 * Styles TextView text: highlightMatches wraps each literal occurrence of a keyword in HTML markup
 * built from decoded strings and the shared highlightMarkup, then renders it with Html.fromHtml,
 * while applyGradient paints the text with a vertical color gradient.
 */
package com.syvetor.drama.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pattern.quote and Matcher.quoteReplacement in highlightMatches make regex symbols and $ or \ in
 * the keyword count literally; totalStr itself is not escaped, so markup already in it is parsed
 * as HTML too.
 */
public class TextViewHelper {




    /**
     * Public and non-final, so any caller can change the markup that every later highlightMatches
     * call inserts.
     */
    public static String highlightMarkup = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 高亮文本中的内容
     *
     * @param srcStr   关键词内容
     * @param totalStr 文本内容
     * @param target   目标文本
     */
    public static void highlightMatches(String srcStr, String totalStr, TextView target) {

        //定义关键字
        String regex = Pattern.quote(srcStr);

        //将匹配到的关键词替换为带样式的HTML片段
        String input = totalStr.replaceAll(regex, StringDecoder.decode(new byte[]{}, new byte[]{}) + highlightMarkup + StringDecoder.decode(new byte[]{}, new byte[]{}) + Matcher.quoteReplacement(srcStr) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        //将拼接好的字符串显示在上面的页面中
        target.setText(Html.fromHtml(input));
    }

    public static void applyGradient(TextView textView,String startColor,String endColor) {
        // The gradient runs from y = 0 to the text size with CLAMP, so it spans one line's height;
        // Color.parseColor throws IllegalArgumentException for unrecognized color strings.
        LinearGradient shader = new LinearGradient(0f, 0f, 0f, textView.getPaint().getTextSize(),
                Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

}
