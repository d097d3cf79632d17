/*
 * Checks the stored credentials against the server and, when the login succeeds, also fetches and
 * caches the account detail string kept under PAY_U_MONEY_DETAIL. doInBackground records failures
 * in fields rather than returning them: statusCode for a 401 and commonResponse for a
 * RestTenplateErrorResponse. onPostExecute reads those fields on the UI thread to choose between a
 * toast, the success callback and the error callback. Both constructors read USERNAME and PASSWORD
 * from shared preferences, so those must be saved before the task runs.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import in.nortavan.ssms.dto.Login;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.CommonResponse;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.rest.RestTenplateErrorResponse;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class LoginAsyncTask extends AsyncTask<String, String, Login>
{

	private String accessToken;
	private Context context;
	private String userName;
	private String password;
	private ResultCallBack resultCallBack;
	/**
	 * Filled only when the failure is a RestTenplateErrorResponse; its message, if present,
	 * replaces the default error text.
	 */
	private CommonResponse commonResponse;
	private Login User;
	private ProgressDialog mdialog;
	/**
	 * Stays 0 unless the server answered 401; onPostExecute compares it with 401.
	 */
	private int statusCode;

	public LoginAsyncTask(Context context, ResultCallBack resultCallBack)
	{
		this.context = context;
		this.resultCallBack = resultCallBack;
		userName = NortavanUtils.getInstance().getFromSharedPreference(
				context, "USERNAME");
		password = NortavanUtils.getInstance().getFromSharedPreference(
				context, "PASSWORD");
	}

	/**
	 * Passing a non-null User skips every request in doInBackground. response then stays null, so
	 * onPostExecute calls onErrorListener with the default text.
	 */
	public LoginAsyncTask(Context context, ResultCallBack resultCallBack,
			Login User)
	{
		this.context = context;
		this.resultCallBack = resultCallBack;
		this.User = User;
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
	protected Login doInBackground(String... params)
	{
		Login response = null;
		try
		{

			if (User == null)
			{
				NortavanRestTemplate template = NortavanRestTemplate
						.getInstance(userName, password);
				RestTemplate restTemplate = template.getRestTemplate(context);

				response = restTemplate
						.getForObject(
								Constants.LOGIN_URL,
								Login.class, userName, password);

				// The second request runs only after a login result of "Success", compared without
				// case. If that second call fails, the catch blocks run, but response is already
				// set and is still returned, so the login can still count as successful.
				if (response != null
						&& !TextUtils.isEmpty(response.getLoginResult())
						&& response.getLoginResult().equalsIgnoreCase(
								"Success"))
				{
					// now get payU money account details
					String productDetail = restTemplate
							.getForObject(
									Constants.PAY_U_MONEY_DETAIL_URL,
									String.class, userName, password);

					// A null or empty detail string leaves any earlier PAY_U_MONEY_DETAIL value
					// untouched.
					if (!TextUtils.isEmpty(productDetail))
					{
						NortavanUtils.getInstance().saveToSharedPreference(
								context, "PAY_U_MONEY_DETAIL", productDetail);
					}
				}
			}
		}
		catch (HttpClientErrorException e)
		{
			if (e.getStatusCode().equals(HttpStatus.UNAUTHORIZED))
			{
				statusCode = 401;
			}
			e.printStackTrace();
		}
		catch (Exception e)
		{
			if (e instanceof RestTenplateErrorResponse)
			{
				commonResponse = ((RestTenplateErrorResponse) e)
						.getErrorResponse();
			}
			e.printStackTrace();
		}

		return response;
	}

	@Override
	protected void onPostExecute(Login login)
	{
		if (mdialog != null && mdialog.isShowing())
		{
			mdialog.dismiss();
		}
		// A 401 shows a toast and returns, so neither callback is called for rejected credentials.
		if (statusCode == 401)
		{
			Toast.makeText(context, "Enter valid credentials",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The same "Success" test as in doInBackground; any other result, or null, goes to
		// onErrorListener.
		if (login != null && !TextUtils.isEmpty(login.getLoginResult())
				&& login.getLoginResult().equalsIgnoreCase("Success"))
		{
			resultCallBack.onResultListener(login);

		}
		else
		{
			// The server's own message, when its error answer has one, says more than the default.
			resultCallBack.onErrorListener(commonResponse != null && commonResponse.getMessage() != null
					? commonResponse.getMessage() : "Not a valid username or password!");
		}

	}
}
