/*
 * Starts ULSplashActivity under Robolectric before each test, which runs NorroViaManager.init, and
 * turns ad callback events into strings in outcomes.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import cn.norrovia.core.ULSplashActivity;
import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program from ULSplashActivity and records what the ad modules report to the caller.
 * Each test class runs in a JVM of its own, as the modules' listeners and state are static.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedTest {
	/**
	 * expect empties it, so each expect sees only what happened since the one before.
	 */
	protected final List<String> outcomes = new ArrayList<>();
	protected ActivityController<ULSplashActivity> controller;

	@Before
	public void start() {
		ShadowLog.stream = System.out;
		controller = Robolectric.buildActivity(ULSplashActivity.class).setup();
		// The listener writes advType, state, an optional msg and advObj, so a failure reads like
		// typeInterstitial fail ad space id is empty {}.
		ULEventDispatcher.getInstance().addEventListener("eventShowAdvCallBack", 0, event -> {
			JsonObject data = (JsonObject) event.data;
			String msg = data.get("msg") == null ? "" : " " + data.get("msg").asString();
			outcomes.add(data.get("advType").asString() + " " + data.get("state").asString() + msg + " " + data.get("advObj"));
		});
		// Events of the second type are recorded as the word qihoo followed by their data.
		ULEventDispatcher.getInstance().addEventListener("eventShowQihooAdvCallBack", 0, event -> outcomes.add("qihoo " + event.data));
	}

	protected void send(String type, Object data) {
		ULEventDispatcher.getInstance().dispatchEventWith(type, data);
		// Idling runs the loads and callbacks posted on the main looper before the next expect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void expect(String... expected) {
		assertEquals(List.of(expected), outcomes);
		outcomes.clear();
	}

	/**
	 * Clicks the first child of the latest dialog's content, the view the ad sits in.
	 */
	protected void tapAd() {
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
	}

	protected void closeAd() {
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
