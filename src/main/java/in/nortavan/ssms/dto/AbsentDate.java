/*
 * Holds one absent day read from JSON under the key "Date", kept as the raw string. Unknown keys
 * are skipped on read and a null date is left out on write.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AbsentDate implements Serializable {

	private String date;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public AbsentDate() {
	}

	@JsonProperty("Date")
	public String getDate() {
		return date;
	}

	@JsonProperty("Date")
	public void setDate(String date) {
		this.date = date;
	}

}
