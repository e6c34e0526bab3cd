// Stand-in for the CheshmakPlus SDK's interstitial ad, which a game build brings.
package me.cheshmak.cheshmakplussdk.advertise;

import android.app.Activity;

public class CheshmakInterstitialAd extends FullScreenAd {
  private final InterstitialCallback callback;

  public CheshmakInterstitialAd(Activity activity, InterstitialCallback callback) {
    this.callback = callback;
    request(callback::onAdLoaded, callback::onAdFailedToLoad);
  }

  public void show() {
    if (useUp()) {
      callback.onAdOpened();
      callback.onAdClosed();
    }
  }
}
