package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.nortavan.ssms.AppTestSupport.text;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.dto.BreakTiming;
import in.nortavan.ssms.dto.TimeTable;
import in.nortavan.ssms.dto.TimeTableAndBreak;
import in.nortavan.ssms.fragment.TimeTableFragment;

@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

	private HomeActivity home;
	private View screen;

	private void open() throws Exception {
		home = AppTestSupport.signIn();
		screen = AppTestSupport.openEntry(home, 6).getView();
	}

	/** Picks the day through the toolbar's calendar item and waits for its time table. */
	private void pickDate(int year, int month, int day) {
		shadowOf(home).clickMenuItem(R.id.calendarItem);
		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.settle();
	}

	/** Rows of the lessons or breaks, each "header: subject | time", the header only when it shows. */
	private List<String> rows(int layout, int header) {
		LinearLayout rows = screen.findViewById(layout);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			TextView head = row.findViewById(header);
			shown.add((head.getVisibility() == View.VISIBLE ? head.getText() + ": " : "")
					+ AppTestSupport.text(row, R.id.subTypeTV) + " | " + AppTestSupport.text(row, R.id.timeTV));
		}
		return shown;
	}

	private String text(int id) {
		return AppTestSupport.text(screen, id);
	}

	@Test
	public void timeTableShowsTodayThenAPickedDaysLessonsAndBreaksAndHighlightsDays() throws Exception {
		long before = System.currentTimeMillis();
		open();
		SimpleDateFormat format = new SimpleDateFormat("EEEE dd-MMM-yyyy");
		String today = text(R.id.dateTV);
		assertTrue(today, today.equals(format.format(new Date(before)))
				|| today.equals(format.format(new Date(System.currentTimeMillis()))));
		// the stand-in's week: six lessons and two breaks a weekday, four and one on Saturday, none on Sunday ("No Data")
		int weekday = (today.startsWith("Sunday") ? 0 : today.startsWith("Saturday") ? 1 : 2);
		assertEquals(new int[] {1, 4, 6}[weekday], ((LinearLayout) screen.findViewById(R.id.timeTableLL)).getChildCount());
		assertEquals(weekday, ((LinearLayout) screen.findViewById(R.id.breakTimeLL)).getChildCount());

		pickDate(2026, 11, 7);
		assertEquals("Monday 07-Dec-2026", text(R.id.dateTV));
		assertEquals(Arrays.asList("Lessons: Mathematics | 08:00 - 08:45", "English | 08:45 - 09:30",
				"Science | 09:30 - 10:15", "Hindi | 10:30 - 11:15", "Social Studies | 11:15 - 12:00",
				"Computer | 12:30 - 13:15"), rows(R.id.timeTableLL, R.id.timeTableHeaderTV));
		assertEquals(Arrays.asList("Breaks: Break | 10:15-10:30", "Break | 12:00-12:30"),
				rows(R.id.breakTimeLL, R.id.breakHeaderTV));

		pickDate(2026, 11, 13);
		assertEquals("Sunday 13-Dec-2026", text(R.id.dateTV));
		LinearLayout lessons = screen.findViewById(R.id.timeTableLL);
		assertEquals(1, lessons.getChildCount());
		assertEquals("No Data", ((TextView) lessons.getChildAt(0)).getText().toString());
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.breakTimeLL)).getChildCount());

		int[] labels = {R.id.tv_mon, R.id.tv_tue, R.id.tv_wed, R.id.tv_thus, R.id.tv_fri, R.id.tv_sat};
		String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
		int highlighted = ContextCompat.getColor(home, R.color.primary_text_color);
		int gray = ContextCompat.getColor(home, R.color.gray_color);
		for (int tapped = 0; tapped < labels.length; tapped++) {
			screen.findViewById(labels[tapped]).performClick();
			assertEquals(days[tapped], text(R.id.dayTV));
			for (int i = 0; i < labels.length; i++) {
				assertEquals(days[tapped] + "/" + days[i], i == tapped ? highlighted : gray,
						((TextView) screen.findViewById(labels[i])).getCurrentTextColor());
			}
		}
	}

	@Test
	public void anotherDaysAnswerReplacesTheRowsWithTheHeaderOnItsFirstRowOnly() throws Exception {
		open();
		pickDate(2026, 11, 7);
		// Saturday: four lessons end at 11:15, so only the first break falls in the day
		pickDate(2026, 11, 12);
		assertEquals(Arrays.asList("Lessons: Mathematics | 08:00 - 08:45", "English | 08:45 - 09:30",
				"Science | 09:30 - 10:15", "Social Studies | 10:30 - 11:15"), rows(R.id.timeTableLL, R.id.timeTableHeaderTV));
		assertEquals(Arrays.asList("Breaks: Break | 10:15-10:30"), rows(R.id.breakTimeLL, R.id.breakHeaderTV));
	}

	@Test
	public void missingTimesLeaveTheirSideOfTheSeparatorEmpty() throws Exception {
		open();
		TimeTable lesson = new TimeTable();
		lesson.setSubject("Art");
		lesson.setTimeFrom("14:00");
		TimeTable untimed = new TimeTable();
		untimed.setTimeTo("15:00");
		BreakTiming pause = new BreakTiming();
		pause.setTimeFrom("14:45");
		TimeTableAndBreak answer = new TimeTableAndBreak();
		answer.setTimeTables(Arrays.asList(lesson, untimed));
		answer.setBreakTimings(Arrays.asList(pause));
		((TimeTableFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).onResultListener(answer);
		assertEquals(Arrays.asList("Lessons: Art | 14:00 - ", " |  - 15:00"), rows(R.id.timeTableLL, R.id.timeTableHeaderTV));
		assertEquals(Arrays.asList("Breaks: Break | 14:45-"), rows(R.id.breakTimeLL, R.id.breakHeaderTV));
	}
}
