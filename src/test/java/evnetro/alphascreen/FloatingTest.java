/*
 * Robolectric tests for the Floating overlay service. Before each test a fresh service is built
 * and created, and the window manager's shadow is kept so tests can read the views the service
 * added. The tests find each window by its index in that list: 0 is the panel, 1 the seek-bar
 * strip, 2 the plus button and 3 the minus button. Synthetic touches and clicks drive these views,
 * and the tests then check the panel's WindowManager.LayoutParams, its background and the
 * service's stopped state.
 */
package evnetro.alphascreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingTest {

    private Floating service;
    private ShadowWindowManagerImpl windows;
    private ViewGroup panel;

    @Before
    public void createService() {
        // create() runs the service's onCreate, which adds the overlay windows; getViews is read
        // only after this.
        service = Robolectric.buildService(Floating.class).create().get();
        windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // Index 0 is the panel only while the service adds it before the other windows.
        panel = (ViewGroup) windows.getViews().get(0);
    }

    private WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    /** A touch at the view's top-left corner, which on the panel is the ad, not a button. */
    private static void touch(View view, int action, float rawX, float rawY) {
        // obtain sets both the raw and the local position to rawX, rawY.
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        // Shifting only the local position back to 0,0 keeps the raw values. For example, rawX 130
        // becomes local x 0 with raw x still 130, so the touch hits the view's top-left corner
        // while the drag logic reads the raw distance.
        event.offsetLocation(-rawX, -rawY);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void createAddsPanelSeekBarStripPlusAndMinusWindows() {
        List<View> views = windows.getViews();
        assertEquals(4, views.size());

        assertEquals(500, params(panel).width);
        assertEquals(650, params(panel).height);
        assertEquals(Gravity.CENTER, params(panel).gravity);
        assertEquals("Ad", ((AdView) panel.getChildAt(0)).getText().toString());
        assertEquals("Stop", ((Button) panel.getChildAt(1)).getText().toString());
        assertEquals("alpha screen", ((TextView) panel.getChildAt(2)).getText().toString());

        ViewGroup strip = (ViewGroup) views.get(1);
        assertEquals(50, params(strip).height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params(strip).gravity);
        assertEquals(25, ((SeekBar) strip.getChildAt(0)).getMax());

        ViewGroup plus = (ViewGroup) views.get(2);
        assertEquals("+", ((Button) plus.getChildAt(0)).getText().toString());
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params(plus).gravity);
        ViewGroup minus = (ViewGroup) views.get(3);
        assertEquals("-", ((Button) minus.getChildAt(0)).getText().toString());
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, params(minus).gravity);
    }

    @Test
    public void seekBarDimsPanelByTenAlphaPerStep() {
        SeekBar seekBar = (SeekBar) ((ViewGroup) windows.getViews().get(1)).getChildAt(0);
        int[] steps = {25, 13, 0};
        for (int i : steps) {
            seekBar.setProgress(i);
            // The panel's alpha is ten times the step. Step 25 gives 250, just under the 255
            // ceiling, and step 13 gives 130.
            assertEquals(Color.argb(10 * i, 0, 0, 0), ((ColorDrawable) panel.getBackground()).getColor());
        }
    }

    @Test
    public void plusGrowsAndMinusShrinksPanelByTenForEachTouchEvent() {
        View plus = ((ViewGroup) windows.getViews().get(2)).getChildAt(0);
        View minus = ((ViewGroup) windows.getViews().get(3)).getChildAt(0);

        // A single DOWN already grows the panel, so the size changes on each touch event, not on
        // each full press.
        touch(plus, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(510, params(panel).width);
        assertEquals(660, params(panel).height);

        touch(minus, MotionEvent.ACTION_DOWN, 0, 0);
        // DOWN and UP each shrink the panel by 10. From 510 x 660 this gives 490 x 640, one step
        // below the starting size.
        touch(minus, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(490, params(panel).width);
        assertEquals(640, params(panel).height);
    }

    @Test
    public void panelFollowsFingerByRawDistance() {
        touch(panel, MotionEvent.ACTION_DOWN, 100, 100);
        // The panel moves by the raw distance since DOWN: (130-100, 80-100) = (30, -20).
        touch(panel, MotionEvent.ACTION_MOVE, 130, 80);
        assertEquals(30, params(panel).x);
        assertEquals(-20, params(panel).y);

        // A new DOWN re-anchors the drag at the panel's current spot, so the next move adds to it:
        // 30+5 = 35 and -20+5 = -15.
        touch(panel, MotionEvent.ACTION_DOWN, 0, 0);
        touch(panel, MotionEvent.ACTION_MOVE, 5, 5);
        assertEquals(35, params(panel).x);
        assertEquals(-15, params(panel).y);
    }

    @Test
    public void stopShowsLoadedInterstitialRemovesOverlaysAndStops() {
        // The spy keeps the state of the ad that create() loaded, so isLoaded is true on the real
        // path, and both show and a fresh loadAd can be verified.
        InterstitialAd ad = spy(service.mInterstitialAd);
        service.mInterstitialAd = ad;

        panel.getChildAt(1).performClick();

        verify(ad).show();
        verify(ad).loadAd(any());
        assertTrue(windows.getViews().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void stopSkipsInterstitialThatIsNotLoaded() {
        // A mock returns false from isLoaded, which takes the not-loaded branch. The overlays are
        // still removed.
        InterstitialAd ad = mock(InterstitialAd.class);
        service.mInterstitialAd = ad;

        panel.getChildAt(1).performClick();

        verify(ad, never()).show();
        assertTrue(windows.getViews().isEmpty());
    }
}
