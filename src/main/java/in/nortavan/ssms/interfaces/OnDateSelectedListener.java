/*
 * Receives a chosen date as epoch milliseconds plus an integer flag.
 */
package in.nortavan.ssms.interfaces;

public interface OnDateSelectedListener {
	public void setDate(long milis, int flag);
}
