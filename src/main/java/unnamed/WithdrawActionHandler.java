/*
 * A handler-chain step that parses a JSON string, reads one decoded key and, when its value equals
 * a decoded constant, opens the withdraw screen through the ISupportService found by
 * ServiceLocator and returns true. Any other value, a missing key or a parse failure returns
 * false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class WithdrawActionHandler extends  HandlerChain{

    @Override
    public boolean handleLocally(Context context, String rstJson) {
        long hh = System.currentTimeMillis();
        try{
            // Malformed JSON throws here; the exception is caught below, printed, and the method
            // returns false.
            JSONObject jsonObject = new JSONObject(rstJson);
            String optString = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString returns an empty string for an absent key, so this check also rejects a
            // missing key.
            if(!TextUtils.isEmpty(optString)){
                if(optString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(context);
                    long result = System.currentTimeMillis() - hh;
                    if (result > 1699524438199L) {
                        System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        long result = System.currentTimeMillis() - hh;
        if (result > 1699524438199L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
