/*
 * Extends IAdListener with an ErrorInfo for show and reward failures, plus a callback for extra
 * rewards.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.AdExtraInfo;

// IAdListener with failure details and extra rewards.
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(AdExtraInfo extraInfo);
}
