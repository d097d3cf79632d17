/*
 * Asks the server for a HashcodeResponse for a fee payment of a given amount and returns it
 * through a ResultCallBack. The constructor parses the amount string and reads the saved
 * credentials. doInBackground sends the user name, password, amount and the fixed literal
 * "schoolfee" as URI variables. onPostExecute closes the progress dialog and sends a non-null
 * response to onResultListener and anything else to onErrorListener.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.HashcodeResponse;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class GetDetailsHashcodeAsynctask extends AsyncTask<Void, Void, HashcodeResponse> {
    private Context context;
    private ResultCallBack resultCallBack;
    private ProgressDialog mdialog;
    private Double totalAmount;
    private String userName,password;

    public GetDetailsHashcodeAsynctask(Context context, ResultCallBack resultCallBack, String totalAmount) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        // Parsing happens at once and outside any try block, so the exception is thrown from the
        // constructor before the task can start. A non-numeric string throws NumberFormatException
        // and null throws NullPointerException; "1500" becomes 1500.0.
        this.totalAmount = Double.parseDouble(totalAmount);
        userName = NortavanUtils.getInstance().getFromSharedPreference(context, "USERNAME");
        password = NortavanUtils.getInstance().getFromSharedPreference(context,"PASSWORD");
    }

    @Override
    protected void onPreExecute() {
        if (context instanceof Activity) {
            mdialog = MyDialog.showProgress(context);
        }
    }

    @Override
    protected HashcodeResponse doInBackground(Void... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate.getInstance(userName, password).getRestTemplate(context);
            // The Double goes into the URL in its string form, so an amount parsed from "1500" is
            // sent as 1500.0. Fourth place is the amount and fifth is the fixed "schoolfee".
            return restTemplate.getForObject(Constants.GET_HASH_CODE_DETAIL,
                    HashcodeResponse.class, userName, password,totalAmount,"schoolfee");
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
            if (e.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(HashcodeResponse result) {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            resultCallBack.onResultListener(result);
        } else {
            // Gets null both after a caught exception and when the server returns no body.
            resultCallBack.onErrorListener(result);
        }
    }
}
