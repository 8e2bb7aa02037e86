/*
 * Bridges the app to the WeChat open SDK pay flow. startPay sends a PayReq built from a
 * WxPayRequest, and parseResponse maps a BaseResp to a code and message. postPayResult broadcasts
 * a result on the default EventBus. Codes are 0 success, 1 user cancel, 2 common error and 3
 * anything else. The startPay callback is stored on WxPayManager and cleared on both failure
 * paths.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    public static Pair<Integer, String> parseResponse(BaseResp resp) {
        // These defaults stay for responses that are not pay responses, giving code 3 with the
        // decoded default message.
        int code = 3;
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 1;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:

                    code = 2;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    // Unlisted error codes keep code 3 and use the SDK's errStr when it is
                    // non-empty.
                    if (!TextUtils.isEmpty(resp.errStr)) {
                        msg = resp.errStr;
                    } else {
                        msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    break;
            }
        }

        return Pair.create(code, msg);
    }

    /**
     * Subscribers on EventBus.getDefault() receive a PayResultEvent carrying the code and message.
     */
    public static void postPayResult(int code, String message) {
        PayResultEvent event = new PayResultEvent();
        event.code = code;
        event.message = message;
        EventBus.getDefault().post(event);
    }

    public static void startPay(Activity activity, WxPayRequest request, WxPayCallback callback) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, request.appId, false);
        // Proceeds only when the installed app reports an API level at or above this fixed
        // minimum; otherwise the callback gets code 3 and a toast is shown.
        if (wxapi.getWXAppSupportAPI() >= 0x22000001) {
            WxPayManager.getInstance().setCallback(callback);
            PayReq payReq = new PayReq();
            payReq.appId = request.appId;
            payReq.partnerId = request.partnerId;
            payReq.prepayId = request.prepayId;
            payReq.packageValue = request.packageValue;
            payReq.nonceStr = request.nonceStr;
            payReq.timeStamp = request.timeStamp;
            payReq.sign = request.sign;

            // A false result means the request was not sent, so the stored callback receives code
            // 3 at once and is then cleared.
            boolean result = wxapi.sendReq(payReq);
            if (!result) {
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            callback.onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastHelper.showShort(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
