package cn.norrovia.utils;

import android.app.Activity;

import cn.norrovia.core.ULConfig;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.UUID;

public class ULTool {
	/** The config's value for key; this project has no online parameters to look in first. */
	public static String getCopOrConfigString(String key, String def) {
		return GetJsonVal(ULConfig.getConfigJsonObject(), key, def);
	}

	public static String[] getStrArray(String... strs) {
		return strs;
	}

	private static JsonValue get(JsonObject obj, String key) {
		return obj == null ? null : obj.get(key);
	}

	/** A string value, or the text of any other value, so 600 and "600" both give 600. */
	public static String GetJsonVal(JsonObject obj, String key, String def) {
		JsonValue value = get(obj, key);
		return value == null ? def : value.isString() ? value.asString() : value.toString();
	}

	public static int GetJsonValInt(JsonObject obj, String key, int def) {
		JsonValue value = get(obj, key);
		return value == null ? def : value.asInt();
	}

	public static boolean GetJsonValBoolean(JsonObject obj, String key, boolean def) {
		JsonValue value = get(obj, key);
		return value == null ? def : value.asBoolean();
	}

	public static JsonObject GetJsonValObject(JsonObject obj, String key, JsonObject def) {
		JsonValue value = get(obj, key);
		return value == null ? def : value.asObject();
	}

	/** A new order number on each call. */
	public static String createOrderNo(Activity activity) {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
