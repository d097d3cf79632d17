/*
 * Shows the school holiday list. onCreateView reuses the marks layout, sets the toolbar title and
 * the header text, attaches an empty HolidayAdapter and starts the holiday fetch when a network is
 * available. A List reply replaces the adapter's data and redraws the list; error and request-code
 * callbacks do nothing.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.HolidayAdapter;
import in.nortavan.ssms.asynctask.GetHolyDaysAsynctask;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

public class HolidayFragment extends Fragment implements ResultCallBack {
    private View view;
    private ListView listView;
    private LinearLayout headLL;
    private HolidayAdapter holidayAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.marks_layout, container, false);
        initializeView();
        return view;
    }

    private void initializeView() {
        // Requires a HomeActivity host for the toolbar lookup; the summary button is hidden on
        // this screen.
        Toolbar toolbar = (Toolbar) ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);
        Button summaryBtn = (Button) toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.holiday));

        listView = (ListView) view.findViewById(R.id.listView);

        TextView timeTableHeaderTV = (TextView) view.findViewById(R.id.timeTableHeaderTV);
        timeTableHeaderTV.setVisibility(View.VISIBLE);
        timeTableHeaderTV.setText(getString(R.string.holiday));

        // The adapter begins empty; rows only appear after the fetch replies.
        holidayAdapter = new HolidayAdapter(getActivity(), 0, new ArrayList<>());
        listView.setAdapter(holidayAdapter);

        makeRequest();
    }

    private void makeRequest() {
        // With no network no request is made and the list simply stays empty.
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            GetHolyDaysAsynctask getHolyDaysAsynctask = new GetHolyDaysAsynctask(getActivity(), this);
            getHolyDaysAsynctask.execute();
        }
    }

    @Override
    public void onResultListener(Object result) {
        // Only a List result is used, and as a raw type its elements are not checked here.
        if (result instanceof List) {
            List holidays = (List) result;
            holidayAdapter.setHolidays(holidays);
            holidayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorListener(Object exception) {

    }

    @Override
    public void onResultListener(Object responseObj, int requestCode) {

    }
}
