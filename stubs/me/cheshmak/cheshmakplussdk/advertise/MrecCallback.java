// Stand-in for the CheshmakPlus SDK's mrec ad callback, which a game build brings.
package me.cheshmak.cheshmakplussdk.advertise;

public interface MrecCallback extends AdCallback {
}
