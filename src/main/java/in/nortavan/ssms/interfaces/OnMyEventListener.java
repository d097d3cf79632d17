/*
 * Listener for integer events, with an overload that carries an extra object.
 */
package in.nortavan.ssms.interfaces;

public interface OnMyEventListener {
	public void onEvent(int event);
	public void onEvent(int event, Object object);
}
