/*
 * Set on a Spring RestTemplate, it decides which responses count as failures and turns them into
 * exceptions that the calling tasks catch.
 */
package in.nortavan.ssms.rest;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * Treats every 4xx and 5xx answer as an error. A 401 becomes HttpClientErrorException, which the
 * tasks check for UNAUTHORIZED; any other error becomes RestTenplateErrorResponse carrying the
 * body read as CommonResponse.
 */
public class CustomResponseErrorHandeler implements ResponseErrorHandler {

	@Override
	public boolean hasError(ClientHttpResponse response) throws IOException {
		// Only the status class matters: 1xx, 2xx and 3xx answers go on to normal body conversion.
		HttpStatus.Series series = response.getStatusCode().series();
		return series == HttpStatus.Series.CLIENT_ERROR || series == HttpStatus.Series.SERVER_ERROR;
	}

	@Override
	public void handleError(ClientHttpResponse response) throws IOException {
		HttpStatus status = response.getStatusCode();
		// A 401 is thrown before the body is read, so callers can tell an expired login from other
		// errors by status alone.
		if (status == HttpStatus.UNAUTHORIZED) {
			throw new HttpClientErrorException(status);
		}
		CommonResponse commonResponse;
		try {
			commonResponse = new ObjectMapper().readValue(response.getBody(), CommonResponse.class);
		} catch (Exception e) {
			// An empty or non-JSON body leaves the error without a CommonResponse.
			commonResponse = null;
		}
		// Carries the numeric code (for example 500), the parsed body or null, and the reason
		// phrase.
		throw new RestTenplateErrorResponse(status.value(), commonResponse, response.getStatusText());
	}
}
