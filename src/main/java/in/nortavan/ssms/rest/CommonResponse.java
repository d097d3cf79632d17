/*
 * Jackson bean for the server's error body. Unknown keys are ignored, and null fields are left out
 * when it is written.
 */
package in.nortavan.ssms.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * Error body sent by the server with a failed request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CommonResponse implements Serializable {

	private String message;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public CommonResponse() {
	}

	/**
	 * The server's key is capitalised, so both accessors map to "Message" rather than to the field
	 * name.
	 */
	@JsonProperty("Message")
	public String getMessage() {
		return message;
	}

	@JsonProperty("Message")
	public void setMessage(String message) {
		this.message = message;
	}

}
