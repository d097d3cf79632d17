/*
 * Holds one exam's timetable from a reply: the exam name under ExamName and its rows as
 * StudentExamTimeTableDetail objects.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ExamTimeTable  implements Serializable{

	private String examName;
	/**
	 * Bound to the JSON key StudentTimeTableDetails rather than a name derived from the field, so
	 * the key in the annotations must change if the reply format does; null when the key is
	 * missing.
	 */
	private List<StudentExamTimeTableDetail> studentExamTimeTableDetails;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public ExamTimeTable() {
	}

	@JsonProperty("ExamName")
	public String getExamName() {
		return examName;
	}

	@JsonProperty("ExamName")
	public void setExamName(String examName) {
		this.examName = examName;
	}

	@JsonProperty("StudentTimeTableDetails")
	public List<StudentExamTimeTableDetail> getStudentExamTimeTableDetails() {
		return studentExamTimeTableDetails;
	}

	@JsonProperty("StudentTimeTableDetails")
	public void setStudentExamTimeTableDetails(List<StudentExamTimeTableDetail> studentExamTimeTableDetails) {
		this.studentExamTimeTableDetails = studentExamTimeTableDetails;
	}

}
