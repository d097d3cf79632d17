/*
 * Reports a completed fee payment to the server. The transaction id and the selected fees go as
 * URL variables of GET_PAYMENT_DETAIL_URL, along with the USERNAME and PASSWORD read in the
 * constructor. doInBackground packs the fee list into one string before the request. onPostExecute
 * closes the dialog shown in onPreExecute, then calls onResultListener with the PaymentResponse,
 * or onErrorListener with a fixed message when the result is null.
 */
package in.nortavan.ssms.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import in.nortavan.ssms.dto.PaymentFeeDetail;
import in.nortavan.ssms.dto.PaymentResponse;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;
import in.nortavan.ssms.utils.Constants;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

public class SendFeePaymentDetailAsyncTask extends
		AsyncTask<String, String, PaymentResponse>
{

	private Context context;
	private String userName;
	private String password;
	private ResultCallBack resultCallBack;
	private ProgressDialog mdialog;
	private String trancactionId;
	private List<PaymentFeeDetail> selectedFeeList;

	public SendFeePaymentDetailAsyncTask(Context context, String trancactionId,
			List<PaymentFeeDetail> selectedFeeList, ResultCallBack resultCallBack)
	{
		this.context = context;
		this.trancactionId = trancactionId;
		this.selectedFeeList = selectedFeeList;
		this.resultCallBack = resultCallBack;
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
	protected PaymentResponse doInBackground(String... params)
	{
		try
		{
			// Each fee becomes feeType^pendingAmount, and fees are joined with ~ with no trailing
			// ~. For fees Tuition 500 and Bus 200 the string is Tuition^500~Bus^200. An empty list
			// sends an empty string. A null list throws, is caught below and ends in the error
			// message.
			String commaSeparatedFeeTypesAndAmount = "";

			for (int i = 0; i < selectedFeeList.size(); i++)

			{
				PaymentFeeDetail feeDetail = selectedFeeList.get(i);

				commaSeparatedFeeTypesAndAmount = commaSeparatedFeeTypesAndAmount
						+ feeDetail.getFeeType()
						+ "^"
						+ feeDetail.getPendingAmount();

				// The separator is skipped only after the last element.
				if (i != selectedFeeList.size() - 1)
				{
					commaSeparatedFeeTypesAndAmount = commaSeparatedFeeTypesAndAmount
							+ "~";
				}
			}

			NortavanRestTemplate template = NortavanRestTemplate
					.getInstance(userName, password);
			RestTemplate restTemplate = template.getRestTemplate(context);
			String qs = Constants.GET_PAYMENT_DETAIL_URL;

			// RestTemplate fills the URL template's placeholders from these values in order, so
			// this order must match GET_PAYMENT_DETAIL_URL.
			return restTemplate.getForObject(qs, PaymentResponse.class,
					userName, password, trancactionId,
					commaSeparatedFeeTypesAndAmount);
		}
		catch (HttpClientErrorException e)
		{
			e.printStackTrace();
			// Only a 401 triggers goForLogIn. Every failure still returns null and so reaches the
			// fixed error message.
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
	protected void onPostExecute(PaymentResponse result)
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
			resultCallBack.onErrorListener("Payment details could not be sent!");
		}

	}
}
