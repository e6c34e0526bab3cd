/*
 * Checks that a second MrecAds.Initialize is expected to swap out the first MREC: two loads are
 * reported, yet the content view holds only the game's FrameLayout and one centred CheshmakMrecAd.
 */
package unity.cheshmak.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import java.util.Arrays;

import me.cheshmak.cheshmakplussdk.advertise.CheshmakMrecAd;

import org.junit.Test;

public class MrecAdsTest extends GameTestBase {

  @Test
  public void aLoadedMrecReplacesTheEarlierOne() {
    MyCheshmak.setTestMode();
    MrecAds.Initialize("top");
    runMainLooper();
    MrecAds.Initialize("center");
    runMainLooper();
    assertEquals(Arrays.asList("MREC.onAdLoaded=", "MREC.onAdLoaded="), events);
    // Two children means the FrameLayout plus a single MREC.
    assertEquals(2, content().getChildCount());
    assertTrue(content().getChildAt(1) instanceof CheshmakMrecAd);
    assertEquals(Gravity.CENTER, ((CheshmakMrecAd) content().getChildAt(1)).getGravity());
  }
}
