/*
 * Wraps the reply for a student's account details. Jackson reads the top-level key
 * GetAccountDetailsStudentResult into one nested result object and skips any other keys. When the
 * object is written, the field is left out if it is null.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AccountDetailsStudent implements Serializable{
	
	/**
	 * Stays null when the reply lacks the wrapper key.
	 */
	private AccountDetailsStudentResult accountDetailsStudentResult;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public AccountDetailsStudent() {
	}

	@JsonProperty("GetAccountDetailsStudentResult")
	public AccountDetailsStudentResult getAccountDetailsStudentResult() {
		return accountDetailsStudentResult;
	}

	@JsonProperty("GetAccountDetailsStudentResult")
	public void setAccountDetailsStudentResult(AccountDetailsStudentResult accountDetailsStudentResult) {
		this.accountDetailsStudentResult = accountDetailsStudentResult;
	}

}
