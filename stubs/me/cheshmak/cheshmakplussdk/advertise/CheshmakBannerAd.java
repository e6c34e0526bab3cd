// Stand-in for the CheshmakPlus SDK's banner ad view, which a game build brings: a 320x50 dp placeholder.
package me.cheshmak.cheshmakplussdk.advertise;

import android.content.Context;
import android.graphics.Color;

public class CheshmakBannerAd extends AdView {
  public CheshmakBannerAd(Context context) {
    super(context, 320, 50, Color.rgb(21, 101, 192));
  }

  /** Requests an ad. */
  public void setCallback(BannerCallback callback) {
    load(callback);
  }
}
