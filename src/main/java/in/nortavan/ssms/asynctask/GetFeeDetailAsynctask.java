/*
 * Fetches the signed-in user's fee details as a single StudentFeeDetail on a worker thread and
 * hands it to a ResultCallBack. The constructor reads the saved credentials. doInBackground uses
 * them as the two URI variables of one GET request. onPostExecute, on the UI thread, closes the
 * progress dialog shown in onPreExecute, then calls onResultListener with the object or
 * onErrorListener when nothing came back.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.StudentFeeDetail;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class GetFeeDetailAsynctask extends AsyncTask<Void, Void, StudentFeeDetail> {
    private Context context;
    private ResultCallBack resultCallBack;
    private ProgressDialog mdialog;
    private Integer page;
    private String userName, password;

    public GetFeeDetailAsynctask(Context context, ResultCallBack resultCallBack) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        userName = NortavanUtils.getInstance().getFromSharedPreference(context, "USERNAME");
        password = NortavanUtils.getInstance().getFromSharedPreference(context, "PASSWORD");
    }

    @Override
    protected void onPreExecute() {
        if (context instanceof Activity) {
            mdialog = MyDialog.showProgress(context);
        }
    }

    @Override
    protected StudentFeeDetail doInBackground(Void... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate.getInstance(userName, password).getRestTemplate(context);
            // The object from getForObject is returned as is; a response with no body gives null
            // and therefore takes the error path.
            StudentFeeDetail object = restTemplate.getForObject(Constants.GET_STUDENT_FEE_DETAIL_URL,
                    StudentFeeDetail.class, userName, password);
            return object;
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
            // Other client errors and all non-HTTP exceptions skip the login redirect and are only
            // printed.
            if (e.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(StudentFeeDetail result) {
        // Checked because the dialog exists only when the task was started from an Activity, and
        // it may already have been closed.
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            resultCallBack.onResultListener(result);
        } else {
            // Always called with null, so the listener cannot tell a network failure from an empty
            // response.
            resultCallBack.onErrorListener(result);
        }
    }
}
