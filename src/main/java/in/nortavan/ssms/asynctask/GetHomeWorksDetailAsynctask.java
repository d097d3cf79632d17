/*
 * Retrieves an array of HomeWork entries for the stored user on a worker thread and passes them as
 * a list to a ResultCallBack on the UI thread. The stored credentials are read in the constructor.
 * onPreExecute optionally shows a progress dialog, and doInBackground performs the GET and copies
 * the array into a list. onPostExecute dismisses the dialog and calls onResultListener for a list
 * or onErrorListener for null. A thrown exception is logged and becomes that null.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.HomeWork;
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

/**
 * This class used to call GetSubjects service
 */
public class GetHomeWorksDetailAsynctask extends
        AsyncTask<Void, Void, List<HomeWork>> {

    private String userName;
    private String password;
    private ResultCallBack resultCallBack;
    private Context context;
    private ProgressDialog mdialog;
    private Integer page;

    public GetHomeWorksDetailAsynctask(Context context,
                                       ResultCallBack resultCallBack) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        // The credentials come from the USERNAME and PASSWORD preferences once, at construction
        // time. The same pair authenticates the template and fills the URL.
        userName = NortavanUtils.getInstance().getFromSharedPreference(
                context, "USERNAME");
        password = NortavanUtils.getInstance().getFromSharedPreference(
                context, "PASSWORD");

    }

    @Override
    protected void onPreExecute() {
        // Only an Activity context shows a dialog. A non-Activity context leaves mdialog null, and
        // the null check in onPostExecute relies on that.
        if (context instanceof Activity) {
            mdialog = MyDialog.showProgress(context);
        }
    }

    @Override
    protected List<HomeWork> doInBackground(Void... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate
                    .getInstance(userName, password).getRestTemplate(context);
            // The two trailing arguments are URI template variables, expanded in order as userName
            // then password.
            HomeWork[] homeWorks = restTemplate.getForObject(Constants.GET_HOME_WORK_DETAIL,
                    HomeWork[].class, userName, password);
            List<HomeWork> homeWorkList = new ArrayList<>();
            // A null array yields an empty, non-null list, so the success callback is used with no
            // items.
            if (homeWorks != null) {
                for (HomeWork homeWork : homeWorks) {
                    homeWorkList.add(homeWork);
                }
            }
            return homeWorkList;
        } catch (HttpClientErrorException ex) {
            ex.printStackTrace();
            // Only an UNAUTHORIZED status triggers goForLogIn. Every error path ends in return
            // null.
            if (ex.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<HomeWork> result) {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            resultCallBack.onResultListener(result);
        } else {
            // result is necessarily null here, so onErrorListener always receives null.
            resultCallBack.onErrorListener(result);
        }
    }

}
