package com.telmeno.core.adcore.ad.utils;

import android.os.Bundle;

// Reward details of a CSJ reward callback bundle.
public class RewardBundleModel {
    private final Bundle bundle;

    public RewardBundleModel(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** Reward name. */
    public String getRewardName() {
        return bundle.getString("reward_extra_key_reward_name");
    }

    /** Reward amount. */
    public int getRewardAmount() {
        return bundle.getInt("reward_extra_key_reward_amount");
    }

    /** Share of the reward the user earned. */
    public float getRewardPropose() {
        return bundle.getFloat("reward_extra_key_reward_propose");
    }

    /** Error code when the reward is not valid. */
    public int getErrorCode() {
        return bundle.getInt("reward_extra_key_error_code");
    }

    /** Error message when the reward is not valid. */
    public String getErrorMsg() {
        return bundle.getString("reward_extra_key_error_msg");
    }
}
