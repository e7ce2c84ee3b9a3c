/*
 * Stand-in for a Google Mobile Ads reward (ad service); the app does not read it.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
