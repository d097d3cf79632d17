package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.dto.Promotion;
import in.nortavan.ssms.fragment.NotificationFragment;
import in.nortavan.ssms.receivers.PushNotificationReceiver;
import in.nortavan.ssms.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	/** Notices newest first, as the stand-in's data has them out of order. */
	private static final String[][] NEWEST_FIRST = {
			{"Winter uniform", "2026-12-09 08:15"},
			{"Half Yearly exam schedule", "2026-12-02 09:30"},
			{"Parent-teacher meeting", "2026-11-20 14:00"},
			{"Fee reminder", "2026-11-03 11:45"}};

	private static void assertNoticesNewestFirst(HomeActivity home) {
		assertEquals(NotificationFragment.class, AppTestSupport.shown(home).getClass());
		ListView list = home.findViewById(R.id.listView);
		assertEquals(NEWEST_FIRST.length, list.getAdapter().getCount());
		for (int i = 0; i < NEWEST_FIRST.length; i++) {
			assertEquals(NEWEST_FIRST[i][0], EventsAndHolidaysTest.text(list, i, R.id.titleTV));
			assertEquals(NEWEST_FIRST[i][1], EventsAndHolidaysTest.text(list, i, R.id.dateTV));
		}
		assertEquals("Winter uniform is compulsory from 14 December.",
				EventsAndHolidaysTest.text(list, 0, R.id.descriptionTV));
	}

	@Test
	public void notificationsListNewestFirstFromTheEntryAndFromRefreshDashboard() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		AppTestSupport.openEntry(home, 11);
		assertNoticesNewestFirst(home);

		Intent intent = new Intent(home, HomeActivity.class);
		intent.putExtra(Constants.REFRESH_DASHBOARD, "yes");
		assertNoticesNewestFirst(Robolectric.buildActivity(HomeActivity.class, intent).setup().get());
	}

	private static Intent push(String description) {
		Promotion promotion = new Promotion();
		promotion.setDescription(description);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushNotificationReceiver.class);
		intent.putExtra(Constants.DATA, promotion);
		return intent;
	}

	private static List<Notification> posted() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void pushWithHomeNotOnTopPostsANotificationThatOpensTheNotifications() throws Exception {
		AppTestSupport.signIn();
		AppTestSupport.settle();
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(push("Sports Day moved to Friday"));
		AppTestSupport.waitUntil(() -> !posted().isEmpty());
		Notification notification = posted().get(0);
		assertEquals("Sports Day moved to Friday",
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.noneMatch(i -> Constants.REFRESH_DASHBOARD.equals(i.getAction())));
		assertEquals(Constants.REFRESH_DASHBOARD, tap.getStringExtra(Constants.REFRESH_DASHBOARD));
		HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
		assertEquals(NotificationFragment.class, AppTestSupport.shown(opened).getClass());
	}

	@Test
	public void pushWithHomeOnTopBroadcastsARefreshInstead() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, HomeActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		app.sendBroadcast(push("Holiday tomorrow"));
		AppTestSupport.waitUntil(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> Constants.REFRESH_DASHBOARD.equals(i.getAction())));
		Intent refresh = shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> Constants.REFRESH_DASHBOARD.equals(i.getAction())).findFirst().get();
		assertEquals("Holiday tomorrow", ((Promotion) refresh.getSerializableExtra(Constants.DATA)).getDescription());
		assertTrue(posted().isEmpty());
	}
}
