/*
 * Holds one row of attendance figures as Jackson reads it: day counts, percentages and a month
 * label. Each is bound to a capitalised key through annotations on both accessors. Unknown keys
 * are skipped, and null fields are left out on output.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentAttDetail  implements Serializable{

	/**
	 * Counts and percentages are strings, not numbers, so this class does no arithmetic. Nothing
	 * here checks that presentDays plus absentDays matches workingDays, and a caller that compares
	 * them must parse each value first.
	 */
	private String absentDays;
	private String absentPercentage;
	/**
	 * The month text is stored as received, with no format assumed.
	 */
	private String month;
	private String presentDays;
	private String presentPercentage;
	private String workingDays;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public StudentAttDetail() {
	}

	@JsonProperty("AbsentDays")
	public String getAbsentDays() {
		return absentDays;
	}

	@JsonProperty("AbsentDays")
	public void setAbsentDays(String absentDays) {
		this.absentDays = absentDays;
	}

	@JsonProperty("AbsentPercentage")
	public String getAbsentPercentage() {
		return absentPercentage;
	}

	@JsonProperty("AbsentPercentage")
	public void setAbsentPercentage(String absentPercentage) {
		this.absentPercentage = absentPercentage;
	}

	@JsonProperty("Month")
	public String getMonth() {
		return month;
	}

	@JsonProperty("Month")
	public void setMonth(String month) {
		this.month = month;
	}

	@JsonProperty("PresentDays")
	public String getPresentDays() {
		return presentDays;
	}

	@JsonProperty("PresentDays")
	public void setPresentDays(String presentDays) {
		this.presentDays = presentDays;
	}

	@JsonProperty("PresentPercentage")
	public String getPresentPercentage() {
		return presentPercentage;
	}

	@JsonProperty("PresentPercentage")
	public void setPresentPercentage(String presentPercentage) {
		this.presentPercentage = presentPercentage;
	}

	@JsonProperty("WorkingDays")
	public String getWorkingDays() {
		return workingDays;
	}

	@JsonProperty("WorkingDays")
	public void setWorkingDays(String workingDays) {
		this.workingDays = workingDays;
	}

}
