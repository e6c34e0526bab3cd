// Part of the CheshmakPlus stand-in: the events that the banner, MREC and interstitial callbacks share.
package me.cheshmak.cheshmakplussdk.advertise;

interface AdCallback {
  void onAdLoaded();

  void onAdOpened();

  void onAdFailedToLoad();

  void onAdClosed();
}
