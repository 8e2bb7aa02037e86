/* Stand-in for the Sigmob ad SDK (com.sigmob.windad), not served by any registry: the outcome of a reward video. */
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) { this.reward = reward; }
    public boolean isReward() { return reward; }
}
