/*
 * Shows an attendance summary, with absent dates as the list header and per-student attendance
 * rows below it. Both lists come from the fragment arguments and are read in onCreate, so the
 * fragment must be created with those arguments set. The shared toolbar's summary button is
 * relabelled and made visible, and pressing it swaps this screen for AttendenceFragment.
 */
package in.nortavan.ssms.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.StudentSummaryDetailAdapter;
import in.nortavan.ssms.dto.AbsentDate;
import in.nortavan.ssms.dto.StudentAttDetail;

import java.util.List;

public class StudentSummaryFragment extends Fragment implements View.OnClickListener{
    private View view;
    private List<StudentAttDetail> studentAttDetailList;
    private List<AbsentDate> absentDates;
    private Button summaryBtn;

    public StudentSummaryFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null. The casts are unchecked, so a wrong element type only
        // shows up when an item is used. absentDates must not be null, because addHeaderDetail
        // loops over it without a check.
        studentAttDetailList = (List<StudentAttDetail>) getArguments().getSerializable("ATTENDENCE_LIST");
        absentDates = (List<AbsentDate>) getArguments().getSerializable("ATTENDENCE_DATE_LIST");
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState){
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.summary_detail_layout, container, false);
        initializeView();
        return view;
    }

    private void initializeView(){
        Toolbar toolbar = ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);

        // Both lookups return the same toolbar button, so after the hide and the show below it
        // ends up visible, labelled show_detail and wired to onClick.
        Button summaryBtn = toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);

        TextView title = toolbar.findViewById(R.id.titleTextView);
        title.setText(getString(R.string.summary_detail));

        Button summaryButton = toolbar.findViewById(R.id.summaryBtn);
        summaryButton.setText(R.string.show_detail);
        summaryButton.setVisibility(View.VISIBLE);
        summaryButton.setOnClickListener(this);

        ListView listView = view.findViewById(R.id.listView);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the header is attached later through addHeaderView.
        View headView = inflater.inflate(R.layout.absent_summery_layout, null, false);

        addHeaderDetail(listView, headView);

        // An adapter is set only when there are attendance rows; with null or empty data, no
        // adapter is attached.
        if(studentAttDetailList !=null && !studentAttDetailList.isEmpty()){
            StudentSummaryDetailAdapter studentSummaryDetailAdapter = new StudentSummaryDetailAdapter(getActivity(),
                    0, studentAttDetailList);
            listView.setAdapter(studentSummaryDetailAdapter);
        }
    }

    private void addHeaderDetail(ListView listView, View headerView) {
        TextView absentDatesTextView = headerView.findViewById(R.id.absentDatesTV);

        // Each date is followed by a blank line, so dates A and B give "A\n\nB\n\n"; an empty list
        // leaves the text empty.
        String convertValues = "";
        for(AbsentDate absentDate : absentDates){
            convertValues = convertValues+absentDate.getDate()+"\n\n";
        }

        absentDatesTextView.setText(convertValues);

        // The header is added before setAdapter below, which older ListView versions require.
        listView.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.summaryBtn){
            FragmentTransaction fragmentTransaction
                    = getActivity().getSupportFragmentManager().beginTransaction();
            // Replaced without addToBackStack, so Back does not return to this summary.
            fragmentTransaction.replace(R.id.container, new AttendenceFragment());
            fragmentTransaction.commit();
        }
    }
}
