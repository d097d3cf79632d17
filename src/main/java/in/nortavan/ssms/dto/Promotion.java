/*
 * Holds a push payload with a single Description string. Unknown keys are skipped, so extra fields
 * in the message do not make the read fail.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * Payload of a push message, passed on as a Serializable intent extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Promotion implements Serializable {

	/**
	 * Null when the key is missing, and written back out only when set.
	 */
	private String description;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Promotion() {
	}

	@JsonProperty("Description")
	public String getDescription() {
		return description;
	}

	@JsonProperty("Description")
	public void setDescription(String description) {
		this.description = description;
	}

}
