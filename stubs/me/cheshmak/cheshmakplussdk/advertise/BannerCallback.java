// Stand-in for the CheshmakPlus SDK's banner ad callback, which a game build brings.
package me.cheshmak.cheshmakplussdk.advertise;

public interface BannerCallback extends AdCallback {
}
