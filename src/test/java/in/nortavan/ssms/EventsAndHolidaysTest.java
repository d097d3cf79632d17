/*
 * Checks the events and holidays screens of the home activity after signing in. Each test opens a
 * drawer entry by its position, reads rows through the list's adapter, and compares their texts
 * with the data the signed-in user receives. The events test also follows a tap on a row into the
 * image screen. It starts that activity from the very intent the tap produced, then waits until
 * the image loader's memory cache holds a key for one of the event's images.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.nortavan.ssms.activity.EventImagesActivity;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.dto.Event;
import in.nortavan.ssms.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class EventsAndHolidaysTest {


	/** The text of the view with the given id in row position of the list. */
	static String text(ListView list, int position, int id) {
		// Passing null as the convertView makes the adapter build a fresh row, so the text read
		// does not depend on which rows the list has laid out or reused.
		return AppTestSupport.text(list.getAdapter().getView(position, null, list), id);
	}

	@Test
	public void eventsListAndATapShowsThatEventsImages() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		// Drawer position 8 opens the events list, and position 9 in the next test opens the
		// holidays list; these positions follow the drawer's entry order.
		AppTestSupport.openEntry(home, 8);
		ListView list = home.findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Annual Sports Day", text(list, 0, R.id.eventNameTV));
		assertEquals("14-11-2026", text(list, 0, R.id.dateTV));
		assertEquals("Science Exhibition", text(list, 1, R.id.eventNameTV));

		// Clicking with the adapter's own view for position 0 runs the list's item click listener
		// as a real tap would, which must start the image activity for that event.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = AppTestSupport.nextStarted(home);
		assertEquals(EventImagesActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Annual Sports Day", ((Event) intent.getSerializableExtra("DATA")).getEventName());

		// Building the activity from the captured intent hands it the same serialized Event under
		// "DATA", so its title and image rows come from the tapped event.
		EventImagesActivity images = Robolectric.buildActivity(EventImagesActivity.class, intent).setup().get();
		assertEquals("Annual Sports Day", ((TextView) images.findViewById(R.id.titleTextView)).getText().toString());
		ListView imageList = images.findViewById(R.id.listView);
		assertEquals(2, imageList.getAdapter().getCount());
		assertEquals("100 m race, classes VI to VIII", text(imageList, 0, R.id.disTV));
		assertEquals("Prize distribution", text(imageList, 1, R.id.disTV));
		String url = Constants.IMAGE_BASE_URL + "events/sports-2.png";
		// The match is by prefix because a cache key can carry more than the bare URL.
		AppTestSupport.waitUntil(() -> ImageLoader.getInstance().getMemoryCache().keys().stream()
				.anyMatch(key -> key.startsWith(url)));
	}

	@Test
	public void holidaysListUnderTheirHeader() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		AppTestSupport.openEntry(home, 9);
		// The holiday screen reuses the header view that carries the time table id; it must be
		// shown with the holiday label.
		TextView header = home.findViewById(R.id.timeTableHeaderTV);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(home.getString(R.string.holiday), header.getText().toString());
		ListView list = home.findViewById(R.id.listView);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("24-11-2026", text(list, 0, R.id.dateTV));
		assertEquals("Guru Nanak Jayanti", text(list, 0, R.id.holidayTV));
		assertEquals("Republic Day", text(list, 3, R.id.holidayTV));
	}
}
