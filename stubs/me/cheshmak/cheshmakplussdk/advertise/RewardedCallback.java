// Stand-in for the CheshmakPlus SDK's rewarded ad callback, which a game build brings.
package me.cheshmak.cheshmakplussdk.advertise;

public interface RewardedCallback {
  void onRewardedVideoAdLoaded();

  void onRewardedVideoAdOpened();

  void onRewardedVideoAdFailedToLoad();

  void onRewarded();

  void onRewardedVideoAdClosed();
}
