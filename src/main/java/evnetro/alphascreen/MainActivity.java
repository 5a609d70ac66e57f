/*
 * Builds the home screen and wires its four buttons to their targets. onCreate inflates
 * activity_main, finds each button by id and gives it a click listener. The alpha button starts
 * the Floating service; google, facebook and twitter each start one of Main2Activity,
 * Main3Activity or Main4Activity. No state is kept between clicks, so repeated taps send repeated
 * intents.
 */
package evnetro.alphascreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Home screen: one button starts the Floating overlay service, the other three open the web
 * screens.
 */
public class MainActivity extends Activity {

    Button alpha , google , facebook , twitter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or the lookups find no views
        // and the setOnClickListener calls fail.
        setContentView(R.layout.activity_main);

        alpha = findViewById(R.id.alpha);
        google = findViewById(R.id.google);
        facebook = findViewById(R.id.facebook);
        twitter = findViewById(R.id.twitter);

        alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay runs as a service, not an activity, so this click starts it without
                // leaving the home screen.
                startService(new Intent(MainActivity.this, Floating.class));
            }
        });
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Main2Activity.class));
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Main3Activity.class));
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Main4Activity.class));
            }
        });
    }
}
