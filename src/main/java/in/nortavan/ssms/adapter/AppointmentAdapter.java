/*
 * Shows a list of appointments, one row per item, with date, time, duration, status and
 * description. getView reuses a recycled row when one is passed in, or else inflates a new one and
 * attaches a ViewHolder to it as a tag. In both cases setData then writes every field again. Row
 * count and items are read from the adapter's own list field, so a list handed to setAppointment
 * becomes what the rows show.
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
import in.nortavan.ssms.dto.Appointment;

import java.util.List;

public class AppointmentAdapter extends ArrayAdapter<Appointment> {

    private Context     context;
    /**
     * getCount and getItem read this field, not the list given to super, so this list sets both
     * the number of rows and their contents.
     */
    private List<Appointment>   appointment;

    public AppointmentAdapter(Context context, int resource, List<Appointment>   appointment) {
        super(context, resource, appointment);
        this.context        = context;
        this.appointment  = appointment;
    }

    public List<Appointment> getAppointment() {
        return appointment;
    }

    public void setAppointment(List<Appointment> appointment) {
        this.appointment = appointment;
    }

    @Override
    public int getCount() {
        return appointment.size();
    }

    @Override
    public Appointment getItem(int position) {
        return appointment.get(position);
    }

    /**
     * A recycled convertView already carries its ViewHolder in its tag, so only a fresh inflate
     * pays for the view lookups.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Appointment appointment =   getItem(position);
        ViewHolder holder;
        if (null==convertView) {
            LayoutInflater  inflater        =   (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView        =   inflater.inflate(R.layout.appointment_item_layout, parent, false);
            holder      =   new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder      =   (ViewHolder) convertView.getTag();
        }
        setData(holder, appointment);
        return convertView;
    }

    /**
     * Every field is written on every bind, so a recycled row never keeps the previous
     * appointment's text; TextUtils.isEmpty counts null as empty, so both null and "" show as
     * "--".
     */
    private void setData(ViewHolder holder, Appointment appointment){
        holder.dateTV.setText(TextUtils.isEmpty(appointment.getDateOfAppointment()) ? "--" : appointment.getDateOfAppointment());
        holder.timeTV.setText(TextUtils.isEmpty(appointment.getTimeOfAppointment()) ? "--" : appointment.getTimeOfAppointment());
        holder.durationTV.setText(TextUtils.isEmpty(appointment.getDuration()) ? "--" : appointment.getDuration());
        holder.statusTV.setText(TextUtils.isEmpty(appointment.getStatus()) ? "--" : appointment.getStatus());
        holder.descriptionTV.setText(TextUtils.isEmpty(appointment.getDescription())? "--" :    appointment.getDescription());

    }

    /**
     * Looks up the five text views once for each inflated row and stays attached to that row as
     * its tag.
     */
    public class ViewHolder {

        private TextView dateTV;

        private TextView descriptionTV;

        private TextView statusTV;

        private TextView durationTV;

        private TextView timeTV;


        public ViewHolder(View view) {
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            descriptionTV = (TextView) view.findViewById(R.id.descriptionTV);
            statusTV = (TextView) view.findViewById(R.id.statusTV);
            durationTV = (TextView) view.findViewById(R.id.durationTV);
            timeTV = (TextView) view.findViewById(R.id.timeTV);

        }
    }
}
