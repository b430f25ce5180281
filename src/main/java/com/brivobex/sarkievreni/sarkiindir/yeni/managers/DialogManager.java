/*
 * Builds and shows modal alert dialogs in two forms. One has a single button that only closes it.
 * The other shows a star rating bar and three buttons: two of them write a flag to private
 * preferences, and one of those two also tries to open a link. Both dialogs are non-cancelable, so
 * only a button closes them, and the dialog shown last is kept in one field for cancelAllertDialog
 * to close.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.managers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.widget.RatingBar;

import com.brivobex.sarkievreni.sarkiindir.yeni.R;

public class DialogManager {
    /**
     * Holds only the most recently built dialog, because each show method overwrites it, so
     * cancelAllertDialog can close that last one but not earlier ones still on screen.
     */
    AlertDialog alertDialog;

    public void showAlertDialog(Context context, String title, String Message) {
        // The context is wrapped with R.style.myDialog so this dialog takes that theme, while the
        // redirect dialog below is built on the plain context.
        alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.myDialog)).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(Message);

        // The handler is empty, and the click still closes the dialog because AlertDialog buttons
        // dismiss it by default.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Tamam", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void showRedirectAlertDialog(final Context context, String title, String message, final String redirectUrl) {
        // The positive and negative buttons both write the same flag to this private preferences
        // file, while the neutral button leaves it as it was.
        final SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        // Set as the dialog's custom view and preset to the full five of five stars.
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setRating(5);

        alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setIcon(android.R.drawable.btn_star_big_on);
        alertDialog.setView(ratingBar);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Tamam", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                editor.putBoolean("hayir", false);
                editor.apply();
                // The flag is applied before this point, so it is saved even when the link fails.
                // If the URL cannot be parsed or no app can open it, the exception is swallowed
                // and the click does not crash.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                    context.startActivity(i);
                } catch (Exception e) {
                }
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Hayir", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                editor.putBoolean("hayir", false);
                editor.apply();
            }
        });
        // Closes the dialog without writing the preference flag.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Daha Sonra", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public void cancelAllertDialog() {
        // The null check makes this a no-op when neither show method has run yet.
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }
}
