/*
 * Shows a month calendar of a student's attendance, with the present, absent and working-day
 * totals for the month on display. Each resume sends two network requests: one for the per-month
 * totals and one for the day-by-day records of the displayed month. Both replies arrive in
 * onResultListener, which tells them apart by type. The shared Calendar field month drives the
 * grid adapter, the month title, the date range of the day-by-day request and the month name used
 * to pick a totals row. The toolbar summary button hands the kept totals and absent dates to a
 * summary screen.
 */
package in.nortavan.ssms.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.CalendarAdapter;
import in.nortavan.ssms.asynctask.GetAatendenceAsyncTask;
import in.nortavan.ssms.asynctask.GetAatendenceBetweenDateAsyncTask;
import in.nortavan.ssms.dto.AbsentDate;
import in.nortavan.ssms.dto.AttendanceDetail;
import in.nortavan.ssms.dto.AttendanceDetailsBetweenDatesResult;
import in.nortavan.ssms.dto.AttendandeListBetweenDate;
import in.nortavan.ssms.dto.StudentAttDetail;
import in.nortavan.ssms.dto.StudentAttDetailsbtwDates;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.DateTime;
import in.nortavan.ssms.utils.NortavanUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendenceFragment extends Fragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, ResultCallBack, ViewPager.OnPageChangeListener {
    private View view;
    private GridView gridview;
    private TextView presentTV,absentTV,totalWorkingTV;
    private Button summaryBtn;
    private ImageView previousMonthButton,nextMonthButton;
    /**
     * Per-month totals rows from the latest non-empty totals reply. The list is filled in place
     * rather than replaced, so the object created in onCreateView stays the one in use.
     */
    private List<StudentAttDetail> studentAttDetailList;
    List<AttendanceDetail> attendanceDetailList;
    /**
     * Month on display. The calendar adapter is built with this same instance, and the arrow
     * buttons move it in place.
     */
    private Calendar month;
    /**
     * Day-by-day records keyed by a year-month-day string. The map is rebuilt on every day-by-day
     * reply and handed to the adapter.
     */
    private Map<String,StudentAttDetailsbtwDates> map;
    /**
     * Full month name of month, set by setMonth and matched against the month of each totals row.
     */
    private String monthName;
    /**
     * Absent dates from the latest non-empty totals reply, which the summary screen receives.
     */
    private List<AbsentDate>absentDates;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.attendence_layout, container, false);
        // The lists exist before initializeView and before any reply, so the summary button and
        // setAttendenceDetail work on empty lists until data arrives.
        attendanceDetailList = new ArrayList<AttendanceDetail>();
        studentAttDetailList = new ArrayList<StudentAttDetail>();
        absentDates = new ArrayList<AbsentDate>();
        initializeView();
        return view;
    }

    private void initializeView() {
        // The title and summary button sit in the host HomeActivity's toolbar, so this cast needs
        // that activity as host. The button is shown here, while the event and timetable screens
        // hide it.
        Toolbar toolbar = ((HomeActivity)getActivity()).findViewById(R.id.toolbar_actionbar);
        TextView titleTextView = toolbar.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.attendence));
        summaryBtn = toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.VISIBLE);
        summaryBtn.setText(R.string.show_summary);
        summaryBtn.setOnClickListener(this);
        // Starts on the current month. No request is sent here, since onResume sends both.
        month = Calendar.getInstance();
        gridview = (GridView) view.findViewById(R.id.calendarGridView);
        presentTV = (TextView) view.findViewById(R.id.presentTV);
        absentTV = (TextView) view.findViewById(R.id.absentTV);
        totalWorkingTV = (TextView) view.findViewById(R.id.totalWorkingTV);
        ArrayList<StudentAttDetailsbtwDates> studentAtDetailsList = new ArrayList<StudentAttDetailsbtwDates>();
        // The grid starts with an empty day list so it can draw the month before any reply
        // arrives.
        gridview.setAdapter(new CalendarAdapter(getActivity(), month, studentAtDetailsList));
        previousMonthButton = (ImageView) view.findViewById(R.id.previousMonthButton);
        nextMonthButton = (ImageView) view.findViewById(R.id.nextMonthButton);
        previousMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        gridview.setOnItemClickListener(this);
        // Fills the title and monthName now that month exists.
        setMonth();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sub_menu,menu);
        // Every item of group 0 in the shared menu is hidden on this screen.
        menu.setGroupVisible(0,false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, and each reply is applied on its own in whatever
        // order they return. Nothing is sent while offline.
        makeRequestForAttendence();
        makeRequestForAttendenceBetweenDate();
    }

    private void makeRequestForAttendence() {
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            new GetAatendenceAsyncTask(getActivity(), this).execute();
        }
    }

    private void makeRequestForAttendenceBetweenDate() {
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            // The range covers all of month: the first day gets a leading zero and the last day is
            // the month's length. For example, a 30-day month gives 01-MM-yyyy to 30-MM-yyyy.
            String startDay = String.valueOf(month.getActualMinimum(Calendar.DAY_OF_MONTH));
            String endDay = String.valueOf(month.getActualMaximum(Calendar.DAY_OF_MONTH));// number of days in the current month
            String monthAndYear = (String)DateFormat.format("MM-yyyy", month);
            String startDate = "0"+startDay+"-"+monthAndYear;
            String endDate = endDay+"-"+monthAndYear;
            new GetAatendenceBetweenDateAsyncTask(getActivity(), this,startDate,endDate).execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.summaryBtn:
                // Replaces this screen in the container without adding it to the back stack.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                StudentSummaryFragment fragment = new StudentSummaryFragment();
                Bundle bundle = new Bundle();
                // Both casts hold because the two fields are the ArrayList instances created in
                // onCreateView.
                bundle.putSerializable("ATTENDENCE_LIST", (Serializable) studentAttDetailList);
                bundle.putSerializable("ATTENDENCE_DATE_LIST", (Serializable) absentDates);
                fragment.setArguments(bundle);
                transaction.replace(R.id.container, fragment);
                transaction.commit();
                break;
            case R.id.previousMonthButton:
                // Order matters: the month moves and its range is requested first. refreshCalendar
                // then updates monthName through setMonth, and only after that can
                // setAttendenceDetail pick the totals row for the new month.
                setPreviousMonth();
                refreshCalendar();
                setAttendenceDetail();
                break;
            case R.id.nextMonthButton:
                setNextMonth();
                refreshCalendar();
                setAttendenceDetail();
                break;

        }
    }

    public void refreshCalendar()
    {
        // The adapter rebuilds its days from the Calendar it was given, which is the month field
        // moved in place. The title and monthName follow.
        CalendarAdapter adapter = (CalendarAdapter)gridview.getAdapter();
        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        setMonth();
    }

    private void setMonth() {
        TextView monthYear = (TextView) view.findViewById(R.id.currentMonth);
        monthYear.setText(DateFormat.format("MMMM yyyy", month));
        monthName = (String)DateFormat.format("MMMM", month);
    }

    public void setNextMonth()
    {
        // December wraps to January of the next year with day 1. Other months only step the MONTH
        // field.
        if(month.get(Calendar.MONTH) == month.getActualMaximum(Calendar.MONTH)){
            month.set(month.get(Calendar.YEAR) + 1,
                    month.getActualMinimum(Calendar.MONTH), 1);
        }else{
            month.set(Calendar.MONTH, month.get(Calendar.MONTH) + 1);
        }
        // Requests the day-by-day records for the new month. The totals labels are drawn from rows
        // already loaded.
        makeRequestForAttendenceBetweenDate();
    }

    public void setPreviousMonth()
    {
        // January wraps to December of the previous year with day 1. Other months only step the
        // MONTH field back.
        if(month.get(Calendar.MONTH) == month.getActualMinimum(Calendar.MONTH)){
            month.set(month.get(Calendar.YEAR) - 1,
                    month.getActualMaximum(Calendar.MONTH), 1);
        }else{
            month.set(Calendar.MONTH,month.get(Calendar.MONTH) -1);
        }
        makeRequestForAttendenceBetweenDate();
    }
    
    @Override
    public void onResultListener(Object result) {
        // A reply that arrives after the screen has left its activity is dropped.
        if (getActivity() == null)
            return;
        // Day-by-day reply. A missing or empty result leaves both the list and the fresh map
        // empty, so the adapter is given those rather than keeping the earlier ones.
        if(result instanceof AttendandeListBetweenDate){
            AttendandeListBetweenDate attendanceDetailsBetweenDatesResult = (AttendandeListBetweenDate)result;
            List<StudentAttDetailsbtwDates> studentAttFromDate = new ArrayList<>();
            map = new HashMap<>();
            if(attendanceDetailsBetweenDatesResult.getAttendanceDetailsBetweenDatesResult() != null) {
                AttendanceDetailsBetweenDatesResult attendanceDetailsBetweenDates = attendanceDetailsBetweenDatesResult.getAttendanceDetailsBetweenDatesResult();
                if (attendanceDetailsBetweenDates.getStudentAttDetailsbtwDates() != null &&
                        !attendanceDetailsBetweenDates.getStudentAttDetailsbtwDates().isEmpty()) {
                    studentAttFromDate = attendanceDetailsBetweenDates.getStudentAttDetailsbtwDates();
                    if(studentAttFromDate != null) {
                        for (StudentAttDetailsbtwDates studentAttDetailsbtwDates : studentAttFromDate) {
                            // Records with no date, or with a date that fails to parse, share one
                            // fallback key, so each replaces the one before.
                            String dateKey = "";
                            if(studentAttDetailsbtwDates.getDate() != null) {
                                try {
                                    // Reformats the reply's day-month-year date to year-month-day
                                    // for the key. A record that repeats a date replaces the
                                    // earlier one at put.
                                    dateKey =DateTime.getDateTime(studentAttDetailsbtwDates.getDate(),"dd-MM-yyyy","yyyy-MM-dd");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            map.put(dateKey, studentAttDetailsbtwDates);
                        }
                    }
                }
            }

            //Initialize Adapter
            CalendarAdapter calendarAdapter =  (CalendarAdapter)gridview.getAdapter();
            calendarAdapter.setStudentAttDetailsbtwDates(studentAttFromDate);
            calendarAdapter.setMap(map);
            calendarAdapter.notifyDataSetChanged();
        }else if(result instanceof AttendanceDetail){
            AttendanceDetail attendanceDetail = (AttendanceDetail) result;
            if (attendanceDetail.getStudentAttDetails() != null && !attendanceDetail.getStudentAttDetails().isEmpty()) {
                List<StudentAttDetail> studentAttDetailList = attendanceDetail.getStudentAttDetails();
                if (studentAttDetailList != null) {
                    // Replaces the rows of an earlier result, such as the one before a resume, in
                    // the list kept across results, which is also what the summary screen receives.
                    this.studentAttDetailList.clear();
                    this.studentAttDetailList.addAll(studentAttDetailList);
                }
                // Absent dates are replaced in the same step, and stay empty when the reply
                // carries none.
                absentDates.clear();
                if(attendanceDetail.getAbsentDates() != null){
                    absentDates.addAll(attendanceDetail.getAbsentDates());
                }
                // The kept list is saved.
                NortavanUtils.getInstance().saveToSharedPreference(getActivity(), "ATTENDENCE_LIST", this.studentAttDetailList);
                // Fills the labels for the month on display, as named by monthName.
                setAttendenceDetail();
            }
        }
    }

    private void setAttendenceDetail() {
        // Scans every row. When several rows match the month name, the last one sets the labels;
        // when none match, the labels keep their earlier text.
        for(StudentAttDetail detail:studentAttDetailList){
            // The match is case-insensitive on the full month name from setMonth, so a row with
            // "march" matches March.
            if(detail.getMonth().equalsIgnoreCase(monthName)){
                // A missing count shows as only the unit. For example, null present days gives "
                // Days", while 12 gives "12 Days".
                String preSentDays = detail.getPresentDays() != null ? detail.getPresentDays():"";
                preSentDays = preSentDays+" Days";
                presentTV.setText(preSentDays);
                String absentDays = detail.getAbsentDays() != null ? detail.getAbsentDays():"";
                absentDays = absentDays+" Days";
                absentTV.setText(absentDays);
                String totalWorkingDays = detail.getWorkingDays() != null ? detail.getWorkingDays():"";
                totalWorkingDays = totalWorkingDays+" Days";
                totalWorkingTV.setText(totalWorkingDays);
            }
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the grid and labels as they were.
     */
    @Override
    public void onErrorListener(Object handler) {

    }


    /**
     * Tapping a day does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResultListener(Object result, int requestCode) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
