/*
 * Shows the student's exam timetable as a list. When the view is created it hides the shared
 * toolbar's summary button, sets the title and binds an adapter that starts empty. If the network
 * is up it also starts a fetch, whose reply arrives in onResultListener and is handed to the
 * adapter.
 */
package in.nortavan.ssms.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.ExamTimeTableAdapter;
import in.nortavan.ssms.asynctask.GetExamTimeTableAsynctask;
import in.nortavan.ssms.dto.StudentExamTimeTableDetail;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamTimeTableFragment extends Fragment implements ResultCallBack {
    private View view;
    private ListView listView;
    private ExamTimeTableAdapter examTimeTableAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.exam_time_table_layout, container, false);
        initializeView();
        return view;
    }

    private void initializeView() {
        Toolbar toolbar = ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);
        TextView titleTextView = toolbar.findViewById(R.id.titleTextView);
        Button summaryBtn = toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);
        titleTextView.setText(getString(R.string.exam_time_table));
        listView = view.findViewById(R.id.listView);
        // Starting with an empty list lets the screen draw before the reply arrives. Offline, it
        // stays empty.
        examTimeTableAdapter = new ExamTimeTableAdapter(getActivity(),0,new ArrayList<>());
        listView.setAdapter(examTimeTableAdapter);
        makeRequest();
    }

    private void makeRequest() {
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            new GetExamTimeTableAsynctask(getActivity(),this).execute();
        }
    }

    @Override
    public void onResultListener(Object result) {
        // A List reply is cast unchecked to timetable rows; anything else is dropped.
        if(result instanceof List){
            setDetal((List<StudentExamTimeTableDetail>) result);
        }
    }

    /**
     * Gives the whole reply to the adapter, then redraws.
     */
    private void setDetal(List<StudentExamTimeTableDetail> studentExamTimeTable) {
        examTimeTableAdapter.setStudentExamTimeTableDetails(studentExamTimeTable);
        examTimeTableAdapter.notifyDataSetChanged();
    }

    /**
     * Failures leave the list unchanged.
     */
    @Override
    public void onErrorListener(Object handler) {

    }

    @Override
    public void onResultListener(Object result, int requestCode) {

    }
}
