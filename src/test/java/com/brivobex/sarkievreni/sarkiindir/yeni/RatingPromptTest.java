/*
 * Checks the start-up prompt's three buttons: the positive and negative buttons keep it from
 * showing on the next start, the neutral one leaves it showing, and the positive one also opens
 * the store page.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RatingPromptTest extends AppTest {

    /** Starts the app, answers its prompt with button and returns the prompt of the next start, if any. */
    private static AlertDialog answerAndRestart(int button) {
        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uygulamayı değerlendirin", shadowOf(prompt).getTitle().toString());
        prompt.getButton(button).performClick();
        // Runs the work the click posted, so the answer is recorded before the second start.
        idle();
        start();
        // If no newer dialog appeared, the second start showed no prompt, which is reported as
        // null.
        return ShadowAlertDialog.getLatestAlertDialog() == prompt ? null : ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tamamOpensTheStorePageAndEndsThePrompt() {
        assertNull(answerAndRestart(AlertDialog.BUTTON_POSITIVE));
        // The store link is built from the package name, as MainActivity builds it.
        assertEquals("market://details?id=com.brivobex.sarkievreni.sarkiindir.yeni",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void hayirEndsThePrompt() {
        assertNull(answerAndRestart(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void dahaSonraKeepsThePrompt() {
        assertNotNull(answerAndRestart(AlertDialog.BUTTON_NEUTRAL));
    }
}
