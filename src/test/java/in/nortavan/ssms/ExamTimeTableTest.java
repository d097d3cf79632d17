/*
 * Checks how exam time table rows render: one row per paper, with the exam name and its header
 * shown only on the first paper of each exam, and dash placeholders for missing values. A helper
 * flattens every adapter row into one string so a whole list can be compared in a single
 * assertion. The helper can build each row fresh or pass the previous row back as the convertView,
 * which exercises the adapter's reuse path.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.nortavan.ssms.adapter.ExamTimeTableAdapter;
import in.nortavan.ssms.dto.StudentExamTimeTableDetail;

@RunWith(RobolectricTestRunner.class)
public class ExamTimeTableTest {

	/** Each row as "header: subject | date | time | max/bench | syllabus", the header only when it shows. */
	private static List<String> rows(ListAdapter adapter, boolean recycle) {
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		List<String> rows = new ArrayList<>();
		View row = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			// With recycle set, the row built for the previous position is handed back, so a row
			// that showed a header must hide it again when bound to a later paper of the same
			// exam.
			row = adapter.getView(i, recycle ? row : null, parent);
			View header = row.findViewById(R.id.headerLL);
			// The exam name is prefixed only when headerLL is visible, so a wrongly hidden or
			// shown header changes the string and fails the comparison.
			rows.add((header.getVisibility() == View.VISIBLE ? AppTestSupport.text(row, R.id.exameTV) + ": " : "")
					+ String.join(" | ", AppTestSupport.text(row, R.id.subTypeTV), AppTestSupport.text(row, R.id.dateTV),
							AppTestSupport.text(row, R.id.timeTV), AppTestSupport.text(row, R.id.maxMarksTV),
							AppTestSupport.text(row, R.id.syllabusTV)));
		}
		return rows;
	}

	@Test
	public void examTimeTableListsEachExamsPapersUnderItsName() throws Exception {
		// Drawer position 7 opens the exam time table.
		View screen = AppTestSupport.openEntry(AppTestSupport.signIn(), 7).getView();
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
		assertEquals(Arrays.asList(
				"Unit Test 2: Mathematics | 18-11-2026 | 08:00-09:00 | 25/9 | Ch 5 to 7",
				"Science | 19-11-2026 | 08:00-09:00 | 25/9 | Ch 5 to 7",
				"English | 20-11-2026 | 08:00-09:00 | 25/9 | Units 4 and 5",
				"Half Yearly: English | 16-12-2026 | 09:00-12:00 | 100/33 | Units 1 to 6",
				"Mathematics | 18-12-2026 | 09:00-12:00 | 100/33 | Ch 1 to 9",
				"Science | 21-12-2026 | 09:00-12:00 | 100/33 | Ch 1 to 10",
				"Hindi | 22-12-2026 | 09:00-12:00 | 100/33 | Path 1 to 8"), rows(adapter, false));
	}

	@Test
	public void recycledRowsHideTheHeaderAndMissingValuesShowDashes() {
		StudentExamTimeTableDetail first = new StudentExamTimeTableDetail();
		first.setExamName("Final");
		first.setSubject("Hindi");
		first.setSyllabus("All");
		first.setMaxMarks("80");
		first.setBenchMarks("27");
		first.setDate("02-03-2027");
		first.setTimeFrom("09:00");
		first.setTimeTo("11:00");
		StudentExamTimeTableDetail bare = new StudentExamTimeTableDetail();
		bare.setBenchMarks("27");
		bare.setDate("03-03-2027");
		// The resource id 0 is passed straight through. The three details cover a full paper, a
		// paper with only a date and bench marks, and one with nothing set.
		ExamTimeTableAdapter adapter = new ExamTimeTableAdapter(RuntimeEnvironment.getApplication(), 0,
				Arrays.asList(first, bare, new StudentExamTimeTableDetail()));
		// Traced: the second row reuses the first row's view yet loses its header; its unset
		// subject, max marks and syllabus show "--", its missing times show "-", and bench 27
		// gives "--/27". The third row has no date at all, so it shows an empty date rather than a
		// dash.
		assertEquals(Arrays.asList("Final: Hindi | 02-03-2027 | 09:00-11:00 | 80/27 | All",
				"-- | 03-03-2027 | - | --/27 | --", "-- |  | - | --/-- | --"), rows(adapter, true));
	}
}
