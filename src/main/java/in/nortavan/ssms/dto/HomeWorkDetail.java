/*
 * Holds one homework item with description, lesson and subject, each string bound by Jackson to
 * its capitalised key through paired getter and setter annotations. Unrecognised keys are skipped,
 * and any field left null is omitted when the object is serialised.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HomeWorkDetail implements Serializable{

	/**
	 * Each field stays null if the reply lacks its key; no default text is supplied.
	 */
	private String description;
	private String lessonName;
	private String subjectName;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public HomeWorkDetail() {
	}

	@JsonProperty("Description")
	public String getDescription() {
		return description;
	}

	@JsonProperty("Description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty("LessonName")
	public String getLessonName() {
		return lessonName;
	}

	@JsonProperty("LessonName")
	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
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
