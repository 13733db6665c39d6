/*
 * Shows a lock screen with a clock, date, name and a ViewFlipper page that can hold a four-digit
 * keypad, and closes itself once unlocked. onCreate reads its display options from the default
 * shared preferences, builds masked digit images and frames, and starts a background thread that
 * calls doWork about once a second to refresh the time and date on the UI thread. Flings feed the
 * gesture listener, which moves the flipper; a rightward fling finishes the activity when no
 * passcode is enabled. Digit taps go through imgPass, which appends to srtPwd, fills one dot via
 * setPass and then has checkPassword compare the typed code with the stored one.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainTrending extends Activity {

	/**
	 * chkL and chkR let flings alternate direction: chkL starts at 1, so a left fling is ignored
	 * until a right fling has run, and each accepted fling swaps the two flags so a second fling
	 * the same way does nothing.
	 */
	int chkL = 1;
	/**
	 * Counts digits typed so far, from 0 to 4; it moves in step with srtPwd's length and tells
	 * setPass which dot to fill.
	 */
	int chkLenth = 0;
	int chkR = 0;

	/**
	 * Parallel arrays where index i is digit i. numIds are the image views that carry the
	 * PASS_KEY<i> pictures, and txtIds are the tappable text views that get the shape frame.
	 */
	int[] numIds = {R.id.Trending_num0, R.id.Trending_num1, R.id.Trending_num2, R.id.Trending_num3,R.id.Trending_num4, R.id.Trending_num5, R.id.Trending_num6,R.id.Trending_num7, R.id.Trending_num8, R.id.Trending_num9};
	int[] txtIds = {R.id.Trending_txt0, R.id.Trending_txt1, R.id.Trending_txt2, R.id.Trending_txt3, R.id.Trending_txt4,R.id.Trending_txt5, R.id.Trending_txt6, R.id.Trending_txt7, R.id.Trending_txt8, R.id.Trending_txt9};

	/**
	 * Only horizontal travel counts, and it must exceed 50 pixels either way; for example a start
	 * x of 300 and an end x of 200 gives 100, a left fling. Vertical distance and velocity are
	 * ignored, and every fling is reported as consumed.
	 */
	SimpleOnGestureListener simpleOnGestureListener = new SimpleOnGestureListener() {
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (e1.getX() - e2.getX() > 50) {
				if (chkL == 0) {
					SwipeLeft();
					chkL = 1;
					chkR = 0;
				}
			} else {
				if (e2.getX() - e1.getX() > 50) {
					if (chkR == 0) {
						SwipeRight();
						chkL = 0;
						chkR = 1;
					}
				}
			}
			return true;
		}
	};

	/**
	 * Digits typed so far on the keypad, cleared on a wrong four-digit code or on erase.
	 */
	String srtPwd = "";
	GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
	SharedPreferences sharedPrefs;
	ViewFlipper page;
	Animation animFlipInForeward;
	Animation animFlipOutForeward;
	Animation animFlipInBackward;
	Animation animFlipOutBackward;
	TextView dotTrending1, dotTrending2, dotTrending3, dotTrending4;
	LinearLayout linPwdMain;
	TextView txtTime, txtTimeAm, txtDate, txtName;
	Typeface faceAll, faceAll2;
	Timer timer;
	ImageView imgSlide;
	Thread myThread;

	/**
	 * Moves forward to the next flipper child with the forward flip animations; the gesture
	 * listener calls it only after a right fling has run.
	 */
	private void SwipeLeft() {
		page.setInAnimation(animFlipInForeward);
		page.setOutAnimation(animFlipOutForeward);
		page.showNext();
	}

	/**
	 * Moves back to the previous child; when CHK_ENABLE_PWD is 0, the default, this swipe alone
	 * ends the activity, otherwise only the flipper moves and the code must be typed.
	 */
	private void SwipeRight() {
		page.setInAnimation(animFlipInBackward);
		page.setOutAnimation(animFlipOutBackward);
		page.showPrevious();
		if (sharedPrefs.getInt("CHK_ENABLE_PWD", 0) == 0) {
			finish();
		}
	}

	/**
	 * Turns a Base64 string from preferences back into a bitmap; BitmapFactory returns null when
	 * the bytes are not an image, and callers pass that null on.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	/**
	 * Compares the stored SET_PASSWORD, "1234" when unset, with srtPwd; every caller passes
	 * srtPwd, so it equals the argument. A match finishes the activity at any length. With stored
	 * "1234" and typed "1235", the fourth digit fails, so the buffer, counter and dots all reset;
	 * a shorter mismatch just waits for more digits.
	 */
	public void checkPassword(String entered) {
		String storedPwd = sharedPrefs.getString("SET_PASSWORD", "1234");
		if (storedPwd.equals(srtPwd)) {
			finish();
		} else {
			if (srtPwd.length() == 4) {
				srtPwd = "";
				chkLenth = 0;
				setPassD();
			}
		}
	}

	/**
	 * HOME key events return false here without reaching the superclass; all other keys take the
	 * normal path.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			return false;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Runs on the clock thread, so the view updates are posted to the UI thread. Format 0, the
	 * default, shows "hh:mm" plus the AM/PM marker. Any other value shows raw hours and minutes
	 * without zero padding plus seconds in the marker slot, so 9:05:07 reads "9:5" and " 7". Any
	 * exception is swallowed, so a failed tick leaves the last text.
	 */
	public void doWork() {
		runOnUiThread(new Runnable() {
			@SuppressLint("SimpleDateFormat")
			public void run() {
				try {
					Date dt = new Date();
					int hours = dt.getHours();
					int minutes = dt.getMinutes();
					int seconds = dt.getSeconds();
					String curTime = String.valueOf(hours) + ":" + minutes;

					if (sharedPrefs.getInt("SET_TIME_FORMATE", 0) == 0) {
						String timeFormat = "hh:mm";
						String timeAmPm = "a";
						SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
						String currentTime = sdf.format(Calendar.getInstance().getTime());
						SimpleDateFormat sdf2 = new SimpleDateFormat(timeAmPm);
						String currentAmPm = sdf2.format(Calendar.getInstance().getTime());
						txtTime.setText(currentTime);
						txtTimeAm.setText(" " + currentAmPm);

					} else {
						txtTime.setText(curTime);
						txtTimeAm.setText(" " + seconds);
					}
					// Pattern gives a short weekday, an unpadded day, a short month name and a
					// four-digit year.
					String dateFormat = "EEE, d MMM, yyyy";
					SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat);
					String currentDate = sdf2.format(Calendar.getInstance().getTime());
					txtDate.setText(currentDate);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Maps a digit view id to its digit. The chkLenth guard drops taps after four digits. setPass
	 * runs before the increment so it fills the dot for the digit just added, the first digit
	 * filling the first dot, and checkPassword then sees the longer code. Erase clears the buffer,
	 * counter and dots whatever the length.
	 */
	public void imgPass(int id) {

		switch (id) {
		case R.id.Trending_num0:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "0";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_num1:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "1";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_num2:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "2";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_num3:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "3";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_num4:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "4";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);

			}
			break;
		case R.id.Trending_num5:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "5";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_num6:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "6";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_num7:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "7";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_num8:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "8";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_num9:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "9";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.Trending_numErase:
			srtPwd = "";
			chkLenth = 0;
			setPassD();
			break;
		}
	}

	/**
	 * True for the large and extra-large screen size buckets only; onCreate uses it to enlarge the
	 * clock text.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Crops a digit photo to the shape chosen by PASS_SHAPE (1 to 10, default 1), each value
	 * pairing a mask with a frame drawable. The photo is stretched to the mask's size, drawn, then
	 * the mask is drawn over it in DST_IN mode. The frame goes behind as the view background. A
	 * null photo only shows a toast and leaves the view unchanged.
	 */
	public void makeMaskImage(ImageView img, Bitmap photo) {
		if (photo == null) {
			Toast.makeText(this, "Please take image first", Toast.LENGTH_SHORT).show();
		} else {
			Bitmap mask = null;
			int imageID = 0;
			switch (sharedPrefs.getInt("PASS_SHAPE", 1)) {
			case 1:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_1);
				imageID = R.drawable.frame;
				break;
			case 2:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_2);
				imageID = R.drawable.frame2;
				break;
			case 3:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_3);
				imageID = R.drawable.frame3;
				break;
			case 4:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_4);
				imageID = R.drawable.frame4;
				break;
			case 5:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_5);
				imageID = R.drawable.frame5;
				break;
			case 6:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_6);
				imageID = R.drawable.slo_frame6;
				break;
			case 7:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_7);
				imageID = R.drawable.slo_frame7;
				break;
			case 8:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_8);
				imageID = R.drawable.slo_frame8;
				break;
			case 9:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_9);
				imageID = R.drawable.slo_frame9;
				break;
			case 10:
				mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_10);
				imageID = R.drawable.slo_frame10;
				break;
			}
			Bitmap scaled = Bitmap.createScaledBitmap(photo, mask.getWidth(), mask.getHeight(), false);
			Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(result);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// DST_IN keeps the photo's colour but multiplies its alpha by the mask's, so pixels
			// under transparent mask areas vanish and the shape's outline remains.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			mCanvas.drawBitmap(scaled, 0, 0, null);
			mCanvas.drawBitmap(mask, 0, 0, paint);
			paint.setXfermode(null);
			img.setImageBitmap(result);
			img.setScaleType(ScaleType.FIT_XY);
			img.setBackgroundResource(imageID);
		}
	}

	/**
	 * Preferences must be loaded before anything else reads them, and setContentView must come
	 * before setPassCode and setPassKey, because both look up views in this layout.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		setContentView(R.layout.main_keypad);

		// The companion service starts only when CHK_ENABLE is 1.
		if (sharedPrefs.getInt("CHK_ENABLE", 0) == 1) {
			startService(new Intent(this, AllServicesTrending.class));
		}
		onAttachedToWindow();

		setPassCode(numIds);

		// Gives all ten tappable digit views the button frame matching the shape code; an unknown
		// code leaves the layout's own backgrounds.
		switch (sharedPrefs.getInt("PASS_SHAPE", 1)) {
		case 1:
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
		RelativeLayout layoutRoot = (RelativeLayout) findViewById(R.id.Trending_relativeLayout);
		linPwdMain = (LinearLayout) findViewById(R.id.Trending_linPwdMain);
		imgSlide = (ImageView) findViewById(R.id.Trending_txtScHelp);		

		// The cast needs slidetoun to be an animation-list drawable; the frames start looping at
		// once.
		imgSlide.setBackgroundResource(R.drawable.slidetoun);
		AnimationDrawable frameAnimation = (AnimationDrawable)imgSlide.getBackground(); 
		frameAnimation.start();  
		
		

		animFlipInForeward = AnimationUtils.loadAnimation(this, R.anim.flipin);
		animFlipOutForeward = AnimationUtils.loadAnimation(this, R.anim.flipout);
		animFlipInBackward = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
		animFlipOutBackward = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);

		txtTime = (TextView) findViewById(R.id.Trending_txtScTime);
		txtTimeAm = (TextView) findViewById(R.id.Trending_txtScTimeAm);
		txtDate = (TextView) findViewById(R.id.Trending_txtScDate);
		txtName = (TextView) findViewById(R.id.Trending_txtScName);
		
		page = (ViewFlipper) findViewById(R.id.Trending_flipper);
		// Starts on child 1 so a right fling can reach child 0 and a later left fling can come
		// back.
		page.setDisplayedChild(1);
		dotTrending1 = (TextView) findViewById(R.id.Trending_dot1);
		dotTrending2 = (TextView) findViewById(R.id.Trending_dot2);
		dotTrending3 = (TextView) findViewById(R.id.Trending_dot3);
		dotTrending4 = (TextView) findViewById(R.id.Trending_dot4);

		// CHK_Back 1 uses a drawable id stored under CHK_THEME, default bg_1; otherwise the Base64
		// BACK_PHOTO is decoded. A missing key or out-of-memory error is caught, leaving photo
		// null, and a BitmapDrawable over that null is still set.
		if (sharedPrefs.getInt("CHK_Back", 1) == 1) {
			layoutRoot.setBackgroundResource(sharedPrefs.getInt("CHK_THEME", R.drawable.bg_1));
		} else {
			Bitmap photo = null;
			try {
				photo = decodeBase64(sharedPrefs.getString("BACK_PHOTO", null));
			} catch (OutOfMemoryError e) {
			} catch (NullPointerException e) {
			}
			layoutRoot.setBackgroundDrawable(new BitmapDrawable(getResources(), photo));
		}

		if (sharedPrefs.getInt("CHK_ENABLE_TIME", 1) == 1) {
			txtTime.setVisibility(View.VISIBLE);
			txtTimeAm.setVisibility(View.VISIBLE);
		} else {
			txtTime.setVisibility(View.GONE);
			txtTimeAm.setVisibility(View.GONE);
		}
		txtTime.setTextColor(sharedPrefs.getInt("SET_TIME_COLOR", Color.WHITE));
		txtTimeAm.setTextColor(sharedPrefs.getInt("SET_TIME_COLOR", Color.WHITE));

		// Both faces read the same key and differ only in the default font file used when the key
		// is unset; the date uses faceAll while the time and name use faceAll2.
		faceAll = Typeface.createFromAsset(getAssets(), sharedPrefs.getString("SET_TIME_FONT", "FONT1.TTF"));
		faceAll2 = Typeface.createFromAsset(getAssets(), sharedPrefs.getString("SET_TIME_FONT", "LatoThin.ttf"));
		txtTime.setTypeface(faceAll2);
		txtTimeAm.setTypeface(faceAll2);
		
		if (sharedPrefs.getInt("CHK_ENABLE_DATE", 1) == 1) {
			txtDate.setVisibility(View.VISIBLE);
		} else {
			txtDate.setVisibility(View.GONE);
		}
		txtDate.setTextColor(sharedPrefs.getInt("SET_DATE_COLOR", Color.WHITE));
		txtDate.setTypeface(faceAll);

		if (sharedPrefs.getInt("CHK_ENABLE_NAME", 1) == 1) {
			txtName.setVisibility(View.VISIBLE);
		} else {
			txtName.setVisibility(View.GONE);
		}
		txtName.setText(sharedPrefs.getString("SET_NAME", "Name"));
		txtName.setTextColor(sharedPrefs.getInt("SET_NAME_COLOR", Color.WHITE));
		txtName.setTypeface(faceAll2);
		

		// setTextSize with a plain number is in scaled pixels, so tablets get a 120 sp clock and a
		// 35 sp marker.
		if (isTablet(MainTrending.this)) {
			txtTime.setTextSize(120);
			txtTimeAm.setTextSize(35);
		}

		// The keypad row is shown only when CHK_ENABLE_PWD is 1, the same flag SwipeRight checks
		// before finishing.
		if (sharedPrefs.getInt("CHK_ENABLE_PWD", 0) == 1) {
			linPwdMain.setVisibility(View.VISIBLE);
		} else {
			linPwdMain.setVisibility(View.GONE);
		}

		// Started after every clock view is assigned, since doWork's first tick touches them at
		// once.
		myThread = new Thread(new CountDownRunner());
		myThread.start();

		// Each tappable text view forwards the matching image id, because imgPass switches on the
		// image ids, not the text ids.
		findViewById(R.id.Trending_txt0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num0);
			}
		});

		findViewById(R.id.Trending_txt1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num1);
			}
		});

		findViewById(R.id.Trending_txt2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num2);
			}
		});

		findViewById(R.id.Trending_txt3).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num3);
			}
		});

		findViewById(R.id.Trending_txt4).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num4);
			}
		});
		findViewById(R.id.Trending_txt5).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num5);
			}
		});
		findViewById(R.id.Trending_txt6).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num6);
			}
		});
		findViewById(R.id.Trending_txt7).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num7);
			}
		});
		findViewById(R.id.Trending_txt8).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num8);
			}
		});
		findViewById(R.id.Trending_txt9).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_num9);
			}
		});
		findViewById(R.id.Trending_numErase).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.Trending_numErase);
			}
		});
	}

	/**
	 * Interrupting the clock thread ends its loop so it stops posting updates once the activity is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		myThread.interrupt();
		super.onDestroy();
	}

	/**
	 * Ticks doWork about once a second until interrupted. An interrupt during sleep clears the
	 * flag and throws, so the catch sets it again so the loop condition sees it and exits. Other
	 * exceptions are ignored and the loop goes on.
	 */
	class CountDownRunner implements Runnable {
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					doWork();
					Thread.sleep(1000); // Pause of 1 Second
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * HOME and BACK return false without calling the superclass, so its default handling of these
	 * keys does not run here; other keys pass through.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, keyevent);
		}
	}

	/**
	 * Every screen touch goes to the gesture detector, which is how flings reach the listener
	 * above.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Fills the dot at index chkLenth, so it must run before chkLenth is incremented; a value of 4
	 * or more fills none.
	 */
	public void setPass() {
		if (chkLenth == 0) {
			dotTrending1.setBackgroundResource(R.drawable.slo_password_dot1);
		}
		if (chkLenth == 1) {
			dotTrending2.setBackgroundResource(R.drawable.slo_password_dot1);
		}
		if (chkLenth == 2) {
			dotTrending3.setBackgroundResource(R.drawable.slo_password_dot1);
		}
		if (chkLenth == 3) {
			dotTrending4.setBackgroundResource(R.drawable.slo_password_dot1);
		}
	}

	/**
	 * For each index i, a Base64 photo stored under PASS_KEY plus i becomes that digit's masked
	 * image; digits with no stored photo keep the layout's image.
	 */
	public void setPassCode(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			ImageView img = (ImageView) findViewById(ids[i]);
			if (sharedPrefs.getString("PASS_KEY" + i, null) != null) {
				makeMaskImage(img, decodeBase64(sharedPrefs.getString("PASS_KEY" + i, null)));
			}
		}
	}

	/**
	 * Resets all four dots to the empty style after a wrong code or an erase.
	 */
	public void setPassD() {
		dotTrending1.setBackgroundResource(R.drawable.slo_password_dot2);
		dotTrending2.setBackgroundResource(R.drawable.slo_password_dot2);
		dotTrending3.setBackgroundResource(R.drawable.slo_password_dot2);
		dotTrending4.setBackgroundResource(R.drawable.slo_password_dot2);
	}

	/**
	 * Applies one background drawable to every view in ids; each id must name a TextView or the
	 * cast fails.
	 */
	public void setPassKey(int[] ids, int num) {

		for (int i = 0; i < ids.length; i++) {
			TextView img = (TextView) findViewById(ids[i]);
			img.setBackgroundResource(num);
		}
	}

}
