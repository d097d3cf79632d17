/*
 * Holds the single string reply under StoreUserUniqueStringResult. Jackson skips any other keys in
 * the object and omits the field when it is null.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class NotificationRegistration implements Serializable {

	/**
	 * Kept as raw text; this class applies no check on what a success or failure reply looks like.
	 */
	private String storeUserUniqueStringResult;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public NotificationRegistration() {
	}

	@JsonProperty("StoreUserUniqueStringResult")
	public String getStoreUserUniqueStringResult() {
		return storeUserUniqueStringResult;
	}

	@JsonProperty("StoreUserUniqueStringResult")
	public void setStoreUserUniqueStringResult(String storeUserUniqueStringResult) {
		this.storeUserUniqueStringResult = storeUserUniqueStringResult;
	}

}
