/* A stand-in for the Torch ad SDK, which is not served: only what ULQihooAdv calls, with no ad network behind it. */
package com.ak.torch.core.loader.view.reward;

import android.app.Activity;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.core.loader.view.TorchRenderAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderRewardAdLoader extends TorchRenderAdLoader<TorchAdRewordLoaderListener> {
	/** How long a video plays before it may be closed as completed. */
	public static final long PLAY_MILLIS = 15000;
	private boolean ready;
	private boolean ended;
	private final Runnable videoEnd = () -> {
		ended = true;
		listener.onAdVideoStop();
	};

	public TorchRenderRewardAdLoader(Activity activity, TorchAdSpace adSpace, TorchAdRewordLoaderListener listener) {
		super(activity, adSpace, listener);
	}

	public void loadAds() {
		load(() -> ready = true);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (!ready) {
			return;
		}
		ready = false;
		ended = false;
		showDialog();
		listener.onAdVideoPlay();
		handler.postDelayed(videoEnd, PLAY_MILLIS);
	}

	@Override
	protected void onClose() {
		handler.removeCallbacks(videoEnd);
		listener.onAdClose(ended);
	}
}
