// Stand-in for Google Mobile Ads (AdMob), not the library itself:
// the reward passed to OnUserEarnedRewardListener. The app reads none of its members,
// and no reward is ever granted here.
package com.google.android.gms.ads.rewarded;

/**
 * The library's RewardItem declares getAmount and getType; this stub declares neither.
 */
public interface RewardItem {
}
