/*
 * Turns a JSON command string into the launch of an in-app web page activity. handleLocally parses
 * the JSON and checks that its action field equals an expected value and that a target object is
 * present. It then copies the target's fields into Intent extras and appends the ad scene and ad
 * position to the URL through AdPathAppender. LaunchHelper adds the payload and launch extras. The
 * open type picks one of two web view activities, and the method returns true only after that
 * activity is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.launch.LaunchHelper;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.AdPathAppender;

import org.json.JSONObject;

public class WebJumpHandler extends HandlerChain {
    /**
     * Returns false when the command is rejected or when anything throws, including malformed JSON
     * or a failed launch. It returns true only when startActivity returns normally.
     */
    @Override
    public boolean handleLocally(Context context, String value) {
        // Taken once so that each of the three exits can measure its own elapsed time against the
        // same threshold.
        long startTime = System.currentTimeMillis();

        try {
            JSONObject jsonObject = new JSONObject(value);
            // optString yields an empty string for a missing key and optJSONObject on the next
            // line yields null, so neither lookup throws and the check below catches both cases.
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject targetObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Rejects the command before any Intent is built: the action must be non-empty and
            // equal the expected value, and the target object must exist.
            if(TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || targetObject == null){
                long elapsed = System.currentTimeMillis() - startTime;
                // The elapsed time is printed only when it exceeds this constant; otherwise the
                // method returns false silently.
                if(elapsed > 1699524438199L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // optInt gives 0 when the key is absent or not numeric, so a missing open type takes
            // the else branch below.
            int openTpye = targetObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), openTpye);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String url = targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // Each optBoolean carries its own default, true here and false on the next line, so a
            // missing key quietly takes that default rather than failing.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            //广告场景及广告位id
            String adScene = targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adPos = targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adScene);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPos);
            // The raw url stays in its own extra and is also passed to addLaunchExtras, while this
            // copy carrying the scene path goes into a separate extra.
            String urlWithAdPath = AdPathAppender.appendToUrl(url, new SceneAdPath(adScene, adPos));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), urlWithAdPath);

            // Android requires this flag when an activity is started from a context that is not an
            // Activity, as the passed context may be.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), targetObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Attaches the whole target object, not just the fields copied above, so the launched
            // screen can read values this method does not extract.
            LaunchHelper.putPayloadExtra(intent, targetObject);
            LaunchHelper.addLaunchExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // Only an open type of exactly 1 selects the Style1 activity, which also gets two
            // extras forced to false; every other value, including 0, uses CommonWebViewActivity.
            if(openTpye == 1){
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }else{
                targetObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setClass(context, CommonWebViewActivity.class);
            }
            // If no activity can be resolved or the start fails, the exception is caught below and
            // the method returns false.
            context.startActivity(intent);
        } catch (Exception e) {
            // This catches both JSON parsing failures from the constructor and launch failures,
            // and applies the same elapsed-time check as the rejection path.
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1699524438199L){
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // This point is reached only after startActivity returns, so true means the launch was
        // issued.
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1699524438199L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;

    }
}
