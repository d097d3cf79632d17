/*
 * Holds the reply of a payment-detail call as one string under GetPaymentDetailMobileResult. The
 * accessor names double the get prefix because the field itself starts with get.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PaymentResponse implements Serializable {
	/**
	 * Null if the key is missing; the string is not parsed here.
	 */
	private String getPaymentDetailMobileResult;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public PaymentResponse() {
	}

	@JsonProperty("GetPaymentDetailMobileResult")
	public String getGetPaymentDetailMobileResult() {
		return getPaymentDetailMobileResult;
	}

	@JsonProperty("GetPaymentDetailMobileResult")
	public void setGetPaymentDetailMobileResult(String getPaymentDetailMobileResult) {
		this.getPaymentDetailMobileResult = getPaymentDetailMobileResult;
	}

}
