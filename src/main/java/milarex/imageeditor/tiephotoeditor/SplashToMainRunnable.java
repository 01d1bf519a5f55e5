/*
 * When run, opens the main activity with the alpha animation and finishes the splash activity, so
 * back does not return to it.
 */
package milarex.imageeditor.tiephotoeditor;

import android.content.Intent;

class SplashToMainRunnable implements Runnable {
    final MilarexSplashActivity activity;

    SplashToMainRunnable(MilarexSplashActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		Intent i = new Intent(activity, MilarexMainActivity.class);
		activity.startActivity(i);
		// This must come right after startActivity for the transition to apply to this launch.
		activity.overridePendingTransition(R.anim.alpha, R.anim.alpha);
		activity.finish();
	}
}
