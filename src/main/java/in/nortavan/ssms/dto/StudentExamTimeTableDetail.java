/*
 * Holds one exam paper read from JSON: subject, syllabus, marks, date and time window, all strings
 * under capitalised keys. Unknown keys are skipped and nulls left out on write.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * One exam paper. Date arrives as dd-MM-yyyy. ExamName is copied from the enclosing ExamTimeTable
 * onto the first paper of each exam.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentExamTimeTableDetail implements Serializable {

	/**
	 * Readers should not assume this is set on every paper of an exam.
	 */
	private String examName;
	private String subject;
	private String syllabus;
	/**
	 * MaxMarks and BenchMarks are strings, so comparing a score with them needs parsing. As text,
	 * "100" sorts before "35".
	 */
	private String maxMarks;
	private String benchMarks;
	/**
	 * dd-MM-yyyy text does not sort chronologically as a string, because the day comes first;
	 * parse it before ordering papers by date.
	 */
	private String date;
	/**
	 * TimeFrom and TimeTo are raw strings; nothing checks that the start precedes the end.
	 */
	private String timeFrom;
	private String timeTo;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public StudentExamTimeTableDetail() {
	}

	@JsonProperty("ExamName")
	public String getExamName() {
		return examName;
	}

	@JsonProperty("ExamName")
	public void setExamName(String examName) {
		this.examName = examName;
	}

	@JsonProperty("Subject")
	public String getSubject() {
		return subject;
	}

	@JsonProperty("Subject")
	public void setSubject(String subject) {
		this.subject = subject;
	}

	@JsonProperty("Syllabus")
	public String getSyllabus() {
		return syllabus;
	}

	@JsonProperty("Syllabus")
	public void setSyllabus(String syllabus) {
		this.syllabus = syllabus;
	}

	@JsonProperty("MaxMarks")
	public String getMaxMarks() {
		return maxMarks;
	}

	@JsonProperty("MaxMarks")
	public void setMaxMarks(String maxMarks) {
		this.maxMarks = maxMarks;
	}

	@JsonProperty("BenchMarks")
	public String getBenchMarks() {
		return benchMarks;
	}

	@JsonProperty("BenchMarks")
	public void setBenchMarks(String benchMarks) {
		this.benchMarks = benchMarks;
	}

	@JsonProperty("Date")
	public String getDate() {
		return date;
	}

	@JsonProperty("Date")
	public void setDate(String date) {
		this.date = date;
	}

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

}
