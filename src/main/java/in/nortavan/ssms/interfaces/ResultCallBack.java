/*
 * Reports a result object, optionally tagged with a request code, or an error object.
 */
package in.nortavan.ssms.interfaces;

public interface ResultCallBack {
    public void onResultListener(Object object);
    public void onResultListener(Object object, int requestCode);
    public void onErrorListener(Object object);
}
