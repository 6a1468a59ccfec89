// Stands in for AppLovin MAX's MaxReward: the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
}
