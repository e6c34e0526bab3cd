/*
 * Checks that each BannerAds.Initialize is expected to put one CheshmakBannerAd beside the game's
 * FrameLayout, placed by its position string, and to report its events. The ad server's answer is
 * posted to the main looper, so runMainLooper must follow each call.
 */
package unity.cheshmak.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;

import me.cheshmak.cheshmakplussdk.advertise.CheshmakBannerAd;

import org.junit.Test;

public class BannerAdsTest extends GameTestBase {

  /**
   * Child 0 is the game's FrameLayout, so a count of two means exactly one banner, with no earlier
   * one left behind.
   */
  private CheshmakBannerAd banner() {
    assertEquals(2, content().getChildCount());
    assertTrue(content().getChildAt(1) instanceof CheshmakBannerAd);
    return (CheshmakBannerAd) content().getChildAt(1);
  }

  @Test
  public void aLoadedBannerReplacesTheEarlierOneWhereThePositionPutsIt() {
    MyCheshmak.setTestMode();
    BannerAds.Initialize("top");
    runMainLooper();
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, banner().getGravity());

    BannerAds.Initialize("center");
    runMainLooper();
    assertEquals(Gravity.CENTER, banner().getGravity());

    // A position that matches neither top nor center is expected to fall back to bottom centre.
    BannerAds.Initialize("anywhere");
    runMainLooper();
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner().getGravity());

    ((ViewGroup) banner()).getChildAt(0).performClick();
    assertEquals(Arrays.asList("BANNER.onAdLoaded=", "BANNER.onAdLoaded=", "BANNER.onAdLoaded=",
        "BANNER.onAdOpened=", "BANNER.onAdClosed="), events);
  }

  @Test
  public void aFailedBannerAddsNothingAndNoListenerIsNoFault() {
    // The base turned CheshmakPlus test mode off, so AdServer posts the failure and nothing is
    // added.
    BannerAds.Initialize("top");
    runMainLooper();
    assertEquals(Collections.singletonList("BANNER.onAdFailedToLoad="), events);
    assertEquals(1, content().getChildCount());

    MyCheshmak.setListener(null);
    MyCheshmak.setTestMode();
    BannerAds.Initialize("top");
    runMainLooper();
    banner();
  }
}
