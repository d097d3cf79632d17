/*
 * Fetches the account details of the stored user as a single AccountDetailsStudent and delivers it
 * to a ResultCallBack. The constructor reads the credentials from shared preferences, and
 * onPreExecute shows a progress dialog when given an Activity. doInBackground issues one GET and
 * returns the mapped object directly. onPostExecute dismisses the dialog and chooses the success
 * or error callback by whether the object is null. Exceptions are logged and turned into null.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.AccountDetailsStudent;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * This class used to call Get Account Details Student service
 */
public class GetStudentAccountDetailAsyncTask extends
        AsyncTask<String, String, AccountDetailsStudent> {


    private ResultCallBack resultCallBack;
    private Context context;
    private ProgressDialog mdialog;
    private String userName;
    private String password;

    public GetStudentAccountDetailAsyncTask(Context context,
                                            ResultCallBack resultCallBack) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        // Both credentials are read once, from the USERNAME and PASSWORD preferences. Later
        // preference changes do not affect this task.
        userName = NortavanUtils.getInstance().getFromSharedPreference(
                context, "USERNAME");
        password = NortavanUtils.getInstance().getFromSharedPreference(
                context, "PASSWORD");
    }

    @Override
    protected void onPreExecute() {
        // Only an Activity context gets a dialog. Other contexts leave mdialog null, which
        // onPostExecute checks.
        if (context instanceof Activity) {
            mdialog = MyDialog.showProgress(context);
        }
    }

    @Override
    protected AccountDetailsStudent doInBackground(String... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate
                    .getInstance(userName, password).getRestTemplate(context);
            // userName and password expand the URL template in that order. If getForObject yields
            // null, that null goes straight to onErrorListener, unlike the list tasks, which wrap
            // a missing array into an empty list.
            AccountDetailsStudent mLoginResults = restTemplate.getForObject(Constants.GET_STUDENT_ACCOUNT_DETAIL_URL,
                    AccountDetailsStudent.class, userName, password);
            return mLoginResults;
        } catch (HttpClientErrorException ex) {
            ex.printStackTrace();
            // A 401 triggers goForLogIn. Any other exception just prints and returns null.
            if (ex.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(AccountDetailsStudent result) {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            resultCallBack.onResultListener(result);
        } else {
            // result is always null in this branch.
            resultCallBack.onErrorListener(result);
        }
    }
}
