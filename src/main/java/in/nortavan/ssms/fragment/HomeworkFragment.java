/*
 * Shows homework for a chosen date and subject. The screen has a subject spinner, a date row that
 * defaults to today, and a detail list. On every resume two requests go out: one for the subject
 * list, answered through onResultListener(Object), which refills the spinner, and one for details,
 * answered with request code 15, which refills the list or shows "No Data". Choosing a subject or
 * a date sends a new detail request using the date text currently displayed. homeWorks backs both
 * the spinner entries and the position lookup in onItemSelected, so the two must stay in the same
 * order.
 */
package in.nortavan.ssms.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.HomeWorkDetailAdapter;
import in.nortavan.ssms.asynctask.GetHomeWorksDetailAsynctask;
import in.nortavan.ssms.asynctask.GetHomeWorksSubDetailAsynctask;
import in.nortavan.ssms.dto.HomeWork;
import in.nortavan.ssms.dto.HomeWorkDetail;
import in.nortavan.ssms.interfaces.OnDateSelectedListener;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.DateTime;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeworkFragment extends Fragment implements View.OnClickListener, ResultCallBack,AdapterView.OnItemSelectedListener,OnDateSelectedListener{
    private View view;

    private ListView listView;

    private HomeWorkDetailAdapter homeWorkAdapter;

    /**
     * Subjects from the last non-empty reply; spinner position i corresponds to homeWorks.get(i).
     */
    private List<HomeWork> homeWorks;

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<HomeWorkDetail> homeWorkDetails;

    private TextView noDataTV;

    private RelativeLayout dateLL;

    private TextView dateTextView;

    private Spinner subjectSpinner;

    private String todayDate;

    /**
     * Starts as "All" and is resent with every detail request until a spinner choice changes it.
     */
    private String selectedSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.homework_layout, container, false);
        // Both lists must exist before initializeView, because the adapter and the spinner are
        // built from them.
        homeWorks = new ArrayList<>();
        homeWorkDetails = new ArrayList<>();
        setHasOptionsMenu(true);
        initializeView();
        return view;
    }

    private void initializeView() {
        Toolbar toolbar = (Toolbar) ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);

        Button summaryBtn = (Button) toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);

        TextView titleTextView = (TextView) toolbar.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.homwwork));

        noDataTV = (TextView) view.findViewById(R.id.noDataTV);

        listView = (ListView) view.findViewById(R.id.listView);
        dateTextView = (TextView) view.findViewById(R.id.dateTextView);
        subjectSpinner = (Spinner) view.findViewById(R.id.subjectSpinner);
        dateLL = (RelativeLayout) view.findViewById(R.id.dateLL);

        homeWorkAdapter = new HomeWorkDetailAdapter(getActivity(), 0, homeWorkDetails);
        listView.setAdapter(homeWorkAdapter);

        subjectSpinner.setOnItemSelectedListener(this);
        dateLL.setOnClickListener(this);
        // The dd-MM-yyyy text shown here is also the exact date string later sent with detail
        // requests.
        todayDate = DateTime.getFromMillies(System.currentTimeMillis(),"dd-MM-yyyy");
        dateTextView.setText(todayDate);
        // homeWorks is still empty at this point, so the spinner starts with no entries.
        createCategorySpinner(homeWorks);
        selectedSubject = "All";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning to the screen refetches the subjects and
        // the details.
        makeRequest();
        makeRequestForSubDetail(selectedSubject);
    }

    private void makeRequestForSubDetail(String selectedSubject) {
        // The date is read back from the TextView, so whatever is displayed is what gets sent.
        String date = dateTextView.getText().toString();
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            GetHomeWorksSubDetailAsynctask getHomeWorksSubDetailAsynctask = new GetHomeWorksSubDetailAsynctask(getActivity(), this,date,selectedSubject);
            getHomeWorksSubDetailAsynctask.execute();
        }
    }


    private void makeRequest() {
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            GetHomeWorksDetailAsynctask getHomeWorksDetailAsynctask = new GetHomeWorksDetailAsynctask(getActivity(), this);
            getHomeWorksDetailAsynctask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dateLL:
                // The picker opens at the current time and is tagged with dateLL, so setDate can
                // tell which view it belongs to.
                DatePickerFragment datePickerFragment = DatePickerFragment.getInstance(false,true,true, Calendar.getInstance().getTimeInMillis());
                datePickerFragment.setViewId(R.id.dateLL);
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "date picker");
                break;
        }
    }

    @Override
    public void onResultListener(Object result) {
        // A reply that arrives after the screen has left its activity is dropped.
        if (getActivity() == null)
            return;
        if (result instanceof List) {
            List<HomeWork> listResult = (List<HomeWork>) result;
            // A null or empty reply leaves the previous subjects in the spinner.
            if (listResult != null && !listResult.isEmpty()) {
                homeWorks.clear();
                homeWorks.addAll(listResult);
                createCategorySpinner(homeWorks);
            }
        }
    }

    @Override
    public void onErrorListener(Object exception) {

    }

    @Override
    public void onResultListener(Object responseObj, int requestCode) {
        // 15: homework detail request
        if(requestCode == 15){
            if (responseObj instanceof List) {
                List<HomeWorkDetail> listResult = (List<HomeWorkDetail>) responseObj;
                // A non-empty reply replaces the details and shows the list again; an empty one
                // shows "No Data" and hides the list but leaves the old details in the adapter.
                if (listResult != null && !listResult.isEmpty()) {
                    homeWorkDetails.clear();
                    homeWorkDetails.addAll(listResult);
                    noDataTV.setVisibility(View.GONE);
                    setHomeworkDetail();
                } else {
                    noDataTV.setText("No Data");
                    noDataTV.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a new ArrayAdapter of subject names in list order, so spinner positions line up with
     * homeWorks indexes.
     */
    private void createCategorySpinner( List<HomeWork> homeWorks){
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_textview);
        for (int i = 0;i<homeWorks.size();i++){
            arrayAdapter.add(homeWorks.get(i).getSubjectName());
        }
        subjectSpinner.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
    }

    private void setHomeworkDetail(){
        // Reattaches the adapter and makes the list visible, since an earlier empty reply may have
        // hidden it.
        listView.setAdapter(homeWorkAdapter);
        listView.setVisibility(View.VISIBLE);
        homeWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Uses the spinner position to index homeWorks, which is valid because the spinner was
        // built from that list.
        selectedSubject = homeWorks.get(position).getSubjectName();
        makeRequestForSubDetail(selectedSubject);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void setDate(long time, int viewId) {
        // Only picks from the dateLL picker are handled; the new date is written to the TextView
        // before the request, since makeRequestForSubDetail reads it from there.
        if(viewId == R.id.dateLL){
            String date = DateTime.getFromMillis(time,"dd-MM-yyyy");
            dateTextView.setText(date);
            makeRequestForSubDetail(selectedSubject);
        }
    }
}
