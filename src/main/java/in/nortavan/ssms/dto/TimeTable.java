/*
 * Holds one lesson period with start time, end time and subject, plus the client-only voucherType
 * flag. Unknown keys are skipped and nulls left out on write.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * One lesson period. voucherType is not part of the JSON; the screen sets it to 1 on the first
 * entry to show the section header.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TimeTable implements Serializable {

	private String timeFrom;
	private String timeTo;
	/**
	 * The subject is shown as received; nothing here checks for null or blank.
	 */
	private String subject;
	/**
	 * Integer rather than int, so an absent value stays null and the NON_NULL rule omits it on
	 * write.
	 */
	private Integer voucherType;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public TimeTable() {
	}

	public Integer getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(Integer voucherType) {
		this.voucherType = voucherType;
	}

	/**
	 * Times are stored as the raw strings received and are never parsed here.
	 */
	@JsonProperty("TimeFrom")
	public String getTimeFrom() {
		return timeFrom;
	}

	@JsonProperty("TimeFrom")
	public void setTimeFrom(String timeFrom) {
		this.timeFrom = timeFrom;
	}

	@JsonProperty("TimeTo")
	public String getTimeTo() {
		return timeTo;
	}

	@JsonProperty("TimeTo")
	public void setTimeTo(String timeTo) {
		this.timeTo = timeTo;
	}

	@JsonProperty("Subject")
	public String getSubject() {
		return subject;
	}

	@JsonProperty("Subject")
	public void setSubject(String subject) {
		this.subject = subject;
	}

}
