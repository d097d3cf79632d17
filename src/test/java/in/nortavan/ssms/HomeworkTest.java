/*
 * Checks the homework screen. It opens on today's date with no rows, lists the subject spinner's
 * choices, and filters rows by the picked date and subject together. The screen field holds the
 * fragment view set by open(), and every helper reads it, so open must run first. The helpers
 * drive the real date picker and spinner, then settle before reading the reloaded list.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import in.nortavan.ssms.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

	/**
	 * Set by open() and read by every helper; it is null until open runs.
	 */
	private View screen;

	private HomeActivity open() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		screen = AppTestSupport.openEntry(home, 5).getView();
		return home;
	}

	/** Taps the date row, picks the day in the picker and waits for the answer. */
	private void pickDate(int year, int month, int day) {
		screen.findViewById(R.id.dateLL).performClick();
		// The tap may show the picker later, so the test waits until the latest dialog is a
		// DatePickerDialog before casting it.
		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 11 is December: picking (2026, 11, 10) makes
		// the label read "10-12-2026".
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.settle();
	}

	private void pickSubject(String subject) {
		Spinner spinner = screen.findViewById(R.id.subjectSpinner);
		// The spinner position is looked up by label; a subject that is not listed gives indexOf
		// -1.
		spinner.setSelection(subjects().indexOf(subject));
		AppTestSupport.settle();
	}

	private List<String> subjects() {
		SpinnerAdapter adapter = ((Spinner) screen.findViewById(R.id.subjectSpinner)).getAdapter();
		List<String> subjects = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			subjects.add(String.valueOf(adapter.getItem(i)));
		}
		return subjects;
	}

	/** The shown rows as "subject / lesson / description", or "No Data" when that shows instead. */
	private List<String> rows() {
		List<String> rows = new ArrayList<>();
		TextView noData = screen.findViewById(R.id.noDataTV);
		ListView list = screen.findViewById(R.id.listView);
		if (noData.getVisibility() == View.VISIBLE) {
			// When "No Data" is shown, the list must be hidden, and the reverse is asserted below,
			// so both views are never shown together.
			assertEquals(View.GONE, list.getVisibility());
			rows.add(noData.getText().toString());
			return rows;
		}
		assertEquals(View.VISIBLE, list.getVisibility());
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh from the adapter, so reused views cannot leak text between
			// rows.
			View row = adapter.getView(i, null, new FrameLayout(RuntimeEnvironment.getApplication()));
			rows.add(AppTestSupport.text(row, R.id.subTypeTV) + " / " + AppTestSupport.text(row, R.id.lessonTV)
					+ " / " + AppTestSupport.text(row, R.id.discTV));
		}
		return rows;
	}

	private String dateLabel() {
		return AppTestSupport.text(screen, R.id.dateTextView);
	}

	@Test
	public void homeworkShowsTheSubjectsTodayAndTheRowsOfAPickedDate() throws Exception {
		// The time is taken before opening so that the label can match either day if midnight
		// passes while the screen loads.
		long before = System.currentTimeMillis();
		open();
		String label = dateLabel();
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		assertTrue(label, label.equals(format.format(new Date(before)))
				|| label.equals(format.format(new Date(System.currentTimeMillis()))));
		// the stand-in has homework only up to 11-12-2026
		assertEquals(Arrays.asList("No Data"), rows());
		// "All" comes first and is the default, so no subject filter applies until one is picked.
		assertEquals(Arrays.asList("All", "English", "Hindi", "Mathematics", "Science", "Social Studies", "Computer"),
				subjects());

		pickDate(2026, 11, 10);
		assertEquals("10-12-2026", dateLabel());
		assertEquals(Arrays.asList(
				"Mathematics / Ch 9: Rational Numbers / Exercise 9.1, questions 1 to 5.",
				"English / The Bear Story / Write a summary in 100 words.",
				"Science / Ch 10: Respiration in Organisms / Draw and label the human respiratory system."), rows());

		pickDate(2026, 11, 12);
		// 12-12-2026 has no homework, so the list gives way to "No Data" again.
		assertEquals(Arrays.asList("No Data"), rows());
	}

	@Test
	public void aSubjectKeepsThePickedDateAndADateKeepsThePickedSubject() throws Exception {
		open();
		pickDate(2026, 11, 10);
		pickSubject("Science");
		assertEquals(Arrays.asList(
				"Science / Ch 10: Respiration in Organisms / Draw and label the human respiratory system."), rows());

		// 09-12-2026 has Hindi homework only: with Science kept there is none
		pickDate(2026, 11, 9);
		assertEquals("09-12-2026", dateLabel());
		assertEquals(Arrays.asList("No Data"), rows());

		// back to all subjects of that date: the list shows again in place of "No Data"
		pickSubject("All");
		// Choosing "All" keeps the picked date and brings back that date's single Hindi row.
		assertEquals(Arrays.asList("Hindi / Path 8: Kabir ke Dohe / Learn the first four dohe by heart."), rows());
	}
}
