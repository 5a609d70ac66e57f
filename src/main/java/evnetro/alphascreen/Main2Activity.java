/*
 * Shows a web page in a WebView that the user can fade with a slider, together with a banner ad
 * and a home button that leads to MainActivity. On creation it loads the ads, wires up the slider
 * and the home button, and configures the WebView with JavaScript and pinch zoom. It then loads a
 * fixed web address if a network is connected, or an inline red notice plus a toast if not. A
 * loading panel shows while a page loads, and the WebView stays hidden until the first page
 * finishes. The back key steps back through the WebView's history before falling back to the
 * default behaviour.
 */
package evnetro.alphascreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main2Activity extends Activity {

    Button home ;
    /**
     * Reloaded after every close; its close listener is also what navigates home after an ad has
     * been shown.
     */
    InterstitialAd mInterstitialAd;
    private WebView webView;
    private LinearLayout layoutProgress;
    private ProgressBar progressBar;
    AdView mAdView;
    /**
     * Range is 0 to 50, mapped to the WebView alpha in steps of 0.02.
     */
    private SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Closing the ad both requests the next one and starts MainActivity, which completes the
        // home button's path when an ad was shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                startActivity(new Intent(Main2Activity.this, MainActivity.class));
            }
        });
        requestNewInterstitial();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(50);


        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the interstitial is loaded, it is shown, and MainActivity starts once it
                // closes; if not, MainActivity starts at once.
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(Main2Activity.this, MainActivity.class));
                }
            }
        });

        // The listener reads the webView field when it runs, not now. The field is assigned
        // further down in onCreate, before the user can move the slider.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Alpha is the step times 0.02: step 0 makes the page fully transparent, step 25
                // gives 0.5, and step 50 makes it fully opaque.
                if (i==0){
                    webView.setAlpha((float) 0.0);
                }else if (i==1){
                    webView.setAlpha((float) 0.02);
                }else if (i==2){
                    webView.setAlpha((float) 0.04);
                }else if (i==3){
                    webView.setAlpha((float) 0.06);
                }else if (i==4){
                    webView.setAlpha((float) 0.08);
                }else if (i==5){
                    webView.setAlpha((float) 0.10);
                }else if (i==6){
                    webView.setAlpha((float) 0.12);
                }else if (i==7){
                    webView.setAlpha((float) 0.14);
                }else if (i==8){
                    webView.setAlpha((float) 0.16);
                }else if (i==9){
                    webView.setAlpha((float) 0.18);
                }else if (i==10){
                    webView.setAlpha((float) 0.20);
                }else if (i==11){
                    webView.setAlpha((float) 0.22);
                }else if (i==12){
                    webView.setAlpha((float) 0.24);
                }else if (i==13){
                    webView.setAlpha((float) 0.26);
                }else if (i==14){
                    webView.setAlpha((float) 0.28);
                }else if (i==15){
                    webView.setAlpha((float) 0.30);
                }else if (i==16){
                    webView.setAlpha((float) 0.32);
                }else if (i==17){
                    webView.setAlpha((float) 0.34);
                }else if (i==18){
                    webView.setAlpha((float) 0.36);
                }else if (i==19){
                    webView.setAlpha((float) 0.38);
                }else if (i==20){
                    webView.setAlpha((float) 0.40);
                }else if (i==21){
                    webView.setAlpha((float) 0.42);
                }else if (i==22){
                    webView.setAlpha((float) 0.44);
                }else if (i==23){
                    webView.setAlpha((float) 0.46);
                }else if (i==24){
                    webView.setAlpha((float) 0.48);
                }else if (i==25){
                    webView.setAlpha((float) 0.50);
                }else if (i==26){
                    webView.setAlpha((float) 0.52);
                }else if (i==27){
                    webView.setAlpha((float) 0.54);
                }else if (i==28){
                    webView.setAlpha((float) 0.56);
                }else if (i==29){
                    webView.setAlpha((float) 0.58);
                }else if (i==30){
                    webView.setAlpha((float) 0.60);
                }else if (i==31){
                    webView.setAlpha((float) 0.62);
                }else if (i==32){
                    webView.setAlpha((float) 0.64);
                }else if (i==33){
                    webView.setAlpha((float) 0.66);
                }else if (i==34){
                    webView.setAlpha((float) 0.68);
                }else if (i==35){
                    webView.setAlpha((float) 0.70);
                }else if (i==36){
                    webView.setAlpha((float) 0.72);
                }else if (i==37){
                    webView.setAlpha((float) 0.74);
                }else if (i==38){
                    webView.setAlpha((float) 0.76);
                }else if (i==39){
                    webView.setAlpha((float) 0.78);
                }else if (i==40){
                    webView.setAlpha((float) 0.80);
                }else if (i==41){
                    webView.setAlpha((float) 0.82);
                }else if (i==42){
                    webView.setAlpha((float) 0.84);
                }else if (i==43){
                    webView.setAlpha((float) 0.86);
                }else if (i==44){
                    webView.setAlpha((float) 0.88);
                }else if (i==45){
                    webView.setAlpha((float) 0.90);
                }else if (i==46){
                    webView.setAlpha((float) 0.92);
                }else if (i==47){
                    webView.setAlpha((float) 0.94);
                }else if (i==48){
                    webView.setAlpha((float) 0.96);
                }else if (i==49){
                    webView.setAlpha((float) 0.98);
                }else if (i==50){
                    webView.setAlpha((float) 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                webView.getAlpha();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                webView.getAlpha();
            }
        });

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        layoutProgress = findViewById(R.id.layoutProgress);

        // hide web view
        webView.setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //zoom support
        webSettings.setBuiltInZoomControls(true); //enable built-in zoom
        webSettings.setSupportZoom(true); //allow pinch to zoom
        webSettings.setDisplayZoomControls(false); //don't show native controls

        webView.setWebViewClient(new WebViewClient() {

            // Every link opens in this same WebView; returning true tells the system not to hand
            // the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true; //Force current WebView to load url.
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This also runs for the first page, and that is what makes the WebView visible
                // after it starts out hidden.
                webView.setVisibility(View.VISIBLE); //Show web view
                layoutProgress.setVisibility(View.GONE); //Remove loading content
                progressBar.setIndeterminate(false); //Stop animation for loading
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for each navigation, including link clicks and back steps, so the loading
                // panel reappears for every new page.
                layoutProgress.setVisibility(View.VISIBLE); //Show loading content
                progressBar.setIndeterminate(true); //Begin animation for loading
                super.onPageStarted(view, url, favicon);
            }
        });

        // Checked only once, at creation; losing or gaining the network later does not switch
        // between the page and the notice.
        if (isOnline()) {
            webView.loadUrl("https://www.google.com"); //Load url in WebView
        } else {
            String summary = "<html><body><font color='red'>No Internet Connection</font></body></html>";
            webView.loadData(summary, "text/html", null); //Load html page when no internet connection
            toast("No Internet Connection.");
        }

    }

    /**
     * Shows a long-duration toast on this activity; in this class it is used only for the offline
     * notice.
     */
    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    //method to check if there is an internet connection
    private boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false. A network that exists but is still connecting also gives false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    //method to handle button press BACK to return to previous page instead of closing app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes one page back and consumes the key. Any other key, or Back on the
        // first page, goes to the default handling, which for Back closes the activity.
        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Same request-and-load step as in the floating service. It is called at creation and after
     * each ad is closed, so the home button has a fresh ad to show.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


}
