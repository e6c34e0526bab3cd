/*
 * Checks the events InterstitialAds is expected to report. With test mode on, they are a load,
 * isLoaded true, and a show that opens and closes. Without an activity or a fill, show reports
 * false.
 */
package unity.cheshmak.wrapper;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class InterstitialAdsTest extends GameTestBase {

  @Test
  public void aLoadedInterstitialIsShown() {
    MyCheshmak.setTestMode();
    InterstitialAds.Initialize();
    runMainLooper();
    InterstitialAds.isLoaded();
    InterstitialAds.show();
    assertEquals(Arrays.asList("INTERSTITIAL.onAdLoaded=", "INTERSTITIAL.isLoaded=true",
        "INTERSTITIAL.onAdOpened=", "INTERSTITIAL.onAdClosed=", "INTERSTITIAL.show=true"), events);
  }

  @Test
  public void showBeforeInitializeStartsOneAndAFailedAdIsNotShown() throws Exception {
    // With the static activity cleared, show is expected to report false at once and start a
    // request, whose failure arrives only on runMainLooper.
    forgetActivity(InterstitialAds.class);
    InterstitialAds.show();
    assertEquals(Collections.singletonList("INTERSTITIAL.show=false"), events);
    runMainLooper();
    InterstitialAds.isLoaded();
    InterstitialAds.show();
    assertEquals(Arrays.asList("INTERSTITIAL.show=false", "INTERSTITIAL.onAdFailedToLoad=",
        "INTERSTITIAL.isLoaded=false", "INTERSTITIAL.show=false"), events);
  }
}
