/*
 * Builds a month grid of day cells for a GridView and colours each cell by a student's attendance
 * status for that day. refreshDays fills the static dayString list with whole weeks of
 * "yyyy-MM-dd" strings. These run from the previous month's trailing days, through the current
 * month, into the next month's leading days. getView reads those strings, greys out the days that
 * belong to other months, and looks each date up in map to choose a status colour. Call
 * refreshDays again after month changes to rebuild the grid.
 */
package in.nortavan.ssms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.StudentAttDetailsbtwDates;
import in.nortavan.ssms.dto.TimeSlot;
import in.nortavan.ssms.utils.DateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {

    /**
     * The constructor resets this to the first day of the month on the caller's own Calendar
     * object, because the grid layout depends on the weekday of day 1.
     */
    private Calendar month;

    public Calendar pmonth; // calendar instance for previous month

    /**
     * calendar instance for previous month for getting complete view
     */
    public Calendar pmonthmaxset;
    /**
     * Cloned before the day is reset to 1, so it keeps the day passed in; its formatted date
     * becomes curentDateString.
     */
    private Calendar    selectedDate;
    int firstDay;
    int maxWeeknumber;
    int maxP;
    int calMaxP;
    int lastWeekDay;
    int leftDays;
    int mnthlength;
    String itemvalue;

    /**
     * Static, so every instance shares one list; each constructor replaces it, and getCount and
     * getItem read it.
     */
    public static List<String> dayString;

    private Context mContext;

    private Map<String, TimeSlot> items;
    List<StudentAttDetailsbtwDates> studentAttDetailsbtwDates = new ArrayList<>();
    /**
     * Keyed by the same "yyyy-MM-dd" strings as dayString, which is what lets getView match a cell
     * to its attendance record.
     */
    Map<String,StudentAttDetailsbtwDates>   map  =   new HashMap<>();

    private View     previousView;
    DateFormat      df;
    String curentDateString ;

    public Map<String, StudentAttDetailsbtwDates> getMap() {
        return map;
    }

    public void setMap(Map<String, StudentAttDetailsbtwDates> map) {
        this.map = map;
    }

    /**
     * The order matters here: selectedDate is cloned before the day reset, and df and items are
     * set before refreshDays, which formats with df and clears items.
     */
    public CalendarAdapter(Context c, Calendar monthCalendar,List<StudentAttDetailsbtwDates> studentAttDetailsbtwDates) {
        CalendarAdapter.dayString = new ArrayList<String>();
        // Sets the default locale for the whole process, so later default-locale formatting
        // elsewhere also uses US conventions.
        Locale.setDefault(Locale.US);
        month = monthCalendar;
        selectedDate = (Calendar) monthCalendar.clone();
        mContext = c;
        month.set(Calendar.DAY_OF_MONTH, 1);
        this.items = new HashMap<String, TimeSlot>();
        df = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        curentDateString = df.format(selectedDate.getTime());
        refreshDays();
    }

    public List<StudentAttDetailsbtwDates> getStudentAttDetailsbtwDates() {
        return studentAttDetailsbtwDates;
    }

    public void setStudentAttDetailsbtwDates(List<StudentAttDetailsbtwDates> studentAttDetailsbtwDates) {
        this.studentAttDetailsbtwDates = studentAttDetailsbtwDates;
    }

    public void setItems(Map<String, TimeSlot> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return dayString.size();
    }

    @Override
    public Object getItem(int position) {
        return dayString.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Gives the previously remembered view the yellow circle background and then remembers the new
     * view; the new view is returned without being changed.
     */
    public View setSelected(View view) {
        if (previousView != null) {

            previousView.setBackgroundResource(R.drawable.circle_yellow);

        }
        previousView = view;
        return view;
    }

    public class ViewHolder{
        private ImageView imageView;
        private TextView  dayView;
        private RelativeLayout    mainLayout;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder  holder;
        if (null==convertView){
            holder  =   new ViewHolder();
            LayoutInflater inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView     =   inflater.inflate(R.layout.calendar_adapter, parent, false);
            holder.imageView=(ImageView)convertView.findViewById(R.id.date_icon);
            holder.dayView=(TextView) convertView.findViewById(R.id.date);
            holder.mainLayout   =   (RelativeLayout) convertView.findViewById(R.id.mainLayout);
            convertView.setTag(holder);
        }else{
            holder =   (ViewHolder) convertView.getTag();
        }

        // Each entry is "yyyy-MM-dd", so index 2 of the split is the day of the month.
        final String[] day_color = dayString.get(position).split("-");
        // Leading zeros are stripped for display and parsing, so "07" becomes "7".
        String theday = day_color[2].replaceFirst("^0*", "");
        holder.imageView.setVisibility(View.VISIBLE);
        // A cell belongs to the previous month when its day is above 1 but it sits before the
        // column of day 1. For example, with firstDay 4 the cells at positions 0 to 2 show 28, 29
        // and 30, and position 3 is day 1. The next branch treats any cell past position 28 whose
        // day is below 7 as next month's day. Both kinds of cell are greyed out and lose their
        // icon, while the icon is made visible again first so that a recycled cell gets it back.
        if (Integer.parseInt(theday) > 1 && position < firstDay) {
            // leading dates of the previous month
            holder.dayView.setClickable(false);
            holder.dayView.setFocusable(false);
            holder.dayView.setTextColor(parent.getResources().getColor(R.color.calendar_text_light_color));
            holder.mainLayout.setBackgroundResource(R.color.white);
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        else if(Integer.parseInt(theday) < 7 && (position > 28) ){
            // trailing dates of the next month

            holder.dayView.setClickable(false);
            holder.dayView.setFocusable(false);
            holder.dayView.setTextColor(parent.getResources().getColor(R.color.calendar_text_light_color));
            holder.mainLayout.setBackgroundResource(R.color.white);
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        else{

            holder.mainLayout.setBackgroundResource(R.color.white);
            holder.dayView.setTextColor(parent.getResources().getColor(R.color.calendar_text_color));
        }
        // The status codes N, P, A, D and L each choose their own background colour; a missing
        // record or any other code leaves the white background set above.
        StudentAttDetailsbtwDates    details         =   map.get(dayString.get(position));
        if (null!=details){
            if (null!=details.getAttStatus() && details.getAttStatus().equalsIgnoreCase("N")){
                holder.mainLayout.setBackgroundResource(R.color.not_given_color);
            }else if (null!=details.getAttStatus() && details.getAttStatus().equalsIgnoreCase("P")){
                holder.mainLayout.setBackgroundResource(R.color.present_color);
            }else if (null!=details.getAttStatus() && details.getAttStatus().equalsIgnoreCase("A")){
                holder.mainLayout.setBackgroundResource(R.color.absent_color);
            }else if (null!=details.getAttStatus() && details.getAttStatus().equalsIgnoreCase("D")){
                holder.mainLayout.setBackgroundResource(R.color.late_color);
            }else if (null!=details.getAttStatus() && details.getAttStatus().equalsIgnoreCase("L")){
                holder.mainLayout.setBackgroundResource(R.color.leave_color);
            }
        }

        holder.dayView.setText(theday);

        return convertView;
    }

    /**
     * Returns true only when the parsed date is strictly earlier than this moment minus one day; a
     * date that fails to parse gives false.
     */
    public boolean isPasedDate(String date){
        try {

            Calendar    calendar        =   Calendar.getInstance();
            calendar.add(Calendar.DATE,-1);
            long    currentTime     =   calendar.getTimeInMillis();
            long    dateTime        =   DateTime.getInMillis(date,"yyyy-MM-dd");
            if (dateTime < currentTime){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Worked example: the month starts on a Wednesday (firstDay 4), the previous month has 30
     * days, and there are 5 weeks. Then mnthlength is 35 and calMaxP is 30 - 3 = 27, so the grid
     * starts on day 28 of the previous month. With a Sunday start (firstDay 1), calMaxP + 1 is one
     * past the last day, and the lenient Calendar rolls the start over to day 1 of the current
     * month.
     */
    public void refreshDays()
    {
        // clear items
        items.clear();
        dayString.clear();
        Locale.setDefault(Locale.US);
        pmonth = (Calendar) month.clone();
        // month start day. ie; sun, mon, etc
        firstDay = month.get(Calendar.DAY_OF_WEEK);
        // finding number of weeks in current month.
        maxWeeknumber = month.getActualMaximum(Calendar.WEEK_OF_MONTH);
        // allocating maximum row number for the gridview.
        mnthlength = maxWeeknumber * 7;
        maxP = getMaxP(); // previous month maximum day 31,30....
        calMaxP = maxP - (firstDay - 1);// calendar offday starting 24,25 ...
        /**
         * Calendar instance for getting a complete gridview including the three
         * month's (previous,current,next) dates.
         */
        pmonthmaxset = (Calendar) pmonth.clone();
        /**
         * setting the start date as previous month's required date.
         */
        pmonthmaxset.set(Calendar.DAY_OF_MONTH, calMaxP + 1);

        /**
         * filling calendar gridview.
         */
        for (int n = 0; n < mnthlength; n++) {

            // Formatting before the add makes the first cell the computed start date; each pass
            // then moves forward one day, across month ends.
            itemvalue = df.format(pmonthmaxset.getTime());
            pmonthmaxset.add(Calendar.DATE, 1);
            dayString.add(itemvalue);

        }
    }
    /**
     * Moves pmonth to the previous month and returns that month's length. January wraps to
     * December of the previous year, and other months step back one. pmonth was cloned at day 1,
     * so the month change cannot overflow into the month after.
     */
    private int getMaxP() {
        int maxP;
        if (month.get(Calendar.MONTH) == month.getActualMinimum(Calendar.MONTH)) {
            pmonth.set((month.get(Calendar.YEAR) - 1),month.getActualMaximum(Calendar.MONTH), 1);
        } else {
            pmonth.set(Calendar.MONTH,month.get(Calendar.MONTH) - 1);
        }
        maxP = pmonth.getActualMaximum(Calendar.DAY_OF_MONTH);

        return maxP;
    }
}
