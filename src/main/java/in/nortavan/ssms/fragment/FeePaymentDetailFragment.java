/*
 * Lists the student's pending fee items, lets the user tick items to build a payable total, and on
 * checkout asks the server for hash details for that total. onCreate reads the payment settings,
 * and onCreateView builds the list and starts the fee-detail fetch. Replies arrive in
 * onResultListener, which dispatches on the runtime type: a List fills the adapter, a
 * PaymentResponse may show a success toast, and a HashcodeResponse goes to navigateToBaseActivity.
 * The adapter gets this fragment as its event callback, and onEvent recomputes totalFeeAmount,
 * which the checkout click then sends to the hashcode task.
 */
package in.nortavan.ssms.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.adapter.FeePaymentDetalAdapter;
import in.nortavan.ssms.asynctask.GetDetailsHashcodeAsynctask;
import in.nortavan.ssms.asynctask.GetFeePaymentDetailAsynctask;
import in.nortavan.ssms.dto.HashcodeResponse;
import in.nortavan.ssms.dto.PaymentFeeDetail;
import in.nortavan.ssms.dto.PaymentResponse;
import in.nortavan.ssms.interfaces.OnEventCallBack;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.List;

public class FeePaymentDetailFragment extends Fragment implements ResultCallBack,
        View.OnClickListener, OnEventCallBack {
    private View view;
    private String TAG = FeePaymentDetailFragment.class.getSimpleName();

    private ListView listView;
    private FeePaymentDetalAdapter feePaymentDetalAdapter;

    private String userCredentials;

    /**
     * Rebuilt on every list event in onEvent; it holds only the items that are checked and have a
     * non-empty pending amount.
     */
    private List<PaymentFeeDetail> selectedFeeList;
    /**
     * Text form of the selected total, set only through setTotalFee. It starts as "0" from
     * onCreateView and is passed unchanged to the hashcode task on checkout.
     */
    private String totalFeeAmount;

    private String payUMoneyDetail, email, merchantKey;

    /**
     * Reads PAY_U_MONEY_DETAIL from shared preferences; the email and merchant key are assigned
     * from fixed literals, not from preferences.
     */
    private void setPaymentDetails() {
        payUMoneyDetail = NortavanUtils.getInstance().getFromSharedPreference(getActivity(), "PAY_U_MONEY_DETAIL");

        email = "payer@mail.example";

        merchantKey = "YOUR_MERCHANT_KEY";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, when the fragment is already attached, so getActivity is available for
        // the preference lookup.
        setPaymentDetails();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fee_paid_detail_marks_layout, container, false);
        initializeView();
        // Must follow the inflate because setTotalFee looks up totalFeeTV inside view; checkout
        // before any selection therefore sends "0".
        setTotalFee("0");
        return view;
    }

    private void initializeView() {
        // The host activity is cast to HomeActivity, so this fragment only works inside that
        // activity; the toolbar's summary button is hidden and its title replaced.
        Toolbar toolbar = (Toolbar) ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);
        Button summaryBtn = (Button) toolbar.findViewById(R.id.summaryBtn);
        summaryBtn.setVisibility(View.GONE);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.fee_payment_detail));

        TextView timeTableHeaderTV = (TextView) view.findViewById(R.id.timeTableHeaderTV);
        timeTableHeaderTV.setVisibility(View.VISIBLE);
        timeTableHeaderTV.setText(getString(R.string.fee_payment_detail));

        Button checkOutButton = (Button) view.findViewById(R.id.checkOutButton);
        checkOutButton.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.listView);
        // The adapter starts with an empty list and receives this fragment as its callback; rows
        // appear once the fetch replies.
        feePaymentDetalAdapter = new FeePaymentDetalAdapter(getActivity(), this, 0, new ArrayList<PaymentFeeDetail>());
        listView.setAdapter(feePaymentDetalAdapter);
        // The fetch is issued from onCreateView, so each recreation of the view fetches the fees
        // again.
        makeRequest();
    }

    private void makeRequest() {
        // Without a network nothing is requested and no message is shown, so the list stays empty.
        if (NortavanUtils.getInstance().isNetworkAvailable(getActivity())) {
            GetFeePaymentDetailAsynctask getFeePaymentDetailAsynctask = new GetFeePaymentDetailAsynctask(getActivity(), this);
            getFeePaymentDetailAsynctask.execute();
        }
    }

    @Override
    public void onResultListener(Object result) {
        // A reply that arrives after the screen has left its activity is dropped.
        if (getActivity() == null)
            return;
        // The List cast is unchecked; the element type is assumed to be PaymentFeeDetail.
        if (result instanceof List) {
            List<PaymentFeeDetail> feePaymentDetails = (List<PaymentFeeDetail>) result;
            feePaymentDetalAdapter.setPaymentFeeDetails(feePaymentDetails);
            feePaymentDetalAdapter.notifyDataSetChanged();
        }else if(result instanceof PaymentResponse){
            PaymentResponse paymentResponse = (PaymentResponse) result;
            String getPaymentDetailMobileResult = paymentResponse.getGetPaymentDetailMobileResult();
            // The comparison ignores case, and any other result value produces no feedback.
            if(getPaymentDetailMobileResult.equalsIgnoreCase("Success")){
                Toast.makeText(getActivity(),"Payment successful!",Toast.LENGTH_SHORT).show();
            }
        }else if(result instanceof HashcodeResponse){
            HashcodeResponse hashcodeResponse = (HashcodeResponse)result;
            navigateToBaseActivity(hashcodeResponse);
        }
    }

    @Override
    public void onErrorListener(Object exception) {
        if (getActivity() == null)
            return;
        if (exception != null) {
            // The error object's toString text is shown as it is.
            Toast.makeText(getActivity(), exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkOutButton:
                // With no network the checkout tap does nothing. The amount sent is the current
                // totalFeeAmount text, for example "150.50" after two items are ticked.
                if(NortavanUtils.getInstance().isNetworkAvailable(getActivity())){
                    GetDetailsHashcodeAsynctask getDetailsHashcodeAsynctask = new GetDetailsHashcodeAsynctask(getActivity(),this,totalFeeAmount);
                    getDetailsHashcodeAsynctask.execute();
                }
                break;
        }
    }

    /**
     * Returns the parsed amount, or 1.0 with a toast when the text is not numeric; for example
     * "250.5" gives 250.5 and "abc" gives 1.0.
     */
    private double getAmount(String totalamount){
        String totalAmount = totalamount;
        Double defaltAmount = 1.0;
        if(isDouble(totalAmount)){
            defaltAmount = Double.parseDouble(totalAmount);
        }else {
            Toast.makeText(getActivity(),"Paying Default Amount \u20B9"+1,Toast.LENGTH_LONG).show();
        }
        return defaltAmount;
    }

    /**
     * Only NumberFormatException is caught, so the method answers whether Double.parseDouble
     * accepts the text.
     */
    private boolean isDouble(String totalamount){
        try{
            double amout = Double.parseDouble(totalamount);
            return true;
        }catch (NumberFormatException e){

        }
        return false;
    }



    /**
     * Gathers the buyer name from preferences and the transaction fields from the hashcode result
     * into local variables. The local userCredentials shadows the field of the same name, so the
     * field is left unchanged.
     */
    public void navigateToBaseActivity(HashcodeResponse hashcodeResponse) {

        String buyerUsername = NortavanUtils.getInstance().getFromSharedPreference(getActivity(), "USER_NAME");
        String amount = totalFeeAmount;

        String phone = hashcodeResponse.getGetOnlieHashcodeResult().getPhone();


        String productInfo = hashcodeResponse.getGetOnlieHashcodeResult().getProductinfo();
        String sFirstName = hashcodeResponse.getGetOnlieHashcodeResult().getFirstname();
        String txnId = hashcodeResponse.getGetOnlieHashcodeResult().getTxnid();
        String sEmail = hashcodeResponse.getGetOnlieHashcodeResult().getEmail();
        String surl = hashcodeResponse.getGetOnlieHashcodeResult().getSurl();
        String furl = hashcodeResponse.getGetOnlieHashcodeResult().getFurl();
        String merchId = hashcodeResponse.getGetOnlieHashcodeResult().getKey();
        String userCredentials = hashcodeResponse.getGetOnlieHashcodeResult().getMerchantID();
    }

    /**
     * Builds one query pair with a trailing ampersand; ("amount", "10") gives "amount=10&".
     */
    protected String concatParams(String key, String value) {
        return key + "=" + value + "&";
    }

    @Override
    public void onEvent(int id) {

    }

    /**
     * The id is ignored; any List payload triggers a full recount of the checked items.
     */
    @Override
    public void onEvent(int id, Object obj) {
        if (obj instanceof List) {
            // A fresh list is made on each event, so the previous selection is discarded rather
            // than merged.
            selectedFeeList = new ArrayList<>();
            List<PaymentFeeDetail> paymentFeeDetailList = (List<PaymentFeeDetail>) obj;
            double total = 0.0;
            for (PaymentFeeDetail paymentFeeDetail : paymentFeeDetailList) {
                // Checked items with an empty pending amount are skipped. For example, checked
                // items of 100 and 50.5 plus an unchecked item of 20 give a total of 150.5.
                if (paymentFeeDetail.isChecked() && !TextUtils.isEmpty(paymentFeeDetail.getPendingAmount())) {
                    total = total + Double.parseDouble(paymentFeeDetail.getPendingAmount());
                    selectedFeeList.add(paymentFeeDetail);
                }
            }
            // The total is passed through getTwoDiditAfterPoint before it is stored and shown.
            setTotalFee("" + NortavanUtils.getInstance().getTwoDiditAfterPoint(total));
        }
    }

    /**
     * Keeps the stored amount and the on-screen label in step, so the label always shows what
     * checkout will send.
     */
    private void setTotalFee(String totalfee) {
        totalFeeAmount = totalfee;
        TextView totalFeeTV = (TextView) view.findViewById(R.id.totalFeeTV);
        totalFeeTV.setText("Total Fee: " + totalfee);
    }
    @Override
    public void onResultListener(Object responseObj, int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Shows a one-button dialog whose title is the class's simple name; OK just dismisses it.
     */
    private void showDialogMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(TAG);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
