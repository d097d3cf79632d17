/*
 * Binds a list of student fee records to list rows, each row showing ten values such as total fee,
 * fee paid, concession, previous due and the hostel and transport amounts. Rows are inflated from
 * fee_detail_adapter_layout only when no recycled view is offered. Each row's text views are
 * looked up once into a ViewHolder kept in the view's tag. getCount and getItem read the held
 * list, which the setter can swap, and setData copies each record's fields into the holder's
 * views.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.StudentFeeDetail;

import java.util.List;

public class StudentFeeDetailAdapter extends ArrayAdapter<StudentFeeDetail>{

	private Context context;
	/**
	 * Read by getCount and getItem; the setter replaces it, and later counts and lookups then
	 * follow the new list.
	 */
	private List<StudentFeeDetail> studentFeeDetails;

	public StudentFeeDetailAdapter(Context context, int resource,
			List<StudentFeeDetail> resourceData) {
		super(context, resource, resourceData);
		this.context = context;
		this.studentFeeDetails = resourceData;
	}
	
	public List<StudentFeeDetail> getStudentFeeDetails() {
		return studentFeeDetails;
	}
	
	public void setStudentFeeDetails(List<StudentFeeDetail> studentFeeDetails) {
		this.studentFeeDetails = studentFeeDetails;
	}

	@Override
	public int getCount() {
		return studentFeeDetails.size();
	}

	@Override
	public StudentFeeDetail getItem(int index) {
		return studentFeeDetails.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentFeeDetail currentItem = getItem(position);
		ViewHolder holder;
		// Only a fresh row pays for inflation and the ten findViewById lookups. A recycled row's
		// holder comes back from its tag, which works because every row built here sets that tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.fee_detail_adapter_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(holder, currentItem);
		return convertView;
	}
	
	/**
	 * Each of the ten fields falls back to an empty string when null, so a recycled row that
	 * showed a hostel fee is cleared when the next record has none.
	 */
	private void setData(ViewHolder holder, StudentFeeDetail currentItem) {
		holder.concessionTV.setText(currentItem.getConcession() != null ? currentItem.getConcession() : "");
		holder.feePaidTV.setText(currentItem.getFeePaid() != null ? currentItem.getFeePaid() : "");
		holder.hostelFeeTV.setText(currentItem.getHostelFee() != null ? currentItem.getHostelFee() : "");
		holder.hostelFeePaidTV.setText(currentItem.getHostelFeePaid() != null ? currentItem.getHostelFeePaid() : "");
		holder.hostelStudentTV.setText(currentItem.getHostelStudent() != null ? currentItem.getHostelStudent() : "");
		holder.previousDueTV.setText(currentItem.getPreviousDue() != null ? currentItem.getPreviousDue() : "");
		holder.totalFeeTV.setText(currentItem.getTotalFee() != null ? currentItem.getTotalFee() : "");
		holder.transportFeeTV.setText(currentItem.getTransportFee() != null ? currentItem.getTransportFee() : "");
		holder.transportFeePaidTV.setText(currentItem.getTransportFeePaid() != null ? currentItem.getTransportFeePaid() : "");
		holder.vanStudentTV.setText(currentItem.getVanStudent() != null ? currentItem.getVanStudent() : "");
	}

	public class ViewHolder {

		TextView concessionTV;
		TextView feePaidTV;
		TextView hostelFeeTV;
		TextView hostelFeePaidTV;
		TextView hostelStudentTV;
		TextView previousDueTV;
		TextView totalFeeTV;
		TextView transportFeeTV;
		TextView transportFeePaidTV;
		TextView vanStudentTV;
		

		public ViewHolder(View resultView) {
			concessionTV = (TextView) resultView.findViewById(R.id.concessionTV);
			feePaidTV = (TextView) resultView.findViewById(R.id.feePaidTV);
			hostelFeeTV = (TextView) resultView.findViewById(R.id.hostelFeeTV);
			hostelFeePaidTV = (TextView) resultView.findViewById(R.id.hostelFeePaidTV);
			hostelStudentTV = (TextView) resultView.findViewById(R.id.hostelStudentTV);
			previousDueTV = (TextView) resultView.findViewById(R.id.previousDueTV);
			totalFeeTV = (TextView) resultView.findViewById(R.id.totalFeeTV);
			transportFeeTV = (TextView) resultView.findViewById(R.id.transportFeeTV);
			transportFeePaidTV = (TextView) resultView.findViewById(R.id.transportFeePaidTV);
			vanStudentTV = (TextView) resultView.findViewById(R.id.vanStudentTV);
		}

	}

}
