/*
 * Parses a route string as JSON and, when its method field equals one fixed decoded value, starts
 * the activity class held by the ad configuration in a new task. handleLocally tells the caller
 * whether this handler took the request: true whenever the method matches, false otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;

import org.json.JSONObject;

/**
 * 该处理器处理以下情形之一：
 * 1. 打开指定的Activity
 */
public class ActivityRouteHandler extends HandlerChain {

    @Override
    public boolean handleLocally(Context context, String uriStr) {
        long jTimeStart = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(uriStr);
            // optString yields an empty string when the key is absent, so a missing method reaches
            // the false return.
            String method = jsonObject.optString(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            if (!TextUtils.isEmpty(method) && method.equals(StringDecoder.decode(new byte[] {  }, new byte[] {  }))) {
                // With no config or no activity class nothing is started, yet the request still
                // counts as handled below.
                if (AdConfigHolder.getConfig() != null
                        && AdConfigHolder.getConfig().getActivityClass() != null) {
                    Intent intent = new Intent(context, AdConfigHolder.getConfig().getActivityClass());
                    // Starting an activity from a non-activity Context requires
                    // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // 方法匹配即视为已处理
                long jTimeEnd = System.currentTimeMillis();
                long jTimeExecs = jTimeEnd - jTimeStart;
                if(jTimeExecs > 1699524438200L) {
                    System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                }
                return true;
            }
        } catch (Exception e) {
        }
        // Reached for a non-matching method and after any swallowed exception, such as malformed
        // JSON or a failing startActivity; both are reported as not handled.
        long jTimeEnd = System.currentTimeMillis();
        long jTimeExecs = jTimeEnd - jTimeStart;
        if(jTimeExecs > 1699524438200L) {
            System.out.println(jTimeExecs + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return false;
    }

}
