/*
 * Holds just the subject name of a homework entry, read from the key SubjectName. Other keys in
 * the same JSON object, such as those read by HomeWorkDetail, are ignored rather than causing an
 * error.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HomeWork implements Serializable{

	private String subjectName;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public HomeWork() {
	}

	@JsonProperty("SubjectName")
	public String getSubjectName() {
		return subjectName;
	}

	@JsonProperty("SubjectName")
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

}
