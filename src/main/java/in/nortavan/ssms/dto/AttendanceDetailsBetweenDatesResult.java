/*
 * Holds the result part of a between-dates attendance reply: one list under the key
 * StudentAttDetailsbtwDates, with its elements filled as StudentAttDetailsbtwDates objects.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AttendanceDetailsBetweenDatesResult  implements Serializable{
	/**
	 * Null when the key is absent, and omitted from output in that case; an empty JSON array gives
	 * an empty list instead.
	 */
	private List<StudentAttDetailsbtwDates> studentAttDetailsbtwDates;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public AttendanceDetailsBetweenDatesResult() {
	}

	@JsonProperty("StudentAttDetailsbtwDates")
	public List<StudentAttDetailsbtwDates> getStudentAttDetailsbtwDates() {
		return studentAttDetailsbtwDates;
	}

	@JsonProperty("StudentAttDetailsbtwDates")
	public void setStudentAttDetailsbtwDates(List<StudentAttDetailsbtwDates> studentAttDetailsbtwDates) {
		this.studentAttDetailsbtwDates = studentAttDetailsbtwDates;
	}

}
