/*
 * Robolectric tests for the home screen opened through FirstSelectTrending: the lock toggle, the
 * icons that open each settings screen, the share intent and the two promoted apps. Before each
 * test two made-up promo entries go into DataHoler, ahead of building the activity, so the screen
 * finds them when it is created.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Application app;
    private FirstSelectTrending home;

    /**
     * Returns the drawable resource the view's image was made from, which is how the tests tell
     * icon states apart.
     */
    static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
    }

    @Before
    public void openHome() {
        app = RuntimeEnvironment.getApplication();
        ArrayList<HashMap<String, String>> potrait = new ArrayList<>();
        for (String name : new String[] {"Photo Notes", "Color Torch"}) {
            HashMap<String, String> entry = new HashMap<>();
            entry.put("appname", name);
            entry.put("image", "http://localhost:1/" + name.hashCode() + ".png");
            // Hash codes make each entry's link distinct, so the link test can tell which entry
            // was opened.
            entry.put("link", "https://play.google.com/store/apps/details?id=" + name.hashCode());
            potrait.add(entry);
        }
        // Set before setupActivity so the fragment has the entries when it is built.
        DataHoler.setPotrait(potrait);
        home = Robolectric.setupActivity(FirstSelectTrending.class);
    }

    @Test
    public void lockButtonTogglesTheServiceAndIcon() {
        ShadowApplication shadowApp = shadowOf(app);
        // Drains any stop request made during setup so the later getNextStoppedService sees only
        // the one from the second click.
        shadowApp.getNextStoppedService();
        ImageView button = home.findViewById(R.id.Trending_btnEnaOnOff);
        // The screen is expected to start in the off state, showing the plain lock icon.
        assertEquals(R.drawable.slo_img_lock, shownResource(button));

        // The first click stores 1 under CHK_ENABLE, starts AllServicesTrending and swaps the
        // icon; the second click undoes all three.
        button.performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("CHK_ENABLE", 0));
        assertEquals(AllServicesTrending.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.slo_img_pass_on, shownResource(button));

        button.performClick();
        // Reading with a default of 1 makes the check fail if the key were removed instead of set
        // to 0.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("CHK_ENABLE", 1));
        assertEquals(AllServicesTrending.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.slo_img_lock, shownResource(button));
    }

    @Test
    public void iconsOpenTheirScreens() {
        int[] icons = {R.id.Trending_imgSetName, R.id.Trending_imgSetPhoto, R.id.Trending_imgSetDate,
                R.id.Trending_imgSetTime, R.id.Trending_imgSetBack, R.id.Trending_imgSetPass};
        Class<?>[] screens = {NameTrending.class, OneTimeTouchTrending.class, DateTrending.class,
                TimeTrending.class, BgTrending.class, PasswordTrending.class};
        // Icons and screens pair by index; each tap must start exactly the matching screen next.
        for (int i = 0; i < icons.length; i++) {
            tap(icons[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareSendsTheStoreLink() {
        tap(R.id.Trending_share);

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser, and the actual send intent is carried in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelravex.mynamelock.screenlock.screenofflock",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promotedAppsShowAndOpenTheirLinks() {
        assertEquals("Photo Notes", ((TextView) home.findViewById(R.id.Trending_Trending_tv_add1)).getText().toString());
        assertEquals("Color Torch", ((TextView) home.findViewById(R.id.Trending_Trending_tv_add2)).getText().toString());

        tap(R.id.Trending_Trending_img_add1);

        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The first promoted icon opens the first entry's link in a VIEW intent.
        assertEquals(DataHoler.getPotrait().get(0).get("link"), view.getDataString());
    }
}
