/*
 * Drives four settings screens under Robolectric and checks what each one writes to the app's
 * default SharedPreferences. It covers a name dialog, on/off rows whose icon follows the stored
 * flag, colour pickers, a time-format spinner and a password dialog that refuses empty or unequal
 * entries. Two helpers check the toggle rows and the colour rows, and two more open a row's dialog
 * and fill its fields, so each test only names the rows, icons and keys of its screen.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Every assertion below reads the keys the screens store in this default preferences file.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Taps the row twice: the flag (stored or by default 1 or 0) flips, and its icon with it. */
    private void assertRowToggles(Activity screen, int row, int icon, String key, int start) {
        // With start 1 the expected values are 0 then 1, so the first tap must turn the flag off
        // and the second turn it back on. Reading with -1 as the default makes a missing key fail
        // instead of passing as 0.
        for (int expected : new int[] {1 - start, start}) {
            screen.findViewById(row).performClick();
            assertEquals(expected, prefs.getInt(key, -1));
            // Robolectric's drawable shadow reports the resource id the icon was loaded from,
            // which tells chek from unchek.
            int shown = shadowOf(((ImageView) screen.findViewById(icon)).getDrawable()).getCreatedFromResId();
            assertEquals(expected == 1 ? R.drawable.chek : R.drawable.unchek, shown);
        }
    }

    /** Opens the colour picker from the row and presses its OK: the picker starts at blue. */
    private void assertColourSaved(Activity screen, int row, String key) {
        screen.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK click left queued on the main looper before the key is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default 0 differs from Color.BLUE, so a colour that was never saved fails here.
        assertEquals(Color.BLUE, prefs.getInt(key, 0));
    }

    private static Dialog openDialog(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // The row's click has to show a dialog; getLatestDialog returns the one shown most
        // recently.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void nameScreenSavesNameFlagAndColour() {
        NameTrending screen = Robolectric.setupActivity(NameTrending.class);
        // The ad banner must be the first child of the screen's layout.
        assertTrue(((LinearLayout) screen.findViewById(R.id.Trending_linearLayout)).getChildAt(0) instanceof AdView);

        // A fresh dialog is opened for each name. The empty name must also be stored, as ""
        // replacing "Ada", and must still close its dialog.
        for (String name : new String[] {"Ada", ""}) {
            Dialog dialog = openDialog(screen, R.id.Trending_relSetName);
            type(dialog, R.id.Trending_setNameDialEditName, name);
            dialog.findViewById(R.id.Trending_setNameBtnOk).performClick();
            assertEquals(name, prefs.getString("SET_NAME", null));
            assertFalse(dialog.isShowing());
        }
        // The name's enable flag starts at 1, so the first tap turns it off.
        assertRowToggles(screen, R.id.Trending_relSetNameEn, R.id.Trending_btnSetNameEnOnOff, "CHK_ENABLE_NAME", 1);
        assertColourSaved(screen, R.id.Trending_relSetNameColor, "SET_NAME_COLOR");
    }

    @Test
    public void dateScreenSavesFlagAndColour() {
        DateTrending screen = Robolectric.setupActivity(DateTrending.class);
        assertRowToggles(screen, R.id.Trending_relSetDateEn, R.id.Trending_btnSetDateEnOnOff, "CHK_ENABLE_DATE", 1);
        assertColourSaved(screen, R.id.Trending_relSetDateColor, "SET_DATE_COLOR");
    }

    @Test
    public void timeScreenSavesFormatFlagAndColour() {
        TimeTrending screen = Robolectric.setupActivity(TimeTrending.class);
        ((Spinner) screen.findViewById(R.id.Trending_spinner1)).setSelection(1);
        // Spinner selection reaches its listener through the main looper, so the looper is idled
        // before the stored format index is checked against position 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("SET_TIME_FORMATE", 0));

        assertRowToggles(screen, R.id.Trending_relSetTimeEn, R.id.Trending_btnSetTimeEnOnOff, "CHK_ENABLE_TIME", 1);
        assertColourSaved(screen, R.id.Trending_relSetTimeColor, "SET_TIME_COLOR");
    }

    @Test
    public void passwordDialogSavesOnlyTwoEqualEntries() {
        PasswordTrending screen = Robolectric.setupActivity(PasswordTrending.class);
        // The password flag starts at 0, so here the first tap turns it on.
        assertRowToggles(screen, R.id.Trending_relSetPwdEn, R.id.Trending_btnSetPwdEnOnOff, "CHK_ENABLE_PWD", 0);

        Dialog dialog = openDialog(screen, R.id.Trending_relSetPwd);
        // Each row holds the password, the confirmation and the expected toast. Toasts are reset
        // before each try, so null for the unequal pair means no toast was shown at all.
        String[][] refused = {{"", "1111", "Please enter password"}, {"1111", "", "Please enter Confirm password"}, {"1111", "2222", null}};
        for (String[] entry : refused) {
            ShadowToast.reset();
            type(dialog, R.id.Trending_PwdDialEdit, entry[0]);
            type(dialog, R.id.Trending_PwdConDialEdit, entry[1]);
            dialog.findViewById(R.id.Trending_setPwdBtnOk).performClick();
            assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
            // A refused entry must store nothing and must leave the dialog open.
            assertFalse(prefs.contains("SET_PASSWORD"));
            assertTrue(dialog.isShowing());
        }
        // The password field still holds "1111" from the last refused row, so typing only the
        // confirmation makes the pair equal.
        type(dialog, R.id.Trending_PwdConDialEdit, "1111");
        dialog.findViewById(R.id.Trending_setPwdBtnOk).performClick();
        assertEquals("1111", prefs.getString("SET_PASSWORD", null));
        assertEquals("Password Set Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // A reopened dialog must close on Cancel; the stored password is not checked again.
        dialog = openDialog(screen, R.id.Trending_relSetPwd);
        dialog.findViewById(R.id.Trending_setPwdBtnCancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
