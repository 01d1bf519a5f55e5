/*
 * Robolectric tests of the splash screen's timed hand-off to the main screen; they advance the
 * main looper's clock instead of waiting. The first test finds the launcher activity through the
 * package manager, so it tests whatever the manifest names. The second test leaves the screen
 * during the wait and then returns to it.
 */
package milarex.imageeditor.tiephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenMainScreenAfterFourSeconds() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass lets buildActivity take the loaded class, and it fails at once if the
		// launcher is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		ShadowActivity shadow = shadowOf(splash);

		// At 100 ms short of four seconds nothing has started. The next 100 ms starts the main
		// screen, with the alpha animation for entry and exit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertEquals(null, shadow.getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MilarexMainActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.alpha, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.alpha, shadow.getPendingTransitionExitAnimationResourceId());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftWithHomeWaitsAgainWhenReturnedTo() {
		ActivityController<MilarexSplashActivity> controller = Robolectric
				.buildActivity(MilarexSplashActivity.class).setup();
		ShadowActivity shadow = shadowOf(controller.get());
		controller.pause().stop();
		// 5000 ms spent stopped, more than the splash wait, still starts nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(null, shadow.getNextStartedActivity());

		controller.restart().resume();
		// After the screen is restarted and resumed, 4000 ms of waiting is enough for the main
		// screen to start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(MilarexMainActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
