/*
 * Shows a splash layout and, after splashDelay milliseconds, runs SplashToMainRunnable. The
 * pending run is removed in onStop and posted again with the full delay in onRestart. Back cancels
 * it and ends the process.
 */
package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class MilarexSplashActivity extends Activity {

	/**
	 * 4000 ms before the next screen opens.
	 */
	private static int splashDelay = 4000;
	Handler handler;
	Runnable launchRunnable;

	@Override
	public void onBackPressed() {
		try {
			// Removing the run first stops the next screen from opening after back was pressed.
			handler.removeCallbacks(launchRunnable);
		} catch (Exception e) {
		}
		finish();
		// Ends the whole process, not only this activity.
		System.exit(0); // Exit the Application
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		handler = new Handler();
		launchRunnable = new SplashToMainRunnable(MilarexSplashActivity.this);
		handler.postDelayed(launchRunnable, splashDelay);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A hidden or recreated splash opens nothing; onRestart waits again in full.
		handler.removeCallbacks(launchRunnable);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		handler.postDelayed(launchRunnable, splashDelay);
	}
}
