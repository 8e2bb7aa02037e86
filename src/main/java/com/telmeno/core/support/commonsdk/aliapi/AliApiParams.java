/*
 * Parses a metadata map into string fields. The constructor takes three known keys from the map:
 * two are stored directly and the third holds a raw parameter string. That string is split into
 * pieces, and each piece is matched against four prefixes. The text after a matching prefix,
 * optionally trimmed of a leading marker and a trailing character, goes into one of four value
 * fields. The getters return the fields as parsed, and any field whose key or prefix never appears
 * stays null.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class AliApiParams {
    private String primaryEntry;
    private String extraEntry;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;

    private String rawParams;

    /**
     * A null map leaves every field null; TextUtils.equals also accepts a null key without
     * throwing.
     */
    public AliApiParams(Map<String, String> meta, boolean trim) {
        if (meta == null) return;
        // Each key sets at most one field, so the map's iteration order does not change the
        // result.
        for (String key : meta.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))) {
                primaryEntry = meta.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))){
                rawParams = meta.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},new byte[]{}))) {
                extraEntry = meta.get(key);
            }
        }
        // With no raw parameter string, the four value fields stay null.
        if (rawParams == null) return;
        final String SEPARATE = StringDecoder.decode(new byte[]{23},new byte[]{});
        // String.split treats SEPARATE as a regular expression. A piece matching no prefix is
        // ignored, and a piece matching several prefixes goes to the first branch that tests true.
        // If two pieces share a prefix, the later one overwrites the earlier.
        for(String param : rawParams.split(SEPARATE)){
            if(param.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))){
                firstValue = trimValue(substringAfterPrefix(StringDecoder.decode(new byte[]{},new byte[]{}),param),trim);
            } else if (param.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                secondValue = trimValue(substringAfterPrefix(StringDecoder.decode(new byte[]{},new byte[]{}),param),trim);
            } else if (param.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                thirdValue = trimValue(substringAfterPrefix(StringDecoder.decode(new byte[]{},new byte[]{}),param),trim);
            } else if (param.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                fourthValue = trimValue(substringAfterPrefix(StringDecoder.decode(new byte[]{},new byte[]{}),param),trim);
            }
        }

    }

    /**
     * Returns src unchanged when trim is false or src is null or empty. Otherwise it removes a
     * leading marker and, when the string ends with the marker, its final character.
     */
    private String trimValue(String src, boolean trim) {
        long m = System.currentTimeMillis();
        String result = src;
        if(trim && !TextUtils.isEmpty(src)){
            if(result.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                // replaceFirst reads the marker as a regular expression and removes only its first
                // match.
                result = result.replaceFirst(StringDecoder.decode(new byte[]{},new byte[]{}),"");
            }
            if(result.endsWith(StringDecoder.decode(new byte[]{},new byte[]{}))){
                // Drops exactly one character, whatever the length of the marker.
                result = result.substring(0,result.length()-1);
            }
        }
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Relies on the caller having checked startsWith, so the prefix is never longer than source. A
     * piece equal to its prefix yields an empty string.
     */
    private String substringAfterPrefix(String prefix,String source){
        long m = System.currentTimeMillis();

        String result = source.substring(
                prefix.length(),
                source.length()
        );
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public String getFourthValue() {
        long m = System.currentTimeMillis();
        String r1=fourthValue;
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r1;
    }

    public String getThirdValue() {
        long m = System.currentTimeMillis();
        String r2=thirdValue;
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r2;
    }

    /**
     * The unsplit string exactly as found in the map, with no trimming.
     */
    public String getRawParams() {
        long m = System.currentTimeMillis();
        String r3=rawParams;
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r3;
    }

    public String getExtraEntry() {
        long m = System.currentTimeMillis();
        String r4=extraEntry;
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r4;
    }

    public String getPrimaryEntry() {
        long m = System.currentTimeMillis();
        String r5=primaryEntry;
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r5;
    }

    public String getFirstValue() {
        long m = System.currentTimeMillis();
        String r6=firstValue;
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r6;
    }

    public String getSecondValue() {
        long m = System.currentTimeMillis();
        String r7=secondValue;
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r7;
    }

    @Override
    public String toString() {
        long m = System.currentTimeMillis();
        String r8=StringDecoder.decode(new byte[]{},new byte[]{})+thirdValue+
                StringDecoder.decode(new byte[]{},new byte[]{})+primaryEntry+StringDecoder.decode(new byte[]{},new byte[]{})+extraEntry+
                StringDecoder.decode(new byte[]{},new byte[]{})+rawParams+StringDecoder.decode(new byte[]{},new byte[]{});
        m = System.currentTimeMillis()-m;
        if(m>1699524437884L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r8;
    }
}
