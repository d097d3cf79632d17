/*
 * Checks the marks and account screens with the user's loaded data and with results passed
 * straight to the fragments' onResultListener. Marks turn each exam into one list row per subject,
 * showing the exam name and table header only on that exam's first row. Account fills two layouts
 * with one inflated row per voucher and labels only the first row of each layout. The last test
 * swaps in objects with unset or empty fields and checks that every field shows blank.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static in.nortavan.ssms.AppTestSupport.text;
import static in.nortavan.ssms.AppTestSupport.visibility;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.fragment.AccountFragment;
import in.nortavan.ssms.dto.AccountDetailsStudent;
import in.nortavan.ssms.dto.AccountDetailsStudentResult;
import in.nortavan.ssms.dto.ActiveVoucher;
import in.nortavan.ssms.dto.CancelledVoucher;
import in.nortavan.ssms.dto.Mark;
import in.nortavan.ssms.dto.SubjetMark;
import in.nortavan.ssms.fragment.MarksFragment;

@RunWith(RobolectricTestRunner.class)
public class MarksAndAccountTest {	@Test
	public void marksShowARowPerSubjectWithTheExamNameOnItsFirstRow() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		// Marks is opened through its landing tile here, not the drawer, which also checks that
		// the tile's fragment shows the data.
		home.findViewById(R.id.marksLL).performClick();
		MarksFragment fragment = AppTestSupport.shown(home);
		ListView list = fragment.getView().findViewById(R.id.listView);
		// Seven rows: three subjects of Unit Test 1 at children 0 to 2, then four of First Term
		// starting at child 3.
		assertEquals(7, list.getCount());
		// Rows are read from laid-out children, which requires all seven to fit on screen.
		View first = list.getChildAt(0);
		assertEquals("Unit Test 1", text(first, R.id.examTypeTV));
		assertEquals(View.VISIBLE, visibility(first, R.id.examTypeTV));
		assertEquals(View.VISIBLE, visibility(first, R.id.tableHeaderLL));
		assertEquals("English", text(first, R.id.subTypeTV));
		assertEquals("25", text(first, R.id.maxMarksTV));
		assertEquals("9", text(first, R.id.benchMarksTV));
		assertEquals("21", text(first, R.id.actualMarkTV));
		View second = list.getChildAt(1);
		assertEquals(View.GONE, visibility(second, R.id.examTypeTV));
		assertEquals(View.GONE, visibility(second, R.id.tableHeaderLL));
		assertEquals("Mathematics", text(second, R.id.subTypeTV));
		View firstTerm = list.getChildAt(3);
		assertEquals("First Term", text(firstTerm, R.id.examTypeTV));
		assertEquals(View.VISIBLE, visibility(firstTerm, R.id.examTypeTV));
		assertEquals("78", text(firstTerm, R.id.actualMarkTV));
		assertEquals(View.GONE, visibility(list.getChildAt(6), R.id.examTypeTV));
		assertEquals("Science", text(list.getChildAt(6), R.id.subTypeTV));
	}

	@Test
	public void accountShowsActiveAndCancelledVouchersUnderOneLabelEach() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		AccountFragment fragment = AppTestSupport.openEntry(home, 3);
		LinearLayout active = fragment.getView().findViewById(R.id.activeLL);
		LinearLayout cancelled = fragment.getView().findViewById(R.id.cancelLL);
		// Each voucher becomes one child of its layout: three active and one cancelled.
		assertEquals(3, active.getChildCount());
		assertEquals(1, cancelled.getChildCount());

		View first = active.getChildAt(0);
		assertEquals(View.VISIBLE, visibility(first, R.id.voucherTypeTV));
		assertEquals(home.getString(R.string.active_vouchers), text(first, R.id.voucherTypeTV));
		assertEquals("V-2026-0101", text(first, R.id.vouchernoTV));
		// The voucher date is shown in the "05 Apr 2026" form.
		assertEquals("05 Apr 2026", text(first, R.id.dateTV));
		assertEquals("15000", text(first, R.id.amountTV));
		assertEquals("Tuition Fee", text(first, R.id.headtypeTV));
		assertEquals("MV-1001", text(first, R.id.mvNoTV));
		assertEquals("School Fee", text(first, R.id.onwhatAccountTV));
		// Only the first row of a layout carries the section label; later rows hide it.
		assertEquals(View.GONE, visibility(active.getChildAt(1), R.id.voucherTypeTV));
		assertEquals("Transport Fee", text(active.getChildAt(1), R.id.headtypeTV));
		assertEquals(View.GONE, visibility(active.getChildAt(2), R.id.voucherTypeTV));
		assertEquals("07 Sep 2026", text(active.getChildAt(2), R.id.dateTV));

		View cancel = cancelled.getChildAt(0);
		assertEquals(View.VISIBLE, visibility(cancel, R.id.voucherTypeTV));
		assertEquals(home.getString(R.string.cancelled_vouchers), text(cancel, R.id.voucherTypeTV));
		assertEquals("V-2026-0233", text(cancel, R.id.vouchernoTV));
		assertEquals("12 Jun 2026", text(cancel, R.id.dateTV));
		assertEquals("4000", text(cancel, R.id.amountTV));
	}

	@Test
	public void emptyFieldsShowBlankInAccountAndMarksRows() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		AccountFragment account = AppTestSupport.openEntry(home, 3);
		ActiveVoucher blank = new ActiveVoucher();
		ActiveVoucher badDate = new ActiveVoucher();
		// An empty date string must show as an empty date beside a real amount, not break the row.
		badDate.setDate("");
		badDate.setAmount("500");
		CancelledVoucher cancelledBlank = new CancelledVoucher();
		AccountDetailsStudentResult result = new AccountDetailsStudentResult();
		result.setActiveVoucherse(Arrays.asList(blank, badDate));
		result.setCancelledVoucherse(Collections.singletonList(cancelledBlank));
		AccountDetailsStudent response = new AccountDetailsStudent();
		response.setAccountDetailsStudentResult(result);
		// Calling the callback directly refills the screen from these objects, as a server answer
		// would.
		account.onResultListener(response);
		LinearLayout active = account.getView().findViewById(R.id.activeLL);
		// Two children, not the three loaded earlier, means the old rows are removed before the
		// new ones are added.
		assertEquals("the stand-in's rows are replaced", 2, active.getChildCount());
		View row = active.getChildAt(0);
		View cancelRow = ((LinearLayout) account.getView().findViewById(R.id.cancelLL)).getChildAt(0);
		assertEquals(View.VISIBLE, visibility(row, R.id.voucherTypeTV));
		for (int id : new int[] {R.id.amountTV, R.id.dateTV, R.id.headtypeTV, R.id.mvNoTV, R.id.onwhatAccountTV,
				R.id.vouchernoTV}) {
			// Unset fields must show as empty text in both active and cancelled rows.
			assertEquals("", text(row, id));
			assertEquals("", text(cancelRow, id));
		}
		assertEquals("", text(active.getChildAt(1), R.id.dateTV));
		assertEquals("500", text(active.getChildAt(1), R.id.amountTV));
		// Going back to the landing page lets the drawer open marks next.
		home.onBackPressed();

		MarksFragment marks = AppTestSupport.openEntry(home, 2);
		SubjetMark empty = new SubjetMark();
		Mark exam = new Mark();
		// The first exam has no name and one subject with nothing set; the second, "Quiz", also
		// has one empty subject.
		exam.setSubsetMarks(Collections.singletonList(empty));
		Mark named = new Mark();
		named.setExamName("Quiz");
		named.setSubsetMarks(Collections.singletonList(new SubjetMark()));
		marks.onResultListener(Arrays.asList(exam, named));
		ListView list = marks.getView().findViewById(R.id.listView);
		// The list fills after the result arrives, so the test waits for both rows to be laid out.
		AppTestSupport.waitUntil(() -> list.getChildCount() == 2);
		View first = list.getChildAt(0);
		// With no exam name, the title and the table header are both hidden even though this is
		// the exam's first row.
		assertEquals("no exam name: no title", View.GONE, visibility(first, R.id.examTypeTV));
		assertEquals(View.GONE, visibility(first, R.id.tableHeaderLL));
		for (int id : new int[] {R.id.subTypeTV, R.id.maxMarksTV, R.id.benchMarksTV, R.id.actualMarkTV}) {
			assertEquals("", text(first, id));
		}
		// The named exam's first row shows its title while its unset subject stays blank.
		assertEquals("Quiz", text(list.getChildAt(1), R.id.examTypeTV));
		assertEquals("", text(list.getChildAt(1), R.id.subTypeTV));
	}
}
