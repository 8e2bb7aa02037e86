/*
 * Handles a link whose target is a JSON text rather than a plain URL. It parses the text and
 * compares a type field with a decoded constant. On a match it reads a nested string, binds it to
 * ContentSdkParams with fastjson and starts ContentActivity with four of its fields as extras. The
 * result is true whenever the type matches, even if nothing is started. It is false when the type
 * differs or the text is not valid JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.Logger;
import com.telmeno.core.contentsdk.base.model.ContentSdkParams;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

/**
 * 内容SDK拉起页面处理
 */
public final class ContentLinkHandler extends HandlerChain {

        @Override
        public boolean handleLocally(Context context, String targetUrl) {
            long startTime = System.currentTimeMillis();
            try {
                // A JSONException for non-JSON input is caught below and gives false; optString
                // yields an empty string for a missing key, so an absent type takes the no-match
                // path instead of throwing.
                JSONObject jsonObject = new JSONObject(targetUrl);
                String type = jsonObject.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                if (StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}).equals(type)) {
                    String contentSdkStr = jsonObject.optString(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                    ContentSdkParams contentParams = JSON.parseObject(contentSdkStr, ContentSdkParams.class);
                    // A missing or unbindable payload is still reported as handled, so nothing
                    // else gets a chance at this link, even though no page opens.
                    if (contentParams == null) {
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1699524437874L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                    // A failed launch is logged but still counts as handled
                    try {
                        Intent intent = new Intent(context, ContentActivity.class);
                        intent.putExtra(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), contentParams.contentType);
                        intent.putExtra(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), contentParams.contentId);
                        intent.putExtra(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), contentParams.contentTitle);
                        intent.putExtra(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), contentParams.contentUrl);
                        // Starting an activity from a non-Activity context, such as an application
                        // or service context, requires FLAG_ACTIVITY_NEW_TASK, or Android rejects
                        // the call.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger.logThrowableSilently(e);
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1699524437874L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            } catch (Exception e) {
                // Any parse failure means this handler does not claim the link.
                Logger.logThrowableSilently(e);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1699524437874L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Reached only when the JSON parsed but its type did not match.
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1699524437874L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
