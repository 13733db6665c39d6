/*
 * Settings screen that turns the lock password on or off and lets the user set that password. Both
 * values live in the default SharedPreferences: "CHK_ENABLE_PWD" holds 1 for on and 0 (or nothing)
 * for off, and "SET_PASSWORD" holds the password string. onCreate loads the layout, adds a banner
 * ad, requests an interstitial ad, applies the asset font to the labels in txtIds, and then wires
 * two click handlers. The toggle handler flips the stored flag and swaps the check image to match.
 * The password row opens a dialog whose OK button checks both fields before saving.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PasswordTrending extends Activity
{
	SharedPreferences sharedPrefsTrending;
	ImageView btnEnaTrending;
	RelativeLayout relEnableTrending;
	RelativeLayout relPwdTrending;
	private InterstitialAd interstitialTrending;
	/**
	 * Label IDs that receive the asset font in onCreate. Each ID must name a TextView in
	 * pwd_dialog_rocket, because viewTypeface looks it up in the activity layout and casts it.
	 */
	int txtIds[]={
			R.id.Trending_txtNavText,
			R.id.Trending_txtSetPwdEnT,
			R.id.Trending_txtSetPwdEnChk,
			R.id.Trending_txtSetPwd,
			R.id.Trending_txtSetPwdChk
			
			};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwd_dialog_rocket);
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

			  // The interstitial is shown as soon as it finishes loading, so it appears over this
			  // screen shortly after it opens. The isLoaded check guards the show call.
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
		
		btnEnaTrending=(ImageView)findViewById(R.id.Trending_btnSetPwdEnOnOff);
		
		relEnableTrending=(RelativeLayout)findViewById(R.id.Trending_relSetPwdEn);
		
		// The default of 0 means the password counts as off until the user first toggles it. The
		// image must match the stored value, because the click handler reads the preference rather
		// than the image.
		if(sharedPrefsTrending.getInt("CHK_ENABLE_PWD", 0)==1){
			btnEnaTrending.setImageResource(R.drawable.chek);
		} else {
			btnEnaTrending.setImageResource(R.drawable.unchek);
		}
		
		relEnableTrending.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor sharEdit=sharedPrefsTrending.edit();
				
				// The preference is re-read on every click, so the toggle flips whatever is
				// stored. For example, a stored 1 is replaced by 0 and the unchek image is shown.
				if(sharedPrefsTrending.getInt("CHK_ENABLE_PWD", 0)==1){
					sharEdit.putInt("CHK_ENABLE_PWD", 0);
					btnEnaTrending.setImageResource(R.drawable.unchek);
				} else {
					sharEdit.putInt("CHK_ENABLE_PWD", 1);
					btnEnaTrending.setImageResource(R.drawable.chek);
				}
				
				// commit writes synchronously, so the new value is already stored when the next
				// click reads it.
				sharEdit.commit();
			}
		});
		
		relPwdTrending=(RelativeLayout)findViewById(R.id.Trending_relSetPwd);
		
		relPwdTrending.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialog=new Dialog(PasswordTrending.this, R.style.AppBaseTheme);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.set_passworddialog_activity);
				
				final EditText editDlPwd = (EditText) dialog.findViewById(R.id.Trending_PwdDialEdit);
				final EditText editDlPwdCon = (EditText) dialog.findViewById(R.id.Trending_PwdConDialEdit);
				ImageView imgOkBtnNew = (ImageView)dialog.findViewById(R.id.Trending_setPwdBtnOk);
				ImageView imgCancelBtnNew = (ImageView)dialog.findViewById(R.id.Trending_setPwdBtnCancel);
				
				imgOkBtnNew.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View paramView) {
						
						// Each empty field gets its own toast and an early return, which leaves
						// the dialog open for another try.
						if(editDlPwd.getText().toString().equals("")){
							Toast.makeText(PasswordTrending.this, "Please enter password", Toast.LENGTH_SHORT).show();
							return;
						}
						if(editDlPwdCon.getText().toString().equals("")){
							Toast.makeText(PasswordTrending.this, "Please enter Confirm password", Toast.LENGTH_SHORT).show();
							return;
							
						}
						// Only two matching, non-empty entries are saved. "1234" and "1234" stores
						// "1234" and closes the dialog. "1234" and "1243" does nothing, and the
						// dialog stays open.
						if(editDlPwd.getText().toString().equals(editDlPwdCon.getText().toString())){
							SharedPreferences.Editor editor=sharedPrefsTrending.edit();
							editor.putString("SET_PASSWORD", editDlPwd.getText().toString());
							editor.commit();
							Toast.makeText(PasswordTrending.this, "Password Set Successfully", Toast.LENGTH_SHORT).show();
							dialog.cancel();
						}
							
						}
				});
				
				imgCancelBtnNew.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View paramView) {
						dialog.cancel();
					}
				});
				
				dialog.show();
			}
		});
		
	}
	
	/**
	 * Looks up id in the activity's content view and gives it the FONT1.TTF asset font. The font
	 * is loaded from assets again on every call.
	 */
	public void viewTypeface(int id){
		
		TextView txtView=(TextView) findViewById(id);
		
		Typeface typeface= Typeface.createFromAsset(getAssets(), "FONT1.TTF");
		
		txtView.setTypeface(typeface);
		
	}
}
