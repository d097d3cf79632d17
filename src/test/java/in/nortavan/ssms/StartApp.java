package in.nortavan.ssms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.activity.SplashActivity;

/**
 * Starts the app from its launcher activity against the server stand-in and writes a PNG of the
 * screen it reaches (README). -Dssms.user and -Dssms.password sign in; -Dssms.entry opens a drawer
 * entry after that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.stub();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Activity screen = open(AppTestSupport.nextStarted(splash));
		String user = System.getProperty("ssms.user");
		if (user != null) {
			((EditText) screen.findViewById(R.id.usernameET)).setText(user);
			((EditText) screen.findViewById(R.id.passwordET)).setText(System.getProperty("ssms.password", ""));
			screen.findViewById(R.id.loginBtn).performClick();
			settle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = open(next);
			}
		}
		String entry = System.getProperty("ssms.entry");
		if (entry != null && screen instanceof HomeActivity) {
			((HomeActivity) screen).mNavigationDrawerFragment.selectItem(Integer.parseInt(entry));
		}
		settle();
		View view = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// the first pass lets the drawer's scrim catch up with the drawer's closed state
		view.draw(new Canvas(bitmap));
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png").getAbsoluteFile();
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + file);
	}

	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Lets the screen's requests to the stand-in come back and its animations end. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}
}
