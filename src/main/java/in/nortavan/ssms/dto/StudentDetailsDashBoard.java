/*
 * Holds one dashboard record read from JSON. It carries identity fields (student and father name,
 * class, section, email), an image location, the academic year and admission date, and four fee
 * figures. Each field maps to one capitalised key. Unknown keys are skipped, nulls are left out on
 * write, and the class is Serializable, so it can be put into an intent extra or bundle.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * One student record of the dashboard request. The fee amounts and dates are kept as the raw
 * strings received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentDetailsDashBoard implements Serializable {

	private String studentName;
	private String fatherName;
	private String className;
	private String sectionName;
	/**
	 * ImageUrl is a plain string; nothing here checks that it is absolute or well formed.
	 */
	private String imageUrl;
	private String emailId;
	/**
	 * AcademicYear and DateOfAdmission are not parsed, so their format is whatever the server
	 * sends.
	 */
	private String academicYear;
	private String dateOfAdmission;
	/**
	 * The four fee strings are independent values. Nothing here checks, for example, that 1000
	 * total minus 600 paid minus 100 concession equals the 300 pending. Any arithmetic must parse
	 * them first and allow for blank or non-numeric text failing to parse.
	 */
	private String totalFee;
	private String feePaid;
	private String concession;
	private String feePending;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public StudentDetailsDashBoard() {
	}

	/**
	 * Keys match case-sensitively, so a lower-camel "studentName" would be dropped as unknown and
	 * leave this field null.
	 */
	@JsonProperty("StudentName")
	public String getStudentName() {
		return studentName;
	}

	@JsonProperty("StudentName")
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	@JsonProperty("FatherName")
	public String getFatherName() {
		return fatherName;
	}

	@JsonProperty("FatherName")
	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	@JsonProperty("ClassName")
	public String getClassName() {
		return className;
	}

	@JsonProperty("ClassName")
	public void setClassName(String className) {
		this.className = className;
	}

	@JsonProperty("SectionName")
	public String getSectionName() {
		return sectionName;
	}

	@JsonProperty("SectionName")
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	@JsonProperty("ImageUrl")
	public String getImageUrl() {
		return imageUrl;
	}

	@JsonProperty("ImageUrl")
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@JsonProperty("EmailId")
	public String getEmailId() {
		return emailId;
	}

	@JsonProperty("EmailId")
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	@JsonProperty("AcademicYear")
	public String getAcademicYear() {
		return academicYear;
	}

	@JsonProperty("AcademicYear")
	public void setAcademicYear(String academicYear) {
		this.academicYear = academicYear;
	}

	@JsonProperty("DateOfAdmission")
	public String getDateOfAdmission() {
		return dateOfAdmission;
	}

	@JsonProperty("DateOfAdmission")
	public void setDateOfAdmission(String dateOfAdmission) {
		this.dateOfAdmission = dateOfAdmission;
	}

	@JsonProperty("TotalFee")
	public String getTotalFee() {
		return totalFee;
	}

	@JsonProperty("TotalFee")
	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	@JsonProperty("FeePaid")
	public String getFeePaid() {
		return feePaid;
	}

	@JsonProperty("FeePaid")
	public void setFeePaid(String feePaid) {
		this.feePaid = feePaid;
	}

	@JsonProperty("Concession")
	public String getConcession() {
		return concession;
	}

	@JsonProperty("Concession")
	public void setConcession(String concession) {
		this.concession = concession;
	}

	@JsonProperty("FeePending")
	public String getFeePending() {
		return feePending;
	}

	@JsonProperty("FeePending")
	public void setFeePending(String feePending) {
		this.feePending = feePending;
	}

}
