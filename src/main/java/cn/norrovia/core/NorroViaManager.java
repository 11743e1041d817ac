/*
 * Creates each module named in the config's "modules" array and relays the game activity's
 * lifecycle and JSON-RPC calls to those modules. init must run before the other calls. It keeps
 * the activity and rebuilds the static list in config order. It then initializes in two passes:
 * onInitModule on every module before initModuleAdv on the ad modules. Lifecycle calls reach only
 * modules that implement ULILifeCycle, and onDestroy then disposes every module.
 */
package cn.norrovia.core;

import android.app.Activity;

import cn.norrovia.core.myinterface.ULILifeCycle;

import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Creates the modules that the config names and passes them the game activity's lifecycle and calls. */
public class NorroViaManager {
	private static final String TAG = "NorroViaManager";
	private static final List<ULModuleBase> modules = new ArrayList<>();
	private static Activity gameActivity;

	public static Activity getGameActivity() {
		return gameActivity;
	}

	public static void init(Activity activity) {
		gameActivity = activity;
		// Emptying the list first keeps a second init from leaving the earlier modules beside the
		// new ones.
		modules.clear();
		for (JsonValue className : ULConfig.getConfigJsonObject().get("modules").asArray()) {
			try {
				modules.add((ULModuleBase) Class.forName(className.asString()).getDeclaredConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				ULLog.e(TAG, "module not created: " + className + " " + e);
			}
		}
		for (ULModuleBase module : modules) {
			module.onInitModule();
		}
		for (ULModuleBase module : modules) {
			if (module instanceof ULModuleBaseAdv adv) {
				adv.initModuleAdv();
			}
		}
	}

	private static void eachLifeCycle(Consumer<ULILifeCycle> call) {
		for (ULModuleBase module : modules) {
			if (module instanceof ULILifeCycle lifeCycle) {
				call.accept(lifeCycle);
			}
		}
	}

	public static void onResume() {
		eachLifeCycle(ULILifeCycle::onResume);
	}

	public static void onPause() {
		eachLifeCycle(ULILifeCycle::onPause);
	}

	public static void onDestroy() {
		eachLifeCycle(ULILifeCycle::onDestroy);
		for (ULModuleBase module : modules) {
			module.onDisposeModule();
		}
	}

	/** Hands a JSON-RPC call to every module and returns the first answer that is not null. */
	public static String onJsonRpcCall(String jsonRpcCallStr) {
		for (ULModuleBase module : modules) {
			String answer = module.onJsonRpcCall(jsonRpcCallStr);
			if (answer != null) {
				return answer;
			}
		}
		return null;
	}
}
