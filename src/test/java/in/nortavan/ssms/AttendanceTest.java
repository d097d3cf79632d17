/*
 * Robolectric tests of the attendance screen against the stub server's November and December 2026
 * data: the month grid's cell colours and totals, stepping between months, and the summary view
 * toggled from the toolbar button. goTo and colour helpers are shared with CalendarAndDateTest.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static in.nortavan.ssms.AppTestSupport.text;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.StudentSummaryDetailAdapter;
import in.nortavan.ssms.dto.StudentAttDetail;
import in.nortavan.ssms.fragment.AttendenceFragment;
import in.nortavan.ssms.fragment.StudentSummaryFragment;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

	/** Taps the month arrows until the screen shows the given month; each tap's request is answered. */
	static void goTo(View screen, int year, int month) {
		Calendar now = Calendar.getInstance();
		// Months are counted as year*12+month. From March 2027 (2027*12+2 = 24326) back to
		// November 2026 (2026*12+10 = 24322) is 4 steps, so the previous arrow is tapped four
		// times.
		int steps = (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) - (year * 12 + month);
		// A negative count means the target lies ahead, so the next arrow is used; zero taps
		// nothing.
		int button = steps > 0 ? R.id.previousMonthButton : R.id.nextMonthButton;
		for (int i = 0; i < Math.abs(steps); i++) {
			screen.findViewById(button).performClick();
			// Settling after every tap gets each month's request answered before the next one
			// starts.
			AppTestSupport.settle();
		}
	}
	/** The colour a grid cell shows, laid out on screen. */
	static int cellColour(GridView grid, int position) {
		// Child views exist only for visible cells, so the adapter position is shifted by the
		// first visible one.
		View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
		// The cell background must be a plain ColorDrawable, or the cast fails.
		return ((ColorDrawable) cell.findViewById(R.id.mainLayout).getBackground()).getColor();
	}

	static int colour(View view, int res) {
		return view.getResources().getColor(res);
	}

	@Test
	public void monthGridIsColouredByEachDaysStatusWithTheMonthsTotals() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		AttendenceFragment fragment = AppTestSupport.openEntry(home, 1);
		View screen = fragment.getView();
		goTo(screen, 2026, Calendar.NOVEMBER);
		assertEquals("November 2026", text(screen, R.id.currentMonth));
		GridView grid = screen.findViewById(R.id.calendarGridView);
		// 35 cells make five whole weeks: November runs from Sunday the 1st to Monday the 30th,
		// followed by 1 to 5 December.
		assertEquals(35, grid.getAdapter().getCount());
		// 1 November 2026 is a Sunday: day d sits at position d - 1
		assertEquals("1", text(grid.getChildAt(0), R.id.date));
		// Day 1 has no record and stays white. Positions 1, 4, 9, 12 and 23 are days 2, 5, 10, 13
		// and 24.
		assertEquals(colour(grid, R.color.white), cellColour(grid, 0));
		assertEquals(colour(grid, R.color.present_color), cellColour(grid, 1));
		assertEquals(colour(grid, R.color.late_color), cellColour(grid, 4));
		assertEquals(colour(grid, R.color.absent_color), cellColour(grid, 9));
		assertEquals(colour(grid, R.color.leave_color), cellColour(grid, 12));
		assertEquals(colour(grid, R.color.not_given_color), cellColour(grid, 23));
		// The server gives the month's totals: 21 present and 2 absent out of 24 working days.
		assertEquals("21 Days", text(screen, R.id.presentTV));
		assertEquals("2 Days", text(screen, R.id.absentTV));
		assertEquals("24 Days", text(screen, R.id.totalWorkingTV));

		// the next month asks again: December's days and totals replace November's
		screen.findViewById(R.id.nextMonthButton).performClick();
		AppTestSupport.settle();
		assertEquals("December 2026", text(screen, R.id.currentMonth));
		// 1 December 2026 is a Tuesday: day d sits at position d + 1
		assertEquals("3", text(grid.getChildAt(4), R.id.date));
		assertEquals(colour(grid, R.color.absent_color), cellColour(grid, 4));
		assertEquals(colour(grid, R.color.present_color), cellColour(grid, 3));
		// Position 18 is 17 December, which has no record.
		assertEquals(colour(grid, R.color.white), cellColour(grid, 18));
		assertEquals("12 Days", text(screen, R.id.presentTV));
		assertEquals("1 Days", text(screen, R.id.absentTV));
		assertEquals("13 Days", text(screen, R.id.totalWorkingTV));
	}

	@Test
	public void summaryListsAbsentDatesAndARowPerMonthAndItsButtonReturns() throws Exception {
		ActivityController<HomeActivity> controller = AppTestSupport.signInToHome(AppTestSupport.USER, AppTestSupport.PASSWORD);
		HomeActivity home = controller.get();
		AppTestSupport.openEntry(home, 1);
		// back from another app: the screen asks again, and the summary still has each row once
		controller.pause().resume();
		AppTestSupport.settle();
		home.findViewById(R.id.summaryBtn).performClick();
		StudentSummaryFragment summary = AppTestSupport.shown(home);
		ListView list = summary.getView().findViewById(R.id.listView);
		// The header holds the absent dates, so the three counted items are the header plus one
		// row per month.
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(3, list.getCount());
		assertEquals("10-11-2026\n\n19-11-2026\n\n03-12-2026\n\n", text(list.getChildAt(0), R.id.absentDatesTV));
		View november = list.getChildAt(1);
		assertEquals("November", text(november, R.id.monthTV));
		assertEquals("24", text(november, R.id.workingDaysTV));
		assertEquals("21", text(november, R.id.presentDayTV));
		// 21 of 24 days is 87.5%, and 2 of 24 is 8.33%, shown to one decimal as 8.3%.
		assertEquals("87.5%", text(november, R.id.presentPercentageTV));
		assertEquals("2", text(november, R.id.absentTV));
		assertEquals("8.3%", text(november, R.id.absentpercentageTV));
		assertEquals("December", text(list.getChildAt(2), R.id.monthTV));
		// While the summary shows, the toolbar button offers the detail view. Pressed again, it
		// returns to the month grid and swaps its label back.
		assertEquals(home.getString(R.string.show_detail), text(home.findViewById(R.id.toolbar_actionbar), R.id.summaryBtn));

		home.findViewById(R.id.summaryBtn).performClick();
		assertEquals(AttendenceFragment.class, AppTestSupport.shown(home).getClass());
		assertEquals(home.getString(R.string.show_summary), text(home.findViewById(R.id.toolbar_actionbar), R.id.summaryBtn));
	}

	@Test
	public void summaryRowsShowBlankForMissingCountsAndAPercentSignAlways() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		StudentAttDetail month = new StudentAttDetail();
		// Only presentPercentage is set, and it is empty; every other field stays null.
		month.setPresentPercentage("");
		StudentSummaryDetailAdapter adapter = new StudentSummaryDetailAdapter(home, 0,
				Collections.singletonList(month));
		View row = adapter.getView(0, null, new ListView(home));
		assertEquals("", text(row, R.id.monthTV));
		assertEquals("", text(row, R.id.workingDaysTV));
		assertEquals("", text(row, R.id.presentDayTV));
		assertEquals("", text(row, R.id.absentTV));
		// The percent sign is appended to an empty and a null value alike, so both percentage
		// cells read "%".
		assertEquals("%", text(row, R.id.presentPercentageTV));
		assertEquals("%", text(row, R.id.absentpercentageTV));
	}
}
