/*
 * Binds a list of homework entries to list rows, each showing subject, lesson and description.
 * getCount and getItem read the list given to the constructor. getView inflates
 * homework_adapter_layout only when no recycled row is offered and keeps the row's text views in a
 * ViewHolder stored as its tag. setData then fills those views from the entry.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.HomeWorkDetail;

import java.util.List;

public class HomeWorkDetailAdapter extends ArrayAdapter<HomeWorkDetail>{

	private Context context;
	private List<HomeWorkDetail> homeWorkDetails;

	public HomeWorkDetailAdapter(Context context, int resource,
			List<HomeWorkDetail> resourceData) {
		super(context, resource, resourceData);
		this.context = context;
		this.homeWorkDetails = resourceData;
	}

	@Override
	public int getCount() {
		return homeWorkDetails.size();
	}

	@Override
	public HomeWorkDetail getItem(int index) {
		return homeWorkDetails.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeWorkDetail currentItem = getItem(position);
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// attached; otherwise the holder is taken back from the tag, which skips the findViewById
		// lookups.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.homework_adapter_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(holder, currentItem);
		return convertView;
	}
	
	/**
	 * Null fields become empty text, so every view is written on each bind and a recycled row
	 * never keeps the previous entry's text.
	 */
	private void setData(ViewHolder holder, HomeWorkDetail currentItem) {
		holder.subTypeTV.setText(currentItem.getSubjectName() != null ? currentItem.getSubjectName() : "");
		holder.lessonTV.setText(currentItem.getLessonName() != null ? currentItem.getLessonName() : "");
		holder.discTV.setText(currentItem.getDescription() != null ? currentItem.getDescription() : "");
	}

	public class ViewHolder {

		private TextView subTypeTV;
		private TextView lessonTV;
		private TextView discTV;

		public ViewHolder(View resultView) {
			subTypeTV = (TextView) resultView.findViewById(R.id.subTypeTV);
			lessonTV = (TextView) resultView.findViewById(R.id.lessonTV);
			discTV = (TextView) resultView.findViewById(R.id.discTV);
		}

	}

}
