/*
 * Robolectric shadows that replace the Umeng analytics and game methods with ones recording each
 * call as one line in the static calls list. Tests clear that list before acting and compare it
 * afterwards.
 */
package cn.norrovia;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records the calls that reach Umeng, each as its name and arguments. */
public class UmengShadows {
	/**
	 * It is shared by every test in the JVM, so each test clears it at its start.
	 */
	public static final List<String> calls = new ArrayList<>();

	static void record(Object... parts) {
		StringBuilder call = new StringBuilder();
		for (Object part : parts) {
			// A Context is written as its class's simple name, so the activity appears as
			// ULSplashActivity; other parts use String.valueOf, so a double 30 reads 30.0.
			call.append(call.length() == 0 ? "" : " ").append(part instanceof Context ? part.getClass().getSimpleName() : part);
		}
		calls.add(call.toString());
	}

	@Implements(MobclickAgent.class)
	public static class Mobclick {
		@Implementation
		protected static void onEvent(Context context, String eventId) {
			record("onEvent", context, eventId);
		}

		@Implementation
		protected static void onResume(Context context) {
			record("onResume", context);
		}

		@Implementation
		protected static void onPause(Context context) {
			record("onPause", context);
		}
	}

	@Implements(UMGameAgent.class)
	public static class Game {
		@Implementation
		protected static void startLevel(String level) {
			record("startLevel", level);
		}

		@Implementation
		protected static void finishLevel(String level) {
			record("finishLevel", level);
		}

		@Implementation
		protected static void failLevel(String level) {
			record("failLevel", level);
		}

		@Implementation
		protected static void bonus(String item, int number, double price, int trigger) {
			record("bonus", item, number, price, trigger);
		}

		@Implementation
		protected static void use(String item, int number, double price) {
			record("use", item, number, price);
		}

		@Implementation
		protected static void buy(String item, int number, double price) {
			record("buy", item, number, price);
		}

		@Implementation
		protected static void exchange(double currencyAmount, String currencyType, double virtualAmount, int channel, String orderId) {
			record("exchange", currencyAmount, currencyType, virtualAmount, channel, orderId);
		}
	}
}
