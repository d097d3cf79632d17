/*
 * Lists events and opens EventImagesActivity for the one tapped. The view is built with an empty
 * adapter, and a fetch starts at once when the network is up. The reply arrives in
 * onResultListener and replaces the adapter's events. A tap reads the event at that row from the
 * adapter and passes it on in the intent.
 */
package in.nortavan.ssms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.EventImagesActivity;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.EventsAdapter;
import in.nortavan.ssms.asynctask.GetEventsAsynctask;
import in.nortavan.ssms.dto.Event;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends Fragment implements View.OnClickListener,ResultCallBack,AdapterView.OnItemClickListener{
    private View view;
    private ListView listView;
    private List<Event> eventChildList;
    private EventsAdapter eventsAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.event_layout, container, false);
        initializeView();
        return view;
    }

    private void initializeView() {
        Toolbar toolbar = ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);
        TextView titleTextView = toolbar.findViewById(R.id.titleTextView);
        // The toolbar is shared with other screens, so its summary button, which the attendance
        // screen shows, is hidden here.
        Button summaryBtn = toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);
        titleTextView.setText(getString(R.string.events));
        listView = view.findViewById(R.id.listView);
        eventChildList = new ArrayList<>();
        eventsAdapter = new EventsAdapter(getActivity(),0,eventChildList);
        listView.setAdapter(eventsAdapter);
        listView.setOnItemClickListener(this);
        // The fetch runs only here, when the view is created, so it is not repeated on resume.
        // Offline, the list stays empty.
        makeRequest();
    }

    private void makeRequest() {
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            new GetEventsAsynctask(getActivity(),this).execute();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResultListener(Object result) {
        // Any List reply is taken as events through an unchecked cast. Other reply types are
        // ignored.
        if(result instanceof List){
            List<Event> eventChildList = (List<Event>)result;
            eventsAdapter.setEvents(eventChildList);
            eventsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors leave the list as it was.
     */
    @Override
    public void onErrorListener(Object handler) {

    }

    @Override
    public void onResultListener(Object result, int requestCode) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Event event = eventsAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), EventImagesActivity.class);
        // The Event travels under the key DATA, which the opened activity must read with the same
        // key.
        intent.putExtra("DATA",event);
        getActivity().startActivity(intent);
    }
}
