/*
 * Time picker dialog that opens at a given time and reports the picked hour and minute set on the
 * day of a separate job date. getInstance puts both millisecond values in the arguments. setViewId
 * adds the id that tags the result, so it must run after getInstance and before onCreate reads it.
 * The combined time goes to the activity through OnDateSelectedListener.setDate.
 */
package in.nortavan.ssms.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import in.nortavan.ssms.interfaces.OnDateSelectedListener;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {

	private OnDateSelectedListener onTimeChangeListened;

	private long date;
	private int viewId;
	private long jobDate;

	public static TimePickerFragment getInstance(long time, long jobDate) {
		TimePickerFragment timePickerFragment = new TimePickerFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("date", time);
		bundle.putLong("jobDate", jobDate);
		timePickerFragment.setArguments(bundle);
		return timePickerFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getInstance stores the time under "date"; "DATA" is kept as fallback
		date = getArguments().getLong("date", getArguments().getLong("DATA"));
		 jobDate = getArguments().getLong("jobDate");
		// Kept in the arguments, so a dialog made again after a rotation still answers for its view.
		viewId = getArguments().getInt("viewId", viewId);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int hour, minute;

		Calendar calendar = Calendar.getInstance();

		// Zero means no start time was given, so the dialog opens at the current time.
		if (date != 0) {
			calendar.setTimeInMillis(date);
		}

		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		return new TimePickerDialog(getActivity(), this, hour, minute,
				DateFormat.is24HourFormat(getActivity()));
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// The day comes from jobDate and the hour and minute from the picker, while jobDate's
		// seconds and milliseconds are kept. For example, a jobDate of 5 March 09:00:30 and a pick
		// of 14:05 give 5 March 14:05:30.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(jobDate);

		int year  = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int date  = calendar.get(Calendar.DAY_OF_MONTH);

		calendar.set(year, month, date, hourOfDay, minute);


		// If the activity does not implement the listener, the picked time is dropped.
		if(getActivity() instanceof OnDateSelectedListener) {
			((OnDateSelectedListener)getActivity())
					.setDate(calendar.getTimeInMillis(), viewId);
		}
	}

	public int getViewId() {
		return viewId;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
		// getArguments() must be non-null here, which holds for instances made by getInstance.
		getArguments().putInt("viewId", viewId);
	}
}
