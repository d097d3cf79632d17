/*
 * Date picker dialog that returns the chosen day to whichever screen asked for it, tagged with a
 * view id so the receiver knows which field to fill. Callers build it through getInstance, which
 * stores the options in the arguments, then may call setViewId before showing it. onCreate reads
 * the options back, and onCreateDialog sets the start date and limits. On a pick, the result goes
 * to the host activity if it listens; otherwise, when built for a fragment, it goes to the
 * fragment in the container.
 */
package in.nortavan.ssms.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;

import in.nortavan.ssms.R;
import in.nortavan.ssms.interfaces.OnDateSelectedListener;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	private int viewId;
	private boolean setMinDate;
	private boolean setMaxDate;
	private boolean isFragment;
	private long date;

	/**
	 * Leaves isFragment out, so onCreate reads it as false and only a listening activity gets the
	 * result.
	 */
	public static DatePickerFragment getInstance(boolean setMinDate,
			boolean setMaxDate, long date) {
		DatePickerFragment fragment = new DatePickerFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("setMinDate", setMinDate);
		bundle.putBoolean("setMaxDate", setMaxDate);
		bundle.putLong("date", date);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static DatePickerFragment getInstance(boolean setMinDate,
			boolean setMaxDate, boolean isFragment, long date) {
		DatePickerFragment fragment = new DatePickerFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("setMinDate", setMinDate);
		bundle.putBoolean("setMaxDate", setMaxDate);
		bundle.putLong("date", date);
		bundle.putBoolean("isFragment", isFragment);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMinDate = getArguments().getBoolean("setMinDate");
		setMaxDate = getArguments().getBoolean("setMaxDate");
		isFragment = getArguments().getBoolean("isFragment", false);
		date = getArguments().getLong("date");
		// Kept in the arguments, so a dialog made again after a rotation still answers for its view.
		viewId = getArguments().getInt("viewId", viewId);
	}

	@SuppressLint("NewApi")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Start from the given date unless a minimum date is set
		final Calendar c = Calendar.getInstance();
		// With a minimum date the dialog opens on today and date becomes the lower bound;
		// otherwise it opens on date.
		if (!setMinDate) {
			c.setTimeInMillis(date);
		}
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		// A maximum date also opens on today, and date becomes the upper bound. With both flags
		// set, date is both bounds.
		if (setMaxDate) {
			c.setTimeInMillis(System.currentTimeMillis());
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		}

		// Create a new instance of DatePickerDialog and return it
		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				this, year, month, day);
		if (setMinDate) {
			datePickerDialog.getDatePicker().setMinDate(date);
		}
		if (setMaxDate) {
			datePickerDialog.getDatePicker().setMaxDate(date);
		}
		return datePickerDialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		// Only year, month and day are set, so the delivered millis carry the time of day at the
		// moment of picking.
		c.set(year, monthOfYear, dayOfMonth);
		if (getActivity() instanceof OnDateSelectedListener) {
			((OnDateSelectedListener) getActivity()).setDate(c.getTimeInMillis(),
					viewId);
		} else if (isFragment) {
			// Used only when the host activity does not listen. A container fragment that does not
			// listen gets nothing.
			Fragment fragment = getActivity().getSupportFragmentManager()
					.findFragmentById(R.id.container);
			if (fragment != null && fragment instanceof OnDateSelectedListener) {
				((OnDateSelectedListener) fragment).setDate(c.getTimeInMillis(),
						viewId);
			}
		}

	}

	/**
	 * Needs the arguments made by getInstance. The id is stored there too, so onCreate restores
	 * it.
	 */
	public void setViewId(int viewId) {
		this.viewId = viewId;
		getArguments().putInt("viewId", viewId);
	}
}
