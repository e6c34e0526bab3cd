// Part of the CheshmakPlus stand-in: in place of Cheshmak's ad server, an ad request fills only in
// CheshmakPlus test mode, and answers on the main thread.
package me.cheshmak.cheshmakplussdk.advertise;

import android.os.Handler;
import android.os.Looper;

import me.cheshmak.cheshmakplussdk.core.CheshmakPlus;

class AdServer {
  static void request(Runnable loaded, Runnable failed) {
    new Handler(Looper.getMainLooper()).post(CheshmakPlus.testMode ? loaded : failed);
  }
}
