package cn.norrovia.core;

import android.app.Activity;
import android.os.Bundle;

/** The launcher; with no game activity in this project, it is the game activity the modules get. */
public class ULSplashActivity extends Activity {
	public static ULSplashActivity splashActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		splashActivity = this;
		NorroViaManager.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NorroViaManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		NorroViaManager.onPause();
	}

	@Override
	protected void onDestroy() {
		NorroViaManager.onDestroy();
		super.onDestroy();
	}
}
