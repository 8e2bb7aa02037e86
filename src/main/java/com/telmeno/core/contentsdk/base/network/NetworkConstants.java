/*
 * Holds network-layer constants: a log tag, five negative error codes and one configuration key,
 * all implicitly public, static and final as interface fields.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

/**
 * 网络请求层的部分常量定义
 *
 */
public interface NetworkConstants {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface ErrorCodes {

        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;

    }

    interface ConfigKeys {

        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
