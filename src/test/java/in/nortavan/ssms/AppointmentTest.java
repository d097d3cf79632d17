/*
 * Robolectric tests of the appointment screens against the stub server: the list under drawer
 * entry 4, the create form's validation order and its pickers, and the row adapter's handling of
 * missing fields. The create test counts rows before and after, so it does not depend on how many
 * rows the server already holds.
 */
package in.nortavan.ssms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.nortavan.ssms.AppTestSupport.text;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.nortavan.ssms.activity.AppointmentCreateActivity;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.AppointmentAdapter;
import in.nortavan.ssms.dto.Appointment;

/**
 * Robolectric runs each test on a simulated device with its own application.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {


	/** The texts of a row as the screen binds it. */	private static String[] row(ListAdapter adapter, int position) {
		// Inflates a fresh row, with no view to recycle, under a throwaway parent.
		View row = adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		return new String[] {text(row, R.id.dateTV), text(row, R.id.timeTV), text(row, R.id.durationTV),
				text(row, R.id.statusTV), text(row, R.id.descriptionTV)};
	}

	@Test
	public void appointmentsListTheServersRowsWithDashesForEmptyFields() throws Exception {
		// openEntry returns the fragment shown for drawer row 4, and its list adapter holds the
		// server's rows.
		HomeActivity home = AppTestSupport.signIn();
		ListView list = AppTestSupport.openEntry(home, 4).getView().findViewById(R.id.listView);
		ListAdapter adapter = list.getAdapter();
		// Only the first two rows are checked, so extra rows do not fail the test.
		assertTrue(adapter.getCount() >= 2);
		assertEquals(Arrays.asList("20-11-2026", "10:30:00", "15 min", "Approved", "Discuss the Unit Test 2 marks"),
				Arrays.asList(row(adapter, 0)));
		// The second row's missing duration and status show as "--".
		assertEquals(Arrays.asList("18-12-2026", "11:00:00", "--", "--", "Meet the class teacher"),
				Arrays.asList(row(adapter, 1)));
	}

	@Test
	public void newAppointmentAsksForEachFieldThenIsListed() throws Exception {
		HomeActivity home = AppTestSupport.signIn();
		int before = ((ListView) AppTestSupport.openEntry(home, 4).getView().findViewById(R.id.listView)).getAdapter().getCount();

		// The create screen is opened from the options menu item, which starts
		// AppointmentCreateActivity.
		shadowOf(home).clickMenuItem(R.id.appointmentLL);
		Intent intent = AppTestSupport.nextStarted(home);
		assertEquals(AppointmentCreateActivity.class.getName(), intent.getComponent().getClassName());
		AppointmentCreateActivity create = Robolectric.buildActivity(AppointmentCreateActivity.class, intent).setup().get();
		View button = create.findViewById(R.id.creatButton);

		// Asking for a time before a date is refused with a toast.
		create.findViewById(R.id.timeTV).performClick();
		assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
		// Each press of create reports the first empty field, in the order date, time,
		// description, duration.
		button.performClick();
		assertEquals("Enter Date", ShadowToast.getTextOfLatestToast());

		create.findViewById(R.id.dateTV).performClick();
		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 5 is June and the field reads 15-06-2099.
		datePicker.updateDate(2099, 5, 15);
		datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil(() -> !datePicker.isShowing());
		assertEquals("15-06-2099", ((EditText) create.findViewById(R.id.dateTV)).getText().toString());
		button.performClick();
		assertEquals("Enter time", ShadowToast.getTextOfLatestToast());

		create.findViewById(R.id.timeTV).performClick();
		AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
		TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 14:45 in 24-hour form; the field then carries seconds as well.
		timePicker.updateTime(14, 45);
		timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil(() -> !timePicker.isShowing());
		String time = ((EditText) create.findViewById(R.id.timeTV)).getText().toString();
		// Only hours and minutes are fixed, so the whole text is kept and reused in the row check
		// below.
		assertTrue(time, time.startsWith("14:45:"));
		button.performClick();
		assertEquals("Enter Destription", ShadowToast.getTextOfLatestToast());

		((EditText) create.findViewById(R.id.disTV)).setText("Talk about the Half Yearly exams");
		button.performClick();
		assertEquals("Enter time for appointment", ShadowToast.getTextOfLatestToast());

		((EditText) create.findViewById(R.id.durationTV)).setText("20 min");
		button.performClick();
		// The save runs in the background, so the loop waits for its success toast.
		AppTestSupport.waitUntil(() -> "Appointment create".equals(ShadowToast.getTextOfLatestToast()));
		// Success closes the form.
		assertTrue(create.isFinishing());

		ListAdapter adapter = ((ListView) AppTestSupport.openEntry(home, 4).getView().findViewById(R.id.listView)).getAdapter();
		// The new row is appended, so it sits at index before and the total rises by one.
		assertEquals(before + 1, adapter.getCount());
		// The server gives a new appointment the status Pending.
		assertEquals(Arrays.asList("15-06-2099", time, "20 min", "Pending", "Talk about the Half Yearly exams"),
				Arrays.asList(row(adapter, before)));
	}

	@Test
	public void adapterShowsDashesForMissingFieldsOnRecycledRows() {
		// Built by hand, without the server: one filled appointment and one whose fields are all
		// null.
		Appointment full = new Appointment();
		full.setDateOfAppointment("01-12-2026");
		full.setTimeOfAppointment("09:00:00");
		full.setDuration("10 min");
		full.setStatus("Approved");
		full.setDescription("Fees");
		AppointmentAdapter adapter = new AppointmentAdapter(RuntimeEnvironment.getApplication(), 0,
				Arrays.asList(full, new Appointment()));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

		View row = adapter.getView(0, null, parent);
		assertEquals("Fees", text(row, R.id.descriptionTV));
		// the missing keys arrive as null: the recycled row shows none of the first one's values
		assertEquals(row, adapter.getView(1, row, parent));
		for (int id : new int[] {R.id.dateTV, R.id.timeTV, R.id.durationTV, R.id.statusTV, R.id.descriptionTV}) {
			assertEquals("--", text(row, id));
		}
	}

	/** The dialog of the picker shown under tag, as made again after a turn. */
	private static Dialog picker(ActivityController<AppointmentCreateActivity> create, String tag) {
		// The fragments are attached again after recreate, so the dialog is found through the
		// fragment manager by tag and not through ShadowDialog.
		return ((DialogFragment) create.get().getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
	}

	@Test
	public void pickersStillFillTheirFieldWhenTheDeviceTurnsWhileTheyShow() throws Exception {
		AppTestSupport.signIn();
		ActivityController<AppointmentCreateActivity> create = Robolectric.buildActivity(AppointmentCreateActivity.class).setup();
		create.get().findViewById(R.id.dateTV).performClick();
		// recreate destroys and rebuilds the activity, as a rotation does, while the picker shows.
		// The picked value must still reach the new activity's field.
		create.recreate();
		DatePickerDialog datePicker = (DatePickerDialog) picker(create, "DatePicker");
		datePicker.updateDate(2099, 5, 15);
		datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil(() -> !datePicker.isShowing());
		assertEquals("15-06-2099", ((EditText) create.get().findViewById(R.id.dateTV)).getText().toString());

		create.get().findViewById(R.id.timeTV).performClick();
		create.recreate();
		TimePickerDialog timePicker = (TimePickerDialog) picker(create, "TimePicker");
		timePicker.updateTime(14, 45);
		timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil(() -> !timePicker.isShowing());
		assertTrue(((EditText) create.get().findViewById(R.id.timeTV)).getText().toString().startsWith("14:45:"));
	}
}
