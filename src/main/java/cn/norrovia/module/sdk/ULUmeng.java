/*
 * Forwards game analytics from the framework's event bus to the analytics SDK. onInitModule
 * registers one listener on "/c/megadataServer" whose payload is a JSON array with the action name
 * first; the name picks one of seven private reporters that read positional elements and call the
 * game agent. Level start and complete share static state so a result is reported only after a
 * start. Payment results arrive separately through onJsonRpcCall with cmd "/c/payResult". onResume
 * and onPause forward the activity lifecycle to both agents.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.content.res.Configuration;

import cn.norrovia.core.ULConfig;
import cn.norrovia.core.ULLog;
import cn.norrovia.core.ULModuleBase;
import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.myinterface.ULILifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class ULUmeng extends ULModuleBase implements ULILifeCycle {
	private final static String TAG = "ULUmeng";
	private static String lastLevelId = "";
	/**
	 * Set by a level start and cleared once a pass or fail is reported; static, so it is shared
	 * across instances.
	 */
	private static boolean isPlaying = false;

	@Override
	public void onInitModule() {
		ULLog.i(TAG, "onInitModule");
		//添加侦听
		addListener();

		// Session continuation interval in milliseconds: 40 * 1000 = 40000, i.e. 40 seconds.
		MobclickAgent.setSessionContinueMillis(40 * 1000);//设置session时间
		// Requires the game activity to exist by the time the module is initialized.
		UMGameAgent.init(NorroViaManager.getGameActivity());
		UMConfigure.setLogEnabled(false);

		//应用场景指定
		MobclickAgent.setScenarioType(NorroViaManager.getGameActivity(),
				MobclickAgent.EScenarioType.E_DUM_GAME);
	}


	private void addListener() {

		ULEventDispatcher.getInstance().addEventListener("/c/megadataServer", -1, new ULEvent.EventCallBack() {

			@Override
			public void callEvent(ULEvent event) {
				JsonArray _parms = ((JsonValue) event.data).asArray();
				// Strips the first and last characters of the element's JSON text, turning
				// "\"itemBuy\"" into itemBuy; a non-string first element would lose real
				// characters instead of quotes.
				String _action = _parms.get(0).toString().substring(1, _parms.get(0).toString().length() - 1);
				//关卡开始
				if ("gameLevelStart".equals(_action)) gameLevelStart(_parms);
				//关卡完成
				if ("gameLevelComplete".equals(_action)) gameLevelComplete(_parms);
				//游戏币产出
				if ("gameCoinAdd".equals(_action)) gameCoinAdd(_parms);
				//游戏币消耗
				if ("gameCoinLost".equals(_action)) gameCoinLost(_parms);
				//道具购买
				if ("itemBuy".equals(_action)) itemBuy(_parms);
				//道具使用
				if ("itemConsume".equals(_action)) itemConsume(_parms);
				//自定义事件
				if ("commonEvent".equals(_action)) commonEvent(_parms);
			}
		});
	}

	@Override
	public void onDisposeModule() {
	}

	@Override
	public String onJsonAPI(String paramInJson) {
		// Always returns the same fixed reply, whatever the input.
		return "OK";
	}

	@Override
	public JsonObject onResultChannelInfo(JsonObject baseChannelInfo) {
		return null;
	}


	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		// Both agents are resumed and paused together so their session tracking stays in step.
		MobclickAgent.onResume(NorroViaManager.getGameActivity());
		UMGameAgent.onResume(NorroViaManager.getGameActivity());
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(NorroViaManager.getGameActivity());
		UMGameAgent.onPause(NorroViaManager.getGameActivity());
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onAttachedToWindow() {

	}

	// 自定义事件 ["commonEvent","eventName"]
	private void commonEvent(JsonArray parms) {
		// asString throws if the second element is not a JSON string; nothing here catches it.
		String eventName = parms.get(1).asString();
		MobclickAgent.onEvent(NorroViaManager.getGameActivity(), eventName);
	}

	// 关卡开始 ["gameLevelStart","关卡名称"]
	private void gameLevelStart(JsonArray parms) {
		String levelId = parms.get(1).asString();
		lastLevelId = levelId;
		isPlaying = true;
		UMGameAgent.startLevel(levelId);
	}

	// 关卡结束 ["gameLevelComplete","关卡名称","是否通过(1/0)"]
	private void gameLevelComplete(JsonArray parms) {
		String levelName = parms.get(1).asString();
		String isPass = parms.get(2).asString();
		// A result is sent only while a level is in progress, so a repeated completion is ignored.
		// A flag other than "1" or "0" reports nothing and leaves isPlaying set.
		if ("1".equals(isPass) && isPlaying) {
			UMGameAgent.finishLevel(levelName);
			isPlaying = false;
		} else if ("0".equals(isPass) && isPlaying) {
			UMGameAgent.failLevel(levelName);
			isPlaying = false;
		}
	}

	//用户支付成功后回调
	private void userPaySuccess(JsonValue parms) {
		try {
			ULLog.d(TAG, "userPaySuccess --->" + parms.toString());
			JsonObject _json = parms.asObject();
			// Defaults to -1 when "code" is missing, so only an explicit 1 counts as a successful
			// payment.
			int resultCode = ULTool.GetJsonValInt(_json, "code", -1);
			ULLog.d(TAG, "userPaySuccess --->resultCode" + resultCode);
			//支付成功
			if (resultCode == 1) {
				// The payId indexes the configured pay-info map; a missing id falls back to "0"
				// and missing fields to the defaults below.
				String payId = ULTool.GetJsonVal(ULTool.GetJsonValObject(_json, "payData", null), "payId", "0");
				JsonObject payIdObj = ULTool.GetJsonValObject(ULTool.GetJsonValObject(ULConfig.getConfigJsonObject(), "s_sdk_common_base_pay_info", null), payId, null);
				String goodsName = ULTool.GetJsonVal(payIdObj, "proName", "星云游戏道具");
				String price = ULTool.GetJsonVal(payIdObj, "price", "0");
				// The price is scaled by 0.01, so "600" becomes 6.0; a non-numeric price throws
				// and ends up in the catch below.
				double payAmount = Double.valueOf(price) * 0.01;
				// The order number is generated locally for the report, not taken from the payment
				// payload.
				String orderId = ULTool.createOrderNo(NorroViaManager.getGameActivity());
				ULLog.d(TAG, "userPaySuccess --->orderId--->" + orderId);
				ULLog.d(TAG, "userPaySuccess --->goodsName--->" + goodsName);
				ULLog.d(TAG, "userPaySuccess --->payAmount--->" + payAmount);
				//充值消耗
				UMGameAgent.exchange(payAmount, "", payAmount, 5, orderId);
				//支付成功日志上报
				MobclickAgent.onEvent(NorroViaManager.getGameActivity(), goodsName + "购买成功");
			} else {
				ULLog.d(TAG, "userPaySuccess --->用户支付失败！");
			}
		} catch (Exception e) {
			// Any failure, parsing included, is logged and swallowed so a bad payload does not
			// reach the caller.
			ULLog.e(TAG, "up log fail");
		}
	}

	// 道具消耗 ["itemConsume","道具名称","道具类型","货币类型","消耗数量"]
	private void itemConsume(JsonArray parms) {
		String goodsName = parms.get(1).asString();
		@SuppressWarnings("unused")
		String goodsType = parms.get(2).asString();
		@SuppressWarnings("unused")
		String moneyType = parms.get(3).asString();
		String lostAmount = parms.get(4).asString();
		ULLog.d(TAG, "itemConsume --->" + parms.toString());
		// Integer.valueOf throws on non-integer text; the same parsed amount is passed as both
		// numeric arguments.
		UMGameAgent.use(goodsName, Integer.valueOf(lostAmount), Integer.valueOf(lostAmount));
	}

	// 游戏币消耗 ["gameCoinLost","虚拟货币名称","消耗的数量","消耗途径"]
	private void gameCoinLost(JsonArray parms) {
		String reason = parms.get(3).asString();
		String coinName = parms.get(1).asString();
		String lostNum = parms.get(2).asString();
		ULLog.d(TAG, "gameCoinLost --->" + parms.toString());
		// The item name joins reason and coin, e.g. "shop/gold", with the second argument fixed at
		// 1 and the quantity in the third.
		UMGameAgent.use(reason + "/" + coinName, 1, Integer.valueOf(lostNum));
	}

	// 游戏币产出 ["gameCoinAdd","虚拟货币名称","产出的数量","产出途径"]
	private void gameCoinAdd(JsonArray parms) {
		String reason = parms.get(3).asString();
		String coinName = parms.get(1).asString();
		String gainNum = parms.get(2).asString();
		ULLog.d(TAG, "gameCoinAdd --->" + parms.toString());
		// Same naming as gameCoinLost; the quantity goes in the third argument and the final
		// argument is fixed at 1.
		UMGameAgent.bonus(reason + "/" + coinName, 1, Integer.valueOf(gainNum), 1);
	}

	// 道具购买 ["itemBuy","道具名称","购买的数量","支付类型"]
	private void itemBuy(JsonArray parms) {
		String goodsName = parms.get(1).asString();
		@SuppressWarnings("unused")
		String moneyType = parms.get(3).asString();
		String buyAmount = parms.get(2).asString();
		ULLog.d(TAG, "itemBuy --->" + parms.toString());
		// 购买道具
		UMGameAgent.buy(goodsName, Integer.valueOf(buyAmount), 0);
	}

	@Override
	public String onJsonRpcCall(String jsonRpcCallStr) {
		// The payload must be a JSON object with a "cmd" member, otherwise parsing or the lookups
		// below throw.
		JsonObject jsonObj = JsonObject.readFrom(jsonRpcCallStr);
		JsonValue cmdValue = jsonObj.get("cmd");
		// 字符串值的toString()带引号，需取原始内容
		String key = cmdValue.isString() ? cmdValue.asString() : cmdValue.toString();
		JsonValue value = jsonObj.get("data");
		// Only the payment-result command is handled, and the method returns null in every case.
		if (key.equals("/c/payResult")) {
			//用户支付成功后回调方法
			userPaySuccess(value);
		}
		return null;
	}
}
