/* A stand-in for the Torch ad SDK, which is not served: only what ULQihooAdv calls, with no ad network behind it. */
package com.ak.torch.shell.base;

public class TorchAdSpace {
	public final String adSpaceId;

	public TorchAdSpace(String adSpaceId) {
		this.adSpaceId = adSpaceId;
	}
}
