/*
 * Adds two ad modules after start and blanks the interstitial id so the startup module fails. The
 * failure should skip the module refusing interstitials and reach the next, unless isStopDispatch
 * makes it report the failure instead.
 */
package cn.norrovia;

import cn.norrovia.core.ULConfig;
import cn.norrovia.module.sdk.ULQihooAdv;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import org.junit.Test;

public class RoutingTest extends StartedTest {
	@Test
	public void failurePassesToNextModuleServingTheTypeUnlessStopped() {
		// A created module joins the failover order at once, with no init; this one refuses
		// interstitials.
		new ULQihooAdv() {
			@Override
			public void onConstructorAdv() {
				setDisableAdvPriority(advType.typeInterstitial);
			}

			@Override
			public void showInterstitialAdv(JsonValue advObj) {
				outcomes.add("module with interstitials disabled " + advObj);
			}
		};
		new ULQihooAdv() {
			@Override
			public void showInterstitialAdv(JsonValue advObj) {
				outcomes.add("next module " + advObj);
			}
		};
		ULConfig.getConfigJsonObject().set("s_sdk_adv_qihoo_interid", "");

		send("eventShowQihooInterAdv", new JsonObject());
		expect("next module {}", "qihoo ad space id is empty");
		send("eventShowQihooInterAdv", new JsonObject().add("isStopDispatch", true));
		expect("typeInterstitial fail ad space id is empty {\"isStopDispatch\":true}", "qihoo ad space id is empty");
	}
}
