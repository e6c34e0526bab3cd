// Part of the CheshmakPlus stand-in: an interstitial or rewarded ad, requested when it is made; show()
// of a loaded ad opens and closes it at once and uses it up.
package me.cheshmak.cheshmakplussdk.advertise;

class FullScreenAd {
  private boolean loaded;

  void request(final Runnable onLoaded, Runnable onFailed) {
    AdServer.request(() -> {
      loaded = true;
      onLoaded.run();
    }, onFailed);
  }

  public boolean isLoaded() {
    return loaded;
  }

  /** Whether a loaded ad was there to show; it is used up. */
  boolean useUp() {
    boolean wasLoaded = loaded;
    loaded = false;
    return wasLoaded;
  }
}
