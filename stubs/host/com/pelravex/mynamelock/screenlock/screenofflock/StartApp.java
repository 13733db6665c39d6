// The host's part of a start, in Robolectric, which stands in here for the device: it starts the
// feed stand-in, launches Splash_Screen as the launcher does, lets its timer and feed task run
// until it starts FirstSelectTrending, starts that and prints what the home screen shows.
// Run it with: mvn -q test -Dtest=StartApp (the test command leaves it out).
package com.pelravex.mynamelock.screenlock.screenofflock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (FeedServer feed = new FeedServer()) {
            Constant.exit = feed.url("/apps.xml");
            Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);
            Intent next = null;
            for (int wait = 0; next == null && wait < 400; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("Splash_Screen started nothing");
            }
            FirstSelectTrending home = Robolectric.buildActivity(FirstSelectTrending.class, next).setup().get();
            TextView app1 = home.findViewById(R.id.Trending_Trending_tv_add1);
            TextView app2 = home.findViewById(R.id.Trending_Trending_tv_add2);
            ImageView toggle = home.findViewById(R.id.Trending_btnEnaOnOff);
            boolean on = shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.slo_img_pass_on;
            System.out.println("Started " + next.getComponent().getShortClassName() + ". Home screen: promoted apps \""
                    + app1.getText() + "\" and \"" + app2.getText() + "\"; lock " + (on ? "ON" : "OFF"));
        }
    }
}
