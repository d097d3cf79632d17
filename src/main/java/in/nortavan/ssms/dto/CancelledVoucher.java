/*
 * Mirrors ActiveVoucher field for field and key for key, holding one cancelled voucher row.
 * Jackson fills each string through the annotated setter for Amount, Date, Headtype, MvNo,
 * OnwhatAccount or voucherno, skips unrecognised keys and omits null fields when writing.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CancelledVoucher implements Serializable{

/**
 * Amounts and dates stay as received text. The voucherno key is written lower-case in its
 * annotation, unlike the capitalised others.
 */
private String amount;
private String date;
private String headtype;
private String mvNo;
private String onwhatAccount;
private String voucherno;
/**
 * Bound without an annotation, so its JSON name comes from the getVoucherType/setVoucherType bean
 * name.
 */
private Integer voucherType;
/**
* No args constructor for use in serialization
* 
*/
public CancelledVoucher() {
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
