/*
 * Checks that pausing and resuming the activity reaches Umeng, and that destroying it closes the
 * shown ads without a callback.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.eclipsesource.json.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(shadows = {UmengShadows.Mobclick.class, UmengShadows.Game.class}, instrumentedPackages = "com.umeng.analytics")
public class SessionTest extends StartedTest {
	@Test
	public void sessionReachesUmengAndDestroyRemovesTheAds() {
		UmengShadows.calls.clear();
		// Each step is expected to reach Umeng twice.
		controller.pause().resume();
		assertEquals(List.of("onPause ULSplashActivity", "onPause ULSplashActivity", "onResume ULSplashActivity", "onResume ULSplashActivity"), UmengShadows.calls);

		send("eventShowQihooVideoAdv", new JsonObject());
		send("eventShowQihooInterAdv", new JsonObject());
		expect("typeVideo show {}", "typeInterstitial show {}");
		controller.pause().stop().destroy();
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()));
		// An empty list: destroy removes the ads without any outcome.
		expect();
	}
}
