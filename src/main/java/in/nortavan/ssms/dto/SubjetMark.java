/*
 * Holds one subject's marks for one exam as text, for Jackson to read from and write to JSON.
 * Unknown keys are ignored when reading, and null properties are left out when writing. Every
 * property except the title flag uses a capitalised key.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties( ignoreUnknown = true )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class SubjetMark implements Serializable {

    private String actualMarks;
    private String benchMarks;
    private String examName;
    private String maxMarks;
    /**
     * Boolean rather than boolean, so "not given" stays null and is left out on output instead of
     * turning into false.
     */
    private Boolean showTitle;
    private String subject;

    public Boolean getShowTitle() {
        return showTitle;
    }

    public void setShowTitle( Boolean showTitle ) {
        this.showTitle = showTitle;
    }

    @JsonProperty( value = "ActualMarks" )
    public String getActualMarks() {
        return actualMarks;
    }

    @JsonProperty( value = "ActualMarks" )
    public void setActualMarks( String actualMarks ) {
        this.actualMarks = actualMarks;
    }

    @JsonProperty( value = "BenchMarks" )
    public String getBenchMarks() {
        return benchMarks;
    }

    @JsonProperty( value = "BenchMarks" )
    public void setBenchMarks( String benchMarks ) {
        this.benchMarks = benchMarks;
    }

    @JsonProperty( value = "MaxMarks" )
    public String getMaxMarks() {
        return maxMarks;
    }

    @JsonProperty( value = "MaxMarks" )
    public void setMaxMarks( String maxMarks ) {
        this.maxMarks = maxMarks;
    }

    @JsonProperty( value = "Subject" )
    public String getSubject() {
        return subject;
    }

    @JsonProperty( value = "Subject" )
    public void setSubject( String subject ) {
        this.subject = subject;
    }

    @JsonProperty( value = "ExamName" )
    public String getExamName() {
        return examName;
    }

    @JsonProperty( value = "ExamName" )
    public void setExamName( String examName ) {
        this.examName = examName;
    }

}
