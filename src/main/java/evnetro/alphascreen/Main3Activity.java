/*
 * Loads a fixed web site into a WebView whose opacity the user sets with a seek bar, and shows a
 * banner ad and an interstitial ad tied to a home button. onCreate wires everything in turn: it
 * prepares the interstitial, loads the banner, maps seek bar progress to the WebView's alpha, and
 * installs a WebView client that toggles a progress layout. It then loads either the site or an
 * offline notice, depending on isOnline. The interstitial's close handler and the home button both
 * start MainActivity, so the home path leads there whether or not an ad was ready. The back key
 * steps through the WebView's history before falling back to default handling.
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

public class Main3Activity extends Activity {


    /**
     * Shared by the seek bar listener, the WebView client and onKeyDown; it is assigned only after
     * the seek bar listener is registered, which works because the listener reads the field only
     * when progress changes.
     */
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout layoutProgress;
    private SeekBar seekBar;
    AdView mAdView;
    Button home;
    /**
     * One interstitial instance for the activity's lifetime; requestNewInterstitial loads it again
     * after each close so a later home click can show another ad.
     */
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // The SDK is initialized with the app ID before any ad object is built or asked to load.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd =  new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // On close, a fresh load starts first and then MainActivity is started, so after an ad is
        // shown this handler is the only thing that moves the user on.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                startActivity(new Intent(Main3Activity.this, MainActivity.class));
            }
        });
        // The first load is asynchronous, so a home click before the response arrives finds
        // isLoaded false and navigates directly.
        requestNewInterstitial();

        mAdView = findViewById(R.id.adView);
        // The banner uses a plain request, with no test-device entry, and loads independently of
        // the interstitial.
        AdRequest adRequest =  new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        seekBar = findViewById(R.id.seekBar);
        // A maximum of 50 gives 51 positions (0 to 50), and each one has its own branch below.
        // setMax runs before the listener is registered, so it cannot trigger a progress callback
        // while webView is still null.
        seekBar.setMax(50);
        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only if one has finished loading, and MainActivity starts once
                // it closes; if not, navigation goes ahead without waiting.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(Main3Activity.this, MainActivity.class));
                }
            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each progress value i sets alpha to i × 0.02: for example 25 gives 0.5, 50 gives
                // 1 (fully opaque) and 0 gives fully transparent. The fromUser flag b is ignored,
                // so changes made in code apply as well.
                if (i==0){
                    webView.setAlpha(0);
                }else if (i==1){
                    webView.setAlpha((float) 0.02);
                }else if (i==2){
                    webView.setAlpha((float) 0.04);
                }else if (i==3){
                    webView.setAlpha((float) 0.06);
                }else if (i==4){
                    webView.setAlpha((float) 0.08);
                }else if (i==5){
                    webView.setAlpha((float) 0.1);
                }else if (i==6){
                    webView.setAlpha((float) 0.12);
                }else if (i==7){
                    webView.setAlpha((float) 0.14);
                }else if (i==8){
                    webView.setAlpha((float) 0.16);
                }else if (i==9){
                    webView.setAlpha((float) 0.18);
                }else if (i==10){
                    webView.setAlpha((float) 0.2);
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
                    webView.setAlpha((float) 0.5);
                }else if (i==26){
                    webView.setAlpha((float) 0.52);
                }else if (i==27){
                    webView.setAlpha((float) 0.54);
                }else if (i==28){
                    webView.setAlpha((float) 0.56);
                }else if (i==29){
                    webView.setAlpha((float) 0.58);
                }else if (i==30){
                    webView.setAlpha((float) 0.6);
                }else if (i==31){
                    webView.setAlpha((float) 0.62);
                }else if (i==32){
                    webView.setAlpha((float) 0.64);
                }else if (i==33){
                    webView.setAlpha((float) 0.66);
                }else if (i==34){
                    webView.setAlpha((float) 0.68);
                }else if (i==35){
                    webView.setAlpha((float) 0.7);
                }else if (i==36){
                    webView.setAlpha((float) 0.72);
                }else if (i==37){
                    webView.setAlpha((float) 0.74);
                }else if (i==38){
                    webView.setAlpha((float) 0.76);
                }else if (i==39){
                    webView.setAlpha((float) 0.78);
                }else if (i==40){
                    webView.setAlpha((float) 0.8);
                }else if (i==41){
                    webView.setAlpha((float) 0.82);
                }else if (i==42){
                    webView.setAlpha((float) 0.84);
                }else if (i==43){
                    webView.setAlpha((float) 0.86);
                }else if (i==44){
                    webView.setAlpha((float) 0.88);
                }else if (i==45){
                    webView.setAlpha((float) 0.9);
                }else if (i==46){
                    webView.setAlpha((float) 0.92);
                }else if (i==47){
                    webView.setAlpha((float) 0.94);
                }else if (i==48){
                    webView.setAlpha((float) 0.96);
                }else if (i==49){
                    webView.setAlpha((float) 0.98);
                }else if (i==50){
                    webView.setAlpha(1);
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
        // The WebView stays hidden until the first page finishes, so only the progress layout is
        // visible during the initial load.
        webView.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the loaded site; pinch zoom works, but the on-screen zoom
        // buttons are hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setVisibility(View.VISIBLE);
                layoutProgress.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                layoutProgress.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                super.onPageStarted(view, url, favicon);

            }
        });


        // Connectivity is checked only once, here; when offline, a short inline HTML notice and a
        // toast replace the site, and nothing reloads it if the network comes back.
        if (isOnline()) {
            webView.loadUrl("https://www.facebook.com");
        } else {
            String html = "<html><body><font color='red'>No Internet Connection</font></body></html>";
            webView.loadData(html, "text/html", null);
            toast("No Internet Connection.");
        }

    }

// toast()

    private void toast(String msg) {
        // Shown with the long duration; used only for the offline message.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
// \toast()

// isOnline() & Net

    private boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no active network, which the null check
        // turns into false; isConnected also rejects a network that is still connecting.
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
// \isOnline() & Net

// Back Button

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key event while the WebView has history; on the first page the key
        // falls through to default Activity handling, which closes this screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Exit only if user is in first WebView screen
        return super.onKeyDown(keyCode, event);
    }
// \Back Button
private void requestNewInterstitial() {
    // The interstitial request carries a test-device entry, unlike the banner's; loadAd starts an
    // asynchronous load whose result the home button later checks with isLoaded.
    AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
            .build();

    mInterstitialAd.loadAd(adRequest);
}

}
