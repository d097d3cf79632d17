/*
 * Shows an online class page in a WebView. When the view is built, the fragment asks for camera
 * and microphone access and, if a network is available, starts GetOnlineDetailsAsynctask with
 * itself as the callback. The task's reply arrives in onResultListener as a map. Its
 * "ViewOnlineClassesResult" value is either the no-classes text, shown as a toast, or the class
 * URL, which is loaded into the WebView. That URL's host also decides which in-page camera or
 * microphone requests are granted, and a denied system permission can be asked for again through
 * an OK/Cancel dialog.
 */
package in.nortavan.ssms.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.asynctask.GetOnlineDetailsAsynctask;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

import java.util.LinkedHashMap;

public class OnlineClassFragment extends Fragment implements ResultCallBack {
    private View view;
    /**
     * Set in initializeView before the request starts, so it exists by the time the result
     * callback configures and loads it.
     */
    WebView webView;

    public OnlineClassFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState){
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_onlineclass, container, false);
        // The permission prompt is started before the class request, so both run side by side; the
        // page is loaded later whether or not access was granted.
        requestPermission();
        initializeView();
        return view;
    }

    private void initializeView(){
        // The cast requires HomeActivity as host; the toolbar belongs to the activity, so this
        // title replaces whatever the previous screen set.
        Toolbar toolbar = ((HomeActivity) getActivity()).findViewById(R.id.toolbar_actionbar);

        webView = view.findViewById(R.id.webview);
        TextView title = toolbar.findViewById(R.id.titleTextView);
        title.setText("Online Class");

        makeRequest();
    }

    private void makeRequest(){
       // Offline, no task is started and no message is shown, so the WebView stays blank.
       if(NortavanUtils
                .getInstance().isNetworkAvailable(getActivity())){
           new GetOnlineDetailsAsynctask(getActivity(),this).execute();
       }
    }

    @Override
    public void onResultListener(Object object){
        // A reply that arrives after the screen has left its activity is dropped.
        if (getActivity() == null)
            return;
        LinkedHashMap onlineMap = (LinkedHashMap)object;
        Log.d("TAG","Result is:"+onlineMap.get("ViewOnlineClassesResult"));

        // An exact, case-sensitive match against the server's no-classes text; any other value is
        // treated as the URL to load.
        if(onlineMap.get("ViewOnlineClassesResult").equals("No active classes available")){
            Toast.makeText(getContext(), onlineMap.get("ViewOnlineClassesResult").toString()
                    , Toast.LENGTH_LONG).show();
            return;
        }

        final String webUrl = onlineMap.get("ViewOnlineClassesResult").toString();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        // Sends a desktop Chrome-on-Windows user agent, so the site serves the page it would give
        // a desktop browser rather than the WebView default.
        String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)"
                +" AppleWebKit/537.36 (KHTML, like Gecko)"
                +" Chrome/78.0.3904.97 Safari/537.36";
        webSettings.setUserAgentString(userAgent);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A media request is granted only when its origin host equals the class URL's
                    // host, ignoring case. For a class URL on host A, a request from host A is
                    // granted, while one from host B is denied. A URL or origin without a host is
                    // also denied.
                    String classHost = Uri.parse(webUrl).getHost();
                    Uri origin = request.getOrigin();
                    if (classHost != null && origin != null
                            && classHost.equalsIgnoreCase(origin.getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });

        webView.loadUrl(webUrl);
    }

    private void requestPermission() {
        // Request code 101 ties this call to the matching case in onRequestPermissionsResult.
        requestPermissions(
                new String[] {Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO}, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The dialog is offered only while camera access is still missing. OK asks
                        // for both permissions again, and Cancel just closes the dialog.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel("You need to allow access permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermission();
                                            }
                                        }
                                    });

                        }
                    }
                }
                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Empty: this screen reacts only to the one-argument result callback, so errors leave it
     * unchanged.
     */
    @Override
    public void onResultListener(Object object, int typeOfRequest){

    }

    @Override
    public void onErrorListener(Object object){

    }
}
