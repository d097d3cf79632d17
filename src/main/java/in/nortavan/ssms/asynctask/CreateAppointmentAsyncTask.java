/*
 * Sends a new appointment to the server on a worker thread and passes the server's Boolean reply
 * to a ResultCallBack. The constructor stores the appointment fields and reads the saved user name
 * and password. onPreExecute shows a progress dialog, doInBackground makes one GET request with
 * every value as a URI variable, and onPostExecute closes the dialog and picks the callback. Every
 * caught failure, including a 401, becomes a null result, so the error callback is the only sign
 * that something failed.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class CreateAppointmentAsyncTask extends AsyncTask<String, String, Boolean> {
    private Context context;
    private ResultCallBack resultCallBack;
    private ProgressDialog mdialog;
    private String date, time, description, userName, password, duration;

    public CreateAppointmentAsyncTask(Context context, ResultCallBack resultCallBack, String date, String time, String description, String duration) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        this.date = date;
        this.time = time;
        this.description = description;
        this.duration = duration;
        // Credentials are read once, at construction on the calling thread, so a task built before
        // the stored values change still sends the old ones.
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
    protected Boolean doInBackground(String... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate.getInstance(userName, password).getRestTemplate(context);
            // getForObject fills the URL template's placeholders by position, so this order (user,
            // password, date, time, description, duration) must match the placeholder order in
            // CREATE_APPOINTMENT.
            return restTemplate.getForObject(Constants.CREATE_APPOINTMENT,
                    Boolean.class, userName, password, date, time, description, duration);
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
            if (e.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                // The method then falls through to return null, so the error callback still runs
                // after the login redirect.
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            resultCallBack.onResultListener(result);
        } else {
            // result is always null in this branch, so the listener never receives the caught
            // exception.
            resultCallBack.onErrorListener(result);
        }
    }
}
