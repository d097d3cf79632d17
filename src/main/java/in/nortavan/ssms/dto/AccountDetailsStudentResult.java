/*
 * Holds two voucher lists from an account-details reply, bound to the JSON keys ActiveVouchers and
 * CancelledVouchers. Jackson fills each list element as an ActiveVoucher or CancelledVoucher
 * through the annotated setters.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)

public class AccountDetailsStudentResult implements Serializable{
	/**
	 * Null, not empty, when ActiveVouchers is absent, so callers must check before iterating; an
	 * empty JSON array gives an empty list.
	 */
	private List<ActiveVoucher> activeVoucherse;
	private List<CancelledVoucher> cancelledVoucherse;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public AccountDetailsStudentResult() {
	}

	@JsonProperty("ActiveVouchers")
	public List<ActiveVoucher> getActiveVoucherse() {
		return activeVoucherse;
	}

	@JsonProperty("ActiveVouchers")
	public void setActiveVoucherse(List<ActiveVoucher> activeVoucherse) {
		this.activeVoucherse = activeVoucherse;
	}

	@JsonProperty("CancelledVouchers")
	public List<CancelledVoucher> getCancelledVoucherse() {
		return cancelledVoucherse;
	}

	@JsonProperty("CancelledVouchers")
	public void setCancelledVoucherse(List<CancelledVoucher> cancelledVoucherse) {
		this.cancelledVoucherse = cancelledVoucherse;
	}

}
