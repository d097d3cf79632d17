/*
 * Covers the fee detail screen and the fee payment screen. The tests check which detail rows show
 * for users with and without hostel or transport values, and how ticking rows and editing amounts
 * change the running total. They also check what checkout records, how the hash reply is parsed,
 * and that a reused row keeps edits tied to the right fee line. The helpers read rows the ListView
 * has actually laid out, not fresh adapter views, so checkbox images and typed amounts reflect the
 * live screen.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static in.nortavan.ssms.AppTestSupport.text;
import static in.nortavan.ssms.AppTestSupport.visibility;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.FeePaymentDetalAdapter;
import in.nortavan.ssms.asynctask.GetDetailsHashcodeAsynctask;
import in.nortavan.ssms.asynctask.SendFeePaymentDetailAsyncTask;
import in.nortavan.ssms.dto.HashcodeResponse;
import in.nortavan.ssms.dto.PaymentFeeDetail;
import in.nortavan.ssms.fragment.FeePaymentDetailFragment;
import in.nortavan.ssms.interfaces.OnEventCallBack;
import in.nortavan.ssms.interfaces.ResultCallBack;

@RunWith(RobolectricTestRunner.class)
public class FeeTest {	/** Opens the fee payment entry and waits for its rows. */
	/**
	 * Drawer position 12 opens fee payment. The wait holds until every adapter row has a child
	 * view, so the helpers can index children directly.
	 */
	private static ListView openFeePayment(HomeActivity home) {
		AppTestSupport.openEntry(home, 12);
		ListView list = home.findViewById(R.id.listView);
		AppTestSupport.waitUntil(() -> list.getChildCount() == list.getAdapter().getCount());
		return list;
	}

	/** The shown row at position, after the list has redrawn. */
	private static View row(ListView list, int position) {
		AppTestSupport.waitUntil(() -> true);
		// getChildAt counts from the first visible row, so subtracting getFirstVisiblePosition
		// maps an adapter position to a child index; without scrolling the two are equal.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void tick(ListView list, int position) {
		// A tap on the row's checkbox layout toggles that fee line in or out of the total.
		row(list, position).findViewById(R.id.checkListLL).performClick();
	}

	private static void type(ListView list, int position, String amount) {
		((EditText) row(list, position).findViewById(R.id.pendingAmountEV)).setText(amount);
	}

	private static String total(HomeActivity home) {
		AppTestSupport.waitUntil(() -> true);
		return text(home.findViewById(R.id.container), R.id.totalFeeTV);
	}

	private static int box(ListView list, int position) {
		// Returns the drawable resource the checkbox background was created from, which tells
		// sq_checkbox (unticked) apart from sq_checkbox_f (ticked).
		return shadowOf(row(list, position).findViewById(R.id.checkedIV).getBackground()).getCreatedFromResId();
	}

	@Test
	public void feeDetailShowsARowForEachValueAndHidesTheOthers() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		// Drawer position 10 opens the fee detail screen.
		AppTestSupport.openEntry(home, 10);
		View screen = home.findViewById(R.id.container);
		assertEquals("48000", text(screen, R.id.totalFeeTV));
		assertEquals("30000", text(screen, R.id.feePaidTV));
		assertEquals("2000", text(screen, R.id.concessionTV));
		assertEquals("16000", text(screen, R.id.feePendingTV));
		assertEquals("0", text(screen, R.id.previousDueTV));
		assertEquals("Yes", text(screen, R.id.vanStudentTV));
		assertEquals("9000", text(screen, R.id.transportFeeTV));
		assertEquals("6000", text(screen, R.id.transportFeePaidTV));
		for (int id : new int[] {R.id.totalFeeLL, R.id.feePaidLL, R.id.concessionLL, R.id.feePendingLL,
				R.id.previousDueLL, R.id.vanStudentLL, R.id.transportFeeLL, R.id.transportFeePaidLL}) {
			assertEquals(View.VISIBLE, visibility(screen, id));
		}
		for (int id : new int[] {R.id.hostelStudentLL, R.id.hostelFeeLL, R.id.hostelFeePaidLL}) {
			// Each layout is checked for GONE, so a row with no value must be hidden rather than
			// shown blank.
			assertEquals("ravi has no hostel values", View.GONE, visibility(screen, id));
		}

		// Signing in again with other credentials loads a second user whose data has hostel values
		// but no transport values, the mirror of the first user.
		home = AppTestSupport.signIn("priya", "priya123");
		AppTestSupport.openEntry(home, 10);
		screen = home.findViewById(R.id.container);
		assertEquals("1500", text(screen, R.id.previousDueTV));
		assertEquals("60000", text(screen, R.id.hostelFeeTV));
		for (int id : new int[] {R.id.hostelStudentLL, R.id.hostelFeeLL, R.id.hostelFeePaidLL, R.id.concessionLL}) {
			assertEquals(View.VISIBLE, visibility(screen, id));
		}
		for (int id : new int[] {R.id.vanStudentLL, R.id.transportFeeLL, R.id.transportFeePaidLL}) {
			assertEquals("priya has no transport values", View.GONE, visibility(screen, id));
		}
	}

	@Test
	public void feePaymentTicksRowsAndChecksOutTheTotal() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		ListView list = openFeePayment(home);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Tuition Fee", text(row(list, 0), R.id.feetypeTV));
		assertEquals("38000", text(row(list, 0), R.id.totalAmountTV));
		assertEquals("12000", text(row(list, 0), R.id.pendingAmountEV));
		assertEquals("Exam Fee", text(row(list, 2), R.id.feetypeTV));
		assertEquals(R.drawable.sq_checkbox, box(list, 0));

		tick(list, 0);
		tick(list, 1);
		assertEquals(R.drawable.sq_checkbox_f, box(list, 0));
		assertEquals(R.drawable.sq_checkbox, box(list, 2));
		// Ticking rows 0 and 1 adds their pending amounts: 12000 from row 0 plus 3000 from row 1
		// gives 15000, shown with one decimal.
		assertEquals("Total Fee: 15000.0", total(home));

		// The count taken before checkout makes the test look only at the entry the checkout adds.
		int before = AppTestSupport.stub().transactions(AppTestSupport.USER).size();
		home.findViewById(R.id.checkOutButton).performClick();
		AppTestSupport.settle();
		List<String[]> sent = AppTestSupport.stub().transactions(AppTestSupport.USER);
		assertEquals(before + 1, sent.size());
		// In a recorded entry, index 1 is the amount in decimal form and index 2 the product info;
		// the hash test shows that index 0 is the transaction id.
		assertEquals("15000.0", sent.get(before)[1]);
		assertEquals("schoolfee", sent.get(before)[2]);
	}

	@Test
	public void feeTotalFollowsTicksAndEditedAmounts() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		ListView list = openFeePayment(home);
		tick(list, 0);
		tick(list, 2);
		// Row 0 pends 12000 and row 2 pends 1000, so ticking both gives 13000.
		assertEquals("ticks add", "Total Fee: 13000.0", total(home));
		tick(list, 0);
		assertEquals("an untick drops the row", "Total Fee: 1000.0", total(home));
		type(list, 2, "250.5");
		assertEquals("an edit counts", "Total Fee: 250.5", total(home));
		type(list, 0, "99");
		// The edit of 99 lands in unticked row 0, so the total stays at row 2's 250.5.
		assertEquals("edits of unticked rows do not", "Total Fee: 250.5", total(home));
		type(list, 2, "");
		assertEquals("an empty amount is left out", "Total Fee: 0.0", total(home));
		tick(list, 1);
		type(list, 1, "0.1");
		type(list, 2, "0.2");
		// 0.1 plus 0.2 must show 0.3, not the binary sum 0.30000000000000004, so the total is
		// rounded to two places.
		assertEquals("two decimals", "Total Fee: 0.3", total(home));
		type(list, 2, "10.005");
		// Row 1 holds 0.1 and row 2 holds 10.005, giving 10.105, which rounds half up to 10.11.
		assertEquals("half up", "Total Fee: 10.11", total(home));
	}

	@Test
	public void hashReplyFieldsParse() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		// Settling first lets the sign-in's own requests finish before the hash request runs.
		AppTestSupport.settle();
		Object[] got = new Object[1];
		// The callback stores the result, or the marker "error" on failure. An error then fails
		// the cast to HashcodeResponse below.
		new GetDetailsHashcodeAsynctask(home, new ResultCallBack() {
			@Override
			public void onResultListener(Object result) {
				got[0] = result;
			}

			@Override
			public void onResultListener(Object result, int requestCode) {
			}

			@Override
			public void onErrorListener(Object error) {
				got[0] = "error";
			}
		}, "16000").execute();
		AppTestSupport.waitUntil(() -> got[0] != null);
		HashcodeResponse.GetOnlieHashcodeResult reply = ((HashcodeResponse) got[0]).getGetOnlieHashcodeResult();
		assertNotNull(reply);
		List<String[]> sent = AppTestSupport.stub().transactions(AppTestSupport.USER);
		// The most recent recorded transaction must carry the reply's transaction id, the
		// normalized amount and the product info, which ties the reply to the request.
		assertArrayEquals(new String[] {reply.getTxnid(), "16000.0", "schoolfee"}, sent.get(sent.size() - 1));
		assertEquals("sTandInKey01", reply.getKey());
		assertEquals("schoolfee", reply.getProductinfo());
		assertEquals("Ravi", reply.getFirstname());
		assertEquals("suresh.kumar@example.com", reply.getEmail());
		assertEquals("9000000001", reply.getPhone());
		assertEquals("http://127.0.0.1/payu/success", reply.getSurl());
		assertEquals("http://127.0.0.1/payu/failure", reply.getFurl());
		assertEquals("4900001", reply.getMerchantID());
	}

	@Test
	public void aRowBoundAgainToAnotherLineChangesNoLineAndCountsEachEditOnce() {
		List<PaymentFeeDetail> lines = new ArrayList<>();
		for (String amount : new String[] {"12000", "3000", "1000"}) {
			PaymentFeeDetail line = new PaymentFeeDetail();
			line.setPendingAmount(amount);
			lines.add(line);
		}
		// Counts calls to the two-argument onEvent, the one the adapter fires with a value.
		int[] events = {0};
		FeePaymentDetalAdapter adapter = new FeePaymentDetalAdapter(RuntimeEnvironment.getApplication(), new OnEventCallBack() {
			@Override
			public void onEvent(int id) {
			}

			@Override
			public void onEvent(int id, Object obj) {
				events[0]++;
			}
		}, 0, lines);
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		// a scrolled list hands the first line's row to the third line, then to the second
		View row = adapter.getView(0, null, parent);
		adapter.getView(2, row, parent);
		adapter.getView(1, row, parent);
		((EditText) row.findViewById(R.id.pendingAmountEV)).setText("2500");
		assertEquals(Arrays.asList("12000", "2500", "1000"),
				lines.stream().map(PaymentFeeDetail::getPendingAmount).collect(Collectors.toList()));
		assertEquals(1, events[0]);
	}

	@Test
	public void aPaymentReportThatFailsIsShown() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		// openEntry returns the shown fragment, which is passed to the task as the receiver of its
		// result.
		FeePaymentDetailFragment fee = AppTestSupport.openEntry(home, 12);
		// the stand-in serves no payment report, so the server answers with an error
		new SendFeePaymentDetailAsyncTask(home, "TXN-1", new ArrayList<>(), fee).execute();
		AppTestSupport.settle();
		assertEquals("Payment details could not be sent!", ShadowToast.getTextOfLatestToast());
	}
}
