/*
 * Runs as a started service that puts four separate overlay windows on top of other apps: a 500 by
 * 650 central panel holding a banner ad, a Stop button and a title, a full-width slider strip
 * along the bottom edge, and + and - buttons in the bottom corners just above that strip. The
 * slider tints the central panel with translucent black. The corner buttons grow or shrink the
 * panel by changing its window layout params, and dragging the panel moves it. Pressing Stop shows
 * an interstitial if one is ready, removes all four windows and stops the service. Everything is
 * built in onCreate, and the service cannot be bound.
 */
package evnetro.alphascreen;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Floating extends Service {

    /**
     * Reloaded after every close, so a fresh ad is requested for the next Stop press.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Each of these holds one view and is a separate overlay window.
     */
    private LinearLayout seekBarLayout , minusLayout , plusLayout;
    /**
     * Banner placed at the top of the central panel; it loads asynchronously and fills in once the
     * ad arrives.
     */
    AdView adView ;
    private Button exit , plus , mins ;
    /**
     * The central panel, whose window params are changed by the + and - buttons and by dragging.
     */
    private LinearLayout ll ;

    /**
     * One window-manager handle per overlay window, each fetched from the window service; Stop
     * removes each view through the same field that added it.
     */
    private WindowManager window, seekbarwindow,servicemins, serviceplus ;
   /**
    * Pixels added to or taken from the panel's width and height on each touch event of the + and -
    * buttons.
    */
   private  int widthStep , heightStep  ;
    private SeekBar seekBar;
    private TextView alpha ;

    @Override
    public IBinder onBind (Intent intent) {
        // Returning null means no client can bind, so the overlays exist only while the service is
        // started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();







        widthStep = 10;
        heightStep = 10;
        alpha = new TextView(this);
        plus = new Button(this);
        mins = new Button(this);
        exit = new Button(this);
        plus.setText("+");
        mins.setText("-");
        plus.setTextSize(30);
        mins.setTextSize(30);
        exit.setText("Stop");
        exit.setTextSize(25);
        alpha.setText("alpha screen");
        alpha.setTextSize(40);
        alpha.setGravity(Gravity.CENTER);
        seekBar  = new SeekBar(this);
        // Slider range is 0 to 25, and each step adds 10 to the alpha of the panel background (see
        // the progress listener).
        seekBar.setMax(25);
        ViewGroup.LayoutParams ads= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(ads);
        ViewGroup.LayoutParams seek= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBar.setLayoutParams(seek);
        window = (WindowManager) getSystemService(WINDOW_SERVICE);
        seekbarwindow = (WindowManager) getSystemService(WINDOW_SERVICE);
        serviceplus = (WindowManager) getSystemService (WINDOW_SERVICE);
        servicemins = (WindowManager) getSystemService (WINDOW_SERVICE);
        ll = new LinearLayout ( this );
        seekBarLayout = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        minusLayout = new LinearLayout( this );
        plusLayout = new LinearLayout( this );

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT );
        LinearLayout.LayoutParams seekBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams plusLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT );
        LinearLayout.LayoutParams minusLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT );
        ll.setLayoutParams( llParams );
        seekBarLayout.setLayoutParams(seekBarLayoutParams);
        plusLayout.setLayoutParams( plusLayoutParams );
        minusLayout.setLayoutParams (minusLayoutParams );
        // Central panel window is 500 by 650 pixels and is drawn above other apps as a TYPE_PHONE
        // window, which needs the overlay permission. It is not focusable, so key input goes to
        // the app underneath. The translucent pixel format lets the tinted background blend with
        // what lies below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                500,
                650,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);


        // Slider strip is the full screen width and 50 pixels tall, anchored to the bottom centre.
        WindowManager.LayoutParams seekBarParams = new WindowManager.LayoutParams( WindowManager.LayoutParams.MATCH_PARENT ,50 , WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT );
        WindowManager.LayoutParams plusParams = new WindowManager.LayoutParams( WindowManager.LayoutParams.WRAP_CONTENT , WindowManager.LayoutParams.WRAP_CONTENT ,WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        WindowManager.LayoutParams minusParams = new WindowManager.LayoutParams( WindowManager.LayoutParams.WRAP_CONTENT , WindowManager.LayoutParams.WRAP_CONTENT ,WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);




        params.x = 0;
        params.y = 0;
        // With CENTER gravity, x and y are offsets from the screen centre, so 0,0 centres the
        // panel and dragging changes these two values.
        params.gravity = Gravity.CENTER;

        seekBarParams.x = 0;
        seekBarParams.y = 0;
        seekBarParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        plusParams.x = 0;
        // Lifted 50 pixels from the bottom so the button sits just above the 50-pixel slider
        // strip.
        plusParams.y = 50;
        plusParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        minusParams.x = 0;
        minusParams.y = 50;
        minusParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

        window.addView( ll , params );
        seekbarwindow.addView(seekBarLayout, seekBarParams);
        serviceplus.addView (plusLayout, plusParams );
        servicemins.addView (minusLayout, minusParams );


        // The vertical panel stacks the banner, the Stop button and the title from top to bottom
        // in this order.
        ll.addView(adView);
        ll.addView(exit);
        ll.addView (alpha);


        seekBarLayout.addView(seekBar);
        plusLayout.addView(plus);
        minusLayout.addView(mins);




        // Fires on every touch event, not only on clicks. A tap delivers at least a down and an
        // up, so a 500 by 650 panel becomes 520 by 670. Returning false leaves the button's own
        // press handling in place.
        plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                params.width = params.width + widthStep ;
                params.height = params.height + heightStep ;
                window.updateViewLayout(ll,params);
                return false;
            }
        });
        window.updateViewLayout(ll,params);
        // Mirror of the + handler: each touch event takes 10 from both sides, so one tap on a
        // fresh panel gives 480 by 630.
        mins.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view , MotionEvent event) {
                params.width = params.width - widthStep ;
                params.height = params.height - heightStep ;
                window.updateViewLayout(ll,params) ;
                return false;
            }
        });
        window.updateViewLayout(ll,params);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Alpha is ten times the step, on black: step 0 is fully clear, step 12 gives
                // alpha 120 of 255, and step 25 gives 250, just short of opaque. Only the central
                // panel is tinted, not the slider or button windows.
                if (i == 0){
                    ll.setBackgroundColor(Color.argb(0,0,0,0));
                }else if (i == 1){
                    ll.setBackgroundColor(Color.argb(10,0,0,0 ));
                }else if (i == 2){
                    ll.setBackgroundColor(Color.argb(20,0,0,0 ));
                }else if (i == 3){
                    ll.setBackgroundColor(Color.argb(30,0,0,0 ));
                }else if (i == 4){
                    ll.setBackgroundColor(Color.argb(40,0,0,0 ));
                } else if (i == 5){
                    ll.setBackgroundColor(Color.argb(50,0,0,0 ));
                }else if (i == 6){
                    ll.setBackgroundColor(Color.argb(60,0,0,0 ));
                }else if (i == 7){
                    ll.setBackgroundColor(Color.argb(70,0,0,0 ));
                }else if (i == 8){
                    ll.setBackgroundColor(Color.argb(80,0,0,0 ));
                }else if (i == 9){
                    ll.setBackgroundColor(Color.argb(90,0,0,0 ));
                }else if (i == 10){
                    ll.setBackgroundColor(Color.argb(100,0,0,0 ));
                }else if (i == 11){
                    ll.setBackgroundColor(Color.argb(110,0,0,0 ));
                }else if (i == 12){
                    ll.setBackgroundColor(Color.argb(120,0,0,0 ));
                }else if (i == 13){
                    ll.setBackgroundColor(Color.argb(130,0,0,0 ));
                }else if (i == 14){
                    ll.setBackgroundColor(Color.argb(140,0,0,0 ));
                }else if (i == 15){
                    ll.setBackgroundColor(Color.argb(150,0,0,0 ));
                }else if (i == 16){
                    ll.setBackgroundColor(Color.argb(160,0,0,0 ));
                }else if (i == 17){
                    ll.setBackgroundColor(Color.argb(170,0,0,0 ));
                }else if (i == 18){
                    ll.setBackgroundColor(Color.argb(180,0,0,0 ));
                }else if (i == 19){
                    ll.setBackgroundColor(Color.argb(190,0,0,0 ));
                }else if (i == 20){
                    ll.setBackgroundColor(Color.argb(200,0,0,0 ));
                }else if (i == 21){
                    ll.setBackgroundColor(Color.argb(210,0,0,0 ));
                }else if (i == 22){
                    ll.setBackgroundColor(Color.argb(220,0,0,0 ));
                }else if (i == 23){
                    ll.setBackgroundColor(Color.argb(230,0,0,0 ));
                }else if (i == 24){
                    ll.setBackgroundColor(Color.argb(240,0,0,0 ));
                }else if (i == 25){
                    ll.setBackgroundColor(Color.argb(250,0,0,0 ));
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ll.getBackground();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ll.getBackground();


            }

        });

        // Records the panel position and the finger position at touch-down, then sets the position
        // to that start plus however far the finger has moved since.
        ll.setOnTouchListener(new View.OnTouchListener() {
            float tx;
            float ty;
            int x , y ;
            // This is the same object as params, not a copy, so writes through it are what
            // updateViewLayout applies.
            private WindowManager.LayoutParams update = params;
            @Override
            public boolean onTouch(View view , MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        x = update.x;
                        y = update.y;
                        // Raw screen coordinates are used because they stay fixed while the window
                        // moves under the finger, whereas view-local ones would shift along with
                        // it.
                        tx = motionEvent.getRawX();
                        ty = motionEvent.getRawY();

                        window.updateViewLayout(ll,params);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: the window is at x 0, the finger goes down at raw x 300 and is
                        // now at 340, so x becomes 40 and the panel sits 40 pixels right of
                        // centre.
                        update.x = (int) ( x  + ( motionEvent.getRawX() - tx ));
                        update.y = (int) ( y  + ( motionEvent.getRawY() - ty ));
                        window.updateViewLayout(ll,params);
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        break;
                }
                return false;
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only if it has already loaded; teardown goes ahead either way.
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }

                // All four overlay windows are removed here explicitly before stopSelf, since
                // nothing else in the service takes them down.
                window.removeView(ll);
                seekbarwindow.removeView(seekBarLayout);
                serviceplus.removeView( plusLayout );
                servicemins.removeView(minusLayout);
                stopSelf();

            }
        });


    }


    /**
     * Builds a request that also registers the given device as a test device, then starts loading
     * it into the shared interstitial. It is called once at creation and again after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
