// Stand-in for the CheshmakPlus SDK's interstitial ad callback, which a game build brings.
package me.cheshmak.cheshmakplussdk.advertise;

public interface InterstitialCallback extends AdCallback {
}
