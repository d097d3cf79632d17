/*
 * Binds a list of subject marks to list rows showing subject, obtained marks, maximum marks and
 * bench marks. An exam title and table header appear only on entries that carry an exam name. Rows
 * are inflated from mark_adapter_layout_new once and then recycled, with their views kept in a
 * ViewHolder in the row's tag. setData rebinds every field on each call.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.SubjetMark;

import java.util.List;

public class MarksAdapter extends ArrayAdapter<SubjetMark>{

	private Context context;
	private List<SubjetMark> subjetMarks;

	public MarksAdapter(Context context, int resource,
			List<SubjetMark> resourceData) {
		super(context, resource, resourceData);
		this.context = context;
		this.subjetMarks = resourceData;
	}

	@Override
	public int getCount() {
		return subjetMarks.size();
	}
	
	public List<SubjetMark> getSubjetMarks() {
		return subjetMarks;
	}
	
	/**
	 * getCount and getItem read this field, so a replacement changes the count and items they
	 * report from then on.
	 */
	public void setSubjetMarks(List<SubjetMark> subjetMarks) {
		this.subjetMarks = subjetMarks;
	}

	@Override
	public SubjetMark getItem(int index) {
		return subjetMarks.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SubjetMark currentItem = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.mark_adapter_layout_new, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(holder, currentItem);
		return convertView;
	}

	/**
	 * Text fields that are null are written as empty strings, so no field keeps a previous entry's
	 * value.
	 */
	private void setData(ViewHolder holder, SubjetMark currentItem) {
		holder.subTypeTV.setText(currentItem.getSubject() != null ? currentItem.getSubject(): "");
		holder.actualMarkTV.setText(currentItem.getActualMarks() != null ? currentItem.getActualMarks() : "");
		holder.maxMarksTV.setText(currentItem.getMaxMarks() != null ? currentItem.getMaxMarks() : "");
		// Both branches set visibility because rows are recycled: take the entries [exam "Term 1",
		// Maths] then [no exam name, Science]. The second row hides the header even if its view
		// last showed the first entry.
		if (currentItem.getExamName() != null) {
			holder.examTypeTV.setText(currentItem.getExamName());
			holder.examTypeTV.setVisibility(View.VISIBLE);
			holder.tableHeaderLL.setVisibility(View.VISIBLE);
		} else {
			holder.examTypeTV.setVisibility(View.GONE);
			holder.tableHeaderLL.setVisibility(View.GONE);
		}
		holder.benchMarksTV.setText(currentItem.getBenchMarks() != null ? currentItem.getBenchMarks() : "");
	}

	public class ViewHolder {

		private TextView subTypeTV;
		private TextView maxMarksTV;
		private TextView actualMarkTV;
		private TextView examTypeTV;
		private TextView benchMarksTV;
		private LinearLayout tableHeaderLL;
		

		public ViewHolder(View resultView) {
			subTypeTV = (TextView) resultView.findViewById(R.id.subTypeTV);
			maxMarksTV = (TextView) resultView.findViewById(R.id.maxMarksTV);
			actualMarkTV = (TextView) resultView.findViewById(R.id.actualMarkTV);
			examTypeTV = (TextView) resultView.findViewById(R.id.examTypeTV);
			benchMarksTV = (TextView) resultView.findViewById(R.id.benchMarksTV);
			tableHeaderLL = (LinearLayout) resultView.findViewById(R.id.tableHeaderLL);
		}

	}

}
