/*
 * Parses ul_config.json from the classpath on the first call and hands every caller that same
 * object, so a change one caller makes is seen by the rest; a read error becomes
 * IllegalStateException.
 */
package cn.norrovia.core;

import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The project's config, the classpath resource ul_config.json, parsed once. */
public class ULConfig {
	private static JsonObject config;

	public static synchronized JsonObject getConfigJsonObject() {
		if (config == null) {
			try (Reader reader = new InputStreamReader(ULConfig.class.getResourceAsStream("/ul_config.json"), StandardCharsets.UTF_8)) {
				config = JsonObject.readFrom(reader);
			} catch (IOException e) {
				throw new IllegalStateException("ul_config.json can't be read", e);
			}
		}
		return config;
	}
}
