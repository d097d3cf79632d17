/*
 * Shows a student's account as two stacks of voucher rows, active and cancelled. On view creation
 * it sets the shared toolbar's title, hides the summary button, finds the two containers and then
 * starts a background fetch when the network is available. The fetch reports back through
 * onResultListener. That method marks the first voucher of each list with type 1 and hands each
 * list to its own render method. Each render method clears its container and inflates one row per
 * voucher. No network means no request, and errors are ignored, so either way the containers stay
 * as inflated.
 */
package in.nortavan.ssms.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.asynctask.GetStudentAccountDetailAsyncTask;
import in.nortavan.ssms.dto.AccountDetailsStudent;
import in.nortavan.ssms.dto.AccountDetailsStudentResult;
import in.nortavan.ssms.dto.ActiveVoucher;
import in.nortavan.ssms.dto.CancelledVoucher;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.DateTime;
import in.nortavan.ssms.utils.NortavanUtils;

import java.text.ParseException;
import java.util.List;

/**
 * Acts as its own ResultCallBack; makeRequest passes this instance to the task, which delivers the
 * reply here.
 */
public class AccountFragment extends Fragment implements View.OnClickListener,
        ResultCallBack {

    /**
     * Root of the inflated layout, kept so initializeView can look up the two voucher containers
     * in it.
     */
    private View view;
    /**
     * Must be assigned before a reply is rendered; initializeView assigns both before makeRequest
     * can start the task.
     */
    private LinearLayout activeLL, cancelLL;

    public AccountFragment() {
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {

        setHasOptionsMenu( true );
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate( R.layout.account_layout, container, false );
        initializeView();

        return view;
    }

    private void initializeView() {

        // The toolbar belongs to the host, so this cast throws ClassCastException if the fragment
        // is hosted by any activity other than HomeActivity.
        Toolbar mToolbar = (Toolbar) ( ( HomeActivity ) getActivity() ).findViewById( R.id.toolbar_actionbar );
        Button summaryBtn = ( Button ) mToolbar.findViewById( R.id.summaryBtn );

        summaryBtn.setVisibility( View.GONE );
        TextView titleTV = ( TextView ) mToolbar.findViewById( R.id.titleTextView );

        titleTV.setText( getString( R.string.account ) );

        activeLL = ( LinearLayout ) view.findViewById( R.id.activeLL );
        cancelLL = ( LinearLayout ) view.findViewById( R.id.cancelLL );

        // Called last so the containers are already found when the reply is rendered.
        makeRequest();
    }

    private void makeRequest() {

        // Without a connection nothing is fetched and no message is shown; the containers keep
        // only what the layout defines.
        boolean isInternetAvailable = NortavanUtils.getInstance().isNetworkAvailable( getActivity() );

        if ( isInternetAvailable ) {

            GetStudentAccountDetailAsyncTask task = new GetStudentAccountDetailAsyncTask( getActivity(), this);
            task.execute();

        }

    }

    /**
     * Has no body, so any click routed here does nothing.
     */
    @Override
    public void onClick( View v ) {
    }

    @Override
    public void onResultListener( Object result ) {

        // A reply that arrives after the screen has left its activity is dropped.
        if ( getActivity() == null ) {
            return;
        }
        // Any other result type is dropped without a message.
        if ( result instanceof AccountDetailsStudent ) {

            AccountDetailsStudent response = (AccountDetailsStudent) result;
            AccountDetailsStudentResult accountDetailsStudentResult = response.getAccountDetailsStudentResult();

            List<ActiveVoucher> activeVoucherList = accountDetailsStudentResult.getActiveVoucherse();
            if ( activeVoucherList != null && !activeVoucherList.isEmpty() ) {

                // The loop visits every voucher but only changes index 0. For a list of three, the
                // first gets type 1 and the other two keep the type they arrived with.
                ActiveVoucher activeVoucher = null;
                for ( int i = 0; i < activeVoucherList.size(); i++ ) {

                    activeVoucher = activeVoucherList.get( i );
                    if ( i == 0 ) {

                        activeVoucher.setVoucherType( 1 );
                    }

                }
                // Reached only with a non-empty list, so the render method's own check always
                // passes from here.
                setActiveVoucher( activeVoucherList );

            }

            List<CancelledVoucher> cancelledVoucherList = accountDetailsStudentResult.getCancelledVoucherse();
            if ( cancelledVoucherList != null && !cancelledVoucherList.isEmpty() ) {

                CancelledVoucher cancelledVoucher = null;
                for( int i = 0; i < cancelledVoucherList.size(); i++ ) {

                    cancelledVoucher = cancelledVoucherList.get( i );
                    if ( i == 0 ) {

                        cancelledVoucher.setVoucherType( 1 );
                    }

                }

                // Cancelled vouchers are rendered separately, so an empty cancelled list leaves
                // that container untouched even when active rows are drawn.
                setCancelVaoucher( cancelledVoucherList );
            }
        }

    }

    @Override
    public void onResultListener( Object result, int position ) {

    }

    /**
     * Errors are ignored, so a failed request leaves the screen exactly as it was.
     */
    @Override
    public void onErrorListener( Object result ) {

    }

    /**
     * Rebuilds the cancelled container from the list. The old rows are removed first, so a second
     * reply replaces the rows instead of adding to them. A null or empty list returns before
     * clearing, so earlier rows stay on screen.
     */
    private void setCancelVaoucher( List<CancelledVoucher> cancelledVoucherList ) {

        if( cancelledVoucherList != null && cancelledVoucherList.size() > 0 ) {

            cancelLL.removeAllViews();

            for ( int i = 0; i < cancelledVoucherList.size(); i++ ) {

                CancelledVoucher cancelledVoucher = cancelledVoucherList.get( i );
                // getActivity() must be non-null here; onResultListener returns early when the
                // fragment has no activity.
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent drops the row root's layout_ attributes, so addView
                // gives the row the container's default layout params.
                View adapter = inflater.inflate(R.layout.cancel_account_adapter_layout, null);

                TextView amountTV = ( TextView ) adapter.findViewById( R.id.amountTV );
                TextView dateTV = ( TextView ) adapter.findViewById( R.id.dateTV );
                TextView headTV = ( TextView ) adapter.findViewById( R.id.headtypeTV );
                TextView mvNoTV = ( TextView ) adapter.findViewById( R.id.mvNoTV );
                TextView onwhatAccountTV = ( TextView ) adapter.findViewById( R.id.onwhatAccountTV );
                TextView voucherNoTV = ( TextView ) adapter.findViewById( R.id.vouchernoTV );
                TextView voucherTypeTV = ( TextView ) adapter.findViewById( R.id.voucherTypeTV );

                // A null field becomes empty text rather than leaving whatever the row layout
                // defines.
                amountTV.setText( cancelledVoucher.getAmount() != null ? cancelledVoucher.getAmount() : "" );
                if ( cancelledVoucher.getDate() != null ) {

                    String time = null;
                    try {
                        // Reformats the date from month-name-first ("MMM dd yyyy") to day-first
                        // ("dd MMM yyyy"). If parsing fails, the stack trace is printed and dateTV
                        // keeps its layout text.
                        time = DateTime.getDateTime( cancelledVoucher.getDate(), "MMM dd yyyy", "dd MMM yyyy" );
                        dateTV.setText( time );
                    } catch ( ParseException e ) {
                        e.printStackTrace();
                    }
                }

                // Shown only when the type is exactly 1; null or any other value hides it. After
                // onResultListener this means the first row, plus any later voucher that already
                // came with type 1.
                if(cancelledVoucher.getVoucherType() != null && cancelledVoucher.getVoucherType() == 1) {

                    voucherTypeTV.setVisibility( View.VISIBLE );
                } else {

                    voucherTypeTV.setVisibility( View.GONE );
                }
                headTV.setText( cancelledVoucher.getHeadtype() != null ? cancelledVoucher.getHeadtype() : "" );
                mvNoTV.setText( cancelledVoucher.getMvNo() != null ? cancelledVoucher.getMvNo() : "" );
                onwhatAccountTV.setText( cancelledVoucher.getOnwhatAccount() != null ? cancelledVoucher.getOnwhatAccount() : "" );
                voucherNoTV.setText( cancelledVoucher.getVoucherno() != null ? cancelledVoucher.getVoucherno() : "" );

                // Rows are appended in list order, so the marked first voucher is drawn at the
                // top.
                cancelLL.addView( adapter );

            }
        }
    }

    /**
     * Same rebuild as the cancelled list, but it fills activeLL and uses the active row layout. A
     * null or empty list likewise leaves earlier rows in place.
     */
    private void setActiveVoucher( List<ActiveVoucher> activeVoucherList ) {

        if( activeVoucherList != null && activeVoucherList.size() > 0 ) {

            activeLL.removeAllViews();

            for ( int i = 0; i < activeVoucherList.size(); i++ ) {

                ActiveVoucher activeVoucher = activeVoucherList.get( i);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View adapter = inflater.inflate(R.layout.active_account_adapter_layout, null);

                TextView amountTV = ( TextView ) adapter.findViewById( R.id.amountTV );
                TextView dateTV = ( TextView ) adapter.findViewById( R.id.dateTV );
                TextView headTV = ( TextView ) adapter.findViewById( R.id.headtypeTV );
                TextView mvNoTV = ( TextView ) adapter.findViewById( R.id.mvNoTV );
                TextView onwhatAccountTV = ( TextView ) adapter.findViewById( R.id.onwhatAccountTV );
                TextView voucherNoTV = ( TextView ) adapter.findViewById( R.id.vouchernoTV );
                TextView voucherTypeTV = ( TextView ) adapter.findViewById( R.id.voucherTypeTV );

                amountTV.setText( activeVoucher.getAmount() != null ? activeVoucher.getAmount() : "" );
                if( activeVoucher.getDate() != null ) {

                    String time = null;
                    try {
                        // Same conversion and failure handling as for cancelled vouchers.
                        time = DateTime.getDateTime( activeVoucher.getDate(), "MMM dd yyyy", "dd MMM yyyy" );
                        dateTV.setText( time );
                    } catch ( ParseException e ) {
                        e.printStackTrace();
                    }
                }

                if( activeVoucher.getVoucherType() != null && activeVoucher.getVoucherType() == 1 ) {

                    voucherTypeTV.setVisibility( View.VISIBLE );
                } else {

                    voucherTypeTV.setVisibility( View.GONE );
                }
                headTV.setText( activeVoucher.getHeadtype() != null ? activeVoucher.getHeadtype() : "" );
                mvNoTV.setText( activeVoucher.getMvNo() != null ? activeVoucher.getMvNo() : "" );
                onwhatAccountTV.setText( activeVoucher.getOnwhatAccount() != null ? activeVoucher.getOnwhatAccount() : "" );
                voucherNoTV.setText( activeVoucher.getVoucherno() != null ? activeVoucher.getVoucherno() : "" );

                activeLL.addView( adapter );

            }

        }
    }
}
