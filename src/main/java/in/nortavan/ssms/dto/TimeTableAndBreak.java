/*
 * Groups the lesson timetable with the break timings so both lists come from one JSON object.
 * Either list may be null when its key is absent, and a null list is left out when writing.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties( ignoreUnknown = true )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class TimeTableAndBreak implements Serializable {

    private List<BreakTiming> breakTimings;
    private List<TimeTable> timeTables;

    /**
     * The JSON key "TimeTableDet" differs from the Java property name, and both accessors must
     * keep this name or the list silently stays null.
     */
    @JsonProperty( value = "TimeTableDet" )
    public List<TimeTable> getTimeTables() {
        return timeTables;
    }

    @JsonProperty( value = "TimeTableDet" )
    public void setTimeTables( List<TimeTable> timeTables ) {
        this.timeTables = timeTables;
    }

    @JsonProperty( value = "BreakTimings" )
    public List<BreakTiming> getBreakTimings() {
        return breakTimings;
    }

    @JsonProperty( value = "BreakTimings" )
    public void setBreakTimings( List<BreakTiming> breakTimings ) {
        this.breakTimings = breakTimings;
    }

}
