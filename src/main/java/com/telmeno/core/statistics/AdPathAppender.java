/*
 * Attaches the entrance and source of a SceneAdPath to outgoing data, either as two query
 * parameters on a URL or as two fields inside a nested object of a JSON string. When the input is
 * empty or cannot be parsed, each method hands it back unchanged.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPathAppender {
	public static String appendToUrl(String src, SceneAdPath dst) {
        long m = System.currentTimeMillis();
		// Null or empty input is returned as is, with no parameters added.
		if(TextUtils.isEmpty(src)) {
            String r1=src;
            m = System.currentTimeMillis()-m;
            if(m>1699524438381L) {
                System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return r1;
        }
        Uri.Builder uriBuilder = Uri.parse(src).buildUpon();
		// appendQueryParameter encodes the value and adds it without replacing, so a URL that
		// already has a parameter of this name ends up with both.
		uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{},new byte[]{}), dst.getEntrance());
		uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{},new byte[]{}), dst.getSource());
        String r2 = uriBuilder.toString();
        m = System.currentTimeMillis()-m;
        if(m>1699524438381L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return r2;
	}
	
	public static String appendToJson(String header, SceneAdPath dst) {

        String s = header;
        long m = System.currentTimeMillis();
        final String NESTED_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        try {
            // Input that is not a JSON object throws JSONException here, and s keeps the original
            // header.
            JSONObject object = new JSONObject(header);
            // An existing nested object is reused so its other keys survive and only the two keys
            // are overwritten; a missing or non-object value is replaced by a fresh object.
            JSONObject pathObject = object.optJSONObject(NESTED_KEY);
            if(pathObject == null) {
                pathObject = new JSONObject();
            }
            pathObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), dst.getEntrance());
            pathObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), dst.getSource());
            object.put(NESTED_KEY,pathObject);
            s = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m = System.currentTimeMillis()-m;
        if(m>1699524438381L) {
            System.out.println(m+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return s;
	}
	

}
