/*
 * Builds the lock-settings screen: it inflates the layout, shows the stored CHK_ENABLE flag in the
 * toggle image and starts or stops the lock service to match, then wires each settings image to
 * open its own activity. Clicking the toggle flips the flag, the service and the image together
 * and commits the preference. Two promo slots are filled from the first two entries of
 * DataHoler.getPotrait(), and CircleTransform crops their images to circles as Picasso loads them.
 * Build the fragment through create(), because onCreate reads the page number from the arguments
 * bundle.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class HomeFragment extends Fragment {

    /**
     * Default preferences, assigned in onCreateView; the toggle listener reads and writes
     * CHK_ENABLE through this same instance.
     */
    SharedPreferences sharedPrefs;
    String SColor;
    TextView add1_tv, add2_tv;
    ImageView add1, add2;

    ImageView onoff, imgTrendingPhoto, imgTrendingHintShape, imgTrendingBack, imgTrendingPass, share,
    imgTrendingName, imgTrendingDate, imgTrendingTime, shareTrendingBtn, cameraTrendingBtn, gallaryTrendingBtn,
    savedTrendingBtn,btnEna;
    RelativeLayout relNav;

    private InterstitialAd interstitial;
    /**
     * Bundle key shared by create(), which writes the page number, and onCreate, which reads it.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;

    /**
     * Application context set in onCreateView; every service start and stop and every Intent
     * target in this fragment goes through it.
     */
    private Context mContext ;

    /**
     * Static factory: it puts the page number into the arguments bundle that onCreate later reads.
     */
    public static HomeFragment create(int pageNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() returns the bundle set by create(); a fragment built any other way has no
        // bundle here.
        mPage = getArguments().getInt(ARG_PAGE);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selectlock_activity, container, false);



        // The application context is used instead of the activity, so starting or stopping the
        // service does not depend on this fragment's host activity.
        mContext = getActivity().getApplicationContext();
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);



        // The view just inflated is not attached to the activity yet, so the id is looked up in
        // it; any failure is swallowed inside viewTypeface.
        viewTypeface(view, R.id.Trending_txtNavText);

        relNav = (RelativeLayout) view.findViewById(R.id.Trending_relNav);


        onoff = (ImageView) view.findViewById(R.id.Trending_btnEnaOnOff);


        imgTrendingPhoto = (ImageView) view.findViewById(R.id.Trending_imgSetPhoto);
        imgTrendingBack = (ImageView) view.findViewById(R.id.Trending_imgSetBack);
        imgTrendingPass = (ImageView) view.findViewById(R.id.Trending_imgSetPass);
        imgTrendingName = (ImageView) view.findViewById(R.id.Trending_imgSetName);
        imgTrendingDate = (ImageView) view.findViewById(R.id.Trending_imgSetDate);
        imgTrendingTime = (ImageView) view.findViewById(R.id.Trending_imgSetTime);

        share = (ImageView) view.findViewById(R.id.Trending_share);


        // Uses the same id as onoff, so btnEna and onoff are one view; the listener on onoff
        // changes the picture through btnEna.
        btnEna = (ImageView) view.findViewById(R.id.Trending_btnEnaOnOff);
        // Every time the view is created, the service is forced to match the stored flag: 1 starts
        // it, and any other value, including the default 0 for a missing key, stops it.
        if (sharedPrefs.getInt("CHK_ENABLE", 0) == 1) {
            btnEna.setImageResource(R.drawable.slo_img_pass_on);
            mContext.startService(new Intent(mContext, AllServicesTrending.class));
        } else {
            btnEna.setImageResource(R.drawable.slo_img_lock);
            mContext.stopService(new Intent(mContext, AllServicesTrending.class));
        }
        onoff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.out.println("~~~~~~~~~~~~~>>>>>~~~~~~~~~~~~~~~~~~~~~~~~~");

                SharedPreferences.Editor editor = sharedPrefs.edit();

                // The flag is read again at click time rather than cached. For example, a stored 1
                // stops the service, writes 0 and shows the lock image; a stored 0 does the
                // reverse.
                if (sharedPrefs.getInt("CHK_ENABLE", 0) == 1) {
                    mContext.stopService(new Intent(mContext, AllServicesTrending.class));
                    editor.putInt("CHK_ENABLE", 0);
                    btnEna.setImageResource(R.drawable.slo_img_lock);
                } else {
                    mContext.startService(new Intent(mContext, AllServicesTrending.class));
                    editor.putInt("CHK_ENABLE", 1);
                    btnEna.setImageResource(R.drawable.slo_img_pass_on);
                }

                // commit() writes synchronously. Without it the new value is never saved, and the
                // next onCreateView would restore the old service state.
                editor.commit();
            }

        });


        // Each settings image opens its own activity. The Intent names its target with the
        // application context but is launched through the fragment's startActivity.
        imgTrendingName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ImgName");


                Intent i = new Intent(mContext, NameTrending.class);
                startActivity(i);


            }
        });


        imgTrendingPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ImgPhoto");


                Intent i = new Intent(mContext, OneTimeTouchTrending.class);
                startActivity(i);


            }
        });


        imgTrendingDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ImgDate");


                Intent i = new Intent(mContext, DateTrending.class);
                startActivity(i);


            }
        });


        imgTrendingTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ImgTime");


                Intent i = new Intent(mContext, TimeTrending.class);
                startActivity(i);


            }
        });


        imgTrendingBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ImgBack");


                Intent i = new Intent(mContext, BgTrending.class);
                startActivity(i);


            }
        });


        imgTrendingPass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ImgPass");


                Intent i = new Intent(mContext, PasswordTrending.class);
                startActivity(i);


            }
        });


        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends plain text holding the app's store-page address, built from the package
                // name, through a system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey! I would like to share this awesome app with you");

                String app_url = "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();

                shareIntent.putExtra(Intent.EXTRA_TEXT, app_url);

                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        add1 = (ImageView) view.findViewById(R.id.Trending_Trending_img_add1);
        add2 = (ImageView) view.findViewById(R.id.Trending_Trending_img_add2);
        add1_tv = (TextView) view.findViewById(R.id.Trending_Trending_tv_add1);
        add2_tv = (TextView) view.findViewById(R.id.Trending_Trending_tv_add2);

        add1_tv.setSelected(true);
        add2_tv.setSelected(true);

        // Promo data is read as the first two entries of DataHoler.getPotrait(), each looked up by
        // the keys image, link and appname. Any exception ends the block at that step and is
        // ignored, so slot one can be set up while slot two is left empty.
        try {
            Picasso.with(getActivity()).load(DataHoler.getPotrait().get(0).get("image")).transform(new CircleTransform()).into(add1);

            add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link is looked up when the image is clicked, not when the slot is set
                    // up, so it uses whatever DataHoler holds at that moment.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(DataHoler.getPotrait().get(0).get("link")));
                    HomeFragment.this.startActivity(goToMarket);
                }
            });

            add2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(DataHoler.getPotrait().get(1).get("link")));
                    HomeFragment.this.startActivity(goToMarket);
                }
            });

            Picasso.with(getActivity()).load(DataHoler.getPotrait().get(1).get("image")).transform(new CircleTransform()).into(add2);

            add1_tv.setText(DataHoler.getPotrait().get(0).get("appname"));
            add2_tv.setText(DataHoler.getPotrait().get(1).get("appname"));
        } catch (Exception ex) {
        }
        return view;
    }




    /**
     * Loads FONT1.TTF from the assets on each call and applies it to the TextView with the given
     * id. A missing view, a view of the wrong type, a missing asset or a detached fragment all end
     * up in the empty catch.
     */
    public void viewTypeface(View root, int viewId) {
        try {
            ((TextView) root.findViewById(viewId)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "FONT1.TTF"));
        } catch (Exception e) {
        }
    }



    /**
     * Treats the large and xlarge screen-size buckets as tablets; small and normal return false.
     */
    public boolean isTablet(Context context) {
        // The mask keeps only the size bucket.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Picasso transformation: it crops the image to a centred square and then paints only the
     * inscribed circle onto a new bitmap of the same size.
     */
    public class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // For a 300x200 source: size 200, x 50, y 0, so the crop takes the middle 200
            // columns.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // This can return the source itself when the crop covers the whole image, as with a
            // square source. In that case the source must not be recycled here, because it is
            // still needed as squaredBitmap.
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();

            // CLAMP tiling maps the square one to one onto the size×size canvas, so the circle
            // centred at (r, r) with radius r picks up the matching pixels. For size 200, r is
            // 100.
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            paint.setShader(shader);

            paint.setAntiAlias(true);

            float r = size / 2f;

            canvas.drawCircle(r, r, r, paint);

            // The drawn result is a separate bitmap, so the square is no longer needed. For a
            // source that was already square, this recycles the source itself.
            squaredBitmap.recycle();

            return bitmap;
        }

        @Override
        public String key() {
            return "circle";
        }
    }



    /**
     * Malformed input makes decode throw, and bytes that are not an image give a null bitmap.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
}
