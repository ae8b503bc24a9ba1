// Stand-in for Google Mobile Ads (AdMob), not the library itself:
// told when a rewarded ad grants its reward, which never happens here.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
