package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/** Result of a WeChat payment: (WeChat error code, 0 = paid; message). */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
