/*
 * Groups two attendance lists from a reply, StudentAttDetails and AbsentDates, each filled by
 * Jackson through its annotated setter. Keys not named here are skipped, and null lists are left
 * out when the object is written back.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AttendanceDetail  implements Serializable{

	/**
	 * Either list stays null when its key is missing, so check for null before use.
	 */
	private List<AbsentDate> absentDates;
	private List<StudentAttDetail> studentAttDetails;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public AttendanceDetail() {
	}

	@JsonProperty("StudentAttDetails")
	public List<StudentAttDetail> getStudentAttDetails() {
		return studentAttDetails;
	}

	@JsonProperty("StudentAttDetails")
	public void setStudentAttDetails(List<StudentAttDetail> studentAttDetails) {
		this.studentAttDetails = studentAttDetails;
	}

	@JsonProperty("AbsentDates")
	public List<AbsentDate> getAbsentDates() {
		return absentDates;
	}

	@JsonProperty("AbsentDates")
	public void setAbsentDates(List<AbsentDate> absentDates) {
		this.absentDates = absentDates;
	}

}
