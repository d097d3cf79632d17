/*
 * Shows a student's fee breakdown. On view creation it hides the shared toolbar's summary button,
 * sets the title and, if a network is available, starts GetFeeDetailAsynctask with itself as the
 * callback. When the task answers with a StudentFeeDetail, setDetail fills eleven value/row pairs.
 * Each value is written into its TextView, and each row whose value is null or empty is hidden.
 * Results of other types, the two-argument callback and errors all leave the screen unchanged.
 */
package in.nortavan.ssms.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.asynctask.GetFeeDetailAsynctask;
import in.nortavan.ssms.dto.StudentFeeDetail;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

public class StudentFeeDetailFragment extends Fragment implements ResultCallBack {

    /**
     * These are looked up in setDetail rather than in onCreateView, so they stay null until the
     * first fee result arrives.
     */
    TextView previousDueTV , concessionTV, transportFeeTV, hostelStudentTV, vanStudentTV, hostelFeeTV, hostelFeePaidTV,
            feePaidTV , totalFeeTV, transportFeePaidTV ;

    private TextView feePendingTV;

    TextView titleTextView;

    /**
     * Inflated in onCreateView; setDetail searches this root for every value and row view.
     */
    private View convertView;


    public StudentFeeDetailFragment() { }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.student_fee_layout, container, false);
        initializeView();
        return convertView;
    }

    private void initializeView(){
        // The cast requires HomeActivity as host. The summary button is hidden because
        // StudentSummaryFragment makes it visible in the same shared toolbar.
        Toolbar toolbar = ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);

        Button summaryBtn = toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);

        titleTextView = toolbar.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.student_fee_Detail));

        makeRequest();
    }

    private void makeRequest(){
       // Offline, no request is made and every row keeps whatever the layout shows by default.
       if(NortavanUtils
                .getInstance().isNetworkAvailable(getActivity())){
           new GetFeeDetailAsynctask(getActivity(),this).execute();
       }
    }

    @Override
    public void onResultListener(Object object){
        // Results of any other type are ignored without a message.
        if(object instanceof StudentFeeDetail){
            StudentFeeDetail studentFeeDetail = (StudentFeeDetail)object;

            setDetail(studentFeeDetail);
        }

    }

    /**
     * Runs once per result. A repeated call finds the same views again and overwrites their text
     * and visibility, so a new result replaces the earlier values instead of adding rows.
     */
    private void setDetail(StudentFeeDetail detail) {
        concessionTV = convertView.findViewById(R.id.concessionTV);
        feePaidTV = convertView.findViewById(R.id.feePaidTV);
        feePendingTV = convertView.findViewById(R.id.feePendingTV);
        hostelFeeTV = convertView.findViewById(R.id.hostelFeeTV);
        hostelFeePaidTV = convertView.findViewById(R.id.hostelFeePaidTV);
        hostelStudentTV = convertView.findViewById(R.id.hostelStudentTV);
        previousDueTV = convertView.findViewById(R.id.previousDueTV);
        totalFeeTV = convertView.findViewById(R.id.totalFeeTV);
        transportFeeTV = convertView.findViewById(R.id.transportFeeTV);
        transportFeePaidTV = convertView.findViewById(R.id.transportFeePaidTV);
        vanStudentTV = convertView.findViewById(R.id.vanStudentTV);

        // A null value is written as "--"; the visibility pass below then decides whether its row
        // is shown at all.
        concessionTV.setText(detail.getConcession() !=  null ? detail.getConcession():"--");
        feePaidTV.setText(detail.getFeePaid()!=null?detail.getFeePaid():"--");
        feePendingTV.setText(detail.getFeePending()!=null ? detail.getFeePending() : "--" );
        hostelFeeTV.setText(detail.getHostelFee()!=null?detail.getHostelFee():"--");
        hostelFeePaidTV.setText(detail.getHostelFeePaid()!=null?detail.getHostelFeePaid():"--");
        hostelStudentTV.setText(detail.getHostelStudent()!=null?detail.getHostelStudent():"--");
        previousDueTV.setText(detail.getPreviousDue()!=null?detail.getPreviousDue():"--");
        totalFeeTV.setText(detail.getTotalFee()!=null?detail.getTotalFee():"--");
        transportFeeTV.setText(detail.getTransportFee()!=null?detail.getTransportFee():"--");
        transportFeePaidTV.setText(detail.getTransportFeePaid()!=null?detail.getTransportFeePaid():"--");
        vanStudentTV.setText(detail.getVanStudent()!=null?detail.getVanStudent():"--");

        // TextUtils.isEmpty is true for both null and "", so either one hides the row. For
        // example, a null hostel fee puts "--" into hostelFeeTV and then sets hostelFeeLL to GONE,
        // while a hostel fee of "1200" leaves that row visible showing 1200. The same rule applies
        // to each of the eleven rows below.
        LinearLayout concessionLL = convertView.findViewById(R.id.concessionLL);
        concessionLL.setVisibility(TextUtils.isEmpty(detail.getConcession())? View.GONE :View.VISIBLE );

        LinearLayout feePaidLL = convertView.findViewById(R.id.feePaidLL);
        feePaidLL.setVisibility(TextUtils.isEmpty(detail.getFeePaid())? View.GONE :View.VISIBLE );

        LinearLayout feePendingLL = convertView.findViewById(R.id.feePendingLL);
        feePendingLL.setVisibility(TextUtils.isEmpty(detail.getFeePending())? View.GONE :View.VISIBLE );

        LinearLayout hostelFeeLL = convertView.findViewById(R.id.hostelFeeLL);
        hostelFeeLL.setVisibility(TextUtils.isEmpty(detail.getHostelFee())? View.GONE :View.VISIBLE );

        LinearLayout hostelFeePaidLL = convertView.findViewById(R.id.hostelFeePaidLL);
        hostelFeePaidLL.setVisibility(TextUtils.isEmpty(detail.getHostelFeePaid())? View.GONE :View.VISIBLE );

        LinearLayout hostelStudentLL = convertView.findViewById(R.id.hostelStudentLL);
        hostelStudentLL.setVisibility(TextUtils.isEmpty(detail.getHostelStudent())? View.GONE :View.VISIBLE );

        LinearLayout previousDueLL = convertView.findViewById(R.id.previousDueLL);
        previousDueLL.setVisibility(TextUtils.isEmpty(detail.getPreviousDue())? View.GONE :View.VISIBLE );

        LinearLayout totalFeeLL = convertView.findViewById(R.id.totalFeeLL);
        totalFeeLL.setVisibility(TextUtils.isEmpty(detail.getTotalFee())? View.GONE :View.VISIBLE );

        LinearLayout transportFeeLL = convertView.findViewById(R.id.transportFeeLL);
        transportFeeLL.setVisibility(TextUtils.isEmpty(detail.getTransportFee())? View.GONE :View.VISIBLE );

        LinearLayout transportFeePaidLL = convertView.findViewById(R.id.transportFeePaidLL);
        transportFeePaidLL.setVisibility(TextUtils.isEmpty(detail.getTransportFeePaid())? View.GONE :View.VISIBLE );

        LinearLayout vanStudentLL = convertView.findViewById(R.id.vanStudentLL);
        vanStudentLL.setVisibility(TextUtils.isEmpty(detail.getVanStudent())? View.GONE :View.VISIBLE );
    }

    /**
     * Empty: fee data is handled only through the one-argument callback, and errors are not shown.
     */
    @Override
    public void onResultListener(Object object, int typeOfRequest){

    }

    @Override
    public void onErrorListener(Object object){

    }
}
