/*
 * Lists the student's appointments and offers a menu entry for creating a new one. On view
 * creation it sets the shared toolbar's title, hides the summary button, attaches an adapter that
 * starts empty and then starts a background fetch when the network is available. The fetch replies
 * through onResultListener. When the reply is a List, it replaces the adapter's data and the
 * adapter is told to redraw. Choosing the menu item opens AppointmentCreateActivity. No network or
 * a failed fetch leaves the list empty.
 */
package in.nortavan.ssms.fragment;

import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.AppointmentCreateActivity;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.AppointmentAdapter;
import in.nortavan.ssms.asynctask.GetAppointmentAsynctask;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the fetch task as the ResultCallBack that receives the appointment list.
 */
public class AppointmentFragment extends Fragment implements View.OnClickListener,
        ResultCallBack
{

    private View view;
    private ListView listView;
    private AppointmentAdapter appointmentAdapter;

    public AppointmentFragment() {
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {

        // Needed so onCreateOptionsMenu below is called and the create entry shows up in the
        // host's menu.
        setHasOptionsMenu( true );
        view = inflater.inflate( R.layout.appointment_layout, container, false );
        initializeView();

        return view;
    }

    private void initializeView() {

        // As in the other screens, the toolbar is looked up on the host, so the host must be a
        // HomeActivity.
        Toolbar mToolbar = ( Toolbar ) ( ( HomeActivity ) getActivity() ).findViewById( R.id.toolbar_actionbar );
        Button summaryBtn = ( Button ) mToolbar.findViewById( R.id.summaryBtn );

        summaryBtn.setVisibility( View.GONE );
        TextView titleTV = ( TextView ) mToolbar.findViewById( R.id.titleTextView );

        listView = ( ListView ) view.findViewById( R.id.listView );
        // Starts with an empty list so the ListView has a working adapter before any reply
        // arrives.
        appointmentAdapter = new AppointmentAdapter( getActivity(), 0, new ArrayList<>() );
        listView.setAdapter( appointmentAdapter );
        titleTV.setText( getString( R.string.appointments ) );

        // Started after the adapter is attached, so the reply always has an adapter to update.
        makeRequest();
    }

    private void makeRequest() {

        // Without a connection no request starts and the list stays empty with no message.
        boolean isInternetAvailable = NortavanUtils.getInstance().isNetworkAvailable( getActivity() );

        if ( isInternetAvailable ) {

            GetAppointmentAsynctask task = new GetAppointmentAsynctask( getActivity(), this);
            task.execute();

        }

    }

    @Override
    public void onClick( View v ) {
    }

    /**
     * Any List is accepted as is; its element type is not checked here, and any non-List result is
     * ignored.
     */
    @Override
    public void onResultListener( Object result ) {

        List getAppointments = null;
        if ( result instanceof List ) {

            getAppointments = ( List ) result;
            appointmentAdapter.setAppointment( getAppointments );
            // Without this call the ListView would keep drawing the old empty data.
            appointmentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResultListener( Object result, int position ) {

    }

    /**
     * Failures are ignored, so the list simply stays as it was.
     */
    @Override
    public void onErrorListener( Object result ) {

    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {

        // Adds the appointment entries to the host's menu after the superclass has handled the
        // menu.
        super.onCreateOptionsMenu( menu, inflater );
        inflater.inflate( R.menu.appointment_menu, menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        // Only this item id opens the create screen; other ids fall through.
        if ( item.getItemId() == R.id.appointmentLL ) {

            Intent intent1 = new Intent( getActivity(), AppointmentCreateActivity.class );
            getActivity().startActivity( intent1 );
        }
        // Returns false for every item, including the one it handled, so the event is not marked
        // as consumed.
        return false;
    }
}
