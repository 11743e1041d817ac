/*
 * Sends three pay results as JSON-RPC calls and checks the Umeng calls they give.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.norrovia.core.NorroViaManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = {UmengShadows.Mobclick.class, UmengShadows.Game.class}, instrumentedPackages = "com.umeng.analytics")
public class PayResultTest extends StartedTest {
	@Test
	public void paidResultReachesUmengFromThePayInfo() {
		UmengShadows.calls.clear();
		payResult(1, "1");
		payResult(1, "99");
		payResult(0, "1");
		List<String> calls = UmengShadows.calls;
		// Four calls in all means the result with code 0 adds none.
		assertEquals(4, calls.size());
		// The order number that ends each exchange line is matched only as word characters, since
		// it is new each time.
		assertTrue(calls.get(0).matches("exchange 6\\.0  6\\.0 5 \\w+"));
		assertEquals("onEvent ULSplashActivity 60钻石购买成功", calls.get(1));
		assertTrue(calls.get(2).matches("exchange 0\\.0  0\\.0 5 \\w+"));
		// Field 5 is that order number, and two payments must not share one.
		assertNotEquals(calls.get(0).split(" ")[5], calls.get(2).split(" ")[5]);
		assertEquals("onEvent ULSplashActivity 星云游戏道具购买成功", calls.get(3));
	}

	private static void payResult(int code, String payId) {
		NorroViaManager.onJsonRpcCall("{\"cmd\":\"/c/payResult\",\"data\":{\"code\":" + code + ",\"payData\":{\"payId\":\"" + payId + "\"}}}");
	}
}
