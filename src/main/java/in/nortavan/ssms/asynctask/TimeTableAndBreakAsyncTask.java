/*
 * Loads the time table and breaks for one date given to the constructor, sending the stored
 * USERNAME, PASSWORD and that date as URL variables of GET_TIME_TABLE_DETAIL. onPreExecute shows a
 * progress dialog for Activity contexts, and onPostExecute closes it. onPostExecute then passes
 * the TimeTableAndBreak to onResultListener or, when the request failed, calls onErrorListener.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.TimeTableAndBreak;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class TimeTableAndBreakAsyncTask extends
		AsyncTask<String, String, TimeTableAndBreak>
{

	private Context context;
	private String userName;
	private String password;
	private ProgressDialog mdialog;
	private ResultCallBack resultCallBack;
	private String startDate;
	private String endDate;
	private Object date;

	public TimeTableAndBreakAsyncTask(Context context,
			ResultCallBack resultCallBack, String date)
	{
		this.context = context;
		this.resultCallBack = resultCallBack;
		// The date string is kept as given and sent unchanged as the third URL variable; its
		// format is not checked here.
		this.date = date;
		userName = NortavanUtils.getInstance().getFromSharedPreference(
				context, "USERNAME");

		password = NortavanUtils.getInstance().getFromSharedPreference(
				context, "PASSWORD");

	}

	@Override
	protected void onPreExecute()
	{
		if (context instanceof Activity)
		{
			mdialog = MyDialog.showProgress(context);
		}

	}

	@Override
	protected TimeTableAndBreak doInBackground(String... params)
	{
		try
		{
			NortavanRestTemplate template = NortavanRestTemplate
					.getInstance(userName, password);
			RestTemplate restTemplate = template.getRestTemplate(context);

			TimeTableAndBreak response = restTemplate
					.getForObject(
							Constants.GET_TIME_TABLE_DETAIL,
							TimeTableAndBreak.class, userName, password, date);
			return response;
		}
		catch (HttpClientErrorException e)
		{
			e.printStackTrace();

			// A 401 sends the user to log in. Any failure, 401 or not, ends with null.
			if (e.getStatusCode().equals(HttpStatus.UNAUTHORIZED))
			{
				NortavanUtils.getInstance();
				NortavanUtils.goForLogIn(context);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(TimeTableAndBreak timeTableAndBreak)
	{
		if (mdialog != null && mdialog.isShowing())
		{
			mdialog.dismiss();
		}
		if (timeTableAndBreak != null)
		{
			resultCallBack.onResultListener(timeTableAndBreak);
		}
		else
		{
			// The argument is always null on this branch.
			resultCallBack.onErrorListener(timeTableAndBreak);
		}

	}
}
