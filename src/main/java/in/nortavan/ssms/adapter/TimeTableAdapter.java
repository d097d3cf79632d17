/*
 * Binds a list of timetable entries to list rows, each showing a subject and a start-end time
 * span. getView inflates time_table_adapter_layout only when no recycled view is offered and keeps
 * the row's two text views in a ViewHolder in its tag. setData then fills them from the entry.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.TimeTable;

import java.util.List;

public class TimeTableAdapter extends ArrayAdapter<TimeTable> {

    private Context context;
    /**
     * Same list passed to the superclass; getCount and getItem read it directly.
     */
    private List<TimeTable> timeTables;

    public TimeTableAdapter(Context context, int resource,
            List<TimeTable> resourceData) {
        super(context, resource, resourceData);
        this.context = context;
        this.timeTables = resourceData;
    }

    @Override
    public int getCount() {
        return timeTables.size();
    }

    @Override
    public TimeTable getItem(int index) {
        return timeTables.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeTable currentItem = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.time_table_adapter_layout, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder from their tag instead of repeating the findViewById
            // lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, currentItem);
        return convertView;
    }

    private void setData(ViewHolder holder, TimeTable currentItem) {
        // A null subject is shown as empty text so a recycled row does not keep the previous
        // subject.
        holder.subTypeTV
                .setText(currentItem.getSubject() != null ? currentItem.getSubject() : "");
        // The span is built only when both ends are present; "09:00" and "09:45" show as
        // "09:00-09:45". Otherwise the time is left empty.
        if ((currentItem.getTimeFrom() != null) && (currentItem.getTimeTo() != null)) {
            String start = currentItem.getTimeFrom();
            String end = currentItem.getTimeTo();
            holder.timeTV.setText(start + "-" + end);

        } else {
            holder.timeTV.setText("");
        }
    }

    /**
     * Holds the row's text views, found once when the row is inflated.
     */
    public class ViewHolder {

        private TextView subTypeTV;
        private TextView timeTV;

        public ViewHolder(View resultView) {
            subTypeTV = (TextView) resultView.findViewById(R.id.subTypeTV);
            timeTV = (TextView) resultView.findViewById(R.id.timeTV);
        }

    }
}
