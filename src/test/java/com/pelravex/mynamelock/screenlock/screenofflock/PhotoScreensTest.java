/*
 * Robolectric tests for the two picture screens, BgTrending for the lock background and
 * OneTimeTouchTrending for the key pictures. A test picks from the gallery or the camera, answers
 * the request with a 400x300 PNG written to a file, then works the crop dialog that opens and
 * checks what the save writes to the default shared preferences. Pictures are stored as base64
 * text and checked by decoding them back.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives the resource a drawable was created from, used to identify frames and backgrounds.
     */
    private static int resource(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Taps the view, picks Gallery and answers with a picture. */
    private static Dialog pickFromGallery(Activity screen, int id) throws IOException {
        screen.findViewById(id).performClick();
        // Item 0 of the picker dialog is the gallery; item 1, used in the camera test, is the
        // camera.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The gallery is asked for through a chooser started for a result.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File file = new File(screen.getCacheDir(), "picked.png");
        // The result's data is a file URI to the picture that answer writes at that path.
        return answer(screen, chooser, file, new Intent().setData(Uri.fromFile(file)));
    }

    /** Writes a 400x300 picture to the file and answers the request: the crop dialog opens. */
    private static Dialog answer(Activity screen, Intent request, File file, Intent result) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The looper is idled after the result so decoding and the dialog finish before the crop
        // dialog is looked up.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog crop = ShadowDialog.getLatestDialog();
        Drawable shown = ((ImageView) crop.findViewById(R.id.Trending_imgCrop)).getDrawable();
        // 400 pixels written and 200 shown means a sample size of 2.
        assertEquals("decoded at half size", 200, shown.getIntrinsicWidth());
        return crop;
    }

    @Test
    public void builtInTileStoresItsBackground() {
        BgTrending screen = Robolectric.setupActivity(BgTrending.class);
        // Checks the tile is really on screen, since performClick would also work on a hidden
        // view.
        assertTrue("tile on screen", screen.findViewById(R.id.Trending_backs2).getGlobalVisibleRect(new Rect()));
        screen.findViewById(R.id.Trending_backs2).performClick();
        // The second tile stores bg_1 and background mode 1, while an own photo sets mode 2.
        assertEquals(R.drawable.bg_1, prefs.getInt("CHK_THEME", 0));
        assertEquals(1, prefs.getInt("CHK_Back", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ownPhotoIsRotatedAndSavedAsBackground() throws IOException {
        BgTrending screen = Robolectric.setupActivity(BgTrending.class);
        Dialog crop = pickFromGallery(screen, R.id.Trending_backs1);
        Drawable picture = ((ImageView) crop.findViewById(R.id.Trending_imgCrop)).getDrawable();
        int width = picture.getIntrinsicWidth();
        int height = picture.getIntrinsicHeight();

        // One rotate press swaps width and height, a quarter turn.
        crop.findViewById(R.id.Trending_crop_img_rotate).performClick();
        picture = ((ImageView) crop.findViewById(R.id.Trending_imgCrop)).getDrawable();
        assertEquals(height, picture.getIntrinsicWidth());
        assertEquals(width, picture.getIntrinsicHeight());

        crop.findViewById(R.id.Trending_crop_img_save).performClick();
        // The saved photo must decode back to a bitmap, and saving closes the dialog.
        assertNotNull(BgTrending.decodeBase64(prefs.getString("BACK_PHOTO", "")));
        assertEquals(2, prefs.getInt("CHK_Back", 0));
        assertFalse(crop.isShowing());
    }

    @Test
    public void unreadablePhotoOpensNoCrop() throws IOException {
        BgTrending screen = Robolectric.setupActivity(BgTrending.class);
        // A real pick comes first, so a crop of that picture already exists; then the gallery
        // answers with a file that was never written.
        pickFromGallery(screen, R.id.Trending_backs1).dismiss();
        screen.findViewById(R.id.Trending_backs1).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        shadowOf((AlertDialog) chooser).clickOnItem(0);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        File missing = new File(screen.getCacheDir(), "missing.png");
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog is still the chooser, so no crop opened with the old picture, and a
        // toast reports the failure.
        assertSame("no crop of the earlier picture", chooser, ShadowDialog.getLatestDialog());
        assertEquals("Something Wrong. Try Again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoGoesToTheAlbumFolderAndOpensTheCrop() throws IOException {
        // Mounts external storage and registers a camera activity for ACTION_IMAGE_CAPTURE so the
        // screen can resolve a camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        BgTrending screen = Robolectric.setupActivity(BgTrending.class);
        screen.findViewById(R.id.Trending_backs1).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);

        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo path comes from EXTRA_OUTPUT and must sit in the folder
        // FroyoAlbumDirFacTrending gives for "MyNameLock", with a name starting IMG_.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyNameLock");
        assertEquals(album, photo.getParentFile());
        assertTrue(photo.getName().startsWith("IMG_"));

        // The camera writes to the given file and returns no data; the first broadcast sent
        // afterwards must carry the photo's file URI.
        answer(screen, capture, photo, null);
        assertEquals(Uri.fromFile(photo), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());
    }

    @Test
    public void photoKeyStoresAndShowsTheMaskedPicture() throws IOException {
        OneTimeTouchTrending screen = Robolectric.setupActivity(OneTimeTouchTrending.class);
        // Key 4's label picks its picture; after the save, PASS_KEY4 decodes and img4 shows it 120
        // wide in the default frame.
        assertTrue("key on screen", screen.findViewById(R.id.Trending_txt4).getGlobalVisibleRect(new Rect()));
        Dialog crop = pickFromGallery(screen, R.id.Trending_txt4);
        crop.findViewById(R.id.Trending_crop_img_save).performClick();

        assertNotNull(OneTimeTouchTrending.decodeBase64(prefs.getString("PASS_KEY4", "")));
        ImageView key = screen.findViewById(R.id.Trending_img4);
        assertEquals(120, ((BitmapDrawable) key.getDrawable()).getBitmap().getWidth());
        assertEquals(R.drawable.frame, resource(key.getBackground()));
    }

    @Test
    public void shapeButtonRestylesKeysAndRemasksPictures() {
        // A 50x80 picture is stored for key 7 before the screen opens; choosing shape 3 must store
        // 3 and restyle both the labels and the framed pictures.
        prefs.edit().putString("PASS_KEY7", BgTrending.encodeTobase64(Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888))).commit();
        OneTimeTouchTrending screen = Robolectric.setupActivity(OneTimeTouchTrending.class);
        screen.findViewById(R.id.Trending_imgShape3).performClick();

        assertEquals(3, prefs.getInt("PASS_SHAPE", 0));
        assertEquals(R.drawable.btn_frame3, resource(screen.findViewById(R.id.Trending_txt0).getBackground()));
        assertEquals(R.drawable.frame3, resource(screen.findViewById(R.id.Trending_img7).getBackground()));
    }
}
