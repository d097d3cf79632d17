/*
 * Fetches the exam timetable on a worker thread and flattens it into a single list of timetable
 * rows for a ResultCallBack. The server returns an array of ExamTimeTable objects, each holding
 * its own list of StudentExamTimeTableDetail rows. doInBackground joins those rows in exam order
 * and writes each exam's name onto the first row of that exam, so the caller can show one flat
 * list with a heading per exam. As in the other tasks, the progress dialog is shown before the
 * request and closed in onPostExecute, which routes null to the error callback.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.ExamTimeTable;
import in.nortavan.ssms.dto.StudentExamTimeTableDetail;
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

public class GetExamTimeTableAsynctask extends AsyncTask<Void, Void, List<StudentExamTimeTableDetail>> {
    private Context context;
    private ResultCallBack resultCallBack;
    private ProgressDialog mdialog;
    private Integer page;
    private String userName, password;

    public GetExamTimeTableAsynctask(Context context, ResultCallBack resultCallBack) {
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
    protected List<StudentExamTimeTableDetail> doInBackground(Void... params) {
        try {
            RestTemplate restTemplate = NortavanRestTemplate.getInstance(userName, password).getRestTemplate(context);
            // The saved user name and password are the only URI variables, in that order.
            ExamTimeTable[] responseList = restTemplate.getForObject(Constants.GET_EXAM_TIME_TABLE_DETAIL,
                    ExamTimeTable[].class, userName, password);

            List<StudentExamTimeTableDetail> result = new ArrayList<>();

            if (responseList != null) {
                for (ExamTimeTable object : responseList) {
                    List<StudentExamTimeTableDetail> list = object.getStudentExamTimeTableDetails();
                    // An exam whose row list is null adds nothing and gets no name row, so it does
                    // not appear in the output at all.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            StudentExamTimeTableDetail item = list.get(i);
                            // Only the first row of each exam carries the exam name
                            if (i == 0) {
                                // This changes the row objects the server returned in place.
                                // Example: exam A with 3 rows and exam B with 2 rows give 5 items,
                                // with the names set on positions 0 and 3; the other rows are left
                                // untouched here.
                                item.setExamName(object.getExamName());
                            }
                            result.add(item);
                        }
                    }
                }
            }
            // A null response array gives an empty list, which still counts as success.
            return result;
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
    protected void onPostExecute(List<StudentExamTimeTableDetail> result) {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        if (result != null) {
            resultCallBack.onResultListener(result);
        } else {
            // Reached only with null, after an exception was caught in doInBackground.
            resultCallBack.onErrorListener(result);
        }
    }
}
