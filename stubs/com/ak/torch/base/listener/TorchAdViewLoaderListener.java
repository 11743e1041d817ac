/* A stand-in for the Torch ad SDK, which is not served: only what ULQihooAdv calls, with no ad network behind it. */
package com.ak.torch.base.listener;

public interface TorchAdViewLoaderListener extends TorchAdLoaderListener {
	void onAdClose();
}
