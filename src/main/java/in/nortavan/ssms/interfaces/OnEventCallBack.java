/*
 * Callback reporting an integer status code, optionally with an accompanying object.
 */
package in.nortavan.ssms.interfaces;

public interface OnEventCallBack {
		public void onEvent(int stattusCode);
		public void onEvent(int stattusCode, Object imageView);
	}
