/*
 * Sends game events as JSON arrays on the "/c/megadataServer" event and expects the exact list of
 * Umeng calls they cause, in order.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;

import com.eclipsesource.json.JsonArray;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = {UmengShadows.Mobclick.class, UmengShadows.Game.class}, instrumentedPackages = "com.umeng.analytics")
public class GameEventsTest extends StartedTest {
	@Test
	public void gameEventsReachUmeng() {
		UmengShadows.calls.clear();
		// L0 completes without having started and is expected to cause no call.
		megadata("gameLevelComplete", "L0", "1");
		megadata("gameLevelStart", "L1");
		megadata("gameLevelComplete", "L1", "1");
		// A repeated completion of L1 is expected to be dropped.
		megadata("gameLevelComplete", "L1", "0");
		megadata("gameLevelStart", "L2");
		megadata("gameLevelComplete", "L2", "0");
		megadata("gameCoinAdd", "gold", "30", "task");
		megadata("gameCoinLost", "gold", "20", "shop");
		megadata("itemBuy", "sword", "2", "gold");
		megadata("itemConsume", "potion", "item", "gold", "3");
		megadata("commonEvent", "open_bag");
		// levelUp is expected to cause no recorded call.
		megadata("levelUp", "5");
		assertEquals(List.of("startLevel L1", "finishLevel L1", "startLevel L2", "failLevel L2", "bonus task/gold 1 30.0 1",
				"use shop/gold 1 20.0", "buy sword 2 0.0", "use potion 3 3.0", "onEvent ULSplashActivity open_bag"), UmengShadows.calls);
	}

	// Each string becomes one array element.
	private void megadata(String... parms) {
		JsonArray array = new JsonArray();
		for (String parm : parms) {
			array.add(parm);
		}
		send("/c/megadataServer", array);
	}
}
