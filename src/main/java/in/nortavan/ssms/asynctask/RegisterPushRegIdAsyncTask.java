/*
 * Sends a push registration id to the server along with the stored USERNAME and PASSWORD, as the
 * three URL variables of REGISTER_PUSH_REG_URL. It has no callback and no progress dialog; the
 * reply is only written to the debug log.
 */
package in.nortavan.ssms.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import in.nortavan.ssms.dto.NotificationRegistration;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.Constants;
import in.nortavan.ssms.utils.NortavanUtils;

import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class RegisterPushRegIdAsyncTask extends
		AsyncTask<String, String, NotificationRegistration>
{

	private Context context;
	private String userName;
	private String password;
	private String regId;

	public RegisterPushRegIdAsyncTask(Context context, String regId)
	{
		this.context = context;
		userName = NortavanUtils.getInstance().getFromSharedPreference(
				context, "USERNAME");

		password = NortavanUtils.getInstance().getFromSharedPreference(
				context, "PASSWORD");

		this.regId = regId;
	}

	@Override
	protected NotificationRegistration doInBackground(
			String... params)
	{
		try
		{
			NortavanRestTemplate template = NortavanRestTemplate
					.getInstance(userName, password);
			RestTemplate restTemplate = template.getRestTemplate(context);

			return restTemplate
					.getForObject(
							Constants.REGISTER_PUSH_REG_URL,
							NotificationRegistration.class,
							userName, password, regId);
		}
		catch (HttpClientErrorException e)
		{
			// Unlike the other tasks here, every HttpClientErrorException leads to goForLogIn, not
			// only a 401.
			e.printStackTrace();
			NortavanUtils.getInstance();
			NortavanUtils.goForLogIn(context);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void
			onPostExecute(NotificationRegistration result)
	{
		// A failed request returns null, so nothing is logged and the caller is never told.
		if (result != null)
		{
			Log.d("RR", result.toString());
		}

	}
}
