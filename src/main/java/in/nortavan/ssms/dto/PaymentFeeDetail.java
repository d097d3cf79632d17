/*
 * Holds one fee line with its type, pending amount and total amount, read by Jackson from FeeType,
 * PendingAmount and TotalAmount. It also carries a checked flag that has no annotated key.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PaymentFeeDetail implements Serializable{
	private String feeType;
	/**
	 * Amounts are kept as strings exactly as received, so comparing or summing them requires
	 * parsing first.
	 */
	private String pendingAmount;
	private String totalAmount;
	/**
	 * A primitive boolean, so it is false until set. Unlike the nullable strings, it is always
	 * written on serialisation, because NON_NULL never skips it.
	 */
	private boolean checked ;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public PaymentFeeDetail() {
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@JsonProperty("FeeType")
	public String getFeeType() {
		return feeType;
	}

	@JsonProperty("FeeType")
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	@JsonProperty("PendingAmount")
	public String getPendingAmount() {
		return pendingAmount;
	}

	@JsonProperty("PendingAmount")
	public void setPendingAmount(String pendingAmount) {
		this.pendingAmount = pendingAmount;
	}

	@JsonProperty("TotalAmount")
	public String getTotalAmount() {
		return totalAmount;
	}

	@JsonProperty("TotalAmount")
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

}
