/*
 * Fetches attendance records for a date range as an AttendandeListBetweenDate and delivers them
 * through a ResultCallBack. The range is fixed at construction, and the saved credentials are read
 * at the same time. doInBackground sends the credentials and both dates as the four URI variables
 * of one GET request on a worker thread. Back on the UI thread, onPostExecute closes any progress
 * dialog, then calls onResultListener for a non-null body and onErrorListener otherwise.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.AttendandeListBetweenDate;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class GetAatendenceBetweenDateAsyncTask extends AsyncTask<String, String, AttendandeListBetweenDate> {
    private Context context;
    private ResultCallBack resultCallBack;
    private ProgressDialog mdialog;
    private String userName, password,startDate,endDate;

    public GetAatendenceBetweenDateAsyncTask(Context context, ResultCallBack resultCallBack, String startDate,String endDate) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        // The dates are passed on exactly as given, with no parsing or checking here, so their
        // format must be whatever the endpoint behind the URL template accepts.
        this.startDate=startDate;
        this.endDate = endDate;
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
    protected AttendandeListBetweenDate doInBackground(String... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate.getInstance(userName, password).getRestTemplate(context);
            // The variables fill the template placeholders in order: user name, password, start
            // date, end date.
            return restTemplate.getForObject(Constants.GET_ATTENDENCE_DETAIL_BETWEEN_URL, AttendandeListBetweenDate.class,
                    userName, password,startDate,endDate);
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
            if (e.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                // The redirect does not end the task: null is still returned, and the error
                // callback runs afterwards on the UI thread.
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(AttendandeListBetweenDate result) {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            resultCallBack.onResultListener(result);
        } else {
            resultCallBack.onErrorListener(result);
        }
    }
}
