/*
 * Binds a list of monthly attendance records to list rows showing month, working days, present and
 * absent days, and present and absent percentages. Rows come from student_summary_adapter_layout,
 * inflated only when no recycled view is given. Their text views are held in a ViewHolder stored
 * as the row's tag, and setData refills all six views on each bind. The setter can replace the
 * list that getCount and getItem read.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.StudentAttDetail;
import in.nortavan.ssms.utils.DateTime;

import java.util.List;

public class StudentSummaryDetailAdapter extends ArrayAdapter<StudentAttDetail>{

	private Context context;
	private List<StudentAttDetail> studentAttDetails;
	/**
	 * Formatted once in the constructor from the current time with pattern "yyyy", so it stays
	 * fixed for the adapter's lifetime.
	 */
	private String currentYear;

	public StudentSummaryDetailAdapter(Context context, int resource,
	            List<StudentAttDetail> resourceData) {
		super(context, resource, resourceData);
		this.context = context;
		this.studentAttDetails = resourceData;
		currentYear = DateTime.getFromMillies(
                System.currentTimeMillis(), "yyyy");
	}
	
	public List<StudentAttDetail> getStudentAttDetails() {
		return studentAttDetails;
	}
	
	public void setStudentAttDetails(List<StudentAttDetail> studentAttDetails) {
		this.studentAttDetails = studentAttDetails;
	}

	@Override
	public int getCount() {
		return studentAttDetails.size();
	}

	@Override
	public StudentAttDetail getItem(int index) {
		return studentAttDetails.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentAttDetail currentItem = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.student_summary_adapter_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(holder, currentItem);
		return convertView;
	}
	
	/**
	 * Every view is written, with null values becoming empty text, so recycled rows never keep an
	 * earlier month's values.
	 */
	private void setData(ViewHolder holder, StudentAttDetail currentItem) {
		if (currentItem.getMonth() != null) {
			holder.monthTV.setText(currentItem.getMonth());
		} else {
			holder.monthTV.setText("");
		}
		holder.absentTV.setText(currentItem.getAbsentDays() != null ? currentItem.getAbsentDays() : "");
		// The percent sign is appended outside the null check: "12.5" shows as "12.5%", while a
		// null percentage still shows a lone "%". The same holds for the present percentage below.
		holder.absentpercentageTV.setText((currentItem.getAbsentPercentage() != null ? currentItem.getAbsentPercentage() : "")+"%");
		holder.presentDayTV.setText(currentItem.getPresentDays() != null ? currentItem.getPresentDays() : "");
		holder.presentPercentageTV.setText((currentItem.getPresentPercentage() != null ? currentItem.getPresentPercentage() : "")+"%");
		holder.workingDaysTV.setText(currentItem.getWorkingDays() != null ? currentItem.getWorkingDays() : "");
	}

	public class ViewHolder {

		private TextView monthTV;
		private TextView presentDayTV;
		private TextView workingDaysTV;
		private TextView presentPercentageTV;
		private TextView absentTV;
		private TextView absentpercentageTV;
		

		public ViewHolder(View resultView) {
			monthTV = (TextView) resultView.findViewById(R.id.monthTV);
			absentTV = (TextView) resultView.findViewById(R.id.absentTV);
			absentpercentageTV = (TextView) resultView.findViewById(R.id.absentpercentageTV);
			presentDayTV = (TextView) resultView.findViewById(R.id.presentDayTV);
			presentPercentageTV = (TextView) resultView.findViewById(R.id.presentPercentageTV);
			workingDaysTV = (TextView) resultView.findViewById(R.id.workingDaysTV);
		}

	}

}
