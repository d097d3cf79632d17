/*
 * Shows a student's marks as one flat list of subject rows. initializeView sets the toolbar,
 * attaches an empty MarksAdapter and starts GetMarksAsynctask when the network is up. The
 * list-shaped response reaches onResultListener(Object), and setDetal flattens the exams into
 * subject rows. It also tags the first row of each exam with the exam name, then hands the rows to
 * the adapter.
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
import in.nortavan.ssms.adapter.MarksAdapter;
import in.nortavan.ssms.asynctask.GetMarksAsynctask;
import in.nortavan.ssms.dto.Mark;
import in.nortavan.ssms.dto.SubjetMark;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

public class MarksFragment extends Fragment implements ResultCallBack {

    private View view;
    private ListView listView;
    private MarksAdapter marksAdapter;

    public MarksFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.marks_layout, container, false);

        initializeView();

        return view;
    }

    private void initializeView() {
        final HomeActivity homeActivity = (HomeActivity) getActivity();
        Toolbar mToolbar = (Toolbar) homeActivity.findViewById(R.id.toolbar_actionbar);
        Button summaryBtn = (Button) mToolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);
        TextView titleTextView = (TextView) mToolbar.findViewById(R.id.titleTextView);

        titleTextView.setText(getString(R.string.marks));

        listView = (ListView) view.findViewById(R.id.listView);


        // The adapter starts empty so the ListView has an adapter before the response arrives; its
        // contents are replaced in setDetal.
        marksAdapter = new MarksAdapter(getActivity(), 0, new ArrayList<SubjetMark>());

        listView.setAdapter(marksAdapter);

        makeRequest();

    }

    private void makeRequest() {

        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            new GetMarksAsynctask(getActivity(), this).execute();
        }
    }

    @Override
    public void onResultListener(Object result, int position) {

    }

    @Override
    public void onResultListener(Object response) {
        // Responses that are not a List are ignored, and the elements are assumed to be Mark
        // without any check.
        if (response instanceof List) {

            setDetal((List<Mark>) response);

        }

    }

    /**
     * Example: exam A with [Math, Science] and exam B with [English] give rows Math(A), Science,
     * English(B). An exam with an empty subject list adds no rows, and each exam's subject list
     * must be non-null. Exam names are written into the response's own SubjetMark objects.
     */
    private void setDetal(List<Mark> marks) {

        listView.setVisibility(View.VISIBLE);

        List<SubjetMark> subjetMarks = new ArrayList<>();

        List<SubjetMark> subjetMarks_ = new ArrayList<>();

        for (int i = 0; i < marks.size(); i++) {

            Mark mark = marks.get(i);
            String examName = mark.getExamName();

            // This replaces the empty list made above with the exam's own list, so nothing is
            // copied before addAll.
            subjetMarks = marks.get(i).getSubsetMarks();

            // Only the first subject of each exam carries the exam name
            for (int j = 0; j < subjetMarks.size(); j++) {

                if (j == 0) {
                    subjetMarks.get(j).setExamName(examName);
                }

            }

            subjetMarks_.addAll(subjetMarks);

        }

        // The combined list goes to the adapter, and notifyDataSetChanged makes the ListView
        // redraw with it.
        marksAdapter.setSubjetMarks(subjetMarks_);

        marksAdapter.notifyDataSetChanged();

    }

    @Override
    public void onErrorListener(Object error) {

    }
}
