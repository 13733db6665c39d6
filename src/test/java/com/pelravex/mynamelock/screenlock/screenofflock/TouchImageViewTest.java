/*
 * Feeds synthetic touch events to a TouchImageView and reads back its image matrix. A 100×50
 * bitmap in a 200×200 view starts fitted and centred, one finger moves it by exactly the finger's
 * travel, and two spreading fingers raise its scale. Listener calls are counted to show that the
 * gestures are reported.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {
    /**
     * Counts the listener's calls across the test's gestures.
     */
    private int moves;
    private long time;

    private static float[] values(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    private MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Event times start at 10 and rise by 10 ms per event, while the down time stays 0.
        // Pointer ids run from 0 to count-1, in the order the coordinates are given.
        return MotionEvent.obtain(0, time += 10, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerPansAndTwoFingersZoomThePicture() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 200, 200);
        view.setOnTouchImageViewListener(() -> moves++);
        float[] fitted = values(view);
        // The width gives the smaller factor: 200/100 = 2 against 200/50 = 4. So the bitmap shows
        // as 200×100 and sits (200 − 100) / 2 = 50 from the top.
        assertEquals("fitted to the view", 2f, fitted[Matrix.MSCALE_X], 0.001f);
        assertEquals("centred", 50f, fitted[Matrix.MTRANS_Y], 0.001f);

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 80, 70));
        float[] panned = values(view);
        // Moving from (50, 50) to (80, 70) is a 30 by 20 drag, which the translation must follow
        // exactly.
        assertEquals(30f, panned[Matrix.MTRANS_X] - fitted[Matrix.MTRANS_X], 0.001f);
        assertEquals(20f, panned[Matrix.MTRANS_Y] - fitted[Matrix.MTRANS_Y], 0.001f);
        assertEquals(1, moves);

        // The action's pointer-index bits carry index 1, telling the view that a second finger
        // came down at (280, 70) while the first stays at (80, 70).
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 70, 280, 70));
        for (int i = 1; i <= 5; i++) {
            // Each step moves the two fingers 40 further apart horizontally, so their gap grows
            // from 200 to 600 over five moves.
            view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 80 - 40 * i, 70, 280 + 40 * i, 70));
        }
        assertTrue("spreading two fingers zooms in", values(view)[Matrix.MSCALE_X] > 2f);
        assertTrue(moves > 1);
    }
}
