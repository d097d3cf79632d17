/*
 * Holds an event read from JSON: its name, its date and a nested list of EventChild entries.
 * EventsAdapter shows the name and date, and EventImagesActivity lists the children.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

/**
 * An event with its images. It is passed whole as an intent extra, so EventChild is Serializable
 * too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Event implements Serializable {

	private String eventName;
	private String date;
	/**
	 * Null when the key is absent. Jackson builds this list, and the getter hands out that same
	 * list, not a copy.
	 */
	private List<EventChild> eventChild;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Event() {
	}

	/**
	 * The date, like the name, is kept as the raw string received.
	 */
	@JsonProperty("EventName")
	public String getEventName() {
		return eventName;
	}

	@JsonProperty("EventName")
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	@JsonProperty("Date")
	public String getDate() {
		return date;
	}

	@JsonProperty("Date")
	public void setDate(String date) {
		this.date = date;
	}

	@JsonProperty("EventChild")
	public List<EventChild> getEventChild() {
		return eventChild;
	}

	@JsonProperty("EventChild")
	public void setEventChild(List<EventChild> eventChild) {
		this.eventChild = eventChild;
	}

}
