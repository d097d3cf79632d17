/*
 * Robolectric helpers shared by the tests: a lazily started stub server, a loop that drains the
 * main looper until a condition holds, and sign-in and navigation steps performed through real
 * views. Most helpers end by calling settle, so a test sees a screen only after its progress
 * dialogs are gone.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.activity.LoginActivity;
import smsservice.SmsServiceStub;

/** Starts the server stand-in once and drives the app the way a user does. */
public final class AppTestSupport {

	public static final String USER = "ravi";
	public static final String PASSWORD = "ravi123";

	/**
	 * Static, so one server serves every test in the JVM; nothing here stops it.
	 */
	private static SmsServiceStub stub;

	private AppTestSupport() {
	}

	/** The stand-in on the port the app's setting names (ssms.port, given by the build). */
	public static synchronized SmsServiceStub stub() throws IOException {
		if (stub == null) {
			// Integer.getInteger reads the ssms.port system property. The canned answers come from
			// school.json.
			stub = SmsServiceStub.start(Integer.getInteger("ssms.port"), Paths.get("stubs/server/school.json"));
		}
		return stub;
	}

	/** Runs the main looper until the condition holds; background requests finish meanwhile. */
	public static void waitUntil(BooleanSupplier condition) {
		// Wall-clock deadline of 15 s; the condition is checked before each sleep.
		long end = System.currentTimeMillis() + 15000;
		// Idle once first, so posted work such as finished task results reaches the views before
		// the first check.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// Short sleeps let background request threads progress between looper passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits until every request the screen started has answered: no progress dialog shows. */
	public static void settle() {
		// Any showing dialog blocks this, not only progress dialogs, so call it with no picker or
		// alert open.
		waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	/** The activity that the given one started, waiting for it, or null if it started none. */
	public static Intent nextStarted(Activity activity) {
		final Intent[] next = new Intent[1];
		// The array lets the lambda keep the Intent. getNextStartedActivity consumes each Intent,
		// so a later call returns the one after it.
		waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Signs in through LoginActivity and opens the HomeActivity it starts, its landing page loaded. */
	public static HomeActivity signIn(String user, String password) throws IOException {
		return signInToHome(user, password).get();
	}

	/** As signIn, with the HomeActivity's controller, to turn, pause or resume it. */
	public static ActivityController<HomeActivity> signInToHome(String user, String password) throws IOException {
		stub();
		// setup() drives the activity through create, start, resume and visible.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.usernameET)).setText(user);
		((EditText) login.findViewById(R.id.passwordET)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
		Intent intent = nextStarted(login);
		assertNotNull(intent);
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		// Home is built from the exact intent Login sent, so any extras it carries arrive.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		settle();
		return home;
	}

	/** Taps the drawer row of the entry, as a user does, and returns the screen once its requests answered. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T openEntry(HomeActivity home, int position) {
		settle();
		RecyclerView list = home.findViewById(R.id.drawerList);
		list.scrollToPosition(position);
		// A condition that is already true just idles the looper once, which lets the list lay out
		// the scrolled-to row before its holder is looked up.
		waitUntil(() -> true);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		return shown(home);
	}

	/** The screen in HomeActivity's container, once its requests answered. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T shown(HomeActivity home) {
		settle();
		// The unchecked cast trusts the caller's target type. A wrong type fails with
		// ClassCastException at the caller's assignment.
		return (T) home.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static int visibility(View root, int id) {
		return root.findViewById(id).getVisibility();
	}

	public static HomeActivity signIn() throws IOException {
		return signIn(USER, PASSWORD);
	}
}
