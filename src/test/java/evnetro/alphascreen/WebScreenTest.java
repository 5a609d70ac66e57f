/*
 * Parameterized Robolectric tests run once for each of the three web screens, each with the URL it
 * should load. Every test opens a fresh activity through setup, then checks online loading, the
 * offline page, the seek bar's alpha, the back key's history walk and the home button's
 * interstitial handling. Tests reach the views by shared resource ids, and reach the private
 * interstitial field by reflection.
 */
package evnetro.alphascreen;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doCallRealMethod;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

/** Main2Activity, Main3Activity and Main4Activity hold the same code, each with its own page. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WebScreenTest {

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each row becomes one constructor call, and name "{0}" labels that run with its screen
        // class.
        return Arrays.asList(new Object[][] {
                {Main2Activity.class, "https://www.google.com"},
                {Main3Activity.class, "https://www.facebook.com"},
                {Main4Activity.class, "https://www.twitter.com"},
        });
    }

    private final Class<? extends Activity> screen;
    private final String url;

    public WebScreenTest(Class<? extends Activity> screen, String url) {
        this.screen = screen;
        this.url = url;
    }

    private Activity open() {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void pressBack(Activity activity) {
        // A real press sends DOWN then UP; the tests count goBack calls only after the whole pair.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void onlineLoadsPageBehindProgressLayoutUntilFinished() {
        Activity activity = open();
        WebView webView = activity.findViewById(R.id.webView);
        View layoutProgress = activity.findViewById(R.id.layoutProgress);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        ShadowWebView shadow = shadowOf(webView);

        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // The page load is requested during creation. The WebView stays hidden behind the progress
        // layout until onPageFinished.
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, layoutProgress.getVisibility());

        shadow.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, layoutProgress.getVisibility());
        assertFalse(progressBar.isIndeterminate());

        // Each new page start shows the progress layout again and puts the bar back into
        // indeterminate mode.
        shadow.getWebViewClient().onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, layoutProgress.getVisibility());
        assertTrue(progressBar.isIndeterminate());
    }

    @Test
    public void offlineLoadsRedNoConnectionPageAndToast() {
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen takes its offline path, which uses loadData with
        // inline HTML and never loadUrl.
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity activity = open();
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.webView));

        assertNull(shadow.getLastLoadedUrl());
        assertEquals("<html><body><font color='red'>No Internet Connection</font></body></html>",
                shadow.getLastLoadData().data);
        assertEquals("text/html", shadow.getLastLoadData().mimeType);
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seekBarSetsWebViewAlphaToProgressOverFifty() {
        Activity activity = open();
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        WebView webView = activity.findViewById(R.id.webView);

        assertEquals(50, seekBar.getMax());
        int[] steps = {50, 13, 0};
        for (int i : steps) {
            seekBar.setProgress(i);
            // Alpha is progress over the maximum of 50. Step 13 gives 0.26, and the tolerance
            // covers float rounding.
            assertEquals(i / 50f, webView.getAlpha(), 1e-6f);
        }
    }

    @Test
    public void backWalksWebViewHistoryThenClosesScreen() {
        Activity activity = open();
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.webView));
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(url + "/next");

        // With two history entries canGoBack is true, so back calls goBack once and the screen
        // stays open.
        pressBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Now at the first entry, canGoBack is false, so back finishes the screen and the goBack
        // count stays at 1.
        pressBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeStartsMainActivityOnlyOnceLoadedInterstitialCloses() throws Exception {
        Activity activity = open();
        // The field is looked up by its name, mInterstitialAd, so renaming it in the screen
        // classes breaks this test.
        InterstitialAd ad = spy((InterstitialAd) screen.getDeclaredField("mInterstitialAd").get(activity));
        screen.getDeclaredField("mInterstitialAd").set(activity, ad);

        // When the ad is not loaded, home starts MainActivity at once without showing the ad.
        doReturn(false).when(ad).isLoaded();
        activity.findViewById(R.id.home).performClick();
        verify(ad, never()).show();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        doCallRealMethod().when(ad).isLoaded();
        // The real isLoaded is true from the load done at creation. With show doing nothing,
        // onAdClosed never fires, so no activity starts: the move to MainActivity waits for the ad
        // to close.
        doNothing().when(ad).show();
        activity.findViewById(R.id.home).performClick();
        verify(ad).show();
        assertNull(shadowOf(activity).getNextStartedActivity());

        doCallRealMethod().when(ad).show();
        // The real show clears the loaded flag and calls the listener's onAdClosed. That handler
        // both requests a new ad and starts MainActivity.
        ad.show();
        verify(ad).loadAd(any());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
