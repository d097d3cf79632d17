/*
 * Holds one day's attendance, keeping the date and status code exactly as received. Unknown keys
 * are skipped and nulls left out on write.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * Attendance of one day. Date arrives as dd-MM-yyyy and AttStatus is a one-letter code (N, P, A,
 * D or L).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentAttDetailsbtwDates implements Serializable {

	private String date;
	/**
	 * Kept as a String, so a value outside the listed letters passes through unchanged; no code is
	 * mapped or checked here.
	 */
	private String attStatus;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public StudentAttDetailsbtwDates() {
	}

	@JsonProperty("Date")
	public String getDate() {
		return date;
	}

	@JsonProperty("Date")
	public void setDate(String date) {
		this.date = date;
	}

	@JsonProperty("AttStatus")
	public String getAttStatus() {
		return attStatus;
	}

	@JsonProperty("AttStatus")
	public void setAttStatus(String attStatus) {
		this.attStatus = attStatus;
	}

}
