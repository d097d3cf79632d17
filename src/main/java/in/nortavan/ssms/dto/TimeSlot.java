/*
 * Holds no fields, so every instance is interchangeable.
 */
package in.nortavan.ssms.dto;

import java.io.Serializable;

/**
 * Value type of CalendarAdapter's per-day item map. It carries no data.
 */
public class TimeSlot implements Serializable {

	public TimeSlot() {
	}

}
