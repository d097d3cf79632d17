/*
 * Callback contract reporting an integer status code, optionally with an accompanying view object.
 */
package in.nortavan.ssms.image;

public interface NortavanImageListener {
	public void onEvent(int stattusCode);
	public void onEvent(int stattusCode, Object imageView);
}
