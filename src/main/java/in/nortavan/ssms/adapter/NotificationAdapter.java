/*
 * Binds notifications to list rows that show title, date and description. Rows are recycled
 * through a ViewHolder kept in each view's tag. The count and items come from the adapter's own
 * list, which setNotifications swaps without copying.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.Notification;

import java.util.List;

/**
 * Shows one row per notification: title, date and description. A null value shows as empty text.
 */
public class NotificationAdapter extends ArrayAdapter<Notification> {

    private Context context;
    /**
     * Backs getCount and getItem. After setNotifications it can be a different list from the one
     * the ArrayAdapter superclass holds.
     */
    private List<Notification> notifications;

    public NotificationAdapter(Context context, int resource, List<Notification> notifications) {
        super(context, resource, notifications);
        this.context = context;
        this.notifications = notifications;
    }

    /**
     * Swaps the list that is shown. Nothing is redrawn until the caller calls
     * notifyDataSetChanged.
     */
    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        // A null list throws here; an empty list shows nothing.
        return notifications.size();
    }

    @Override
    public Notification getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Notification notification = getItem(position);
        ViewHolder holder;
        // A new row is inflated only when none is offered for reuse. A reused row brings back the
        // holder created with it, so findViewById runs once per row.
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.notification_adapter_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, notification);
        return convertView;
    }

    private void setData(ViewHolder holder, Notification notification) {
        // Only null is replaced. An empty string is shown as is, so no "--" placeholder appears
        // here, unlike the event and holiday rows.
        holder.titleTV.setText(null != notification.getTitle() ? notification.getTitle() : "");
        holder.dateTV.setText(null != notification.getDate() ? notification.getDate() : "");
        holder.descriptionTV.setText(null != notification.getDescription() ? notification.getDescription() : "");
    }

    /**
     * An inner rather than static class, so each holder also keeps a reference to its adapter.
     */
    public class ViewHolder {

        private TextView titleTV;

        private TextView dateTV;

        private TextView descriptionTV;

        public ViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.titleTV);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            descriptionTV = (TextView) view.findViewById(R.id.descriptionTV);
        }
    }
}
