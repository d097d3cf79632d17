/*
 * Checks the home activity's navigation and lifecycle. The drawer's thirteen entries each open
 * their fragment and back returns to the landing page, and the landing tiles open a subset of
 * those entries. Logout clears the saved student detail and starts login, and answers that arrive
 * across device turns reach the current activity. ENTRIES maps a drawer position to the fragment
 * class it shows, and both the drawer test and the tile test index it.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.activity.LoginActivity;
import in.nortavan.ssms.fragment.AccountFragment;
import in.nortavan.ssms.fragment.AppointmentFragment;
import in.nortavan.ssms.fragment.AttendenceFragment;
import in.nortavan.ssms.fragment.EventFragment;
import in.nortavan.ssms.fragment.ExamTimeTableFragment;
import in.nortavan.ssms.fragment.FeePaymentDetailFragment;
import in.nortavan.ssms.fragment.HolidayFragment;
import in.nortavan.ssms.fragment.HomeworkFragment;
import in.nortavan.ssms.fragment.LandingFragment;
import in.nortavan.ssms.fragment.MarksFragment;
import in.nortavan.ssms.fragment.NotificationFragment;
import in.nortavan.ssms.fragment.OnlineClassFragment;
import in.nortavan.ssms.fragment.StudentFeeDetailFragment;
import in.nortavan.ssms.fragment.TimeTableFragment;
import in.nortavan.ssms.utils.Constants;
import in.nortavan.ssms.utils.NortavanUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * The order must match the drawer's: openEntry(home, n) in every test file relies on position
	 * n opening ENTRIES[n].
	 */
	private static final Class<?>[] ENTRIES = {OnlineClassFragment.class, AttendenceFragment.class,
			MarksFragment.class, AccountFragment.class, AppointmentFragment.class, HomeworkFragment.class,
			TimeTableFragment.class, ExamTimeTableFragment.class, EventFragment.class, HolidayFragment.class,
			StudentFeeDetailFragment.class, NotificationFragment.class, FeePaymentDetailFragment.class};

	@Test
	public void drawerOpensEachEntryAndBackReturnsToTheLandingPage() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		DrawerLayout drawer = home.findViewById(R.id.drawer);
		// The drawer starts open, so openEntry has to work from that state.
		assertTrue("opens itself until first used", drawer.isDrawerOpen(Gravity.START));
		assertEquals(13, ((RecyclerView) home.findViewById(R.id.drawerList)).getAdapter().getItemCount());
		for (int position = 0; position < ENTRIES.length; position++) {
			assertEquals(ENTRIES[position], AppTestSupport.openEntry(home, position).getClass());
			// Going back after each entry must restore the landing page before the next position
			// is opened.
			home.onBackPressed();
			assertEquals(LandingFragment.class, AppTestSupport.shown(home).getClass());
		}
	}

	@Test
	public void logoutForgetsTheLoginAndOpensTheLoginScreen() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		home.findViewById(R.id.logoutButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent next = AppTestSupport.nextStarted(home);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// After the positive button of the logout dialog, the saved student detail must read back
		// as null, so the splash screen would offer login again.
		assertNull(NortavanUtils.getInstance().getFromSharedPreference(home, Constants.STUDENT_DETAIL));
	}

	@Test
	public void landingTilesOpenTheirEntriesAndThePhotoComesFromTheMediaUrl() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		String photo = Constants.IMAGE_BASE_URL + "students/ravi.png";
		AppTestSupport.waitUntil(() -> ImageLoader.getInstance().getMemoryCache().keys().stream()
				.anyMatch(key -> key.startsWith(photo)));
		int[] tiles = {R.id.studentsLL, R.id.attendanceLL, R.id.marksLL, R.id.accountsLL, R.id.appointmentsLL,
				R.id.timeTableLL};
		// Maps each tile to its ENTRIES index; no tile opens homework (5), and the photo tile
		// opens the online class entry (0).
		int[] entries = {0, 1, 2, 3, 4, 6};
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(ENTRIES[entries[i]], AppTestSupport.shown(home).getClass());
			home.onBackPressed();
			AppTestSupport.shown(home);
		}
	}

	@Test
	public void turningTheDeviceWhileAScreenLoadsShowsTheTurnedScreensAnswer() throws Exception {
		ActivityController<HomeActivity> home = AppTestSupport.signInToHome(AppTestSupport.USER, AppTestSupport.PASSWORD);
		PausedExecutorService requests = new PausedExecutorService();
		// Swapping in a paused executor holds every AsyncTask's work until runAll, so requests
		// started before a turn stay pending while the activity is recreated.
		ShadowPausedAsyncTask.overrideExecutor(requests);
		// the landing page asks again after a turn, and the device turns once more before the answer
		home.recreate();
		home.recreate();
		// runAll delivers answers to requests made by activities that no longer exist; the student
		// name must still appear in the newest activity's view.
		requests.runAll();
		AppTestSupport.settle();
		assertEquals("Ravi Kumar", AppTestSupport.text(home.get().findViewById(R.id.container), R.id.studentNameTV));
		// the account screen, opened from its tile, has its request out when the device turns
		home.get().findViewById(R.id.accountsLL).performClick();
		AppTestSupport.waitUntil(() -> true);
		// The account fragment is looked up directly so that its request is known to be pending
		// when the turn happens.
		assertEquals(AccountFragment.class, home.get().getSupportFragmentManager().findFragmentById(R.id.container).getClass());
		home.recreate();
		requests.runAll();
		AppTestSupport.settle();
		// After the turn the container shows the landing page again, and the pending account
		// answer delivered by runAll must not replace it.
		assertEquals(LandingFragment.class, AppTestSupport.shown(home.get()).getClass());
	}
}
