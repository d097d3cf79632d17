/*
 * Fetches the dashboard details of the students tied to the stored login and hands them to a
 * ResultCallBack. The constructor reads USERNAME and PASSWORD from shared preferences once.
 * doInBackground sends both as URL variables of GET_STUDENT_DETAIL_URL and turns the returned
 * array into a list. onPostExecute runs on the UI thread, closes the progress dialog opened in
 * onPreExecute, and picks the success or error callback by whether that list is null.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.StudentDetailsDashBoard;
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

public class GetStudentDetailAsyncTask extends
		AsyncTask<String, String, List<StudentDetailsDashBoard>>
{

	private Context context;
	private String userName;
	private String password;
	private ResultCallBack resultCallBack;
	private ProgressDialog mdialog;

	public GetStudentDetailAsyncTask(Context context,
			ResultCallBack resultCallBack)
	{
		this.context = context;
		this.resultCallBack = resultCallBack;
		userName = NortavanUtils.getInstance().getFromSharedPreference(
				context, "USERNAME");

		password = NortavanUtils.getInstance().getFromSharedPreference(
				context, "PASSWORD");
	}

	@Override
	protected void onPreExecute()
	{
		// A progress dialog is shown only for an Activity context. For any other context mdialog
		// stays null, which onPostExecute checks before dismissing.
		if (context instanceof Activity)
		{
			mdialog = MyDialog.showProgress(context);
		}

	}

	@Override
	protected List<StudentDetailsDashBoard> doInBackground(String... params)
	{
		try
		{
			NortavanRestTemplate template = NortavanRestTemplate
					.getInstance(userName, password);
			RestTemplate restTemplate = template.getRestTemplate(context);
			StudentDetailsDashBoard[] response = restTemplate
					.getForObject(
							Constants.GET_STUDENT_DETAIL_URL,
							StudentDetailsDashBoard[].class, userName, password);
			List<StudentDetailsDashBoard> responseList = new ArrayList<StudentDetailsDashBoard>();
			// A null body gives an empty list, not null, so it still reaches onResultListener.
			if (response != null)
			{
				for (StudentDetailsDashBoard studObj : response)
				{
					// Each student's email overwrites the same EMAIL_ID key, so with several
					// students the last one in the array is what stays stored.
					NortavanUtils.getInstance().saveToSharedPreference(
							context, "EMAIL_ID", studObj.getEmailId());
					responseList.add(studObj);
				}
			}
			return responseList;
		}
		catch (HttpClientErrorException e)
		{
			e.printStackTrace();
			// Only a 401 sends the user to log in. Other client errors, like any other exception,
			// fall through to return null.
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
	protected void onPostExecute(List<StudentDetailsDashBoard> result)
	{
		if (mdialog != null && mdialog.isShowing())
		{
			mdialog.dismiss();
		}
		if (result != null)
		{
			resultCallBack.onResultListener(result);
		}
		else
		{
			// result is always null here, so the error callback receives null rather than a
			// message.
			resultCallBack.onErrorListener(result);
		}

	}
}
