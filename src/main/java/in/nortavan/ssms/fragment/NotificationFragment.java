/*
 * Lists the user's notifications. initializeView sets the shared toolbar, attaches an empty
 * NotificationAdapter to the list and starts GetNotificationAsynctask when the network is up. A
 * list-shaped response is passed to the adapter, and the ListView is then redrawn.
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
import in.nortavan.ssms.adapter.NotificationAdapter;
import in.nortavan.ssms.asynctask.GetNotificationAsynctask;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends Fragment implements ResultCallBack {

    private View view;
    private ListView listView;
    private NotificationAdapter notificationAdapter;

    public NotificationFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the marks layout, so this screen relies on its listView id.
        view = inflater.inflate(R.layout.marks_layout, container, false);

        initializeView();

        return view;
    }

    private void initializeView() {
        // The host must be a HomeActivity, since the toolbar is found in the activity's layout.
        final HomeActivity homeActivity = (HomeActivity) getActivity();
        Toolbar mToolbar = (Toolbar) homeActivity.findViewById(R.id.toolbar_actionbar);
        Button summaryBtn = (Button) mToolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);
        TextView titleTextView = (TextView) mToolbar.findViewById(R.id.titleTextView);

        titleTextView.setText(getString(R.string.notification));

        listView = (ListView) view.findViewById(R.id.listView);

        // Starts empty so the ListView has an adapter before the request finishes.
        notificationAdapter = new NotificationAdapter(getActivity(), 0, new ArrayList<>());

        listView.setAdapter(notificationAdapter);

        makeRequest();

    }

    private void makeRequest() {

        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            // With no network no request is made and the list stays empty.
            new GetNotificationAsynctask(getActivity(), this).execute();
        }
    }

    @Override
    public void onResultListener(Object result, int position) {

    }

    @Override
    public void onResultListener(Object response) {
        // Non-list responses are ignored, and the raw list reaches the adapter with its element
        // type unchecked.
        if (response instanceof List) {

            List notifications = (List) response;

            notificationAdapter.setNotifications(notifications);

            // Tells the ListView to redraw with the list just passed to the adapter.
            notificationAdapter.notifyDataSetChanged();

        }

    }


    @Override
    public void onErrorListener(Object error) {

    }
}
