/*
 * Shows the student's profile: name, parent, class, section, fee figures, academic year, admission
 * date and photo. onCreateView enables the options menu, inflates the profile layout, sets the
 * toolbar title and starts the student-detail fetch. A List reply hands its first element to
 * setStudentDetail, which fills each field and loads the photo through Universal Image Loader.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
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

public class HomeFragment extends Fragment implements View.OnClickListener, ResultCallBack{
    private View view;

    /**
     * One listener instance is shared by every image load this fragment starts.
     */
    private SimpleImageLoadingListener loadingListener = new AnimateFirstDisplayListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.profile_layout, container, false);
        initializeView();
        return view;
    }

    private void initializeView(){
        // The host is cast to HomeActivity to reach its toolbar; the summary button is hidden
        // here.
        Toolbar toolbar = (Toolbar) ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);

        Button summaryBtn = (Button) toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);

        TextView titleTextView = (TextView) toolbar.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.profile));

        makeRequest();
    }

    private void makeRequest(){
        // With no network no fetch happens and the layout keeps its inflated placeholder content.
        if(NortavanUtils.getInstance().isNetworkAvailable(getActivity())){
            GetStudentDetailAsyncTask studentSChedulerAsyncTask = new GetStudentDetailAsyncTask(getActivity(),this);
            studentSChedulerAsyncTask.execute();
        }
    }

    /**
     * Looks up every view on each call, then writes the values; any null text field becomes an
     * empty string.
     */
    private void setStudentDetail(StudentDetailsDashBoard studentDetailsDashBoard){
        TextView studentNameTV = (TextView) view.findViewById(R.id.studentNameTV);
        TextView fatherNameTV = (TextView) view.findViewById(R.id.fatherNameTV);
        TextView classTV = (TextView) view.findViewById(R.id.classTV);
        TextView sectionTV = (TextView) view.findViewById(R.id.sectionTV);

        TextView totalPaidTV = (TextView) view.findViewById(R.id.totalPaidTV);
        TextView feePaidTV = (TextView) view.findViewById(R.id.feePaidTV);
        TextView concetionTV = (TextView) view.findViewById(R.id.concetionTV);
        TextView feePendingTV = (TextView) view.findViewById(R.id.feePendingTV);
        TextView academicYearTV = (TextView) view.findViewById(R.id.academicYearTV);
        TextView dateOfAdmissionTV = (TextView) view.findViewById(R.id.dateOfAdmissionTV);

        ImageView profileImage = (ImageView)view.findViewById(R.id.profileImage);

        studentNameTV.setText(studentDetailsDashBoard.getStudentName()!=null?studentDetailsDashBoard.getStudentName():"");
        fatherNameTV.setText(studentDetailsDashBoard.getFatherName()!=null?studentDetailsDashBoard.getFatherName():"");
        classTV.setText(studentDetailsDashBoard.getClassName()!=null?studentDetailsDashBoard.getClassName():"");
        sectionTV.setText(studentDetailsDashBoard.getSectionName()!=null?studentDetailsDashBoard.getSectionName():"");

        // The four fee figures get a "/-" suffix, so "5000" shows as "5000/-", and a null figure
        // shows as "/-" alone.
        totalPaidTV.setText((studentDetailsDashBoard.getTotalFee()!=null?studentDetailsDashBoard.getTotalFee():"")+"/-");
        feePaidTV.setText((studentDetailsDashBoard.getFeePaid()!=null?studentDetailsDashBoard.getFeePaid():"")+"/-");
        concetionTV.setText((studentDetailsDashBoard.getConcession()!=null?studentDetailsDashBoard.getConcession():"")+"/-");
        feePendingTV.setText((studentDetailsDashBoard.getFeePending()!=null?studentDetailsDashBoard.getFeePending():"")+"/-");
        academicYearTV.setText(studentDetailsDashBoard.getAcademicYear()!=null?studentDetailsDashBoard.getAcademicYear():"");
        dateOfAdmissionTV.setText(studentDetailsDashBoard.getDateOfAdmission()!=null?studentDetailsDashBoard.getDateOfAdmission():"");

        // The reply's relative image path is appended to Constants.IMAGE_BASE_URL to form the full
        // address.
        String imageUrl = Constants.IMAGE_BASE_URL + studentDetailsDashBoard.getImageUrl();

        // Display options are built with the profile_pic mipmap passed in; the loader then fills
        // profileImage asynchronously.
        DisplayImageOptions displayImageOptions = NortavanImage.getInstance().getDisplayImageOption(getActivity(), R.mipmap.profile_pic, null, null);
        ImageLoader.getInstance().displayImage(imageUrl, profileImage, displayImageOptions, loadingListener);
    }

    @Override
    public void onResultListener(Object result) {
        // Only the first record is shown; an empty list leaves the fields untouched.
        if(result instanceof List){
            List<StudentDetailsDashBoard> studentDetailsDashBoards = (List<StudentDetailsDashBoard>) result;
            if(!studentDetailsDashBoards.isEmpty()){
                setStudentDetail(studentDetailsDashBoards.get(0));
            }
        }
    }

    @Override
    public void onErrorListener(Object exception) {

    }

    @Override
    public void onResultListener(Object responseObj, int requestCode) {

    }

    @Override
    public void onClick(View v) {

    }
}
