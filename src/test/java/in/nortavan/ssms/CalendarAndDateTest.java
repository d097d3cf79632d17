/*
 * Tests of CalendarAdapter's month layout built straight from the adapter, the month arrows across
 * a year boundary on the live screen, and the DateTime conversions the screens use. grid()
 * condenses a month into one string that can be compared.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.CalendarAdapter;
import in.nortavan.ssms.fragment.AttendenceFragment;
import in.nortavan.ssms.utils.DateTime;

@RunWith(RobolectricTestRunner.class)
public class CalendarAndDateTest {

	/** The grid of a month: its days as "first..last", the 1st's position, cell count, greyed cells. */
	private static String grid(int year, int month) {
		Application app = RuntimeEnvironment.getApplication();
		// Day 17 is simply a mid-month date. The list of attendance records is empty, so only the
		// layout is tested.
		CalendarAdapter adapter = new CalendarAdapter(app, new GregorianCalendar(year, month, 17), new ArrayList<>());
		GridView parent = new GridView(app);
		int light = app.getResources().getColor(R.color.calendar_text_light_color);
		StringBuilder grey = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView day = adapter.getView(i, null, parent).findViewById(R.id.date);
			// Days outside the month are drawn in the light colour, which is how they are picked
			// out.
			if (day.getCurrentTextColor() == light) {
				grey.append(' ').append(day.getText());
			}
		}
		// Calendar months are zero-based, hence month + 1 in the key; for example, NOVEMBER gives
		// 2026-11-01.
		String first = String.format("%04d-%02d-01", year, month + 1);
		// dayString is static on CalendarAdapter and is read right after this adapter is built.
		// first@ is the 1st's index in it.
		return adapter.getItem(0) + ".." + adapter.getItem(adapter.getCount() - 1) + " first@"
				+ CalendarAdapter.dayString.indexOf(first) + " cells " + adapter.getCount() + " grey" + grey;
	}

	@Test
	public void monthGridHoldsWholeWeeksWithTheNeighbouringMonthsGreyed() {
		// starts on a Sunday: no leading days, trailing 1-5 December
		assertEquals("2026-11-01..2026-12-05 first@0 cells 35 grey 1 2 3 4 5", grid(2026, Calendar.NOVEMBER));
		// 28 days from a Sunday: exactly four weeks, nothing greyed
		assertEquals("2026-02-01..2026-02-28 first@0 cells 28 grey", grid(2026, Calendar.FEBRUARY));
		// starts on a Saturday, 31 days: six weeks
		assertEquals("2026-07-26..2026-09-05 first@6 cells 42 grey 26 27 28 29 30 31 1 2 3 4 5",
				grid(2026, Calendar.AUGUST));
		// January reaches back into December of the year before
		assertEquals("2026-12-27..2027-02-06 first@5 cells 42 grey 27 28 29 30 31 1 2 3 4 5 6",
				grid(2027, Calendar.JANUARY));
		// March reaches back into a 28-day February
		assertEquals("2026-03-01..2026-04-04 first@0 cells 35 grey 1 2 3 4", grid(2026, Calendar.MARCH));
	}

	@Test
	public void monthButtonsWrapDecemberToJanuaryOfTheNextYearAndBack() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		AttendenceFragment fragment = AppTestSupport.openEntry(home, 1);
		View screen = fragment.getView();
		// goTo steps from the current month to December 2026 first.
		AttendanceTest.goTo(screen, 2026, Calendar.DECEMBER);
		GridView grid = screen.findViewById(R.id.calendarGridView);

		screen.findViewById(R.id.nextMonthButton).performClick();
		AppTestSupport.settle();
		assertEquals("January 2027", AppTestSupport.text(screen, R.id.currentMonth));
		// January 2027 starts on a Friday, so five December days come first and the 1st sits at
		// position 5.
		assertEquals("2026-12-27", grid.getAdapter().getItem(0));
		assertEquals("2027-01-01", grid.getAdapter().getItem(5));
		// the stand-in has no day for January: no cell keeps December's colours
		assertEquals(AttendanceTest.colour(grid, R.color.white), AttendanceTest.cellColour(grid, 7));

		screen.findViewById(R.id.previousMonthButton).performClick();
		AppTestSupport.settle();
		assertEquals("December 2026", AppTestSupport.text(screen, R.id.currentMonth));
		// Going back rebuilds December from 29 November, the Sunday before Tuesday the 1st, along
		// with its colours and totals.
		assertEquals("2026-11-29", grid.getAdapter().getItem(0));
		assertEquals(AttendanceTest.colour(grid, R.color.absent_color), AttendanceTest.cellColour(grid, 4));
		assertEquals("12 Days", AppTestSupport.text(screen, R.id.presentTV));
	}

	@Test
	public void dateConversionsTheScreensUse() throws Exception {
		// attendance day keys, voucher dates
		assertEquals("2026-11-05", DateTime.getDateTime("05-11-2026", "dd-MM-yyyy", "yyyy-MM-dd"));
		// Month names in MMM depend on the default locale.
		assertEquals("05 Apr 2026", DateTime.getDateTime("Apr 05 2026", "MMM dd yyyy", "dd MMM yyyy"));
		long millis = DateTime.getInMillis("2026-11-05", "yyyy-MM-dd");
		// getInMillis gives local midnight, the same instant as a GregorianCalendar for that day.
		assertEquals(new GregorianCalendar(2026, Calendar.NOVEMBER, 5).getTimeInMillis(), millis);
		// request dates and the time table's label, under both names
		assertEquals("05-11-2026", DateTime.getFromMillies(millis, "dd-MM-yyyy"));
		// An hour past midnight is still the same day in the pattern.
		assertEquals("05-11-2026", DateTime.getFromMillis(millis + 3600_000L, "dd-MM-yyyy"));
		// EEEE gives the full weekday name; 5 November 2026 is a Thursday.
		assertEquals("Thursday 05-Nov-2026", DateTime.getFromMillies(Long.valueOf(millis), "EEEE dd-MMM-yyyy"));
		try {
			// An empty string cannot match the pattern's first field, so parse throws.
			DateTime.getDateTime("", "MMM dd yyyy", "dd MMM yyyy");
			fail("an empty date parses");
		} catch (ParseException expected) {
		}
	}
}
