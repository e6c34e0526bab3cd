// Part of the CheshmakPlus stand-in: a banner or MREC view that, once its ad loads, holds a plain
// placeholder of the ad's size, a solid box with the word "Ad"; a click on it opens and closes the ad.
package me.cheshmak.cheshmakplussdk.advertise;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

class AdView extends LinearLayout {
  private final int widthDp;
  private final int heightDp;
  private final int color;

  AdView(Context context, int widthDp, int heightDp, int color) {
    super(context);
    this.widthDp = widthDp;
    this.heightDp = heightDp;
    this.color = color;
  }

  void load(final AdCallback callback) {
    AdServer.request(() -> {
      float density = getResources().getDisplayMetrics().density;
      TextView placeholder = new TextView(getContext());
      placeholder.setText("Ad");
      placeholder.setTextColor(Color.WHITE);
      placeholder.setGravity(Gravity.CENTER);
      placeholder.setBackgroundColor(color);
      placeholder.setOnClickListener(view -> {
        callback.onAdOpened();
        callback.onAdClosed();
      });
      removeAllViews();
      addView(placeholder, new LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
      callback.onAdLoaded();
    }, callback::onAdFailedToLoad);
  }
}
