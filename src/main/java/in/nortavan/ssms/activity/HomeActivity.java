/*
 * Hosts the main screen: a navigation drawer whose selections swap one fragment at a time into the
 * container view. On launch it selects the landing page, or the notification page when the
 * launching intent carries a non-empty REFRESH_DASHBOARD extra, then wires the drawer to the
 * toolbar. When a username is saved in shared preferences and the network is up, it hands the
 * Firebase device token to RegisterPushRegIdAsyncTask. The back button returns to the landing page
 * from any other section before leaving, and activity results are passed on to whichever fragment
 * fills the container.
 */
package in.nortavan.ssms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import in.nortavan.ssms.R;
import in.nortavan.ssms.asynctask.RegisterPushRegIdAsyncTask;
import in.nortavan.ssms.fragment.AccountFragment;
import in.nortavan.ssms.fragment.AppointmentFragment;
import in.nortavan.ssms.fragment.AttendenceFragment;
import in.nortavan.ssms.fragment.EventFragment;
import in.nortavan.ssms.fragment.ExamTimeTableFragment;
import in.nortavan.ssms.fragment.FeePaymentDetailFragment;
import in.nortavan.ssms.fragment.HolidayFragment;
import in.nortavan.ssms.fragment.HomeworkFragment;
import in.nortavan.ssms.fragment.LandingFragment;
import in.nortavan.ssms.fragment.MarksFragment;
import in.nortavan.ssms.fragment.NavigationDrawerFragment;
import in.nortavan.ssms.fragment.NotificationFragment;
import in.nortavan.ssms.fragment.OnlineClassFragment;
import in.nortavan.ssms.fragment.StudentFeeDetailFragment;
import in.nortavan.ssms.fragment.TimeTableFragment;
import in.nortavan.ssms.interfaces.NavigationDrawerCallbacks;
import in.nortavan.ssms.interfaces.OnMyEventListener;
import in.nortavan.ssms.utils.Constants;
import in.nortavan.ssms.utils.NortavanUtils;

public class HomeActivity extends AppCompatActivity implements NavigationDrawerCallbacks,OnMyEventListener {
    /**
     * Taken from the layout's fragment_drawer in onCreate rather than created here.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only checked for emptiness: a missing or empty extra opens the landing page, and any
        // other value opens notifications.
        String refreshDashboard=getIntent().getStringExtra("REFRESH_DASHBOARD");

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mNavigationDrawerFragment=(NavigationDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
        // The landing page, or the notifications, is selected before setup, so the drawer stays open until first used
        mNavigationDrawerFragment.selectItem(TextUtils.isEmpty(refreshDashboard)?Constants.LANDING:Constants.NOTITFICATION);
        mNavigationDrawerFragment.setup(R.id.fragment_drawer,(DrawerLayout)findViewById(R.id.drawer),toolbar);
        // USERNAME is written by LoginActivity when the login button is pressed, so token
        // registration only runs after a login attempt has been made on this device.
        if(NortavanUtils.getInstance().getFromSharedPreference(this, "USERNAME")!=null){
            // FirebaseInstanceId.getToken returns null while no token has been generated yet;
            // registration is then skipped until the activity is next created.
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            if(NortavanUtils.getInstance().isNetworkAvailable(this) && deviceToken!=null){
                new RegisterPushRegIdAsyncTask(this,deviceToken).execute();
            }
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // A fresh transaction and a fresh fragment instance are made on each selection, so
        // returning to a section does not keep its earlier state; nothing is added to the back
        // stack, which is why onBackPressed handles going back.
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        switch (position){
            case Constants.LANDING:
                LandingFragment landingFragment=new LandingFragment();
                fragmentTransaction.replace(R.id.container,landingFragment);
                fragmentTransaction.commit();
                break;
            case Constants.NOTITFICATION:
                NotificationFragment notificationFragment=new NotificationFragment();
                fragmentTransaction.replace(R.id.container,notificationFragment);
                fragmentTransaction.commit();
                break;
            case Constants.ATTENDENCE:
                AttendenceFragment attendenceFragment=new AttendenceFragment();
                fragmentTransaction.replace(R.id.container,attendenceFragment);
                fragmentTransaction.commit();
                break;
            case Constants.MARK_DETAIL:
                MarksFragment marksFragment=new MarksFragment();
                fragmentTransaction.replace(R.id.container,marksFragment);
                fragmentTransaction.commit();
                break;
            case Constants.APPOINTMENT:
                AppointmentFragment appointmentFragment=new AppointmentFragment();
                fragmentTransaction.replace(R.id.container,appointmentFragment);
                fragmentTransaction.commit();
                break;
            case Constants.STUDENT_FEE_DETAIL:
                StudentFeeDetailFragment studentFeeDetailFragment=new StudentFeeDetailFragment();
                fragmentTransaction.replace(R.id.container,studentFeeDetailFragment);
                fragmentTransaction.commit();
                break;
            case Constants.ACCOUNT:
                AccountFragment accountFragment=new AccountFragment();
                fragmentTransaction.replace(R.id.container,accountFragment);
                fragmentTransaction.commit();
                break;
            case Constants.HOLIDAY:
                HolidayFragment holidayFragment=new HolidayFragment();
                fragmentTransaction.replace(R.id.container,holidayFragment);
                fragmentTransaction.commit();
                break;
            case Constants.EVENT:
                EventFragment eventFragment=new EventFragment();
                fragmentTransaction.replace(R.id.container,eventFragment);
                fragmentTransaction.commit();
                break;
            case Constants.EXAM_TIME_TABLE:
                ExamTimeTableFragment examTimeFragment=new ExamTimeTableFragment();
                fragmentTransaction.replace(R.id.container,examTimeFragment);
                fragmentTransaction.commit();
                break;
            case Constants.TIME_TABLE:
                TimeTableFragment timeTableFragment=new TimeTableFragment();
                fragmentTransaction.replace(R.id.container,timeTableFragment);
                fragmentTransaction.commit();
                break;
            case Constants.HOME_WORK:
                HomeworkFragment homeworkFragment=new HomeworkFragment();
                fragmentTransaction.replace(R.id.container,homeworkFragment);
                fragmentTransaction.commit();
                break;
            case Constants.FEE_PAYMENT_DETAIL:
                FeePaymentDetailFragment feePaymentDetailFragment=new FeePaymentDetailFragment();
                fragmentTransaction.replace(R.id.container,feePaymentDetailFragment);
                fragmentTransaction.commit();
                break;
            // Constants.HOME opens the online class fragment, not the landing page.
            case Constants.HOME:
                OnlineClassFragment onlineClassFragment=new OnlineClassFragment();
                fragmentTransaction.replace(R.id.container,onlineClassFragment);
                fragmentTransaction.commit();
                break;
            // An unknown position leaves the transaction uncommitted, so the container keeps its
            // current fragment.
            default:

        }
    }

    @Override
    public void onEvent(int eventType) {

    }

    @Override
    public void onEvent(int eventType, Object data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, so the fragment now shown must sort
        // out requests it did not make.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // From any section other than the landing page, back returns to the landing page; from the
        // landing page, or with an empty container, the default back behaviour runs. For example,
        // Marks, then back, shows the landing page, and a second back leaves the activity.
        if(fragment!=null && !(fragment instanceof LandingFragment)){
            onNavigationDrawerItemSelected(Constants.LANDING);
        }else {
            super.onBackPressed();
        }
    }
}
