/*
 * Checks that starting ULSplashActivity makes it both the splash and the game activity and
 * initializes both modules, the ad module then preloading a video.
 */
package cn.norrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.norrovia.core.NorroViaManager;
import cn.norrovia.core.ULSplashActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The start: mvn -B test -Dtest=StartTest prints its log. */
public class StartTest extends StartedTest {
	@Test
	public void startCreatesAndInitializesBothModules() {
		assertSame(controller.get(), ULSplashActivity.splashActivity);
		assertSame(controller.get(), NorroViaManager.getGameActivity());
		// Comparing each tag's whole log means any extra startup message fails the test.
		assertEquals(List.of("onInitModule"), messages("ULUmeng"));
		assertEquals(List.of("onInitModule", "showVideoAdv----onAdLoadSuccess:预加载广告"), messages("ULQihooAdv"));
	}

	private static List<String> messages(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}
}
