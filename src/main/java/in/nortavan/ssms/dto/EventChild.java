/*
 * Holds one image entry of an event, with a caption and an image path, both strings. Unknown keys
 * are skipped and null fields left out on write.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * One image of an event. The keys keep the server's spelling, "Discription" and "ImageURL".
 * ImageURL is a path relative to Constants.IMAGE_BASE_URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class EventChild implements Serializable {

	private String discription;
	private String imageURL;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public EventChild() {
	}

	@JsonProperty("Discription")
	public String getDiscription() {
		return discription;
	}

	@JsonProperty("Discription")
	public void setDiscription(String discription) {
		this.discription = discription;
	}

	@JsonProperty("ImageURL")
	public String getImageURL() {
		return imageURL;
	}

	@JsonProperty("ImageURL")
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

}
