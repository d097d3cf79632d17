/*
 * Shows a school's lesson times and break times for one date inside the home screen. On creation
 * it inflates the layout, takes over the shared toolbar, highlights the Monday tab and asks a
 * background task for today's lessons and breaks when the network is up. The menu opens a date
 * picker, and its setDate callback repeats the request for the picked date. Results come back
 * through onResultListener, which rebuilds the two row containers through setTimeTable and
 * setBreakTime. It flags the first row of each list so that only that row shows a header. The
 * weekday tabs change only the highlighted tab and the day label; they start no request.
 */
package in.nortavan.ssms.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.asynctask.TimeTableAndBreakAsyncTask;
import in.nortavan.ssms.dto.BreakTiming;
import in.nortavan.ssms.dto.TimeTable;
import in.nortavan.ssms.dto.TimeTableAndBreak;
import in.nortavan.ssms.interfaces.OnDateSelectedListener;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.DateTime;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click listener for the weekday tabs, its own date-picker listener and its own
 * callback for the background request, so all three paths end in methods of this class.
 */
public class TimeTableFragment extends Fragment implements View.OnClickListener, OnDateSelectedListener, ResultCallBack {

    /**
     * Root of the inflated layout; initializeView looks up every child view through it, so it must
     * be set before that call.
     */
    private View view;
    private ListView listView;
    private TextView tv_mon, tv_tue, tv_wed, tv_thus, tv_fri, tv_sat, dayTV, dateTV;

    private List<TimeTable> timeTables;
    /**
     * Containers that receive one inflated row per lesson or break; each refresh empties them
     * first.
     */
    private LinearLayout timeTableLL, breakTimeLL;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them, which is
     * why this one stays empty.
     */
    public TimeTableFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu is never invoked and the calendar
        // menu would not appear.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.time_table_layout, container, false);
        initializeView();
        return view;
    }

    private void initializeView() {
        // The cast assumes the host is HomeActivity; any other host throws ClassCastException
        // here. The toolbar belongs to the activity, so the changes below are visible to other
        // screens that share it.
        Toolbar actionBar = (Toolbar) ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);
        Button summaryBtn = (Button) actionBar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);
        ((TextView) actionBar.findViewById(R.id.titleTextView)).setText(getString(R.string.time_table));
        dayTV = (TextView) view.findViewById(R.id.dayTV);

        tv_mon = (TextView) view.findViewById(R.id.tv_mon);
        tv_tue = (TextView) view.findViewById(R.id.tv_tue);
        tv_wed = (TextView) view.findViewById(R.id.tv_wed);
        tv_thus = (TextView) view.findViewById(R.id.tv_thus);
        tv_fri = (TextView) view.findViewById(R.id.tv_fri);
        tv_sat = (TextView) view.findViewById(R.id.tv_sat);
        dateTV = (TextView) view.findViewById(R.id.dateTV);

        timeTableLL = (LinearLayout) view.findViewById(R.id.timeTableLL);
        breakTimeLL = (LinearLayout) view.findViewById(R.id.breakTimeLL);

        tv_mon.setOnClickListener(this);
        tv_tue.setOnClickListener(this);
        tv_wed.setOnClickListener(this);
        tv_thus.setOnClickListener(this);
        tv_fri.setOnClickListener(this);
        tv_sat.setOnClickListener(this);

        // Marks Monday as selected whatever today's weekday is; dayTV is left with its layout text
        // until a tab is tapped.
        refrshView(1);
        // The display string uses the full weekday name plus a day-month-year date, while the
        // request below uses the numeric dd-MM-yyyy form the task receives.
        String date1 = DateTime.getFromMillies(System.currentTimeMillis(), "EEEE dd-MMM-yyyy");
        dateTV.setText(date1);
        makeRequestTimeTableAndBreak(DateTime.getFromMillis(System.currentTimeMillis(),"dd-MM-yyyy"));
    }

    private List<TimeTable> getTimeTable() {
        List<TimeTable> timeTables = new ArrayList<>();
        TimeTable timeTable = new TimeTable();
        timeTable.setSubject("Hindi");
        timeTable.setTimeFrom("10:00");
        timeTable.setTimeTo("11:00");

        TimeTable timeTable1 = new TimeTable();
        timeTable1.setSubject("English");
        timeTable1.setTimeFrom("11:00");
        timeTable1.setTimeTo("12:00");

        TimeTable timeTable2 = new TimeTable();
        timeTable2.setSubject("Telgu");
        timeTable2.setTimeFrom("11:00");
        timeTable2.setTimeTo("1:00");

        timeTables.add(timeTable);
        timeTables.add(timeTable1);
        timeTables.add(timeTable2);

        return timeTables;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the calendar menu to the activity's options menu; onOptionsItemSelected reacts to
        // it.
        inflater.inflate(R.menu.calendar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens the picker, not only the calendar entry, and the picker starts
        // at the current moment rather than at the date already shown.
        DatePickerFragment datePickerFragment = DatePickerFragment.getInstance(false, false, true, Calendar.getInstance().getTimeInMillis());
        // This id is the tag that setDate checks, so the reply is accepted only when it comes from
        // this picker.
        datePickerFragment.setViewId(R.id.dateLL);
        datePickerFragment.show(getActivity().getSupportFragmentManager(), "date picker");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setDate(long date, int viewId) {
        if (viewId == R.id.dateLL) {
            String date1 = DateTime.getFromMillies(date, "EEEE dd-MMM-yyyy");
            dateTV.setText(date1);
            makeRequestTimeTableAndBreak(DateTime.getFromMillis(date,"dd-MM-yyyy"));
        }
    }

    private void makeRequestTimeTableAndBreak(String date) {
        // Without a network nothing is sent and no message is shown, so the screen keeps whatever
        // rows it last displayed.
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            // Passes this fragment as the ResultCallBack, so the outcome arrives in
            // onResultListener or onErrorListener.
            new TimeTableAndBreakAsyncTask(getActivity(), this, date).execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fri:
                dayTV.setText("Friday");
                refrshView(5);
                break;
            case R.id.tv_mon:
                dayTV.setText("Monday");
                refrshView(1);
                break;
            case R.id.tv_sat:
                dayTV.setText("Saturday");
                refrshView(6);
                break;
            case R.id.tv_thus:
                dayTV.setText("Thursday");
                refrshView(4);
                break;
            case R.id.tv_tue:
                dayTV.setText("Tuesday");
                refrshView(2);
                break;
            case R.id.tv_wed:
                dayTV.setText("Wednesday");
                refrshView(3);
                break;
        }
    }

    /**
     * Colours the tab for flag 1 to 6 (Monday to Saturday) with the primary text colour and the
     * other five gray. For example, flag 3 makes Wednesday primary and the rest gray. Any other
     * value leaves all colours unchanged.
     */
    private void refrshView(int flag) {
        if (flag == 1) {
            tv_mon.setTextColor(getResources().getColor(R.color.primary_text_color));
            tv_tue.setTextColor(getResources().getColor(R.color.gray_color));
            tv_wed.setTextColor(getResources().getColor(R.color.gray_color));
            tv_thus.setTextColor(getResources().getColor(R.color.gray_color));
            tv_fri.setTextColor(getResources().getColor(R.color.gray_color));
            tv_sat.setTextColor(getResources().getColor(R.color.gray_color));
        }
        if (flag == 2) {
            tv_mon.setTextColor(getResources().getColor(R.color.gray_color));
            tv_tue.setTextColor(getResources().getColor(R.color.primary_text_color));
            tv_wed.setTextColor(getResources().getColor(R.color.gray_color));
            tv_thus.setTextColor(getResources().getColor(R.color.gray_color));
            tv_fri.setTextColor(getResources().getColor(R.color.gray_color));
            tv_sat.setTextColor(getResources().getColor(R.color.gray_color));
        }
        if (flag == 3) {
            tv_mon.setTextColor(getResources().getColor(R.color.gray_color));
            tv_tue.setTextColor(getResources().getColor(R.color.gray_color));
            tv_wed.setTextColor(getResources().getColor(R.color.primary_text_color));
            tv_thus.setTextColor(getResources().getColor(R.color.gray_color));
            tv_fri.setTextColor(getResources().getColor(R.color.gray_color));
            tv_sat.setTextColor(getResources().getColor(R.color.gray_color));
        }
        if (flag == 4) {
            tv_mon.setTextColor(getResources().getColor(R.color.gray_color));
            tv_tue.setTextColor(getResources().getColor(R.color.gray_color));
            tv_wed.setTextColor(getResources().getColor(R.color.gray_color));
            tv_thus.setTextColor(getResources().getColor(R.color.primary_text_color));
            tv_fri.setTextColor(getResources().getColor(R.color.gray_color));
            tv_sat.setTextColor(getResources().getColor(R.color.gray_color));
        }
        if (flag == 5) {
            tv_mon.setTextColor(getResources().getColor(R.color.gray_color));
            tv_tue.setTextColor(getResources().getColor(R.color.gray_color));
            tv_wed.setTextColor(getResources().getColor(R.color.gray_color));
            tv_thus.setTextColor(getResources().getColor(R.color.gray_color));
            tv_fri.setTextColor(getResources().getColor(R.color.primary_text_color));
            tv_sat.setTextColor(getResources().getColor(R.color.gray_color));
        }
        if (flag == 6) {
            tv_mon.setTextColor(getResources().getColor(R.color.gray_color));
            tv_tue.setTextColor(getResources().getColor(R.color.gray_color));
            tv_wed.setTextColor(getResources().getColor(R.color.gray_color));
            tv_thus.setTextColor(getResources().getColor(R.color.gray_color));
            tv_fri.setTextColor(getResources().getColor(R.color.gray_color));
            tv_sat.setTextColor(getResources().getColor(R.color.primary_text_color));
        }

        timeTables = getTimeTable();
    }

    @Override
    public void onResultListener(Object result) {
        // A reply that arrives after the screen has left its activity is dropped.
        if (getActivity() == null)
            return;
        // Other result types are ignored silently and leave the screen as it was.
        if (result instanceof TimeTableAndBreak) {
            TimeTableAndBreak timeTableAndBreak = (TimeTableAndBreak) result;
            List<TimeTable> timeTables = timeTableAndBreak.getTimeTables();
            List<BreakTiming> breakTimings = timeTableAndBreak.getBreakTimings();
            // A null list and an empty list count the same, so the "No Data" text appears only
            // when both lessons and breaks are missing.
            if ((timeTables == null || timeTables.isEmpty()) && (breakTimings == null || breakTimings.isEmpty())) {
                TextView textView = new TextView(getActivity());
                textView.setText("No Data");
                // Both containers are cleared before the label is added. If the order were
                // reversed, setTimeTable would remove the label with the other views.
                setTimeTable(null);
                setBreakTime(null);
                timeTableLL.addView(textView);
            } else {
                if (timeTables != null && !timeTables.isEmpty()) {
                    for (int i=0;i< timeTables.size();i++){
                        TimeTable timeTable = timeTables.get(i);
                        // Only index 0 gets voucher type 1, which setTimeTable reads to show the
                        // section header once, above the first row. The other items keep whatever
                        // type they arrived with.
                        if (i == 0){
                            timeTable.setVoucherType(1);
                        }
                    }
                    setTimeTable(timeTables);
                }
                else{
                    // An empty list still clears old rows, so lessons from a previous date do not
                    // stay on screen.
                    setTimeTable(new ArrayList<TimeTable>());
                }

                // Breaks follow the same first-row header rule as lessons.
                if (breakTimings != null && !breakTimings.isEmpty()){
                    for (int i=0;i< breakTimings.size();i++){
                        BreakTiming breakTiming = breakTimings.get(i);
                        if (i == 0){
                            breakTiming.setVoucherType(1);
                        }
                    }
                    setBreakTime(breakTimings);
                }
                else{
                    setBreakTime(new ArrayList<BreakTiming>());
                }
            }
        }
    }

    /**
     * Empties the container, then inflates one row per lesson in list order; null or empty input
     * leaves it empty. It calls getActivity(), so it relies on the attachment check done in
     * onResultListener.
     */
    private void setTimeTable(List<TimeTable> timeTables){
        timeTableLL.removeAllViews();
        if (timeTables !=null && timeTables.size()>0){
            for (int i=0;i<timeTables.size();i++) {
                TimeTable timeTable = timeTables.get(i);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View timeTableLayout = inflater.inflate(R.layout.time_table_adapter_layout, null);
                TextView timeTableHeaderTV = (TextView) timeTableLayout.findViewById(R.id.timeTableHeaderTV);
                TextView subTypeTV = (TextView) timeTableLayout.findViewById(R.id.subTypeTV);
                TextView timeTV = (TextView) timeTableLayout.findViewById(R.id.timeTV);


                // The null check matters because getVoucherType returns a boxed value, and
                // comparing a null one with 1 would throw NullPointerException.
                if (timeTable.getVoucherType() != null && timeTable.getVoucherType() == 1){
                    timeTableHeaderTV.setVisibility(View.VISIBLE);
                }else {
                    timeTableHeaderTV.setVisibility(View.GONE);
                }

                // Missing ends print as empty, so "10:00" with no end time shows as "10:00 - ".
                timeTV.setText((timeTable.getTimeFrom() != null?timeTable.getTimeFrom():"")+" - "+(timeTable.getTimeTo() != null?timeTable.getTimeTo():""));
                subTypeTV.setText((timeTable.getSubject() != null?timeTable.getSubject():""));
                timeTableLL.addView(timeTableLayout);
            }
        }
    }

    /**
     * Works like setTimeTable but for breaks; it is public, and it also needs the fragment to be
     * attached because it calls getActivity().
     */
    public void setBreakTime(List<BreakTiming> breakTimingList){
        breakTimeLL.removeAllViews();
        if (breakTimingList !=null && breakTimingList.size()>0){
            for (int i=0;i<breakTimingList.size();i++) {
                BreakTiming breakTiming = breakTimingList.get(i);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View breakTimeLayout = inflater.inflate(R.layout.break_time_adapter_layout, null);
                TextView breakHeaderTV = (TextView) breakTimeLayout.findViewById(R.id.breakHeaderTV);
                TextView subTypeTV = (TextView) breakTimeLayout.findViewById(R.id.subTypeTV);
                TextView timeTV = (TextView) breakTimeLayout.findViewById(R.id.timeTV);


                if (breakTiming.getVoucherType() != null && breakTiming.getVoucherType() == 1){
                    breakHeaderTV.setVisibility(View.VISIBLE);
                }else {
                    breakHeaderTV.setVisibility(View.GONE);
                }

                // Unlike lesson rows, the separator has no spaces, and only the time is filled in
                // for each break row.
                timeTV.setText((breakTiming.getTimeFrom() != null?breakTiming.getTimeFrom():"")+"-"+(breakTiming.getTimeTo() != null?breakTiming.getTimeTo():""));
                breakTimeLL.addView(breakTimeLayout);
            }
        }
    }

    @Override
    public void onErrorListener(Object result) {

    }

    @Override
    public void onResultListener(Object result, int requestCode) {

    }
}
