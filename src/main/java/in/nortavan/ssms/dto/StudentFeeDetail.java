/*
 * Holds one student's fee figures as text and maps each one to a capitalised JSON key through
 * Jackson. Each getter and its setter carry the same @JsonProperty name, so a value is read from
 * and written back to the same key. Keys that no property matches are ignored when reading. Null
 * properties are left out when writing. No field is parsed or checked here, so a caller that needs
 * amounts or flags must convert the strings itself.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * Extra keys in the payload are skipped instead of failing the whole parse, and any unset field is
 * simply absent from serialized output.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class StudentFeeDetail implements Serializable {

    /**
     * Every field is a String, including the totals and the two student flags, so "0", "" and null
     * all reach callers as different values.
     */
    private String concession;
    private String feePaid;
    private String feePending;
    private String hostelFee;
    private String hostelFeePaid;
    private String hostelStudent;
    private String previousDue;
    private String totalFee;
    private String transportFee;
    private String transportFeePaid;
    private String vanStudent;

    /**
     * The key needs a capital first letter, so without the annotation on both accessors Jackson
     * would look for "feePending" and leave this field null.
     */
    @JsonProperty( value = "FeePending" )
    public String getFeePending() {
        return feePending;
    }

    @JsonProperty( value = "FeePending" )
    public void setFeePending( String feePending ) {
        this.feePending = feePending;
    }

    @JsonProperty( value = "Concession" )
    public String getConcession() {
        return concession;
    }

    @JsonProperty( value = "Concession" )
    public void setConcession( String concession ) {
        this.concession = concession;
    }

    @JsonProperty( value = "FeePaid" )
    public String getFeePaid() {
        return feePaid;
    }

    @JsonProperty( value = "FeePaid" )
    public void setFeePaid( String feePaid ) {
        this.feePaid = feePaid;
    }

    @JsonProperty( value = "HostelFee" )
    public String getHostelFee() {
        return hostelFee;
    }

    @JsonProperty( value = "HostelFee" )
    public void setHostelFee( String hostelFee ) {
        this.hostelFee = hostelFee;
    }

    @JsonProperty( value = "HostelFeePaid" )
    public String getHostelFeePaid() {
        return hostelFeePaid;
    }

    @JsonProperty( value = "HostelFeePaid" )
    public void setHostelFeePaid( String hostelFeePaid ) {
        this.hostelFeePaid = hostelFeePaid;
    }

    @JsonProperty( value = "HostelStudent" )
    public String getHostelStudent() {
        return hostelStudent;
    }

    @JsonProperty( value = "HostelStudent" )
    public void setHostelStudent( String hostelStudent ) {
        this.hostelStudent = hostelStudent;
    }

    @JsonProperty( value = "PreviousDue" )
    public String getPreviousDue() {
        return previousDue;
    }

    @JsonProperty( value = "PreviousDue" )
    public void setPreviousDue( String previousDue ) {
        this.previousDue = previousDue;
    }

    @JsonProperty( value = "TotalFee" )
    public String getTotalFee() {
        return totalFee;
    }

    @JsonProperty( value = "TotalFee" )
    public void setTotalFee( String totalFee ) {
        this.totalFee = totalFee;
    }

    @JsonProperty( value = "TransportFee" )
    public String getTransportFee() {
        return transportFee;
    }

    @JsonProperty( value = "TransportFee" )
    public void setTransportFee( String transportFee ) {
        this.transportFee = transportFee;
    }

    @JsonProperty( value = "TransportFeePaid" )
    public String getTransportFeePaid() {
        return transportFeePaid;
    }

    @JsonProperty( value = "TransportFeePaid" )
    public void setTransportFeePaid( String transportFeePaid ) {
        this.transportFeePaid = transportFeePaid;
    }

    @JsonProperty( value = "VanStudent" )
    public String getVanStudent() {
        return vanStudent;
    }

    @JsonProperty( value = "VanStudent" )
    public void setVanStudent( String vanStudent ) {
        this.vanStudent = vanStudent;
    }

}
