/*
 * Unchecked REST exception, since RestClientException is a RuntimeException. It carries the HTTP
 * status code and a CommonResponse body along with the message, so code that catches it can read
 * both.
 */
package in.nortavan.ssms.rest;

import org.springframework.web.client.RestClientException;

public class RestTenplateErrorResponse extends RestClientException  {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Status and body can be changed after construction through the setters.
	 */
	private int statusCode;
	private CommonResponse errorResponse;
	
	
	
	

	public RestTenplateErrorResponse(int statusCode, CommonResponse errorResponse, String msg) {
		super(msg);
		this.statusCode = statusCode;
		this.errorResponse = errorResponse;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public CommonResponse getErrorResponse() {
		return errorResponse;
	}

	public void setErrorResponse(CommonResponse errorResponse) {
		this.errorResponse = errorResponse;
	}

	
	
}
