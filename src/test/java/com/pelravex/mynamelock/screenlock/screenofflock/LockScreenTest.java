/*
 * Robolectric tests for the lock itself: which broadcasts start MainTrending, what the lock screen
 * shows from stored settings, how a right fling and the four-digit keypad unlock it, and how a
 * stored picture appears on a key. Each test writes the default shared preferences first and then
 * builds the screen, so the values are there when it is created.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Sends the broadcast, runs the main looper so receivers get it, and returns the next started
     * activity, or null when none was started.
     */
    private Intent startedAfter(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffStartsTheLockWhileTheServiceRunsAndTheLockIsOn() {
        // With the lock on, boot alone starts the lock screen, but screen-off does nothing until
        // the service has registered its run-time receiver.
        prefs.edit().putInt("CHK_ENABLE", 1).commit();
        assertEquals(MainTrending.class.getName(), startedAfter(Intent.ACTION_BOOT_COMPLETED).getComponent().getClassName());
        assertNull("no receiver for SCREEN_OFF before the service", startedAfter(Intent.ACTION_SCREEN_OFF));

        // create() alone registers the receiver; no start command is needed for screen-off to
        // reach it.
        ServiceController<AllServicesTrending> service = Robolectric.buildService(AllServicesTrending.class).create();
        Intent lock = startedAfter(Intent.ACTION_SCREEN_OFF);
        assertEquals(MainTrending.class.getName(), lock.getComponent().getClassName());
        // NEW_TASK is required because the lock screen is started from a receiver, not from an
        // activity.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(startedAfter(Intent.ACTION_SCREEN_ON));

        // The flag is read on each broadcast, so turning it off stops the lock even while the
        // receiver stays registered.
        prefs.edit().putInt("CHK_ENABLE", 0).commit();
        assertNull(startedAfter(Intent.ACTION_SCREEN_OFF));

        prefs.edit().putInt("CHK_ENABLE", 1).commit();
        // destroy unregisters the receiver, so screen-off starts nothing even with the flag back
        // on.
        service.destroy();
        assertNull(startedAfter(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void showsTheStoredNameDateTimeAndBackground() throws InterruptedException {
        // Stores a name and its colour, hides the date, picks 24-hour time and a built-in
        // background.
        prefs.edit().putString("SET_NAME", "Ada").putInt("SET_NAME_COLOR", Color.RED).putInt("CHK_ENABLE_DATE", 0)
                .putInt("SET_TIME_FORMATE", 1).putInt("CHK_THEME", R.drawable.bg_7).commit();
        MainTrending lock = Robolectric.setupActivity(MainTrending.class);
        TextView seconds = lock.findViewById(R.id.Trending_txtScTimeAm);
        // The clock fills its text from another thread; this waits up to 100 rounds of 20 ms,
        // about 2 seconds, idling the looper so posted updates run.
        for (int i = 0; i < 100 && seconds.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TextView name = lock.findViewById(R.id.Trending_txtScName);
        assertEquals("Ada", name.getText().toString());
        assertEquals(Color.RED, name.getCurrentTextColor());
        assertEquals(View.GONE, lock.findViewById(R.id.Trending_txtScDate).getVisibility());
        // Only the shape of the time is checked, since the actual time varies.
        assertTrue(((TextView) lock.findViewById(R.id.Trending_txtScTime)).getText().toString().matches("\\d{1,2}:\\d{1,2}"));
        assertTrue("24 hours put the seconds where AM/PM goes", seconds.getText().toString().matches(" \\d{1,2}"));
        assertEquals(R.drawable.bg_7, shadowOf(lock.findViewById(R.id.Trending_relativeLayout).getBackground()).getCreatedFromResId());
    }

    /**
     * A fast left-to-right drag of 220 pixels over 30 ms, fed straight to the activity's
     * onTouchEvent.
     */
    private static void flingRight(MainTrending lock) {
        long t = SystemClock.uptimeMillis();
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 300, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160, 300, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 240, 300, 0));
    }

    /**
     * Digit d taps the view at txtIds[d], so the order of txtIds must follow the key digits.
     */
    private static void type(MainTrending lock, String digits) {
        for (char digit : digits.toCharArray()) {
            lock.findViewById(lock.txtIds[digit - '0']).performClick();
        }
    }

    private static int dot(MainTrending lock, int id) {
        return shadowOf(lock.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void rightFlingUnlocksWithoutPasswordAndStopsTheClock() throws InterruptedException {
        ActivityController<MainTrending> controller = Robolectric.buildActivity(MainTrending.class).setup();
        MainTrending lock = controller.get();
        flingRight(lock);
        // Without a password, the fling alone finishes the screen.
        assertTrue(lock.isFinishing());

        controller.pause().stop().destroy();
        // After destroy the clock thread must end; join waits at most 3 seconds for it.
        lock.myThread.join(3000);
        assertFalse("the clock ends with the lock screen", lock.myThread.isAlive());
    }

    @Test
    public void passwordKeypadChecksFourDigits() {
        prefs.edit().putInt("CHK_ENABLE_PWD", 1).commit();
        MainTrending lock = Robolectric.setupActivity(MainTrending.class);
        // With the password on, the fling does not finish and the flipper stays on its first
        // child.
        flingRight(lock);
        assertFalse(lock.isFinishing());
        assertEquals(0, ((ViewFlipper) lock.findViewById(R.id.Trending_flipper)).getDisplayedChild());

        // Back is sent as a full press, down then up, and must not close the lock.
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("Back is kept", lock.isFinishing());

        type(lock, "12");
        // After two digits the second dot shows the filled image; a single erase clears the whole
        // entry, not one digit, and empties the first dot again.
        assertEquals(R.drawable.slo_password_dot1, dot(lock, R.id.Trending_dot2));
        lock.findViewById(R.id.Trending_numErase).performClick();
        assertEquals("", lock.srtPwd);
        assertEquals(R.drawable.slo_password_dot2, dot(lock, R.id.Trending_dot1));

        // A wrong four-digit entry is cleared at once and the fourth dot goes back to empty.
        type(lock, "9999");
        assertFalse(lock.isFinishing());
        assertEquals("", lock.srtPwd);
        assertEquals(R.drawable.slo_password_dot2, dot(lock, R.id.Trending_dot4));

        // With nothing stored, 1234 is the password the keypad accepts.
        type(lock, "1234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void storedPasswordUnlocks() {
        // A stored SET_PASSWORD replaces 1234: that entry now fails and 2580 unlocks.
        prefs.edit().putInt("CHK_ENABLE_PWD", 1).putString("SET_PASSWORD", "2580").commit();
        MainTrending lock = Robolectric.setupActivity(MainTrending.class);
        type(lock, "1234");
        assertFalse(lock.isFinishing());
        type(lock, "2580");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void keyShowsItsMaskedPictureInTheShapeFrame() {
        // A 300x200 picture stored as key 3 with shape 2 must show 120x120 on key 3 inside frame2,
        // leave key 2 empty and give txt3 the btn_frame2 background.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        prefs.edit().putString("PASS_KEY3", BgTrending.encodeTobase64(photo)).putInt("PASS_SHAPE", 2).commit();
        MainTrending lock = Robolectric.setupActivity(MainTrending.class);

        ImageView key = lock.findViewById(R.id.Trending_num3);
        Bitmap shown = ((BitmapDrawable) key.getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(120, shown.getHeight());
        assertEquals(R.drawable.frame2, shadowOf(key.getBackground()).getCreatedFromResId());
        assertNull(((ImageView) lock.findViewById(R.id.Trending_num2)).getDrawable());
        assertEquals(R.drawable.btn_frame2, shadowOf(lock.findViewById(R.id.Trending_txt3).getBackground()).getCreatedFromResId());
    }
}
