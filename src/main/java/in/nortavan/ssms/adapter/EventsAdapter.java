/*
 * Binds a list of events to list rows. Each inflated row keeps its ViewHolder in the view tag, so
 * its two TextViews are looked up only once. The row count and items come from the adapter's own
 * list field, which setEvents can replace, not from ArrayAdapter's internal storage.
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
import in.nortavan.ssms.dto.Event;

import java.util.List;

/**
 * Shows one row per event: its name and date. A missing value shows "--".
 */
public class EventsAdapter extends ArrayAdapter<Event> {

    private Context context;
    /**
     * Read by getCount and getItem. After setEvents it can be a different list from the one given
     * to the ArrayAdapter superclass.
     */
    private List<Event> events;

    public EventsAdapter(Context context, int resource, List<Event> events) {
        super(context, resource, events);
        this.context = context;
        this.events = events;
    }

    /**
     * Swaps the list that is shown. Nothing is redrawn until the caller calls
     * notifyDataSetChanged.
     */
    public void setEvents(List<Event> events) {
        this.events = events;
    }

    @Override
    public int getCount() {
        // A null list throws here, while an empty list shows no rows.
        return events.size();
    }

    @Override
    public Event getItem(int position) {
        return events.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Event event = getItem(position);
        ViewHolder holder;
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // holder stored as the tag. Otherwise the holder saved at that earlier inflation is read
        // back.
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false applies the row's layout params without
            // adding the row, which the ListView does itself.
            convertView = inflater.inflate(R.layout.event_adapter_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, event);
        return convertView;
    }

    private void setData(ViewHolder holder, Event event) {
        holder.eventNameTV.setText(TextUtils.isEmpty(event.getEventName()) ? "--" : event.getEventName());
        holder.dateTV.setText(TextUtils.isEmpty(event.getDate()) ? "--" : event.getDate());
    }

    public class ViewHolder {

        private TextView eventNameTV;

        private TextView dateTV;

        public ViewHolder(View view) {
            eventNameTV = (TextView) view.findViewById(R.id.eventNameTV);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
        }
    }
}
