/*
 * Holds a notification read from JSON, with date, title and description kept as raw strings.
 * Unknown keys are skipped and nulls left out on write. NotificationAdapter shows each field and
 * turns only null into empty text.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Notification implements Serializable {

	/**
	 * The date is not parsed here, so it is shown exactly as the server formats it.
	 */
	private String date;
	private String title;
	private String description;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Notification() {
	}

	@JsonProperty("Date")
	public String getDate() {
		return date;
	}

	@JsonProperty("Date")
	public void setDate(String date) {
		this.date = date;
	}

	@JsonProperty("Title")
	public String getTitle() {
		return title;
	}

	@JsonProperty("Title")
	public void setTitle(String title) {
		this.title = title;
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
