/* A stand-in for the Torch ad SDK, which is not served: only what ULQihooAdv calls, with no ad network behind it. */
package com.ak.torch.base.listener;

public interface TorchAdLoaderListener {
	void onAdLoadSuccess(String adSpaceId);

	void onAdLoadFailed(int errorCode, String errorMsg);

	void onAdShow();

	void onAdClick();
}
