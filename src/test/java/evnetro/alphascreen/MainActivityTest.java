/*
 * Checks the launcher entry point and the home screen's buttons. The package manager's launch
 * intent must name MainActivity. The activity is then built with that intent, and each button is
 * clicked in turn. After each click the shadow reports the next started service or activity, and
 * the test checks its class.
 */
package evnetro.alphascreen;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeScreenWhoseButtonsStartTheOverlayAndTheWebScreens() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        Button alpha = activity.findViewById(R.id.alpha);
        assertEquals("Alpha screen", alpha.getText().toString());
        alpha.performClick();
        // getNextStartedService takes the recorded start off the shadow's queue, so this check
        // sees only the alpha click.
        assertEquals(Floating.class.getName(), shadow.getNextStartedService().getComponent().getClassName());

        int[] buttons = {R.id.google, R.id.facebook, R.id.twitter};
        String[] words = {"Google", "Facebook", "Twitter"};
        Class<?>[] screens = {Main2Activity.class, Main3Activity.class, Main4Activity.class};
        // The three arrays run in parallel by index, so they must keep the same length and order.
        for (int n = 0; n < buttons.length; n++) {
            Button button = activity.findViewById(buttons[n]);
            assertEquals(words[n], button.getText().toString());
            button.performClick();
            assertEquals(screens[n].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
