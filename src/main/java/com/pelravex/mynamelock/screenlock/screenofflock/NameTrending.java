/*
 * Settings screen for a name shown on the lock screen: the user can set the name text, switch it
 * on or off, and pick its color, and each choice is written to the default SharedPreferences under
 * SET_NAME, CHK_ENABLE_NAME and SET_NAME_COLOR. onCreate loads a banner and an interstitial ad,
 * applies FONT1.TTF to the labels, then attaches click listeners to three rows. The name dialog,
 * the toggle row and the color picker all edit the shared preferences field, which onCreate
 * assigns before any click can reach them.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

public class NameTrending extends Activity {
	SharedPreferences sharedPrefsTrending;
	private InterstitialAd interstitialTrending;
	RelativeLayout relSetNameTrending,relColorTrending,relEnableTrending;
	ImageView btnEnaTrending;
	/**
	 * Labels that get FONT1.TTF in onCreate; each id must exist in the name_act layout, or
	 * viewTypeface fails on a null view.
	 */
	int  txtIds[]={R.id.Trending_txtNavText,R.id.Trending_txtSetNameEnT,R.id.Trending_txtSetNameEnChk,R.id.Trending_txtSetName,R.id.Trending_txtSetNameChk,R.id.Trending_txtSetNameColor,R.id.Trending_txtSetNameColorChk};

	public void colorpicker(){
		// The picker always opens on blue rather than the stored color; onOk saves the chosen int
		// color, and cancel leaves the stored value untouched.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						Editor editor = sharedPrefsTrending.edit();
						editor.putInt("SET_NAME_COLOR", color);
						// commit writes synchronously, so the value is on disk when onOk returns.
						editor.commit();
					}
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
		dialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_act);


		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.Trending_Admob_banner));
		LinearLayout layout = (LinearLayout) findViewById(R.id.Trending_linearLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitialTrending = new InterstitialAd(this);
		interstitialTrending.setAdUnitId(getString(R.string.Trending_Admob_Intrestial));
		AdRequest adRequests = new AdRequest.Builder().build();
		interstitialTrending.loadAd(adRequests);
		// The interstitial is shown as soon as it has loaded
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
		// Assigned here, before any listener can run, since every click handler and colorpicker
		// read this field.
		sharedPrefsTrending = PreferenceManager.getDefaultSharedPreferences(this);

		for (int k = 0; k < txtIds.length; k++) {
			viewTypeface(txtIds[k]);
		}
		relSetNameTrending = (RelativeLayout)findViewById(R.id.Trending_relSetName);
		relColorTrending = (RelativeLayout)findViewById(R.id.Trending_relSetNameColor);
		relSetNameTrending.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A fresh dialog is built on every tap, so no edit text carries over between
				// openings.
				final Dialog dialog =new Dialog(NameTrending.this,R.style.AppBaseTheme);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.settextdialog_rocket);
				TextView txtDialogNameTitle=(TextView)dialog.findViewById(R.id.Trending_txtDialogNameTitle);
				txtDialogNameTitle.setTypeface(Typeface.createFromAsset(getAssets(), "FONT1.TTF"));
				final EditText nameEdit=(EditText)dialog.findViewById(R.id.Trending_setNameDialEditName);
				ImageView btnOk=(ImageView)dialog.findViewById(R.id.Trending_setNameBtnOk);
				btnOk.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						SharedPreferences.Editor editor = sharedPrefsTrending.edit();
						// Whatever is typed is stored as is, including an empty string, with no
						// trimming or length check.
						editor.putString("SET_NAME", nameEdit.getText().toString());
						editor.commit();
						dialog.cancel();
					}
				});
				dialog.show();


			}
		});

		btnEnaTrending=(ImageView)findViewById(R.id.Trending_btnSetNameEnOnOff);
		relEnableTrending = (RelativeLayout)findViewById(R.id.Trending_relSetNameEn);
		// A missing key defaults to 1, so the name counts as enabled on first run and the checked
		// image is shown.
		int nameEnabled = sharedPrefsTrending.getInt("CHK_ENABLE_NAME", 1);
		if(nameEnabled==1){
			btnEnaTrending.setImageResource(R.drawable.chek);
		}else{
			btnEnaTrending.setImageResource(R.drawable.unchek);
		}
		relEnableTrending.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Editor editor = sharedPrefsTrending.edit();
				// The value is read again from preferences on each tap, so the stored flag and the
				// image flip together: stored 1 becomes 0 with the unchecked image, and the next
				// tap turns 0 back to 1.
				int nameEnabled = sharedPrefsTrending.getInt("CHK_ENABLE_NAME", 1);
				if(nameEnabled==1){
					editor.putInt("CHK_ENABLE_NAME", 0);
					btnEnaTrending.setImageResource(R.drawable.unchek);
				}else{
					editor.putInt("CHK_ENABLE_NAME", 1);
					btnEnaTrending.setImageResource(R.drawable.chek);
				}
				editor.commit();
			}
		});
		relColorTrending.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				colorpicker();
			}
		});


	}

	/**
	 * Creates a new Typeface from the asset on every call, once per id in txtIds.
	 */
	public void viewTypeface(int textId) {
		// Looked up in the activity's content view, so this works only after setContentView has
		// run.
		TextView txtView = (TextView) findViewById(textId);
		txtView.setTypeface(Typeface.createFromAsset(getAssets(),"FONT1.TTF"));

	}
}
