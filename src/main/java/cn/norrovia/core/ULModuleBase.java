package cn.norrovia.core;

import com.eclipsesource.json.JsonObject;

/** A module that NorroViaManager creates from the config. */
public abstract class ULModuleBase {
	public abstract void onInitModule();

	public abstract void onDisposeModule();

	public abstract String onJsonAPI(String paramInJson);

	public abstract JsonObject onResultChannelInfo(JsonObject baseChannelInfo);

	/** Answers a JSON-RPC call, or returns null to leave it to the other modules. */
	public abstract String onJsonRpcCall(String jsonRpcCallStr);
}
