/*
 * Settings screen for the date on the lock screen. One row flips whether the date is shown and
 * another opens a colour picker; both write straight to the default shared preferences under
 * "CHK_ENABLE_DATE" and "SET_DATE_COLOR", which LockScreenTest shows the lock screen reading. The
 * screen also places a banner ad and loads an interstitial that shows itself once loaded.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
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

public class DateTrending extends Activity {

	SharedPreferences sharedPrefsTrending;
	ImageView btnEna;
	RelativeLayout relEnableTrending;
	RelativeLayout relColorTrending;
	private InterstitialAd interstitialTrending;
	/**
	 * onCreate gives each text view listed here the FONT1.TTF typeface, so a new label needs its
	 * id added to match.
	 */
	int txtIds[]={
			R.id.Trending_txtNavText,
			R.id.Trending_txtSetDateEnT,
			R.id.Trending_txtSetDateEnChk,
			R.id.Trending_txtSetDateColor,
			R.id.Trending_txtSetDateColorChk
			};

	/**
	 * The picker always opens at blue, not at the stored colour; OK saves the chosen colour and
	 * cancel leaves the stored one unchanged.
	 */
	public void colorpicker() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(DateTrending.this,
				Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						SharedPreferences.Editor editor = sharedPrefsTrending.edit();
						editor.putInt("SET_DATE_COLOR", color);
						editor.commit();
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_act);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.Trending_Admob_banner));
		LinearLayout llTrending = (LinearLayout) findViewById(R.id.Trending_linearLayout);
		llTrending.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialTrending = new InterstitialAd(this);
		interstitialTrending.setAdUnitId(getString(R.string.Trending_Admob_Intrestial));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialTrending.loadAd(adRequest1);
		// The interstitial is shown as soon as it loads, over whatever the user is doing; a failed
		// load is ignored and the screen works without it.
		interstitialTrending.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				if (interstitialTrending.isLoaded()) {
					interstitialTrending.show();
				} else {
					Log.d("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
				}
			}

			@Override
			public void onAdFailedToLoad(int arg0) {
			}
		});

		// Read before the click handlers are set, since they and colorpicker use this field.
		sharedPrefsTrending = PreferenceManager.getDefaultSharedPreferences(this);

		for(int i=0;i<txtIds.length;i++){
			viewTypeface(txtIds[i]);
		}

		btnEna=(ImageView)findViewById(R.id.Trending_btnSetDateEnOnOff);
		relEnableTrending=(RelativeLayout)findViewById(R.id.Trending_relSetDateEn);

		// A missing key reads as 1, so the date counts as shown until the user turns it off.
		if(sharedPrefsTrending.getInt("CHK_ENABLE_DATE", 1)==1){
			btnEna.setImageResource(R.drawable.chek);
		} else {
			btnEna.setImageResource(R.drawable.unchek);
		}

		relEnableTrending.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit=sharedPrefsTrending.edit();
				// The stored flag, not the icon, decides the flip: a stored 1 becomes 0 with the
				// unchecked icon, and any other value becomes 1.
				if(sharedPrefsTrending.getInt("CHK_ENABLE_DATE", 1)==1){
					edit.putInt("CHK_ENABLE_DATE", 0);
					btnEna.setImageResource(R.drawable.unchek);
				} else {
					edit.putInt("CHK_ENABLE_DATE", 1);
					btnEna.setImageResource(R.drawable.chek);
				}
				edit.commit();
			}
		});

		relColorTrending=(RelativeLayout)findViewById(R.id.Trending_relSetDateColor);
		relColorTrending.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				colorpicker();
			}
		});
	}

	/**
	 * Loads the font from assets again on every call; the id must name a TextView in date_act.
	 */
	public void viewTypeface(int id){
		TextView txtView=(TextView) findViewById(id);
		txtView.setTypeface(Typeface.createFromAsset(getAssets(), "FONT1.TTF"));
	}
}
