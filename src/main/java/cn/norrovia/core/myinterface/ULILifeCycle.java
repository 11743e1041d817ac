package cn.norrovia.core.myinterface;

import android.content.Intent;
import android.content.res.Configuration;

/** The game activity's lifecycle, passed on to the modules that implement it. */
public interface ULILifeCycle {
	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();

	void onConfigurationChanged(Configuration newConfig);

	void onNewIntent(Intent intent);

	void onAttachedToWindow();
}
