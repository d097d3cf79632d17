/*
 * Carries one active voucher row as Jackson reads it. Each string field is bound to a fixed JSON
 * key through paired annotations on its getter and setter, so renaming a Java member does not
 * change the wire name. Unknown keys are skipped, and null fields are dropped on output.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)

public class ActiveVoucher implements Serializable{

	/**
	 * Amount and date are kept as the raw strings received; no parsing or format check happens in
	 * this class.
	 */
	private String amount;
	private String date;
	private String headtype;
	private String mvNo;
	private String onwhatAccount;
	private String voucherno;
	private Integer voucherType;
	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public ActiveVoucher() {
	}

	public Integer getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(Integer voucherType) {
		this.voucherType = voucherType;
	}

	@JsonProperty("Amount")
	public String getAmount() {
		return amount;
	}

	@JsonProperty("Amount")
	public void setAmount(String amount) {
		this.amount = amount;
	}

	@JsonProperty("Date")
	public String getDate() {
		return date;
	}

	@JsonProperty("Date")
	public void setDate(String date) {
		this.date = date;
	}

	@JsonProperty("Headtype")
	public String getHeadtype() {
		return headtype;
	}

	@JsonProperty("Headtype")
	public void setHeadtype(String headtype) {
		this.headtype = headtype;
	}

	@JsonProperty("MvNo")
	public String getMvNo() {
		return mvNo;
	}

	@JsonProperty("MvNo")
	public void setMvNo(String mvNo) {
		this.mvNo = mvNo;
	}

	@JsonProperty("OnwhatAccount")
	public String getOnwhatAccount() {
		return onwhatAccount;
	}

	@JsonProperty("OnwhatAccount")
	public void setOnwhatAccount(String onwhatAccount) {
		this.onwhatAccount = onwhatAccount;
	}

	@JsonProperty("voucherno")
	public String getVoucherno() {
		return voucherno;
	}

	@JsonProperty("voucherno")
	public void setVoucherno(String voucherno) {
		this.voucherno = voucherno;
	}

}
