/*
 * Lets the user give each of the ten digit buttons of a passcode pad its own picture and pick one
 * of ten shapes for those pictures. Tapping a digit button calls imgPass, which records the target
 * ImageView and its preference key and offers Gallery or Camera. onActivityResult decodes the
 * chosen image at half size and opens a crop dialog where the image can be rotated. On save, the
 * visible crop area is rendered to a bitmap, masked into the current shape on the digit's
 * ImageView, and stored as Base64 PNG under PASS_KEY0 to PASS_KEY9 in default shared preferences.
 * The PASS_SHAPE value (1 to 10) selects the mask, the frame and the button background, and
 * setShape re-masks every stored picture when it changes.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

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
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class OneTimeTouchTrending extends Activity {

	/**
	 * Result slot for readBitmap; it is reset to null at the start of each read so a failed decode
	 * returns null instead of the previous image.
	 */
	Bitmap bitmap;

	/**
	 * Index i must be the view for digit i, because setPassCode builds the key "PASS_KEY" + i from
	 * the array position.
	 */
	int[] imgIds = {R.id.Trending_img0, R.id.Trending_img1, R.id.Trending_img2, R.id.Trending_img3, R.id.Trending_img4,
			R.id.Trending_img5, R.id.Trending_img6, R.id.Trending_img7, R.id.Trending_img8,
			R.id.Trending_img9, };
	/**
	 * Loaded in onCreate; its listener shows the ad as soon as loading completes.
	 */
	private InterstitialAd interstitialTrending;

	/**
	 * Assigned in onCreate before setPassCode and the shape switch run; every preference read and
	 * write in the class goes through it.
	 */
	SharedPreferences sharedPrefsTrending;
	/**
	 * Button views, in the same digit order as imgIds. Every entry gets the same background in
	 * setPassKey.
	 */
	int[] txtIds = {R.id.Trending_txt0,
			R.id.Trending_txt1, R.id.Trending_txt2, R.id.Trending_txt3, R.id.Trending_txt4, R.id.Trending_txt5,
			R.id.Trending_txt6, R.id.Trending_txt7, R.id.Trending_txt8, R.id.Trending_txt9,	};

	/**
	 * Preference key of the digit being edited, set by imgPass and read when the crop dialog
	 * saves; it is null until a digit has been tapped.
	 */
	String prefKeyTrending;
	LinearLayout linSetTrending;

	private static final String JPEG_FILE_PREFIX = "IMG_";
	private static final String JPEG_FILE_SUFFIX = ".jpg";
	/**
	 * Chosen in onCreate; getAlbumDir dereferences it, so a camera capture needs onCreate to have
	 * run first.
	 */
	private AlbumStorageDirectoryFacTrending mAlbumStorageDirFactory = null;
	/**
	 * Absolute path of the file the camera is asked to write into; handleBigCameraPhoto clears it
	 * after use.
	 */
	private String mCurrentPhotoPathTrending;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int IMAGE_PICK = 1;
	private static final int IMAGE_CAPTURE = 2;
	/**
	 * Digit ImageView that receives the masked picture when the crop dialog saves.
	 */
	ImageView imgSel;
	/**
	 * Working image in the crop dialog; each rotation replaces it with a rotated copy.
	 */
	Bitmap bitSel;

	/**
	 * Builds a name such as IMG_<timestamp>_ and lets createTempFile add a unique part and the
	 * .jpg suffix; if getAlbumDir returns null, createTempFile falls back to the default temporary
	 * directory.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
		File albumF = getAlbumDir();
		return File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
	}

	/**
	 * Uses Base64.DEFAULT, the same flag as encodeTobase64. Returns null when the bytes are not an
	 * image.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	/**
	 * For IMAGE_CAPTURE, a file is prepared and its URI passed as EXTRA_OUTPUT so the camera
	 * writes the full image there; if file creation throws, the path is cleared and the camera
	 * still opens without an output file, so handleBigCameraPhoto later finds no path and does
	 * nothing.
	 */
	private void dispatchTakePictureIntent(int actionCode) {

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		switch (actionCode) {
		case IMAGE_CAPTURE:
			File f = null;

			try {
				f = setUpPhotoFile();
				mCurrentPhotoPathTrending = f.getAbsolutePath();
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
			} catch (IOException e) {
				e.printStackTrace();
				mCurrentPhotoPathTrending = null;
			}
			break;

		default:
			break;
		} // switch
		startActivityForResult(takePictureIntent, actionCode);
	}

	/**
	 * PNG is lossless, so the quality value 100 has no effect; DEFAULT flags insert line breaks,
	 * which decodeBase64 accepts because it uses the same flags.
	 */
	public static String encodeTobase64(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	/**
	 * Asks the media scanner to index the new photo; it reads mCurrentPhotoPathTrending, so it
	 * must run before that field is cleared.
	 */
	private void galleryAddPic() {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(mCurrentPhotoPathTrending);
		mediaScanIntent.setData(Uri.fromFile(f));
		this.sendBroadcast(mediaScanIntent);
	}

	/**
	 * Returns the album directory on external storage, or null when storage is not mounted or the
	 * directory cannot be created.
	 */
	private File getAlbumDir() {
		File storageDir = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());

			if (storageDir != null) {
				// mkdirs also returns false when the directory already exists, so the exists check
				// separates that case from a real failure.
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

	private String getAlbumName() {
		return getString(R.string.pics_app_name);
	}

	/**
	 * Only acts when a capture path was prepared; clearing the path afterwards keeps a later
	 * result from reusing an old file.
	 */
	private void handleBigCameraPhoto() {

		if (mCurrentPhotoPathTrending != null) {
			setPic();
			galleryAddPic();
			mCurrentPhotoPathTrending = null;
		}
	}

	/**
	 * data.getData() is the content URI of the picked image; the resultCode parameter is not read
	 * here.
	 */
	private void imageFromGallery(int resultCode, Intent data) {
		updateImageView(readBitmap(data.getData()));
	}

	/**
	 * True when at least one activity resolves the action with the default category; imgPass uses
	 * it to decide whether the camera can be launched.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap; a view that has not been measured is measured
	 * and laid out first, while a laid-out one is drawn at its current size, for example a 300x400
	 * view gives a 300x400 bitmap.
	 */
	public static Bitmap loadBitmapFromView(View v) {

		Bitmap b = null;

		if (v.getMeasuredHeight() <= 0) {

			v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);

		} else {

			b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			// Re-applies the view's own bounds so drawing uses its existing position and size.
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}

		return b;

	}

	/**
	 * Reads the camera file through a file URI, so camera and gallery images share the same decode
	 * path in readBitmap.
	 */
	private void setPic() {

		updateImageView(readBitmap(Uri.fromFile(new File(mCurrentPhotoPathTrending))));
	}

	private File setUpPhotoFile() throws IOException {

		File f = createImageFile();
		mCurrentPhotoPathTrending = f.getAbsolutePath();

		return f;
	}

	/**
	 * A null bitmap means decoding failed: the user gets a toast and no dialog; otherwise the
	 * image becomes the crop dialog's working bitmap.
	 */
	private void updateImageView(Bitmap bitmap) {
		if (bitmap == null) {
			Toast.makeText(OneTimeTouchTrending.this, "Something Wrong. Try Again!", Toast.LENGTH_SHORT).show();
			return;
		}
		bitSel = bitmap;
		showDial();
	}

	public void abc(View id) {
		switch (id.getId()) {
		default:
			break;
		}

	}

	/**
	 * Item 0 opens the gallery picker and item 1 the camera; if no camera app resolves, choosing
	 * Camera does nothing.
	 */
	public void imgPass(int id) {

		imgSel = (ImageView) findViewById(id);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Make your selection");
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				if (which == 0) {

					Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					i.setType("image/*");
					startActivityForResult(Intent.createChooser(i, "Choose Image"), IMAGE_PICK);

				} else if (isIntentAvailable(OneTimeTouchTrending.this, MediaStore.ACTION_IMAGE_CAPTURE)) {
					dispatchTakePictureIntent(IMAGE_CAPTURE);
				}

			}
		};

		builder.setItems(new CharSequence[] { "Gallery", "Camera" }, dialogClickListener);
		final AlertDialog dialog = builder.create();
		dialog.show();

		// The key is set while the chooser is still open, before any result can arrive, so it is
		// in place when the crop dialog saves; an unmatched id leaves the previous key.
		switch (id) {
		case R.id.Trending_img1:
			prefKeyTrending = "PASS_KEY1";
			break;
		case R.id.Trending_img2:
			prefKeyTrending = "PASS_KEY2";
			break;
		case R.id.Trending_img3:
			prefKeyTrending = "PASS_KEY3";
			break;
		case R.id.Trending_img4:
			prefKeyTrending = "PASS_KEY4";
			break;
		case R.id.Trending_img5:
			prefKeyTrending = "PASS_KEY5";
			break;
		case R.id.Trending_img6:
			prefKeyTrending = "PASS_KEY6";
			break;
		case R.id.Trending_img7:
			prefKeyTrending = "PASS_KEY7";
			break;
		case R.id.Trending_img8:
			prefKeyTrending = "PASS_KEY8";
			break;
		case R.id.Trending_img9:
			prefKeyTrending = "PASS_KEY9";
			break;
		case R.id.Trending_img0:
			prefKeyTrending = "PASS_KEY0";
			break;

		default:
			break;
		}
	}

	/**
	 * Large and extra-large both count as tablets.
	 */
	public boolean isTablet(Context context) {
		// Both checks mask screenLayout to its size bits, so small, normal and undefined sizes
		// give false.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Scales the picture to the mask's size without keeping its aspect ratio, then keeps only the
	 * pixels the mask covers; for example a 400x300 photo and a 200x200 mask give a 200x200
	 * result. The matching frame drawable becomes the view's background.
	 */
	public void makeMaskImage(ImageView imgSelected, Bitmap bm) {
		if (bm == null) {

			Toast.makeText(OneTimeTouchTrending.this, "Please take image first", Toast.LENGTH_SHORT).show();

		} else {
			final int drawableid;
			final Bitmap maskImage;
			// A missing PASS_SHAPE counts as shape 1, the same default onCreate uses for the
			// buttons.
			switch (sharedPrefsTrending.getInt("PASS_SHAPE", 1)) {
			case 1:
				System.out.println("~~~~~~~~~~~~~~~~>>>>>>>>" + "third" + " set Button");

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_1);
				drawableid = R.drawable.frame;
				break;
			case 2:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_2);
				drawableid = R.drawable.frame2;
				break;
			case 3:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_3);
				drawableid = R.drawable.frame3;
				break;
			case 4:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_4);
				drawableid = R.drawable.frame4;
				break;
			case 5:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_5);
				drawableid = R.drawable.frame5;
				break;
			case 6:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_6);
				drawableid = R.drawable.slo_frame6;
				break;
			case 7:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_7);
				drawableid = R.drawable.slo_frame7;
				break;
			case 8:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_8);
				drawableid = R.drawable.slo_frame8;
				break;
			case 9:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_9);
				drawableid = R.drawable.slo_frame9;
				break;
			case 10:

				maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask_10);
				drawableid = R.drawable.slo_frame10;
				break;

			default:
				maskImage = null;
				drawableid = 0;
				break;
			}

			// Filtering is off, so the resize uses nearest-neighbour sampling.
			bm = Bitmap.createScaledBitmap(bm, maskImage.getWidth(), maskImage.getHeight(), false);
			Bitmap dest = Bitmap.createBitmap(maskImage.getWidth(), maskImage.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas mCanvas = new Canvas(dest);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// DST_IN keeps what is already on the canvas and multiplies it by the mask's alpha, so
			// transparent mask areas become transparent in the result.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			mCanvas.drawBitmap(bm, 0, 0, null);
			mCanvas.drawBitmap(maskImage, 0, 0, paint);

			paint.setXfermode(null);

			try {

				imgSelected.setImageBitmap(dest);

			} catch (Exception e) {

				// Retry once with a freshly masked bitmap
				Bitmap dest1 = Bitmap.createBitmap(maskImage.getWidth(), maskImage.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas mCanvas1 = new Canvas(dest1);
				Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				mCanvas1.drawBitmap(bm, 0, 0, null);
				mCanvas1.drawBitmap(maskImage, 0, 0, paint1);
				paint1.setXfermode(null);

				try {

					imgSelected.setImageBitmap(dest1);

				} catch (Exception e2) {

				}
			}

			// FIT_XY stretches the masked bitmap to the view bounds so it lines up with the frame
			// background.
			imgSelected.setScaleType(ImageView.ScaleType.FIT_XY);
			imgSelected.setBackgroundResource(drawableid);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so a prepared camera path stays set until the
		// next capture replaces it.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case IMAGE_CAPTURE: {
				handleBigCameraPhoto();
				break;
			}

			case IMAGE_PICK: {
				imageFromGallery(resultCode, data);
				break;
			}

			default:
				break;

			} // switch
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_passcode_rocket);

		// Banner is added to the layout container in code and loaded with a default request.
		AdView ads = new AdView(this);
		ads.setAdSize(AdSize.BANNER);
		ads.setAdUnitId(getString(R.string.Trending_Admob_banner));

		LinearLayout mLayout = (LinearLayout) findViewById(R.id.Trending_linearLayout);
		mLayout.addView(ads);
		AdRequest mAdRequest1 = new AdRequest.Builder().build();
		ads.loadAd(mAdRequest1);

		// Intrestial Admob...
		interstitialTrending = new InterstitialAd(OneTimeTouchTrending.this);
		interstitialTrending.setAdUnitId(getString(R.string.Trending_Admob_Intrestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialTrending.loadAd(adRequest);
		interstitialTrending.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialTrending.isLoaded()) {
					interstitialTrending.show();
				} else {
					Log.d("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		// Must be assigned before setPassCode and the shape switch below, which both read
		// preferences.
		sharedPrefsTrending = PreferenceManager.getDefaultSharedPreferences(this);

		linSetTrending = (LinearLayout) findViewById(R.id.Trending_libSetPass);
		// CHK_THEME holds a drawable resource id, with bg_1 when nothing is stored.
		linSetTrending.setBackgroundResource(sharedPrefsTrending.getInt("CHK_THEME", R.drawable.bg_1));

		// Set PassWord
		setPassCode(imgIds);

		// Applies the stored shape to the ten button backgrounds; the stored pictures were already
		// masked with the same shape by setPassCode.
		switch (sharedPrefsTrending.getInt("PASS_SHAPE", 1)) {
		case 1:
			System.out.println("~~~~~~~~~~~~~~~~>>>>>>>>" + "Second" + " set Button");
			setPassKey(txtIds, R.drawable.btn_frame1);
			break;
		case 2:
			setPassKey(txtIds, R.drawable.btn_frame2);
			break;
		case 3:
			setPassKey(txtIds, R.drawable.btn_frame3);
			break;
		case 4:
			setPassKey(txtIds, R.drawable.btn_frame4);
			break;
		case 5:
			setPassKey(txtIds, R.drawable.btn_frame5);
			break;
		case 6:
			setPassKey(txtIds, R.drawable.btn_frame6);
			break;
		case 7:
			setPassKey(txtIds, R.drawable.btn_frame7);
			break;
		case 8:
			setPassKey(txtIds, R.drawable.btn_frame8);
			break;
		case 9:
			setPassKey(txtIds, R.drawable.btn_frame9);
			break;
		case 10:
			setPassKey(txtIds, R.drawable.btn_frame10);
			break;

		default:
			break;
		}
		isTablet(OneTimeTouchTrending.this);

		// The factory must be set before any camera capture because getAlbumDir calls it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mAlbumStorageDirFactory = new FroyoAlbumDirFacTrending();
		} else {
			mAlbumStorageDirFactory = new BaseAlbumDirFacTrending();
		}

		// Each digit button opens the chooser for the ImageView of the same digit; the ten
		// listeners differ only in the id passed to imgPass.
		findViewById(R.id.Trending_txt0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img0);
			}
		});

		findViewById(R.id.Trending_txt1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img1);
			}
		});

		findViewById(R.id.Trending_txt2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img2);
			}
		});

		findViewById(R.id.Trending_txt3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img3);
			}
		});

		findViewById(R.id.Trending_txt4).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img4);
			}
		});

		findViewById(R.id.Trending_txt5).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img5);
			}
		});

		findViewById(R.id.Trending_txt6).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img6);
			}
		});

		findViewById(R.id.Trending_txt7).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img7);
			}
		});

		findViewById(R.id.Trending_txt8).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img8);
			}
		});

		findViewById(R.id.Trending_txt9).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_img9);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * inSampleSize 2 halves each dimension and so keeps a quarter of the pixels, for example
	 * 4000x3000 decodes to 2000x1500. A URI that cannot be opened is caught by the outer block,
	 * and null is returned.
	 */
	public Bitmap readBitmap(Uri selectedImage) {
		try {

			bitmap = null;

			BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
			sizeOptions.inSampleSize = 2;

			AssetFileDescriptor fileDescriptor = getContentResolver().openAssetFileDescriptor(selectedImage, "r");

			try {
				bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, sizeOptions);
				fileDescriptor.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Digits with no stored string keep whatever their view shows; stored ones are decoded and
	 * masked with the current shape.
	 */
	public void setPassCode(int[] imgId) {

		for (int i = 0; i < imgId.length; i++) {

			ImageView img = (ImageView) findViewById(imgId[i]);

			if (sharedPrefsTrending.getString("PASS_KEY" + i, null) != null) {
				makeMaskImage(img, decodeBase64(sharedPrefsTrending.getString("PASS_KEY" + i, null)));
			}
		}
	}

	/**
	 * Gives every view in the array the same background drawable.
	 */
	public void setPassKey(int[] txt, int drawable) {

		for (int i = 0; i < txt.length; i++) {
			findViewById(txt[i]).setBackgroundResource(drawable);
		}
	}

	/**
	 * Stores the shape matching the tapped view, restyles the buttons and commits synchronously,
	 * then setPassCode re-masks the stored pictures with the new shape; an unmatched id commits no
	 * change but still refreshes.
	 */
	public void setShape(View view) {
		SharedPreferences.Editor editor = sharedPrefsTrending.edit();

		switch (view.getId()) {
		case R.id.Trending_imgShape1:

			editor.putInt("PASS_SHAPE", 1);
			System.out.println("~~~~~~~~~~~~~~~~>>>>>>>>" + "First" + " set Button");

			setPassKey(txtIds, R.drawable.btn_frame1);

			break;

		case R.id.Trending_imgShape2:

			editor.putInt("PASS_SHAPE", 2);

			setPassKey(txtIds, R.drawable.btn_frame2);

			break;

		case R.id.Trending_imgShape3:

			editor.putInt("PASS_SHAPE", 3);

			setPassKey(txtIds, R.drawable.btn_frame3);

			break;

		case R.id.Trending_imgShape4:

			editor.putInt("PASS_SHAPE", 4);

			setPassKey(txtIds, R.drawable.btn_frame4);

			break;

		case R.id.Trending_imgShape5:

			editor.putInt("PASS_SHAPE", 5);

			setPassKey(txtIds, R.drawable.btn_frame5);

			break;

		case R.id.Trending_imgShape6:

			editor.putInt("PASS_SHAPE", 6);

			setPassKey(txtIds, R.drawable.btn_frame6);

			break;

		case R.id.Trending_imgShape7:

			editor.putInt("PASS_SHAPE", 7);

			setPassKey(txtIds, R.drawable.btn_frame7);

			break;

		case R.id.Trending_imgShape8:

			editor.putInt("PASS_SHAPE", 8);

			setPassKey(txtIds, R.drawable.btn_frame8);

			break;

		case R.id.Trending_imgShape9:

			editor.putInt("PASS_SHAPE", 9);

			setPassKey(txtIds, R.drawable.btn_frame9);

			break;

		case R.id.Trending_imgShape10:

			editor.putInt("PASS_SHAPE", 10);

			setPassKey(txtIds, R.drawable.btn_frame10);

			break;

		default:
			break;
		}
		editor.commit();
		setPassCode(imgIds);
	}

	// Dialiog Show

	public void showDial() {
		final Dialog dialog = new Dialog(OneTimeTouchTrending.this, R.style.AppBaseTheme);

		// Transparent window background so only the layout's own content is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		dialog.setContentView(R.layout.cropimagesdialog_act);

		final RelativeLayout relImgCrop = (RelativeLayout) dialog.findViewById(R.id.Trending_relImgCrop);

		// Pan and zoom happen inside this view; what ends up visible in relImgCrop is what gets
		// saved.
		final TouchImageView imgCrop = (TouchImageView) dialog.findViewById(R.id.Trending_imgCrop);
		imgCrop.setImageBitmap(bitSel);

		imgCrop.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

			@Override
			public void onMove() {
			}
		});

		ImageView imgSave = (ImageView) dialog.findViewById(R.id.Trending_crop_img_save);
		imgSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The saved picture is a snapshot of the crop container, not of bitSel, so pan,
				// zoom and rotation all carry into it.
				Bitmap image = loadBitmapFromView(relImgCrop);
				if (image != null) {
					try {

						makeMaskImage(imgSel, image);

					} catch (NullPointerException e) {
					}
				}
				// The unmasked snapshot is stored under the current digit's key; setPassCode masks
				// it again on every load, so a later shape change reshapes it.
				String encod = encodeTobase64(image);
				SharedPreferences.Editor editor = sharedPrefsTrending.edit();
				editor.putString(prefKeyTrending, encod);
				editor.commit();
				dialog.dismiss();
			}
		});

		ImageView imgRotate = (ImageView) dialog.findViewById(R.id.Trending_crop_img_rotate);
		imgRotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Rotates 90 degrees clockwise and swaps width and height, for example 2000x1500
				// becomes 1500x2000; filtering is on to smooth the result.
				Matrix matrix = new Matrix();
				matrix.postRotate(90);

				bitSel = Bitmap.createBitmap(bitSel, 0, 0, bitSel.getWidth(), bitSel.getHeight(), matrix, true);
				imgCrop.setImageBitmap(bitSel);
			}
		});

		dialog.show();
	}
}
