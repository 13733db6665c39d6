/*
 * Splash screen that plays asset image frames and, when online, downloads an XML list of apps in
 * the background, then opens FirstSelectTrending. A Timer sends a tick every 300 ms carrying a
 * rising index, and MyHandler on the main thread draws the "splash<index>.jpg" frame for each
 * tick. The flags asyncdone and timerdone pass readiness between the download and the frame loop,
 * so whichever finishes second starts the next screen. When offline, no download starts and the
 * tick at index 5 moves on by itself.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Splash_Screen extends Activity {
	private Timer _timer;
	private int _index;
	private MyHandler handler;
	ImageView splashTrending;
	/**
	 * Tag names read from the XML. An app element whose parent is slide or potrait goes into the
	 * matching list.
	 */
	public static final String KEY_slide="slide";
	public static final String KEY_potrait="potrait";
	public static final String KEY_app="app";
	public static final String KEY_appname="appname";
	public static final String KEY_image="image";
	public static final String KEY_link="link";
	ArrayList<HashMap<String, String>> slide;
	ArrayList<HashMap<String, String>> potrait;
	/**
	 * asyncdone is set when the download ends, and timerdone is set when the frame index reaches 5
	 * first. Each side checks the other's flag before it navigates.
	 */
	public boolean asyncdone;
	public boolean timerdone;
	ConnectionDetectTrending connectionDetector;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_trending);
		splashTrending = (ImageView) findViewById(R.id.Trending_splashimage);
		connectionDetector = new ConnectionDetectTrending(getApplicationContext());
		// The download runs only when connected. Offline, asyncdone stays false, and the offline
		// branch in MyHandler handles navigation instead.
		if(connectionDetector.isConnectingToInternet()){
		new apps().execute();
		}
		handler = new MyHandler();
		_index = 0;
		_timer = new Timer();
		// The first tick fires at once and then every 300 ms, so index 5 arrives after about 1.5
		// s.
		_timer.schedule(new TickClass(), 0, 300);
	}

	@Override
	protected void onDestroy() {
		// Stops the ticks and drops queued messages, so no frame loads and no navigation happens
		// after the activity is destroyed.
		_timer.cancel();
		handler.removeCallbacksAndMessages(null);
		timerdone = false;
		super.onDestroy();
	}
			class apps extends AsyncTask<Void, Void, Void> {
				@SuppressWarnings("deprecation")
				@Override
				protected Void doInBackground(Void... params) {
					slide = new ArrayList<HashMap<String, String>>();
					potrait = new ArrayList<HashMap<String, String>>();
					XMLParser parser = new XMLParser();	
					String xml = parser.getXmlFromUrl(Constant.exit); // getting XML from URL
					Document doc = parser.getDomElement(xml); // getting DOM element
					NodeList nl = doc.getElementsByTagName(KEY_app);
					// looping through all <app> nodes
					for (int i = 0; i < nl.getLength(); i++) {
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nl.item(i);
						//adding each child node to HashMap key => value
						map.put(KEY_appname, parser.getValue(e, KEY_appname));
						map.put(KEY_image, parser.getValue(e, KEY_image));
						map.put(KEY_link, parser.getValue(e, KEY_link));
						
						// App elements under any other parent are read but dropped.
						if(e.getParentNode().getNodeName().equals(KEY_slide))
							slide.add(map);
						else if(e.getParentNode().getNodeName().equals(KEY_potrait))
							potrait.add(map);
					}
					return null;
				}
				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					asyncdone=true;
					DataHoler.setSlide(slide);
					DataHoler.setPotrait(potrait);
					// If the frame loop already reached index 5, the splash has been waiting on
					// this download, so it navigates now. timerdone is reset so this runs only
					// once.
					if(timerdone){
						timerdone=false;
						handler.removeCallbacksAndMessages(_timer);
						_timer.cancel();
						Intent i=new Intent(Splash_Screen.this, FirstSelectTrending.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
					}
				}
				
				}
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// msg.what is the tick index, so tick 3 loads splash3.jpg. A missing asset throws
				// IOException, which is logged, and the navigation checks below are skipped for
				// that tick.
				InputStream frame = getAssets().open("splash" + msg.what + ".jpg");
				Bitmap bm = BitmapFactory.decodeStream(frame);
				frame.close();
				splashTrending.setImageBitmap(bm);
				if (!connectionDetector.isConnectingToInternet()
						&& msg.what >= 5) {
					handler.removeCallbacksAndMessages(_timer);
					_timer.cancel();
					
					Intent i = new Intent(Splash_Screen.this,FirstSelectTrending.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}
				if (msg.what >= 5 && asyncdone) {
					asyncdone = false;
					handler.removeCallbacksAndMessages(_timer);
					_timer.cancel();
					
					Intent i = new Intent(Splash_Screen.this,FirstSelectTrending.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}
				else if(msg.what>=5){
					timerdone=true;
				}
				
			} catch (IOException e) {
				Log.v("Exception in Handler ", e.getMessage());
			}

		}

	}

	/**
	 * Runs on the Timer's background thread and only posts the index to the handler, so all view
	 * work stays on the main thread.
	 */
	private class TickClass extends TimerTask {
		public void run() {
			handler.sendEmptyMessage(_index);
			_index++;
		}

	}
}
