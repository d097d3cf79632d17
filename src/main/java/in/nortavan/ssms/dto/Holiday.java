/*
 * Holds one holiday entry read by Jackson. The Java names differ from the wire keys: holiDayDate
 * is bound to Date and holiType is bound to Holiday.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Holiday implements Serializable{

	/**
	 * The date is kept as received text, so any ordering or comparison needs parsing elsewhere.
	 */
	private String holiDayDate;
	private String holiType;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Holiday() {
	}

	@JsonProperty("Date")
	public String getHoliDayDate() {
		return holiDayDate;
	}

	@JsonProperty("Date")
	public void setHoliDayDate(String holiDayDate) {
		this.holiDayDate = holiDayDate;
	}

	@JsonProperty("Holiday")
	public String getHoliType() {
		return holiType;
	}

	@JsonProperty("Holiday")
	public void setHoliType(String holiType) {
		this.holiType = holiType;
	}

}
