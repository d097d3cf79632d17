/*
 * Reads the payment parameters returned by the server. Jackson fills the outer object, whose only
 * property is the nested result, and readers then take each parameter from that nested object.
 * Both levels skip unknown keys, omit nulls on write and are Serializable.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * Answer of the GetOnlieHashcode request. The key keeps the server's spelling "Onlie". All
 * payment parameters sit in the nested object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HashcodeResponse implements Serializable {

	/**
	 * Null when the response lacks this key, so it must be checked before any parameter is read.
	 */
	private GetOnlieHashcodeResult getOnlieHashcodeResult;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public HashcodeResponse() {
	}

	@JsonProperty("GetOnlieHashcodeResult")
	public GetOnlieHashcodeResult getGetOnlieHashcodeResult() {
		return getOnlieHashcodeResult;
	}

	@JsonProperty("GetOnlieHashcodeResult")
	public void setGetOnlieHashcodeResult(GetOnlieHashcodeResult getOnlieHashcodeResult) {
		this.getOnlieHashcodeResult = getOnlieHashcodeResult;
	}

	/**
	 * The payment parameters. FeePaymentDetailFragment reads Key as the merchant id and MerchantID
	 * as the user credentials.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class GetOnlieHashcodeResult implements Serializable {

		/**
		 * The nested class is static, so Jackson can create it without an outer HashcodeResponse
		 * instance. Its private fields are filled only through the annotated setters.
		 */
		private String key;
		private String txnid;
		private String productinfo;
		private String firstname;
		private String email;
		private String phone;
		/**
		 * Surl and Furl are kept as the raw strings received; nothing here parses or validates
		 * them.
		 */
		private String surl;
		private String furl;
		private String merchantID;

		/**
		 * No args constructor for use in serialization
		 * 
		 */
		public GetOnlieHashcodeResult() {
		}

		/**
		 * Each accessor pair is bound to one exact capitalised key such as Key or Txnid. Jackson
		 * matches names case-sensitively by default, so a lower-case "key" in the response would
		 * not fill this field and would be dropped as unknown.
		 */
		@JsonProperty("Key")
		public String getKey() {
			return key;
		}

		@JsonProperty("Key")
		public void setKey(String key) {
			this.key = key;
		}

		@JsonProperty("Txnid")
		public String getTxnid() {
			return txnid;
		}

		@JsonProperty("Txnid")
		public void setTxnid(String txnid) {
			this.txnid = txnid;
		}

		@JsonProperty("Productinfo")
		public String getProductinfo() {
			return productinfo;
		}

		@JsonProperty("Productinfo")
		public void setProductinfo(String productinfo) {
			this.productinfo = productinfo;
		}

		@JsonProperty("Firstname")
		public String getFirstname() {
			return firstname;
		}

		@JsonProperty("Firstname")
		public void setFirstname(String firstname) {
			this.firstname = firstname;
		}

		@JsonProperty("Email")
		public String getEmail() {
			return email;
		}

		@JsonProperty("Email")
		public void setEmail(String email) {
			this.email = email;
		}

		@JsonProperty("Phone")
		public String getPhone() {
			return phone;
		}

		@JsonProperty("Phone")
		public void setPhone(String phone) {
			this.phone = phone;
		}

		@JsonProperty("Surl")
		public String getSurl() {
			return surl;
		}

		@JsonProperty("Surl")
		public void setSurl(String surl) {
			this.surl = surl;
		}

		@JsonProperty("Furl")
		public String getFurl() {
			return furl;
		}

		@JsonProperty("Furl")
		public void setFurl(String furl) {
			this.furl = furl;
		}

		@JsonProperty("MerchantID")
		public String getMerchantID() {
			return merchantID;
		}

		@JsonProperty("MerchantID")
		public void setMerchantID(String merchantID) {
			this.merchantID = merchantID;
		}
	}

}
