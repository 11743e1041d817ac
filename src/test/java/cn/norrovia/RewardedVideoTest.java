/*
 * Runs rewarded videos through show, tap and close; a full play is expected to close normally and
 * an early close to fail.
 */
package cn.norrovia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.norrovia.events.ULEventDispatcher;

import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.eclipsesource.json.JsonObject;

import java.time.Duration;

import org.junit.Test;

public class RewardedVideoTest extends StartedTest {
	@Test
	public void videoReportsShowClickCloseAndFailures() {
		// The second request comes while the ad preloaded at start is showing and the next one loads.
		ULEventDispatcher.getInstance().dispatchEventWith("eventShowQihooVideoAdv", new JsonObject());
		// Unlike the dispatch above, send idles the main looper, so the outcomes of both requests
		// are checked together.
		send("eventShowQihooVideoAdv", new JsonObject());
		expect("typeVideo show {}", "typeVideo fail 广告加载失败 {}", "qihoo 广告加载失败");
		tapAd();
		expect("typeVideo click {}");
		// Advancing the looper by the play time lets the video end before the close.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TorchRenderRewardAdLoader.PLAY_MILLIS));
		closeAd();
		expect("typeVideo close {}");

		send("eventShowQihooVideoAdv", new JsonObject());
		expect("typeVideo show {}");
		closeAd();
		expect("typeVideo fail 视频未播放完就关闭 {}", "qihoo 视频未播放完就关闭");
	}
}
