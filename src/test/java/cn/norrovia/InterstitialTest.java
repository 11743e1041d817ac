/*
 * Runs one interstitial through show, tap and close, then blanks its ad space id in the shared
 * config so loading fails and the failure reaches both callback events.
 */
package cn.norrovia;

import cn.norrovia.core.ULConfig;

import com.eclipsesource.json.JsonObject;

import org.junit.Test;

public class InterstitialTest extends StartedTest {
	@Test
	public void interstitialReportsShowClickCloseAndLoadFailure() {
		send("eventShowQihooInterAdv", new JsonObject().add("scene", "pause"));
		expect("typeInterstitial show {\"scene\":\"pause\"}");
		tapAd();
		expect("typeInterstitial click {\"scene\":\"pause\"}");
		closeAd();
		expect("typeInterstitial close {\"scene\":\"pause\"}");

		ULConfig.getConfigJsonObject().set("s_sdk_adv_qihoo_interid", "");
		send("eventShowQihooInterAdv", new JsonObject());
		expect("typeInterstitial fail ad space id is empty {}", "qihoo ad space id is empty");
	}
}
