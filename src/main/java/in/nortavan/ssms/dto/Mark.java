/*
 * Holds one exam's marks: ExamName plus a list of SubjetMark entries.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Mark  implements Serializable{

	private String examName;
	/**
	 * Mapped to the JSON key StudentMarksDetail even though the Java name is subsetMarks. Renaming
	 * the field or accessors leaves the wire key unchanged, and a missing key leaves the list
	 * null.
	 */
	private List<SubjetMark> subsetMarks;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Mark() {
	}

	@JsonProperty("ExamName")
	public String getExamName() {
		return examName;
	}

	@JsonProperty("ExamName")
	public void setExamName(String examName) {
		this.examName = examName;
	}

	@JsonProperty("StudentMarksDetail")
	public List<SubjetMark> getSubsetMarks() {
		return subsetMarks;
	}

	@JsonProperty("StudentMarksDetail")
	public void setSubsetMarks(List<SubjetMark> subsetMarks) {
		this.subsetMarks = subsetMarks;
	}

}
