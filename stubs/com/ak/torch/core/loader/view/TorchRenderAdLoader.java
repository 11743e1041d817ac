/* A stand-in for the Torch ad SDK, which is not served: only what ULQihooAdv calls, with no ad network behind it. */
package com.ak.torch.core.loader.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;

/** Loads on the main looper (an empty ad space id fails) and shows the ad as a dialog with one solid view. */
public abstract class TorchRenderAdLoader<L extends TorchAdLoaderListener> {
	protected final Handler handler = new Handler(Looper.getMainLooper());
	protected final L listener;
	private final Activity activity;
	private final TorchAdSpace adSpace;
	private Dialog dialog;

	protected TorchRenderAdLoader(Activity activity, TorchAdSpace adSpace, L listener) {
		this.activity = activity;
		this.adSpace = adSpace;
		this.listener = listener;
	}

	protected void load(Runnable onLoaded) {
		handler.post(() -> {
			if (adSpace.adSpaceId == null || adSpace.adSpaceId.isEmpty()) {
				listener.onAdLoadFailed(40001, "ad space id is empty");
			} else {
				listener.onAdLoadSuccess(adSpace.adSpaceId);
				onLoaded.run();
			}
		});
	}

	protected void showDialog() {
		TextView view = new TextView(activity);
		view.setText("AD");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0, 90, 160));
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(v -> listener.onAdClick());
		dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.setOnDismissListener(d -> onClose());
		dialog.show();
		listener.onAdShow();
	}

	protected abstract void onClose();

	/** Removes a shown ad without further callbacks. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		if (dialog != null) {
			dialog.setOnDismissListener(null);
			dialog.dismiss();
			dialog = null;
		}
	}
}
