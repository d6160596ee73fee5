/*
 * Shows a thank-you line and a credit line whose web address works as a tappable link. Both lines
 * are set to 18sp.
 */
package callatro.raj.laundryprogram;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

public class CreditsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);

        TextView textCredits = findViewById(R.id.credits_text);
        TextView link = findViewById(R.id.link);

        // fromHtml turns the anchor into a link span, and LinkMovementMethod lets a tap on that
        // span open the address. Without the movement method, the link would show but would not
        // respond to taps.
        link.setClickable(true);
        link.setMovementMethod(LinkMovementMethod.getInstance());
        textCredits.setText("Thank You for using the App.\n\n\n");
        link.setText(Html.fromHtml("Images and Icons are used from <a href='https://www.flaticon.com'>flaticon.com</a>"));

        textCredits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

    }
}
