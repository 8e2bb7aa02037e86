package com.syvetor.basis.componentprovider.config;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StateListener;

/** In-app purchase: orders a commodity and pays for it. */
public interface ISyhInnerBuyService {
    int PAY_MODE_WECHAT = 1;
    int PAY_MODE_ALIPAY = 2;

    @IntDef({PAY_MODE_WECHAT, PAY_MODE_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    /** What is bought. */
    class PayParams {
        private String commodityId;
        private int count;

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public JSONObject toJson() throws JSONException {
            return new JSONObject().put("commodityId", commodityId).put("count", count);
        }
    }

    /** Success gets the order (with its id), failure a JSON with the message. */
    void pay(Activity activity, PayParams params, @PayMode int payMode,
             StateListener<JSONObject> onSuccess, StateListener<JSONObject> onFailure);
}
