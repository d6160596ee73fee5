/*
 * Checks every screen under Robolectric through the data file they share. Tests seed that file
 * with store before starting a screen, because screens read it while they are set up. tap then
 * clicks views by id in the order given, and the test reads results back from view texts, the
 * started-activity queue, toasts or the file's bytes. noStoredFileShowsErrorRead never calls
 * store, so it expects no file to exist when it starts.
 */
package callatro.raj.laundryprogram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Drives the screens as the app joins them, through the real Laundry_Data.txt in the app's files
 * directory. Byte i of the file is type i: Shirt, T-Shirt, Jeans, ... Bed Sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class LaundryTest {

    /**
     * Resolves the file in the application's files directory, so tests can seed and inspect
     * exactly what the screens read and write.
     */
    private static File data() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "Laundry_Data.txt");
    }

    /** Stores the given leading counts; the rest of the 15 are zero. */
    private static void store(int... counts) throws IOException {
        // Files.write replaces the whole file, so store() with no counts leaves 15 zero bytes.
        Files.write(data().toPath(), stored(counts));
    }

    /** The 15 bytes of the given leading counts; the rest are zero. */
    private static byte[] stored(int... counts) {
        // Passing more than 15 counts throws ArrayIndexOutOfBoundsException.
        byte[] bytes = new byte[15];
        for (int i = 0; i < counts.length; i++) {
            // The cast wraps counts above 127, so 200 is stored as -56. The display test still
            // expects "200", so the screen must read the byte as unsigned.
            bytes[i] = (byte) counts[i];
        }
        return bytes;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so file reads and listeners
        // are in place before the test touches it.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Clicks run strictly in the order given, which the undo tests depend on.
     */
    private static void tap(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    private static String text(Activity screen, int id) {
        // Buttons are TextView subclasses, so their labels can be read this way too. Any other
        // view type throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String opened(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next tap's
        // intent. If nothing was started it returns null, and this line throws.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Collecting: taps the given buttons, presses Done and returns the report. */
    private static String report(int... taps) {
        // Each report call starts a fresh screen, so taps from an earlier call do not carry over.
        CollectingActivity screen = start(CollectingActivity.class);
        tap(screen, taps);
        tap(screen, R.id.done);
        return text(screen, R.id.missing_text);
    }

    @Test
    public void launcherOpensEachScreen() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.washing);
        assertEquals(WashingActivity.class.getName(), opened(main));
        tap(main, R.id.collecting);
        assertEquals(CollectingActivity.class.getName(), opened(main));
        tap(main, R.id.display);
        assertEquals(DisplayActivity.class.getName(), opened(main));
        tap(main, R.id.credits);
        assertEquals(CreditsActivity.class.getName(), opened(main));
    }

    @Test
    public void washingWritesTappedCountsOverTheFile() throws IOException {
        // Even with 9s stored, the washing screen starts at zero, and Done overwrites the file
        // instead of adding to it.
        store(9, 9, 9);
        WashingActivity screen = start(WashingActivity.class);
        assertEquals("Shirts\n0", text(screen, R.id.shirt));
        tap(screen, R.id.shirt, R.id.shirt, R.id.jeans, R.id.bed_sheets);
        assertEquals("Shirts\n2", text(screen, R.id.shirt));
        assertEquals("Jeans\n1", text(screen, R.id.jeans));
        tap(screen, R.id.done);
        // Two shirt taps go to byte 0 and one jeans tap to byte 2; the bed sheet tap lands in the
        // last byte, index 14.
        byte[] expected = stored(2, 0, 1);
        expected[14] = 1;
        assertArrayEquals(expected, Files.readAllBytes(data().toPath()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateAddsTapsToStoredCountsAndWritesThemBack() throws IOException {
        store(3, 0, 5);
        UpdateActivity screen = start(UpdateActivity.class);
        assertEquals("Shirts\n3", text(screen, R.id.shirt));
        tap(screen, R.id.shirt, R.id.t_shirt);
        assertEquals("Shirts\n4", text(screen, R.id.shirt));
        tap(screen, R.id.done);
        // The counts are 3+1 shirts, 0+1 T-shirts, and jeans left at 5.
        assertArrayEquals(stored(4, 1, 5), Files.readAllBytes(data().toPath()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void displayShowsStoredCountsAndOpensUpdate() throws IOException {
        store(200, 0, 7);
        DisplayActivity screen = start(DisplayActivity.class);
        assertEquals("Shirts", text(screen, R.id.text1));
        assertEquals("200", text(screen, R.id.no1));
        assertEquals("Jeans", text(screen, R.id.text3));
        assertEquals("7", text(screen, R.id.no3));
        assertEquals("Bed Sheets", text(screen, R.id.text15));
        tap(screen, R.id.btn_update);
        assertEquals(UpdateActivity.class.getName(), opened(screen));
        // Tapping update also finishes this display screen, so a second instance is started below
        // to test OK.
        assertTrue(screen.isFinishing());

        DisplayActivity other = start(DisplayActivity.class);
        tap(other, R.id.btn_ok);
        assertTrue(other.isFinishing());
    }

    @Test
    public void collectingReportsMissingAndExtraThenCloses() throws IOException {
        store(2, 0, 0);
        CollectingActivity screen = start(CollectingActivity.class);
        tap(screen, R.id.shirt, R.id.jeans, R.id.done);
        // Stored 2 shirts and 0 jeans against taps of one each gives 2-1=1 shirt missing and 1-0=1
        // jeans extra; a blank line separates the two sections.
        assertEquals("Missing Clothes\n1 Shirt missing.\n\nExtra Clothes\n1 Jeans extra.",
                text(screen, R.id.missing_text));
        tap(screen, R.id.missing_done);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void creditsShowsThanksAndFlaticonLink() {
        CreditsActivity screen = start(CreditsActivity.class);
        assertEquals("Thank You for using the App.\n\n\n", text(screen, R.id.credits_text));
        TextView link = screen.findViewById(R.id.link);
        assertEquals("Images and Icons are used from flaticon.com", link.getText().toString());
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        // Clicking the first span starts a view intent, which the test reads from the
        // application's shadow and checks for the link's target.
        spans[0].onClick(link);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.flaticon.com", view.getDataString());
    }

    @Test
    public void reportOutcomesAndPlurals() throws IOException {
        store(3, 1, 2);
        // With 3,1,2 stored and one shirt tapped, the report gives 2 Shirts (plural), 1 T-Shirt
        // (singular) and 2 Jeans. Only the Missing section appears, with no trailing blank line.
        assertEquals("Missing Clothes\n2 Shirts missing.\n1 T-Shirt missing.\n2 Jeans missing.",
                report(R.id.shirt));

        store();
        // Lines follow type order, not tap order: Jeans comes before Socks Pairs although socks
        // were tapped first.
        assertEquals("Extra Clothes\n2 Jeans extra.\n2 Socks Pairs extra.\n1 Bed Sheet extra.",
                report(R.id.socks, R.id.jeans, R.id.socks, R.id.jeans, R.id.bed_sheets));

        store(1, 0, 2);
        // Counts match exactly whatever the tap order, so only the perfect message is shown.
        assertEquals("Everything is Perfect.", report(R.id.jeans, R.id.shirt, R.id.jeans));
    }

    @Test
    public void undoTakesBackThisScreensTapsLastFirst() throws IOException {
        WashingActivity washing = start(WashingActivity.class);
        // Undo with no taps does nothing.
        tap(washing, R.id.undo);
        assertEquals("Shirts\n0", text(washing, R.id.shirt));
        // Undo removes the latest tap first: shirt, jeans, jeans, then undo leaves jeans at 1. The
        // next two undos remove the other jeans, then the shirt.
        tap(washing, R.id.shirt, R.id.jeans, R.id.jeans, R.id.undo);
        assertEquals("Jeans\n1", text(washing, R.id.jeans));
        tap(washing, R.id.undo, R.id.undo);
        assertEquals("Jeans\n0", text(washing, R.id.jeans));
        assertEquals("Shirts\n0", text(washing, R.id.shirt));

        store(3);
        UpdateActivity update = start(UpdateActivity.class);
        tap(update, R.id.undo);
        assertEquals("Shirts\n3", text(update, R.id.shirt));
        // The second undo finds no tap left, so the stored 3 never drops, and Done writes 3 back.
        tap(update, R.id.shirt, R.id.undo, R.id.undo, R.id.done);
        assertArrayEquals(stored(3), Files.readAllBytes(data().toPath()));
    }

    @Test
    public void noStoredFileShowsErrorRead() {
        start(DisplayActivity.class);
        assertEquals("Error_read", ShadowToast.getTextOfLatestToast());
        // The reset clears the toast, so the next assertion sees only what the following screen
        // showed.
        ShadowToast.reset();

        UpdateActivity update = start(UpdateActivity.class);
        assertEquals("Error_read", ShadowToast.getTextOfLatestToast());
        // Even after the read error, the update screen shows zero counts.
        assertEquals("Bed Sheets\n0", text(update, R.id.bed_sheets));
        ShadowToast.reset();

        report(R.id.shirt);
        assertEquals("Error_read", ShadowToast.getTextOfLatestToast());
    }
}
