// Stand-in for the CheshmakPlus SDK's MREC ad view, which a game build brings: a 300x250 dp placeholder.
package me.cheshmak.cheshmakplussdk.advertise;

import android.content.Context;
import android.graphics.Color;

public class CheshmakMrecAd extends AdView {
  public CheshmakMrecAd(Context context) {
    super(context, 300, 250, Color.rgb(46, 125, 50));
  }

  /** Requests an ad. */
  public void setCallback(MrecCallback callback) {
    load(callback);
  }
}
