/*
 * Lets the user choose a screen background and stores the choice in the default shared
 * preferences. Each of the tiles Trending_backs2 to Trending_backs42 writes a bundled drawable id
 * under CHK_THEME with CHK_Back set to 1, then closes the screen. Tile Trending_backs1 opens a
 * Gallery or Camera chooser; the result returns through onActivityResult, is decoded at half size
 * by readBitmap and is kept in bitSelTrending. showDial then shows a pan and rotate dialog, and
 * saving stores a PNG snapshot of its frame as Base64 under BACK_PHOTO with CHK_Back set to 2. A
 * banner ad and an interstitial ad are also loaded when the screen is created.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BgTrending extends Activity {

    /**
     * Request codes that pair each started activity with its branch in onActivityResult. Gallery
     * picks use 1 and camera captures use 2, and only code 2 makes dispatchTakePictureIntent
     * prepare an output file.
     */
    private static final int IMAGE_PICK = 1;
    private static final int IMAGE_CAPTURE = 2;
    // Private INtrestial Ads
    private InterstitialAd interstitialTrending;

    /**
     * File name parts for camera output. File.createTempFile puts generated characters between
     * prefix and suffix, so names look like IMG_<yyyyMMdd_HHmmss>_<generated>.jpg.
     */
    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";
    /**
     * Absolute path of the file the camera app is asked to write. It is set before the capture
     * starts and is read, then cleared, by handleBigCameraPhoto. Null means there is no pending
     * capture.
     */
    private String mCurrentPhotoPathTrending;

    /**
     * Chosen in onCreate by SDK level before any tile can be clicked. getAlbumDir calls it and
     * depends on that order.
     */
    private AlbumStorageDirectoryFacTrending mAlbumStorageDirFactory = null;
    /**
     * bitSelTrending is the image shown in the crop dialog and is replaced on each rotation.
     * bitmap is the field that readBitmap resets and returns.
     */
    Bitmap bitSelTrending, bitmap;
    ImageView imgBackTrending;

    /**
     * Assigned in onCreate and shared by every tile listener and by the dialog's save button.
     */
    SharedPreferences sharedPrefs;

    /**
     * The timestamp only resolves to seconds, so two captures in the same second get the same
     * prefix. The characters that createTempFile generates keep the file names distinct. If
     * getAlbumDir returns null, createTempFile falls back to the default temporary-file directory.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = sdf.format(new Date());
        String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
        File albumF = getAlbumDir();
        return File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
    }

    /**
     * Inverse of encodeTobase64. Base64.decode throws IllegalArgumentException on malformed text,
     * and BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * For IMAGE_CAPTURE, creates the target file and passes it as EXTRA_OUTPUT so the camera app
     * writes the full-size photo there. If the file cannot be created, the path is cleared and the
     * capture still starts without an output file; handleBigCameraPhoto then does nothing on
     * return.
     */
    private void dispatchTakePictureIntent(int actionCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        switch (actionCode) {
            case IMAGE_CAPTURE:
                File f;
                try {
                    f = setUpPhotoFile();
                    mCurrentPhotoPathTrending = f.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                } catch (IOException e) {
                    e.printStackTrace();
                    mCurrentPhotoPathTrending = null;
                }
                break;
        }
        // The action code comes back as requestCode in onActivityResult, which selects the
        // matching handler.
        startActivityForResult(takePictureIntent, actionCode);
    }

    /**
     * Compresses to PNG, which is lossless and ignores the quality argument of 100. The save
     * button in showDial stores the returned string under BACK_PHOTO.
     */
    public static String encodeTobase64(Bitmap image)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT breaks lines every 76 characters. decodeBase64 reads the same mode, so
        // the two match.
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", encodedImage);
        return encodedImage;
    }

    /**
     * Tells the media scanner about the new photo so gallery apps can list it. It needs
     * mCurrentPhotoPathTrending to be non-null, which is why handleBigCameraPhoto calls it before
     * clearing the path.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPathTrending);
        mediaScanIntent.setData(Uri.fromFile(f));
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns null when external storage is not mounted, when the factory returns null, or when
     * the directory neither could be made nor already exists. mkdirs also returns false for a
     * directory that already exists, so the exists check keeps that case from counting as a
     * failure.
     */
    private File getAlbumDir() {
        File storageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());
            if (storageDir != null) {
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }
        } else {
            Log.v(getString(R.string.pics_app_name), "External storage is not mounted READ/WRITE.");
        }
        return storageDir;
    }

    /**
     * The same string resource also serves as the log tag in getAlbumDir.
     */
    private String getAlbumName() {
        return getString(R.string.pics_app_name);
    }

    /**
     * The order matters. setPic decodes the file and galleryAddPic builds its URI from the path,
     * and clearing the path last stops a later result from reusing an old file.
     */
    private void handleBigCameraPhoto() {
        if (mCurrentPhotoPathTrending != null) {
            setPic();
            galleryAddPic();
            mCurrentPhotoPathTrending = null;
        }
    }

    /**
     * data.getData() is the content URI of the picked image. The decoded bitmap, or null, goes to
     * updateImageView.
     */
    private void imageFromGallery(int resultCode, Intent data) {
        updateImageView(readBitmap(data.getData()));
    }

    /**
     * Returns true when at least one activity matches the action with MATCH_DEFAULT_ONLY. The
     * camera option uses it to do nothing when no capture app is installed.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap, which takes four bytes per pixel; a 1080x768
     * view needs 3,317,760 bytes. A view that has not been measured yet is measured, laid out at
     * the origin at its measured size and drawn. Otherwise the view keeps its current bounds and
     * is drawn at its current width and height.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b;
	    if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);
        } else {
            b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
        }
        return b;
    }

    /**
     * Decodes the camera output through a file URI, using the same readBitmap path as gallery
     * picks.
     */
    private void setPic() {
        updateImageView(readBitmap(Uri.fromFile(new File(mCurrentPhotoPathTrending))));
    }

    /**
     * Records the new file's path in mCurrentPhotoPathTrending as well as returning it.
     */
    private File setUpPhotoFile() throws IOException {
        File f = createImageFile();
        mCurrentPhotoPathTrending = f.getAbsolutePath();
        return f;
    }

    /**
     * Keeps the image for the crop dialog and opens the dialog. A null input opens nothing and
     * shows a toast.
     */
    private void updateImageView(Bitmap input) {
        if (input == null) {
            Toast.makeText(BgTrending.this, "Something Wrong. Try Again!", Toast.LENGTH_SHORT).show();
            return;
        }
        // showDial reads bitSelTrending, so it has to be assigned before the dialog is built.
        bitSelTrending = input;
        showDial();
    }

    /**
     * Shows a two-item list. Position 0 starts a gallery pick and position 1 starts a camera
     * capture, and both results arrive in onActivityResult.
     */
    public void imgPass() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Make your selection");
        DialogInterface.OnClickListener myClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:
                        Intent p = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        p.setType("image/*");
                        startActivityForResult(Intent.createChooser(p, "Choose Image"), IMAGE_PICK);
                        break;

                    case 1:
                        // If no app handles image capture, the tap is ignored with no message.
                        if (isIntentAvailable(BgTrending.this, MediaStore.ACTION_IMAGE_CAPTURE)) {
                            dispatchTakePictureIntent(IMAGE_CAPTURE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The order of the items must match the positions handled in the switch above.
        builder.setItems(new CharSequence[]{"Gallery", "Camera"}, myClickListener);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. A cancelled capture leaves
        // mCurrentPhotoPathTrending set until the next capture overwrites it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_PICK:
                    imageFromGallery(resultCode, data);
                    break;
                case IMAGE_CAPTURE:
                    handleBigCameraPhoto();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * setContentView must run first so every findViewById below finds its view. The album factory
     * is set before the click listeners that lead to getAlbumDir.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgs_activity);

        // The banner is created in code and appended to Trending_linearLayout, then loaded with a
        // default request.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.Trending_Admob_banner));
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.Trending_linearLayout);
        mLayout.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Prepare an Interstitial Ad
        interstitialTrending = new InterstitialAd(this);
        // The listener shows the interstitial from onAdLoaded, so it appears as soon as loading
        // finishes. A failed load is ignored.
        interstitialTrending.setAdUnitId(getString(R.string.Trending_Admob_Intrestial));

        // Create ad request.
        AdRequest adRequesti = new AdRequest.Builder().build();
        // Begin loading your interstitialTrending.

        interstitialTrending.loadAd(adRequesti);

        // Set Ad Listener to use the callbacks below
        interstitialTrending.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded(){
                // show() is called only after isLoaded confirms the ad is ready; otherwise a debug
                // line is logged.
                if (interstitialTrending.isLoaded()) {
                    interstitialTrending.show();
                } else {
                    Log.d ("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
                }
            }
        });

        // Every tile listener and the crop dialog's save button write through this instance.
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Two fifths of the screen height, truncated by the cast. For example, 1920 px gives 768
        // and 1000 px gives 400.
        final int mHeight = (int) (metrics.heightPixels / 2.5);

        TextView mNavTxt = (TextView) findViewById(R.id.Trending_txtNavText);
        // Typeface.createFromAsset throws at runtime if FONT1.TTF is missing from the assets.
        Typeface macFont = Typeface.createFromAsset(getAssets(), "FONT1.TTF");
        mNavTxt.setTypeface(macFont);

        // FROYO is API level 8. Which factory is created decides how getAlbumDir gets its base
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            mAlbumStorageDirFactory = new FroyoAlbumDirFacTrending();
        } else {
            mAlbumStorageDirFactory = new BaseAlbumDirFacTrending();
        }

        // This is the only tile that leads to a custom image; it opens the Gallery/Camera chooser
        // instead of storing a drawable.
        imgBackTrending = (ImageView) findViewById(R.id.Trending_backs1);
        // The height is set in onCreate, before the first layout pass, so the new LayoutParams
        // value applies without a separate relayout request.
        imgBackTrending.getLayoutParams().height = mHeight;
        imgBackTrending.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPass();
            }
        });

        // Each bundled tile stores a drawable resource id under CHK_THEME and sets CHK_Back to 1,
        // while a custom photo sets CHK_Back to 2 with BACK_PHOTO. This tile stores bg_1.
        findViewById(R.id.Trending_backs2).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_1);
                editSet.putInt("CHK_Back", 1);
                // commit writes synchronously, so the choice is saved before finish closes the
                // screen.
                editSet.commit();
                finish();
            }
        });

        // From here on, tile Trending_backsN stores bg_N; for example, backs3 stores bg_3 and
        // backs42 stores bg_42.
        findViewById(R.id.Trending_backs3).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_3);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs4).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_4);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs5).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_5);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        // Each tile shares the mHeight value computed once above, so all tiles are the same
        // height.
        findViewById(R.id.Trending_backs6).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs6).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_6);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs7).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs7).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_7);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs8).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs8).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_8);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs9).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs9).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_9);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs10).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs10).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_10);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs11).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs11).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_11);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs12).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs12).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_12);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs13).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs13).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_13);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs14).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs14).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_14);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs15).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs15).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_15);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        // finish returns to the previous screen straight after the commit; unlike the crop dialog,
        // a tile choice needs no further step.
        findViewById(R.id.Trending_backs16).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs16).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_16);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs17).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs17).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_17);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs18).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs18).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_18);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs19).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs19).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_19);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs20).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs20).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_20);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs21).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs21).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_21);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs22).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs22).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_22);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs23).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs23).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_23);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs24).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs24).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_24);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs25).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs25).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_25);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        // Each listener builds its own editor, so one tile's write does not share state with
        // another's.
        findViewById(R.id.Trending_backs26).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs26).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_26);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs27).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs27).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_27);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs28).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs28).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_28);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs29).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs29).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_29);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs30).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs30).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_30);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs31).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs31).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_31);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs32).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs32).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_32);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs33).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs33).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_33);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs34).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs34).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_34);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs35).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs35).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_35);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        // Adding a tile means repeating this block with a new view id and drawable, and keeping
        // CHK_Back at 1.
        findViewById(R.id.Trending_backs36).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs36).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_36);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs37).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs37).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_37);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs38).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs38).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_38);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs39).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs39).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_39);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs40).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs40).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_40);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        findViewById(R.id.Trending_backs41).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs41).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_41);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

        // Last bundled tile; together with Trending_backs1 this makes 42 tiles handled by
        // onCreate.
        findViewById(R.id.Trending_backs42).getLayoutParams().height = mHeight;
        findViewById(R.id.Trending_backs42).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putInt("CHK_THEME", R.drawable.bg_42);
                editSet.putInt("CHK_Back", 1);
                editSet.commit();
                finish();
            }
        });

    }

    /**
     * Decodes the image behind the URI at half width and half height, so a 4000x3000 photo becomes
     * a 2000x1500 bitmap with a quarter of the pixels. Returns null if the URI cannot be opened
     * or decoded.
     */
    public Bitmap readBitmap(Uri selectedImage) {
        try {
            // Resetting the field first means a failed open or decode returns null instead of an
            // earlier image, which sends updateImageView into its toast branch.
            bitmap = null;
            BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();

            // Decode at half resolution
            bitmapFactoryOptions.inSampleSize = 2;

            // Opens the URI read-only. The same call serves both content URIs from the gallery and
            // file URIs from the camera.
            AssetFileDescriptor fileDescriptor = getContentResolver().openAssetFileDescriptor(selectedImage, "r");
            bitmap = BitmapFactory.decodeFileDescriptor(
                    fileDescriptor.getFileDescriptor(), null,
                    bitmapFactoryOptions);

            // The descriptor is closed only after decoding, because BitmapFactory reads from it
            // during the decode.
            fileDescriptor.close();

        } catch (Exception e) {

        }
        return bitmap;
    }

    public void showDial() {
        // A full-screen Dialog with the app theme. Its layout holds the crop frame, the
        // TouchImageView and the save and rotate buttons.
        final Dialog dialog = new Dialog(BgTrending.this, R.style.AppTheme);
        // Fully transparent, so only the dialog layout is visible and no window background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.backdialog_activity);
        // What is saved is a snapshot of this frame, so the stored image matches the framing the
        // user sees, not the full source bitmap.
        final RelativeLayout cropLayout = (RelativeLayout) dialog.findViewById(R.id.Trending_relBackImgCrop);

        final TouchImageView cropImage = (TouchImageView) dialog.findViewById(R.id.Trending_imgCrop);
        cropImage.setImageBitmap(bitSelTrending);
        cropImage
                .setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

                    // Movement needs no extra handling here; the snapshot on save captures
                    // whatever position the view has reached.
                    @Override
                    public void onMove() {
                    }
                });

        ImageView btnImgSave = (ImageView) dialog.findViewById(R.id.Trending_crop_img_save);
        btnImgSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders the crop frame at its current on-screen size and includes the pan and
                // rotation of the image inside it.
                Bitmap bitmap = loadBitmapFromView(cropLayout);
                String backphoto = null;
                // Encoding a large bitmap can run out of memory. In that case a toast is shown,
                // nothing is stored and the dialog stays open.
                try {
                    backphoto = encodeTobase64(bitmap);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(BgTrending.this, "Something Wrong. Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // CHK_Back set to 2 marks the custom photo in BACK_PHOTO as the active background,
                // in place of any CHK_THEME drawable.
                SharedPreferences.Editor editSet = sharedPrefs.edit();
                editSet.putString("BACK_PHOTO", backphoto);
                editSet.putInt("CHK_Back", 2);
                editSet.commit();
                // Only the dialog closes; the activity stays open.
                dialog.dismiss();
            }
        });

        ImageView btnImgRotate = (ImageView) dialog.findViewById(R.id.Trending_crop_img_rotate);
        btnImgRotate
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rotates by 90 degrees each press, starting from the current image, so
                        // four presses return to the start. createBitmap with the matrix swaps the
                        // dimensions, turning 2000x1500 into 1500x2000, and true applies
                        // filtering.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        bitSelTrending = Bitmap
                                .createBitmap(bitSelTrending, 0, 0, bitSelTrending
                                                .getWidth(), bitSelTrending
                                                .getHeight(), matrix, true);
                        // The new bitmap must be set on the view again, since createBitmap returns
                        // a separate bitmap object.
                        cropImage.setImageBitmap(bitSelTrending);
                    }
                });

        dialog.show();
    }
}
