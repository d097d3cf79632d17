/*
 * Holds one appointment read from JSON, with every field a string under a capitalised key. Unknown
 * keys are ignored on read and null fields are left out on write. Being Serializable, it can be
 * put into an intent extra or bundle.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Appointment implements Serializable {

	/**
	 * Date and time are separate raw strings; no format is parsed or checked here.
	 */
	private String dateOfAppointment;
	private String timeOfAppointment;
	/**
	 * Duration is also a string, so whatever unit or format the server sends passes through
	 * unchanged.
	 */
	private String duration;
	/**
	 * Status is free text; no fixed set of values is enforced here.
	 */
	private String status;
	private String description;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Appointment() {
	}

	@JsonProperty("DateOfAppointment")
	public String getDateOfAppointment() {
		return dateOfAppointment;
	}

	@JsonProperty("DateOfAppointment")
	public void setDateOfAppointment(String dateOfAppointment) {
		this.dateOfAppointment = dateOfAppointment;
	}

	@JsonProperty("TimeOfAppointment")
	public String getTimeOfAppointment() {
		return timeOfAppointment;
	}

	@JsonProperty("TimeOfAppointment")
	public void setTimeOfAppointment(String timeOfAppointment) {
		this.timeOfAppointment = timeOfAppointment;
	}

	@JsonProperty("Duration")
	public String getDuration() {
		return duration;
	}

	@JsonProperty("Duration")
	public void setDuration(String duration) {
		this.duration = duration;
	}

	@JsonProperty("Status")
	public String getStatus() {
		return status;
	}

	@JsonProperty("Status")
	public void setStatus(String status) {
		this.status = status;
	}

	@JsonProperty("Description")
	public String getDescription() {
		return description;
	}

	@JsonProperty("Description")
	public void setDescription(String description) {
		this.description = description;
	}

}
