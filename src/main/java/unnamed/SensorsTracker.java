/*
 * Sends one analytics event through the Sensors Data SDK's shared instance for one of three
 * position codes. trackPosition maps codes 0, 1 and 2 to fixed decoded names, puts the name under
 * one key and hands the object to track3, which always uses the same event name.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {

    private static void track3(final JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {  }, new byte[] {  }), jsonObject);
        if(AppContextHolder.isDebug()) {
            StringDecoder.decode(new byte[] {  }, new byte[] {  });
            String message = StringDecoder.decode(new byte[] {  }, new byte[] {  }) + JsonUtils.formatJson(jsonObject.toString());
        }
    }

    public static void trackPosition(int positionType) {
        // The empty default lets the isEmpty check below drop any other code, so trackPosition(5)
        // sends no event.
        String pName = "";
        switch (positionType) {
            case 0:
                pName = StringDecoder.decode(new byte[] {  }, new byte[] {  });
                break;
            case 1:
                pName = StringDecoder.decode(new byte[] {  }, new byte[] {  });
                break;
            case 2:
                pName = StringDecoder.decode(new byte[] {  }, new byte[] {  });
                break;
        }
        if (!TextUtils.isEmpty(pName)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), pName);
                track3(jsonObject);
            } catch (JSONException ignored) {
            }
        }
    }
}
