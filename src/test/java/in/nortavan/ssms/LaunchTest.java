/*
 * Checks where the splash screen leads. With no saved login it starts the login activity, and
 * after signIn has saved a login it starts home. launch builds the splash activity and returns the
 * class name of the next activity it started.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.activity.LoginActivity;
import in.nortavan.ssms.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private String launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = AppTestSupport.nextStarted(splash);
		return next.getComponent().getClassName();
	}

	@Test
	public void withoutSavedLoginTheSplashOpensLogin() {
		assertEquals(LoginActivity.class.getName(), launch());
	}

	@Test
	public void withSavedLoginTheSplashOpensHome() throws Exception {
		// Signing in first leaves a saved login behind, so the splash built afterwards takes the
		// home branch.
		AppTestSupport.signIn();
		assertEquals(HomeActivity.class.getName(), launch());
	}
}
