// Stand-in for the Cheshmak SDK's tracker callback, which a game build brings.
package me.cheshmak.android.sdk.core.network;

public interface CheshmakCallback {
  void onCheshmakIdReceived(String cheshmakId);
}
