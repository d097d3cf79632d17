/*
 * Static helpers that build and show dialogs on the given context: a blocking progress spinner and
 * a logout confirmation.
 */
package in.nortavan.ssms.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * Dialogs shared by the screens and the async tasks.
 */
public class MyDialog {

    /**
     * Returns the dialog already shown. The caller dismisses it when its work is done.
     */
    public static ProgressDialog showProgress(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        // Not cancelable, so back or outside taps cannot hide it while a request runs; only
        // dismiss() ends it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void showLogOutDialog(final FragmentActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to logout?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the saved student and restarts at the login screen. The dialog closes by
                // itself with the button click.
                NortavanUtils.goForLogIn(activity);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() builds and displays the dialog in one step, and the caller gets no handle to it.
        builder.show();
    }
}
