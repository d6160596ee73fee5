/*
 * Sets up the launcher screen. onCreate inflates the layout, then hands each of four buttons to
 * open, which makes a tap on it start its own activity. No state is shared, but setContentView
 * must run first, or the findViewById lookups find no buttons.
 */
package callatro.raj.laundryprogram;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen. Each button opens one screen; the update screen is opened from the display
 * screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // If an id is not in the inflated layout, findViewById returns null and open throws a
        // NullPointerException on setOnClickListener.
        open(findViewById(R.id.washing), WashingActivity.class);
        open(findViewById(R.id.collecting), CollectingActivity.class);
        open(findViewById(R.id.display), DisplayActivity.class);
        open(findViewById(R.id.credits), CreditsActivity.class);
    }

    /**
     * screen is final so that the anonymous listener can capture it.
     */
    private void open(Button button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed because plain this inside the listener is the
                // listener, not a Context.
                Intent intent = new Intent(MainActivity.this, screen);
                startActivity(intent);
            }
        });
    }
}
