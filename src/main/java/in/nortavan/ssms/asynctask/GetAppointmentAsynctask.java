/*
 * Loads the user's appointments on a worker thread and delivers them as a List through a
 * ResultCallBack. The server's JSON array is read as Appointment[] and copied into a new
 * ArrayList, so the caller gets a list it can change. onPreExecute and onPostExecute run on the UI
 * thread on either side of the request: the first shows the progress dialog, the second closes it
 * and chooses the callback by whether the list is null.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.Appointment;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class GetAppointmentAsynctask extends AsyncTask<Void, Void, List<Appointment>> {
    private Context context;
    private ResultCallBack resultCallBack;
    private ProgressDialog mdialog;
    private String userName, password;

    public GetAppointmentAsynctask(Context context, ResultCallBack resultCallBack) {
        this.context = context;
        this.resultCallBack = resultCallBack;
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
    protected List<Appointment> doInBackground(Void... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate.getInstance(userName, password).getRestTemplate(context);
            Appointment[] list = restTemplate.getForObject(Constants.GET_APPOINTMENT_DETAIL,
                    Appointment[].class, userName, password);

            // The list is built even when the body is missing, so success and failure stay apart:
            // an empty list means the request worked, and null means an exception.
            List<Appointment> result = new ArrayList<>();

            if (list != null) {
                // Array order is kept; for example, a response of three appointments gives a
                // three-element list in the same order.
                for (Appointment object : list) {
                    result.add(object);
                }
            }
            return result;
        } catch (HttpClientErrorException e) {
            e.printStackTrace();
            if (e.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught, so onPostExecute sends this case to
        // onErrorListener.
        return null;
    }

    @Override
    protected void onPostExecute(List<Appointment> result) {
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
