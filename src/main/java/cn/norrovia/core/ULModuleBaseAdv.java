package cn.norrovia.core;

import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * An ad module. Each outcome of a request reaches the caller as the event "eventShowAdvCallBack"
 * with advType, state (show, click, close or fail), msg (on a failure) and advObj.
 */
public abstract class ULModuleBaseAdv extends ULModuleBase {
	public enum advType {typeSplash, typeBanner, typeVideo, typeInterstitial, typeEmbedded, typeGift, typeIcon, typeUrl}

	/** The ad modules in creation order, the order a failed request passes along. */
	private static final List<ULModuleBaseAdv> advModules = new ArrayList<>();
	private final Set<advType> disabledTypes = EnumSet.noneOf(advType.class);

	public ULModuleBaseAdv() {
		onConstructorAdv();
		advModules.add(this);
	}

	public abstract void initModuleAdv();

	public abstract void onConstructorAdv();

	public abstract void showSplashAdv(JsonValue advObj);

	public abstract void showVideoAdv(JsonValue advObj);

	public abstract void showBannerAdv(JsonValue advObj);

	public abstract void showInterstitialAdv(JsonValue advObj);

	public abstract void showEmbeddedAdv(JsonValue advObj);

	public abstract void showGiftAdv(JsonValue advObj);

	public abstract void showIconAdv(JsonValue advObj);

	public abstract void showUrlAdv(JsonValue advObj);

	public abstract void closeAdv(JsonValue advObj);

	public abstract void onShowSuccess(advType type);

	public abstract void onShowFailed(advType type);

	public abstract void onShowCancel(advType type);

	/** The types this module does not serve; failed requests of these types pass it by. */
	protected void setDisableAdvPriority(advType... types) {
		disabledTypes.addAll(Arrays.asList(types));
	}

	protected void showAdv(advType type, JsonValue advObj) {
		callBack(type, "show", null, advObj);
	}

	protected void showClicked(advType type, JsonValue advObj) {
		callBack(type, "click", null, advObj);
	}

	protected void showClose(advType type, JsonValue advObj) {
		callBack(type, "close", null, advObj);
		onShowSuccess(type);
	}

	/**
	 * Hands a failed request to the next ad module that serves its type; with isStopDispatch, or
	 * none left, reports the failure with msg.
	 */
	protected void showNextAdv(advType type, JsonValue advObj, String msg, boolean isStopDispatch) {
		for (int i = advModules.indexOf(this) + 1; !isStopDispatch && i < advModules.size(); i++) {
			ULModuleBaseAdv next = advModules.get(i);
			if (!next.disabledTypes.contains(type)) {
				next.show(type, advObj);
				return;
			}
		}
		callBack(type, "fail", msg, advObj);
		onShowFailed(type);
	}

	private void show(advType type, JsonValue advObj) {
		switch (type) {
			case typeSplash -> showSplashAdv(advObj);
			case typeBanner -> showBannerAdv(advObj);
			case typeVideo -> showVideoAdv(advObj);
			case typeInterstitial -> showInterstitialAdv(advObj);
			case typeEmbedded -> showEmbeddedAdv(advObj);
			case typeGift -> showGiftAdv(advObj);
			case typeIcon -> showIconAdv(advObj);
			case typeUrl -> showUrlAdv(advObj);
		}
	}

	private static void callBack(advType type, String state, String msg, JsonValue advObj) {
		JsonObject data = new JsonObject().add("advType", type.name()).add("state", state).add("advObj", advObj);
		if (msg != null) {
			data.add("msg", msg);
		}
		ULEventDispatcher.getInstance().dispatchEventWith("eventShowAdvCallBack", data);
	}
}
