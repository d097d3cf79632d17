/*
 * Fetches the stored user's notifications on a worker thread, sorts them by date with the latest
 * first, and hands the list to a ResultCallBack on the UI thread. The credentials are read in the
 * constructor, and onPreExecute may show a progress dialog. doInBackground requests a Notification
 * array, copies it into a list and sorts that list in place. onPostExecute dismisses the dialog
 * and calls onResultListener with the list, or onErrorListener with null after any failure,
 * including one raised while sorting.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.Notification;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * This class used to get list notification from Server
 */
public class GetNotificationAsynctask extends
        AsyncTask<Void, Void, List<Notification>> {

    private String userName;
    private String password;
    private ResultCallBack resultCallBack;
    private Context context;
    private ProgressDialog mdialog;
    private Integer page;

    public GetNotificationAsynctask(Context context,
                                    ResultCallBack resultCallBack) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        // The credentials come from the USERNAME and PASSWORD preferences once, at construction.
        // They are reused for the template and as URL variables.
        userName = NortavanUtils.getInstance().getFromSharedPreference(
                context, "USERNAME");
        password = NortavanUtils.getInstance().getFromSharedPreference(
                context, "PASSWORD");

    }

    @Override
    protected void onPreExecute() {
        // Only an Activity context shows a dialog. Otherwise mdialog stays null, and onPostExecute
        // checks for that.
        if (context instanceof Activity) {
            mdialog = MyDialog.showProgress(context);
        }
    }

    @Override
    protected List<Notification> doInBackground(Void... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate
                    .getInstance(userName, password).getRestTemplate(context);
            // The URL template is filled with userName and then password.
            Notification[] notifications = restTemplate.getForObject(Constants.GET_NOTIFICATION_DETAIL,
                    Notification[].class, userName, password);
            List<Notification> notificationList = new ArrayList<>();
            // A null array leaves the list empty. Sorting an empty list does nothing, and the
            // empty list is returned as a success.
            if (notifications != null) {
                for (Notification notification : notifications) {
                    notificationList.add(notification);
                }
            }

            // Newest first
            Collections.sort(notificationList, new Comparator<Notification>() {
                @Override
                public int compare(Notification lhs, Notification rhs) {
                    // Comparing rhs to lhs reverses the natural order of getDate(). For dates A
                    // earlier than B, compare(A, B) returns B.compareTo(A), which is positive, so
                    // B sorts ahead of A. A null date on rhs throws NullPointerException, which
                    // the generic catch turns into a null result.
                    return rhs.getDate().compareTo(lhs.getDate());
                }
            });
            return notificationList;
        } catch (HttpClientErrorException ex) {
            ex.printStackTrace();
            // Only a 401 triggers goForLogIn. Every failure returns null.
            if (ex.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Notification> result) {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            resultCallBack.onResultListener(result);
        } else {
            // Here result is always null.
            resultCallBack.onErrorListener(result);
        }
    }
}
