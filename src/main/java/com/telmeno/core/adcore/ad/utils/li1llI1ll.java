package com.telmeno.core.adcore.ad.utils;

import android.os.Bundle;

// Reward details of a CSJ reward callback bundle.
public class li1llI1ll {
    private final Bundle bundle;

    public li1llI1ll(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** Reward name. */
    public String illIIl() {
        return bundle.getString("reward_extra_key_reward_name");
    }

    /** Reward amount. */
    public int li1llI1ll() {
        return bundle.getInt("reward_extra_key_reward_amount");
    }

    /** Share of the reward the user earned. */
    public float lIii1i() {
        return bundle.getFloat("reward_extra_key_reward_propose");
    }

    /** Error code when the reward is not valid. */
    public int l1I1() {
        return bundle.getInt("reward_extra_key_error_code");
    }

    /** Error message when the reward is not valid. */
    public String i1l111II() {
        return bundle.getString("reward_extra_key_error_msg");
    }
}
