/*
 * Shows the student dashboard: a profile header filled from the server and six tiles that jump to
 * other screens. onCreateView inflates the layout and stores it in the view field, then
 * initializeView sets up the toolbar that the activity owns, wires the tiles and starts
 * GetStudentDetailAsyncTask if the network is up. The task answers through
 * onResultListener(Object), which passes the first record to setStudentDetail to fill the header.
 * A tile click is forwarded to HomeActivity as a drawer selection, so the tiles and the drawer
 * open the same screens.
 */
package in.nortavan.ssms.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.asynctask.GetStudentDetailAsyncTask;
import in.nortavan.ssms.dto.StudentDetailsDashBoard;
import in.nortavan.ssms.image.AnimateFirstDisplayListener;
import in.nortavan.ssms.image.NortavanImage;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.Constants;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.List;

public class LandingFragment extends Fragment implements ResultCallBack, View.OnClickListener {


    /**
     * One listener instance is built in the constructor and reused for every image load this
     * fragment starts.
     */
    private SimpleImageLoadingListener loadingListener;
    /**
     * Kept so the asynchronous callback can find the header views later; it is assigned before
     * initializeView runs, which the request depends on.
     */
    private View view;

    public LandingFragment() {
        loadingListener = new AnimateFirstDisplayListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_landing, container, false);

        initializeView();

        return view;
    }

    /**
     * Assumes the host is a HomeActivity, since the toolbar lives in the activity layout; any
     * other host throws ClassCastException on the cast.
     */
    private void initializeView() {
        final HomeActivity homeActivity = (HomeActivity) getActivity();
        Toolbar mToolbar = (Toolbar) homeActivity.findViewById(R.id.toolbar_actionbar);
        Button summaryBtn = (Button) mToolbar.findViewById(R.id.summaryBtn);
        // The toolbar is shared by every screen, so each fragment sets its own title and
        // summary-button visibility on entry.
        summaryBtn.setVisibility(View.GONE);
        TextView titleTextView = (TextView) mToolbar.findViewById(R.id.titleTextView);

        titleTextView.setText(getString(R.string.profile));

        LinearLayout studentsLL = (LinearLayout) view.findViewById(R.id.studentsLL);
        // All six tiles use this fragment as their listener, and onClick tells them apart by view
        // id.
        studentsLL.setOnClickListener(this);

        LinearLayout attendanceLL = (LinearLayout) view.findViewById(R.id.attendanceLL);
        attendanceLL.setOnClickListener(this);

        LinearLayout marksLL = (LinearLayout) view.findViewById(R.id.marksLL);
        marksLL.setOnClickListener(this);

        LinearLayout accountsLL = (LinearLayout) view.findViewById(R.id.accountsLL);
        accountsLL.setOnClickListener(this);

        LinearLayout appointmentsLL = (LinearLayout) view.findViewById(R.id.appointmentsLL);
        appointmentsLL.setOnClickListener(this);

        LinearLayout timeTableLL = (LinearLayout) view.findViewById(R.id.timeTableLL);
        timeTableLL.setOnClickListener(this);

        // Started last, after the tiles are wired; the result arrives later on the callback.
        makeRequest();

    }

    private void makeRequest() {
        // With no network no request is made, the header keeps its layout defaults, and nothing
        // here retries.
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity()))
            new GetStudentDetailAsyncTask(getActivity() , this).execute();
    }



    @Override
    public void onResultListener(Object result, int position) {

    }

    /**
     * Null fields show as empty text rather than the string "null"; the student name is saved
     * before that check, so the raw value is what gets stored.
     */
    private void setStudentDetail(StudentDetailsDashBoard result) {
        ImageView profileImage = (ImageView) view.findViewById(R.id.profileImage);
        TextView studentNameTV = (TextView) view.findViewById(R.id.studentNameTV);
        TextView fatherNameTV = (TextView) view.findViewById(R.id.fatherNameTV);
        TextView classTV = (TextView) view.findViewById(R.id.classTV);
        TextView sectionTV = (TextView) view.findViewById(R.id.sectionTV);

        NortavanUtils.getInstance().saveToSharedPreference(getActivity(), "USER_NAME", result.getStudentName());

        studentNameTV.setText(result.getStudentName() != null ? result.getStudentName() : "");
        fatherNameTV.setText(result.getFatherName() != null ? result.getFatherName() : "");
        classTV.setText(result.getClassName() != null ? result.getClassName() : "");
        sectionTV.setText(result.getSectionName() != null ? result.getSectionName() : "");

        // The server value is a path appended to the fixed base, for example base plus "p/12.jpg";
        // the full URL is logged for debugging.
        String url = Constants.IMAGE_BASE_URL + result.getImageUrl();
        Log.d("TAG", "url is:" +url);

        // The display options use the profile_pic mipmap as the placeholder image while the
        // download runs.
        ImageLoader.getInstance().displayImage(url, profileImage, NortavanImage.getInstance().getDisplayImageOption(getActivity(), R.mipmap.profile_pic, null, null), loadingListener);
    }

    @Override
    public void onErrorListener(Object error) {

    }


    @Override
    public void onResultListener(Object response) {
        // A reply that arrives after the screen has left its activity is dropped.
        if (getActivity() == null)
            return;
        // Only the first element is used, and an empty list or a non-list response leaves the
        // header unchanged; the unchecked cast means a wrong element type fails only at
        // list.get(0).
        if (response instanceof List) {
            List<StudentDetailsDashBoard> list = (List<StudentDetailsDashBoard>) response;
            if (! list.isEmpty())
                setStudentDetail(list.get(0));
        }
    }

    @Override
    public void onClick(View v) {

        // Also covers a detached fragment, where getActivity() is null and instanceof is false, so
        // the cast below cannot fail.
        if (!(getActivity() instanceof HomeActivity))
            return;

        HomeActivity homeActivity = (HomeActivity) getActivity();
        // Positions match the navigation drawer menu order
        switch (v.getId()) {
            case R.id.studentsLL: {
                homeActivity.onNavigationDrawerItemSelected(Constants.HOME);
                break;
            }
            case R.id.attendanceLL: {
                homeActivity.onNavigationDrawerItemSelected(Constants.ATTENDENCE);
                break;
            }
            case R.id.marksLL: {
                homeActivity.onNavigationDrawerItemSelected(Constants.MARK_DETAIL);
                break;
            }
            case R.id.accountsLL: {
                homeActivity.onNavigationDrawerItemSelected(Constants.ACCOUNT);
                break;
            }
            case R.id.appointmentsLL: {
                homeActivity.onNavigationDrawerItemSelected(Constants.APPOINTMENT);
                break;
            }
            // A click from any view id not listed here falls through the switch and does nothing.
            case R.id.timeTableLL: {
                homeActivity.onNavigationDrawerItemSelected(Constants.TIME_TABLE);
                break;
            }

        }
    }
}
