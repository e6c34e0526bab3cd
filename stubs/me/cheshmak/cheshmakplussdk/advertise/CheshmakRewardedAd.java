// Stand-in for the CheshmakPlus SDK's rewarded ad, which a game build brings: a shown ad rewards the player.
package me.cheshmak.cheshmakplussdk.advertise;

import android.app.Activity;

public class CheshmakRewardedAd extends FullScreenAd {
  private final RewardedCallback callback;

  public CheshmakRewardedAd(Activity activity, RewardedCallback callback) {
    this.callback = callback;
    request(callback::onRewardedVideoAdLoaded, callback::onRewardedVideoAdFailedToLoad);
  }

  public void show() {
    if (useUp()) {
      callback.onRewardedVideoAdOpened();
      callback.onRewarded();
      callback.onRewardedVideoAdClosed();
    }
  }
}
