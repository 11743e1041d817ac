/* A stand-in for the Torch ad SDK, which is not served: only what ULQihooAdv calls, with no ad network behind it. */
package com.ak.torch.core.loader.view.interstitial;

import android.app.Activity;

import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.view.TorchRenderAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderInterstitialAdLoader extends TorchRenderAdLoader<TorchAdViewLoaderListener> {
	public TorchRenderInterstitialAdLoader(Activity activity, TorchAdSpace adSpace, TorchAdViewLoaderListener listener) {
		super(activity, adSpace, listener);
	}

	/** Loads the ad, then shows it. */
	public void show() {
		load(this::showDialog);
	}

	@Override
	protected void onClose() {
		listener.onAdClose();
	}
}
