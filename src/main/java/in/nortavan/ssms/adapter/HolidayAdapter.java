/*
 * Binds holidays to list rows, with each row showing the date and the value of getHoliType.
 * Recycled rows carry their ViewHolder in the view tag, so the TextViews are looked up once per
 * inflated row. getCount and getItem read the adapter's own list, which setHolidays replaces by
 * reference.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.Holiday;

import java.util.List;

/**
 * Shows one row per holiday: its date and name. A missing value shows "--".
 */
public class HolidayAdapter extends ArrayAdapter<Holiday> {

    private Context context;
    /**
     * This field is the source of truth for getCount and getItem. It can differ from the list held
     * by the ArrayAdapter superclass after setHolidays.
     */
    private List<Holiday> holidays;

    public HolidayAdapter(Context context, int resource, List<Holiday> holidays) {
        super(context, resource, holidays);
        this.context = context;
        this.holidays = holidays;
    }

    /**
     * Swaps the list that is shown. Nothing is redrawn until the caller calls
     * notifyDataSetChanged.
     */
    public void setHolidays(List<Holiday> holidays) {
        this.holidays = holidays;
    }

    @Override
    public int getCount() {
        // A null list throws here; an empty one simply yields zero rows.
        return holidays.size();
    }

    @Override
    public Holiday getItem(int position) {
        return holidays.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holiday holiday = getItem(position);
        ViewHolder holder;
        // With no view to recycle, a row is inflated and tagged with a new holder. A recycled row
        // reuses the holder set on it when it was first inflated.
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.holiday_adapter_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, holiday);
        return convertView;
    }

    private void setData(ViewHolder holder, Holiday holiday) {
        // TextUtils.isEmpty treats null and "" alike, so a holiday with either value shows "--" in
        // that column.
        holder.dateTV.setText(TextUtils.isEmpty(holiday.getHoliDayDate()) ? "--" : holiday.getHoliDayDate());
        holder.holidayTV.setText(TextUtils.isEmpty(holiday.getHoliType()) ? "--" : holiday.getHoliType());
    }

    public class ViewHolder {

        private TextView dateTV;

        private TextView holidayTV;

        public ViewHolder(View view) {
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            holidayTV = (TextView) view.findViewById(R.id.holidayTV);
        }
    }
}
