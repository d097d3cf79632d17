/*
 * Requests the homework details for one date and one subject, or for all subjects, and delivers
 * them as a list to a ResultCallBack. The two-argument constructor stores only the context,
 * callback and credentials. The four-argument one also stores the date and subject that
 * doInBackground places into the URL. As in the sibling tasks, onPreExecute may show a dialog and
 * onPostExecute dismisses it. Unlike them, the success call here passes an extra argument of 15 to
 * onResultListener. Any failure becomes a null result routed to onErrorListener.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.HomeWorkDetail;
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
 * This class used to call GetHomeWork details service
 */
public class GetHomeWorksSubDetailAsynctask extends
        AsyncTask<Void, Void, List<HomeWorkDetail>> {

    private String userName;
    private String password;
    private String subName;
    private String todayDate;
    private ResultCallBack resultCallBack;
    private Context context;
    private ProgressDialog mdialog;

    /**
     * This constructor leaves todayDate and subName null. doInBackground then takes the "All"
     * branch and passes a null todayDate as the third URL variable.
     */
    public GetHomeWorksSubDetailAsynctask(Context context,
                                          ResultCallBack resultCallBack) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        userName = NortavanUtils.getInstance().getFromSharedPreference(
                context, "USERNAME");
        password = NortavanUtils.getInstance().getFromSharedPreference(
                context, "PASSWORD");

    }

    /**
     * In this signature todayDate comes before subName, which matches their order as the third and
     * fourth URL variables. Swapping the arguments at a call site would send the subject as the
     * date.
     */
    public GetHomeWorksSubDetailAsynctask(Context context,
                                          ResultCallBack resultCallBack, String todayDate, String subName) {
        this.context = context;
        this.resultCallBack = resultCallBack;
        this.subName = subName;
        this.todayDate = todayDate;
        userName = NortavanUtils.getInstance().getFromSharedPreference(
                context, "USERNAME");
        password = NortavanUtils.getInstance().getFromSharedPreference(
                context, "PASSWORD");

    }

    @Override
    protected void onPreExecute() {
        // The dialog appears only for an Activity context. Otherwise mdialog stays null and
        // onPostExecute skips the dismissal.
        if (context instanceof Activity) {
            mdialog = MyDialog.showProgress(context);
        }
    }

    @Override
    protected List<HomeWorkDetail> doInBackground(Void... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate
                    .getInstance(userName, password).getRestTemplate(context);
            // Only a null subName selects the "All" request. An empty string is sent as it is in
            // the second branch.
            HomeWorkDetail[] homeWorkDetails = null;
            // "All" as the subject requests all subjects
            if (subName == null) {
                // The four URL variables fill the template in order: userName, password,
                // todayDate, then the subject.
                homeWorkDetails = restTemplate.getForObject(Constants.GET_HOME_WORK_SUB_DETAIL,
                        HomeWorkDetail[].class, userName, password, todayDate, "All");
            } else {
                homeWorkDetails = restTemplate.getForObject(Constants.GET_HOME_WORK_SUB_DETAIL,
                        HomeWorkDetail[].class, userName, password, todayDate, subName);
            }
            List<HomeWorkDetail> homeWorkDetailList = new ArrayList<>();
            // A null array becomes an empty list, so an empty response still counts as success.
            if (homeWorkDetails != null) {
                for (HomeWorkDetail homeDetail : homeWorkDetails) {
                    homeWorkDetailList.add(homeDetail);
                }
            }
            return homeWorkDetailList;
        } catch (HttpClientErrorException ex) {
            ex.printStackTrace();
            // Only a 401 status triggers goForLogIn. Other failures just print the trace and
            // return null.
            if (ex.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                NortavanUtils.getInstance().goForLogIn(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<HomeWorkDetail> result) {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            // Unlike the single-argument call in the sibling tasks, this passes 15 as a second
            // argument, so the callback must accept that overload.
            resultCallBack.onResultListener(result,
                    15);
        } else {
            // result is always null in this branch.
            resultCallBack.onErrorListener(result);
        }
    }
}
