/*
 * Top-level wrapper for the between-dates attendance reply. Jackson reads the key
 * GetAttendanceDetailsBetweenDatesResult into an AttendanceDetailsBetweenDatesResult, so reaching
 * the rows takes two getter calls: this one, then getStudentAttDetailsbtwDates.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AttendandeListBetweenDate implements Serializable {
	
	/**
	 * Null when the reply lacks the wrapper key; callers chaining into the inner list must check
	 * it first.
	 */
	private AttendanceDetailsBetweenDatesResult attendanceDetailsBetweenDatesResult;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public AttendandeListBetweenDate() {
		
	}

	@JsonProperty("GetAttendanceDetailsBetweenDatesResult")
	public AttendanceDetailsBetweenDatesResult getAttendanceDetailsBetweenDatesResult() {
		return attendanceDetailsBetweenDatesResult;
	}

	@JsonProperty("GetAttendanceDetailsBetweenDatesResult")
	public void setAttendanceDetailsBetweenDatesResult(AttendanceDetailsBetweenDatesResult attendanceDetailsBetweenDatesResult) {
		this.attendanceDetailsBetweenDatesResult = attendanceDetailsBetweenDatesResult;
	}


}
