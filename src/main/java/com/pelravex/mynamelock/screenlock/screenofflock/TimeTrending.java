/*
 * Settings screen for the lock-screen clock: turn it on or off, choose 12- or 24-hour format, and
 * pick its color. Each setting is stored in the default SharedPreferences. onCreate adds a banner
 * ad and an interstitial ad that shows once loaded, applies the asset font, restores each control
 * from stored values, and attaches listeners that write back on every change. "CHK_ENABLE_TIME"
 * defaults to 1, so the clock counts as on until switched off. "SET_TIME_FORMATE" holds the
 * spinner position, and "SET_TIME_COLOR" is written only by the color dialog. MyAdapter draws the
 * closed spinner and its dropdown rows with one custom layout and the same font.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TimeTrending extends Activity {
	
	SharedPreferences sharedPrefsTrending;
	ImageView btnEna;
	RelativeLayout relEnableTrending;
	RelativeLayout relColorTrending;
	private Spinner spinner1;
	private InterstitialAd interstitialTrending;
	/**
	 * Label IDs given the asset font. Each must be a TextView in time_act.
	 */
	int txtIds[]={
			R.id.Trending_txtNavText,
			R.id.Trending_txtSetTimeEnT,
			R.id.Trending_txtSetTimeEnChk,
			R.id.Trending_txtSetTimeColor,
			R.id.Trending_txtSetTimeColorChk
			
			};
	
	/**
	 * Opens the color dialog with Color.BLUE as its starting color, not the stored one. OK saves
	 * the chosen ARGB int under SET_TIME_COLOR, and Cancel leaves the stored color unchanged.
	 */
	public void colorpicker() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(TimeTrending.this,
				Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						SharedPreferences.Editor editor = sharedPrefsTrending.edit();
						editor.putInt("SET_TIME_COLOR", color);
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
		setContentView(R.layout.time_act);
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
		interstitialTrending.setAdListener(new AdListener(){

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
		
		sharedPrefsTrending = PreferenceManager.getDefaultSharedPreferences(this);
		
		for(int i=0;i<txtIds.length;i++){
			viewTypeface(txtIds[i]);
		}
		
		btnEna=(ImageView)findViewById(R.id.Trending_btnSetTimeEnOnOff);
		relEnableTrending=(RelativeLayout)findViewById(R.id.Trending_relSetTimeEn);
		
		// The default here is 1, so with no stored value the checked image shows.
		if(sharedPrefsTrending.getInt("CHK_ENABLE_TIME", 1)==1){
			btnEna.setImageResource(R.drawable.chek);
		} else {
			btnEna.setImageResource(R.drawable.unchek);
		}
		
		relEnableTrending.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit=sharedPrefsTrending.edit();
				
				// The same default of 1 is used here, so the first tap on an unset key writes 0,
				// which matches the image the user saw.
				if(sharedPrefsTrending.getInt("CHK_ENABLE_TIME", 1)==1){
					edit.putInt("CHK_ENABLE_TIME", 0);
					btnEna.setImageResource(R.drawable.unchek);
				} else {
					edit.putInt("CHK_ENABLE_TIME", 1);
					btnEna.setImageResource(R.drawable.chek);
				}
				
				edit.commit();
			}
		});
		
		relColorTrending=(RelativeLayout)findViewById(R.id.Trending_relSetTimeColor);
		
		// The array order defines the stored value: position 0 means 12 hours and position 1 means
		// 24 hours.
		String list_txtTrending[]={
				"12 hours",
				"24 hours"
		};
		
		spinner1=(Spinner)findViewById(R.id.Trending_spinner1);
		spinner1.setAdapter(new MyAdapter(TimeTrending.this, R.layout.rocket_customspinne_actr, list_txtTrending));
		// The stored position is restored before the listener is attached. Any selection callback
		// for this restored position simply stores the same value again.
		spinner1.setSelection(sharedPrefsTrending.getInt("SET_TIME_FORMATE", 0));
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				SharedPreferences.Editor editor=sharedPrefsTrending.edit();
				editor.putInt("SET_TIME_FORMATE", position);
				editor.commit();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		relColorTrending.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				colorpicker();
			}
		});
		
	}
	
	/**
	 * Looks up id in the activity layout and sets the FONT1.TTF asset font, loading the font from
	 * assets on each call.
	 */
	public void viewTypeface(int id){
		
		TextView txtView=(TextView) findViewById(id);
		
		Typeface typeface= Typeface.createFromAsset(getAssets(), "FONT1.TTF");
		
		txtView.setTypeface(typeface);
		
	}
	
	/**
	 * Raw ArrayAdapter whose getView and getDropDownView both go through getCustomView, so the
	 * closed spinner and its open list look the same.
	 */
	public class MyAdapter extends ArrayAdapter {

		String[] spinnerValues;

		public MyAdapter(Context context, int textViewResourceId,
				String[] spinnerValues) {
			super(context, textViewResourceId, spinnerValues);
			this.spinnerValues = spinnerValues;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		/**
		 * Inflates a fresh row on every call and sets the font on both text views. Only txtTime
		 * gets the value text, and txtTitle keeps its layout text. position indexes the same array
		 * passed to super, so it stays within the adapter's count.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(
					R.layout.rocket_customspinne_actr, parent, false);

			Typeface typeface= Typeface.createFromAsset(getAssets(), "FONT1.TTF");
			
			TextView txtTitle=(TextView)layout.findViewById(R.id.Trending_spinTxtTop);
			txtTitle.setTypeface(typeface);
			
			TextView txtTime=(TextView)layout.findViewById(R.id.Trending_spinTxtTime);
			txtTime.setTypeface(typeface);
			
			txtTime.setText(spinnerValues[position]);
			
			return layout;
		}

	}
}
