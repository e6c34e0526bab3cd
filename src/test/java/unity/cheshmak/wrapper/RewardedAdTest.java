/*
 * Checks RewardedAd's events: after a fill, isLoaded is true and show opens, rewards and closes in
 * that order. Before Initialize, a failed request is never shown.
 */
package unity.cheshmak.wrapper;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class RewardedAdTest extends GameTestBase {

  @Test
  public void aLoadedRewardedAdIsShownAndRewards() {
    MyCheshmak.setTestMode();
    RewardedAd.Initialize();
    runMainLooper();
    RewardedAd.isLoaded();
    RewardedAd.show();
    assertEquals(Arrays.asList("REWARDED.onAdLoaded=", "REWARDED.isLoaded=true", "REWARDED.onAdOpened=",
        "REWARDED.onRewarded=", "REWARDED.onRewardedVideoAdClosed=", "REWARDED.show=true"), events);
  }

  @Test
  public void beforeInitializeNothingIsLoadedAndAFailedAdIsNotShown() throws Exception {
    // With the activity cleared, isLoaded and show report false at once; the request's failure
    // comes only on runMainLooper.
    forgetActivity(RewardedAd.class);
    RewardedAd.isLoaded();
    RewardedAd.show();
    runMainLooper();
    RewardedAd.show();
    assertEquals(Arrays.asList("REWARDED.isLoaded=false", "REWARDED.show=false",
        "REWARDED.onAdFailedToLoad=", "REWARDED.show=false"), events);
  }
}
