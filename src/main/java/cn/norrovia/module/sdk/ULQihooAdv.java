/*
 * Connects an ad SDK's rewarded-video and interstitial loaders to the module framework's ad
 * callbacks. Init registers two bus listeners that route show requests to showVideoAdv and
 * showInterstitialAdv, reads the video slot id and starts a preload bound to the splash activity.
 * Both show paths run on the main looper. One video loader is kept across requests and rebound
 * when the activity changes, while each interstitial request builds a new loader. Loader callbacks
 * report play, click, close and failure through the base class, and failures also dispatch
 * "eventShowQihooAdvCallBack" with a message.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import cn.norrovia.core.ULLog;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.ULSplashActivity;
import cn.norrovia.core.myinterface.ULILifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.view.interstitial.TorchRenderInterstitialAdLoader;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULQihooAdv extends ULModuleBaseAdv implements ULILifeCycle {
	private final static String TAG = "ULQihooAdv";
	/**
	 * Holds the most recent video request; the video loader's listener is created once and reads
	 * this field whenever a callback fires, so a newer request replaces what later callbacks
	 * report.
	 */
	private JsonObject videoJson;
	/**
	 * Taken from the latest video request and read again by the close callback when playback ends
	 * early.
	 */
	private boolean isStopDispatch;
	private TorchRenderRewardAdLoader videoAdLoader;
	/**
	 * The activity the current video loader was created with, compared by identity in preLoadVideo
	 * to decide whether the loader must be rebuilt.
	 */
	private Activity videoAdActivity;
	private String videoId;
	private TorchRenderInterstitialAdLoader interAdLoader;

	@Override
	public void initModuleAdv() {
		addListener();
		// Must be read before preLoadVideo because the loader is built with this id; an
		// unconfigured key yields the empty default.
		videoId = ULTool.getCopOrConfigString("s_sdk_adv_qihoo_videoid", "");
		preLoadVideo(ULSplashActivity.splashActivity);
	}

	@Override
	public void onInitModule() {
		ULLog.i(TAG, "onInitModule");
	}

	@Override
	public void onConstructorAdv() {
		// Disables every type this module leaves empty, so only video and interstitial requests
		// are served by it.
		setDisableAdvPriority(advType.typeSplash, advType.typeBanner, advType.typeEmbedded, advType.typeGift, advType.typeIcon, advType.typeUrl);
	}

	@Override
	public void showSplashAdv(JsonValue advObj) {//空方法
	}

	@Override
	public void showVideoAdv(JsonValue advObj) {
		videoJson = advObj.asObject();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Reports the request to account-task listeners before any ad attempt, whether or
				// not an ad is then shown.
				ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("3", "ULQihooAdv", "video", "branchAdvRequest", ""));
				isStopDispatch = ULTool.GetJsonValBoolean(videoJson, "isStopDispatch", false);
				// Creates the loader if init has not done so for the game activity, so videoAdLoader
				// is non-null before isReady() below.
				preLoadVideo(NorroViaManager.getGameActivity());
				// When a preloaded ad is ready it is shown and another load starts at once, so the
				// next request can find one ready. Otherwise a load starts and this request falls
				// through to the next ad source and the caller callback.
				if (videoAdLoader.isReady()) {
					videoAdLoader.show();
					videoAdLoader.loadAds();
				} else {
					videoAdLoader.loadAds();
					showNextAdv(advType.typeVideo, videoJson, "广告加载失败", isStopDispatch);
					//调用端回调
					ULEventDispatcher.getInstance().dispatchEventWith("eventShowQihooAdvCallBack", "广告加载失败");
				}

			}
		});
	}

	private void preLoadVideo(Activity gameActivity) {
		// One video loader at a time; a loader bound to another activity (the splash one) is
		// released and replaced by one bound to the given activity.
		if (videoAdLoader != null && videoAdActivity != gameActivity) {
			videoAdLoader.destroy();
			videoAdLoader = null;
		}
		if (videoAdLoader == null) {
			videoAdActivity = gameActivity;
			//创建视频广告
			videoAdLoader = TorchAd.getRenderRewardAdLoader(gameActivity, new TorchAdSpace(videoId), new TorchAdRewordLoaderListener() {


				@Override
				public void onAdLoadSuccess(String s) {
					ULLog.i(TAG, "showVideoAdv----onAdLoadSuccess:预加载广告");
				}

				@Override
				public void onAdLoadFailed(int errorCode, String errorMsg) {
					ULLog.e(TAG, "showVideoAdv----onAdLoadFailed:"+errorMsg);
				}

				@Override
				public void onAdVideoPlay() {
					ULLog.i(TAG, "showVideoAdv----onAdVideoPlay:");
					// Display is reported when the video starts playing, not in onAdShow.
					showAdv(advType.typeVideo,videoJson);
				}

				@Override
				public void onAdVideoStop() {
					ULLog.i(TAG, "showVideoAdv----onAdVideoStop:");
				}

				@Override
				public void onAdClick() {
					ULLog.i(TAG, "showVideoAdv----onAdClick:");
					showClicked(advType.typeVideo,videoJson);
				}

				@Override
				public void onAdClose(boolean isPlayCompletion) {
					ULLog.i(TAG, "showVideoAdv----onAdClose:");
					// Only a completed video counts as a normal close; an early close is treated
					// as a failure and passed on to the next source.
					if (isPlayCompletion) {
						showClose(advType.typeVideo,videoJson);
					} else {
						ULLog.e(TAG, "showVideoAdv----onAdClose:视频未播放完就关闭");
						showNextAdv(advType.typeVideo, videoJson, "视频未播放完就关闭", isStopDispatch);
						//调用端回调
						ULEventDispatcher.getInstance().dispatchEventWith("eventShowQihooAdvCallBack", "视频未播放完就关闭");
					}
				}

				@Override
				public void onAdShow() {
					ULLog.i(TAG, "showVideoAdv----onAdShow:");
				}
			});
			//开始加载视频创意广告
			videoAdLoader.loadAds();
		}
	}

	@Override
	public void showBannerAdv(JsonValue advObj) {//空方法
	}

	@Override
	public void showInterstitialAdv(JsonValue advObj) {
		// Kept in a final local so this request's listener reports its own JSON, unlike the shared
		// video field.
		final JsonObject interJson = advObj.asObject();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("3", "ULQihooAdv", "interstitial", "branchAdvRequest", ""));
				// Local copy captured by the listener below; it shadows the field used by the
				// video path.
				final boolean isStopDispatch = ULTool.GetJsonValBoolean(interJson, "isStopDispatch", false);
				String interId = ULTool.getCopOrConfigString("s_sdk_adv_qihoo_interid", "");
				// The previous interstitial loader is released before its reference is
				// overwritten.
				if (interAdLoader != null) {
					interAdLoader.destroy();
				}
				//创建插屏广告
				interAdLoader = TorchAd.getRenderInterstitialAdLoader(NorroViaManager.getGameActivity(), new TorchAdSpace(interId), new TorchAdViewLoaderListener() {
					//加载广告成功
					@Override
					public void onAdLoadSuccess(String s) {
						ULLog.i(TAG, "showInterstitialAdv----onAdLoadSuccess:");
					}

					//加载广告失败
					@Override
					public void onAdLoadFailed(int errorCode, String errorMsg) {
						ULLog.e(TAG, "showInterstitialAdv----onAdLoadFailed:"+errorMsg);
						// A load failure hands the request to the next ad source and forwards the
						// SDK message to the caller.
						showNextAdv(advType.typeInterstitial, interJson, errorMsg, isStopDispatch);
						//调用端回调
						ULEventDispatcher.getInstance().dispatchEventWith("eventShowQihooAdvCallBack", errorMsg);
					}

					//广告点击
					@Override
					public void onAdClick() {
						ULLog.i(TAG, "showInterstitialAdv----onAdClick:");
						showClicked(advType.typeInterstitial,interJson);
					}

					//广告关闭
					@Override
					public void onAdClose() {
						ULLog.i(TAG, "showInterstitialAdv----onAdClose:");
						showClose(advType.typeInterstitial,interJson);
					}

					//广告展示
					@Override
					public void onAdShow() {
						ULLog.i(TAG, "showInterstitialAdv----onAdShow:");
						showAdv(advType.typeInterstitial,interJson);
					}
				});
				// Called straight after creation; the outcome arrives only through the listener
				// above.
				interAdLoader.show();
			}
		});
	}

	@Override
	public void showEmbeddedAdv(JsonValue advObj) {//空方法
	}

	@Override
	public void showGiftAdv(JsonValue advObj) {//空方法
	}

	@Override
	public void showIconAdv(JsonValue advObj) {//空方法
	}

	@Override
	public void showUrlAdv(JsonValue advObj) {//空方法
	}

	@Override
	public void closeAdv(JsonValue advObj) {//空方法

	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onDestroy() {
		// Both loaders are created lazily, the interstitial one only after a first request, so
		// either may still be null here.
		if (interAdLoader != null) {
			interAdLoader.destroy();
		}
		if (videoAdLoader != null) {
			videoAdLoader.destroy();
		}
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

	private void addListener() {
		// 监听视频广告显示
		ULEventDispatcher.getInstance().addEventListener("eventShowQihooVideoAdv", -1, new ULEvent.EventCallBack() {
			@Override
			public void callEvent(ULEvent event) {
				// Stops other listeners from receiving the same event; the payload is cast
				// directly to JsonValue.
				event.stopImmediatePropagation();
				showVideoAdv((JsonValue) event.data);
			}
		});

		//监听普通插屏广告渲染显示
		ULEventDispatcher.getInstance().addEventListener("eventShowQihooInterAdv", -1, new ULEvent.EventCallBack() {
			@Override
			public void callEvent(ULEvent event) {
				event.stopImmediatePropagation();
				showInterstitialAdv((JsonValue) event.data);
			}
		});
	}

	@Override
	public void onDisposeModule() {
		// Drops the stored video request.
		videoJson = null;
	}

	@Override
	public String onJsonAPI(String paramInJson) {
		return null;
	}

	@Override
	public JsonObject onResultChannelInfo(JsonObject baseChannelInfo) {
		return null;
	}

	@Override
	public void onShowSuccess(advType type) {

	}

	@Override
	public void onShowFailed(advType type) {

	}

	@Override
	public void onShowCancel(advType type) {

	}

	@Override
	public String onJsonRpcCall(String jsonRpcCallStr) {
		return null;
	}

}
