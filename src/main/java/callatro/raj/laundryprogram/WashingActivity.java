/*
 * Tallies taps per item type on this screen, starting every count at zero instead of reading the
 * file as UpdateActivity does. Each tap raises one count and pushes that index onto an undo stack,
 * and Undo pops the newest tap and lowers its count. Done overwrites Laundry_Data.txt with these
 * fifteen counts, shows an interstitial ad if it has loaded, and closes the screen. btn, clothType
 * and clothes are parallel arrays indexed 0 to 14 in one fixed order, which the ID, text and icon
 * tables must all follow.
 */
package callatro.raj.laundryprogram;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class WashingActivity extends AppCompatActivity {

    /**
     * Length of every parallel array; each table filled in IDSandButtons, assignText and
     * assignIcons has exactly this many entries.
     */
    int clothNum=15;
    /**
     * Only btn carries the array brackets, so btnDone and btnUndo are plain Button fields.
     */
    Button btn[] = new Button[clothNum],btnDone,btnUndo;
    /**
     * Undo stack of tapped indices, newest last; it is held only in memory and starts empty on
     * each creation.
     */
    ArrayList<Integer> prevClothList = new ArrayList<>();
    String clothType[] = new String[clothNum];
    /**
     * Counts shown on the buttons and written by saveData; assignText sets them back to zero on
     * every creation.
     */
    int clothes[] = new int[clothNum];
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washing);

        /*** Interstitial Ad ***/
        String adID = getString(R.string.washing_ad_inter);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adID);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously; Done shows it only if loading has finished by then, and
        // otherwise closes the screen without it.
        interstitialAd.loadAd(adRequest);

        // Must come before assignText and assignIcons, which set text and drawables on btn entries
        // that stay null until findViewById fills them.
        IDSandButtons();

        assignText();

        assignIcons();

        // Each of the fifteen listeners passes its own fixed index, which must match the position
        // of that button's ID in IDSandButtons.
        btn[0].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(0);
            }
        });

        btn[1].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(1);
            }
        });

        btn[2].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(2);
            }
        });
        btn[3].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(3);
            }
        });

        btn[4].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(4);
            }
        });

        btn[5].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(5);
            }
        });

        btn[6].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(6);
            }
        });
        btn[7].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(7);
            }
        });

        btn[8].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(8);
            }
        });
        btn[9].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(9);
            }
        });
        btn[10].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(10);
            }
        });

        btn[11].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(11);
            }
        });
        btn[12].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(12);
            }
        });
        btn[13].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(13);
            }
        });

        btn[14].setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                addCloth(14);
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){


                // Counts are saved before the ad is shown and finish() is called, so they are
                // written even when no ad appears.
                saveData();
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                finish();
            }
        });

        btnUndo.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                // The size check keeps undoAddition from calling get(-1) on an empty list, which
                // would throw IndexOutOfBoundsException.
                if(prevClothList.size()>0) {
                    undoAddition();
                }
            }
        });

    }

    private void IDSandButtons() {
        int ID[] = new int[clothNum];   // This array is used to store ID's of Custom Buttons created in XML
        // bnum advances after each store, so the entries land at 0 to 14 in the order written;
        // inserting a line shifts every later index and breaks the match with clothType and icons.
        int bnum = 0;
        ID[bnum++] = R.id.shirt;
        ID[bnum++] = R.id.t_shirt;
        ID[bnum++] = R.id.jeans;
        ID[bnum++] = R.id.trousers;
        ID[bnum++] = R.id.shorts;
        ID[bnum++] = R.id.sleeping_pants;
        ID[bnum++] = R.id.track_pants;
        ID[bnum++] = R.id.bath_towel;
        ID[bnum++] = R.id.hand_towel;
        ID[bnum++] = R.id.under_wear;
        ID[bnum++] = R.id.tank;
        ID[bnum++] = R.id.handkerchief;
        ID[bnum++] = R.id.socks;
        ID[bnum++] = R.id.pillow_covers;
        ID[bnum++] = R.id.bed_sheets;
        for (int i = 0; i < clothNum; i++) { // This function sets IDs to the custom buttons.
            btn[i] = findViewById(ID[i]);
        }
        btnDone = findViewById(R.id.done);
        btnUndo = findViewById(R.id.undo);
    }

    private void assignText() {
        // Same post-increment scheme as bnum, so the name order here must match the ID order in
        // IDSandButtons.
        int tnum=0;
        clothType[tnum++] = "Shirt";
        clothType[tnum++] = "T-Shirt";
        clothType[tnum++] = "Jeans";
        clothType[tnum++] = "Trouser";
        clothType[tnum++] = "Short";
        clothType[tnum++] = "Sleeping Pant";
        clothType[tnum++] = "Track Pant";
        clothType[tnum++] = "Bath Towel";
        clothType[tnum++] = "Hand Towel";
        clothType[tnum++] = "Underwear";
        clothType[tnum++] = "Tank";
        clothType[tnum++] = "Handkerchief";
        clothType[tnum++] = "Socks Pair";
        clothType[tnum++] = "Pillow Cover";
        clothType[tnum++] = "Bed Sheet";
        for(int i = 0;i<clothNum;i++) { // This function resets number of cloths to zero.
            clothes[i] = 0;
        }
        // Every label starts at zero, for example Shirts, a newline, then 0, and the first Done
        // replaces whatever Laundry_Data.txt held with only this screen's taps.
        showButtons();
    }
    private void showButtons(){
        for (int i = 0; i < clothNum; i++) {    // Displays Buttons in first loading.
            show(i);
        }
    }

    private void show(int i) {    // This function takes the values from the clothes array and Displays on the button.
        // The == check compares references; it matches because both sides are the same interned
        // string literal. Jeans gets no added s and every other type does, so a Shirt count of 2
        // becomes Shirts, a newline, then 2.
        String text = (clothType[i] == "Jeans")?clothType[i]+"\n"+clothes[i]:clothType[i]+"s\n"+clothes[i];
        btn[i].setText(text);
    }

    private void assignIcons() {
        // This function assigns icons to the buttons.
        int icons[] = new int[clothNum];
        int inum = 0;
        icons[inum++] = R.drawable.btn_shirt;
        icons[inum++] = R.drawable.btn_t_shirt;
        icons[inum++] = R.drawable.btn_jeans;
        icons[inum++] = R.drawable.btn_trousers;
        icons[inum++] = R.drawable.btn_shorts;
        icons[inum++] = R.drawable.btn_sleeping_pants;
        icons[inum++] = R.drawable.btn_track_pants;
        icons[inum++] = R.drawable.btn_bath_towel;
        icons[inum++] = R.drawable.btn_hand_towel;
        icons[inum++] = R.drawable.btn_underwear;
        icons[inum++] = R.drawable.btn_tank_top;
        icons[inum++] = R.drawable.btn_handkerchief;
        icons[inum++] = R.drawable.btn_socks_pair;
        icons[inum++] = R.drawable.btn_pillow_cover;
        icons[inum++] = R.drawable.btn_bed_sheet;
        for (int i = 0; i < clothNum; i++) {
            // The arguments are left, top, right and bottom drawable resources, so each icon sits
            // above the text, and 0 leaves that side empty.
            btn[i].setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
        }
    }

    private void addCloth(int i) {
        // The index is pushed before the count changes, so undo reverses taps in the opposite
        // order to the one they were made in.
        prevClothList.add(i);
        clothes[i]++;
        show(i);
    }

    public void saveData() {    // This function saves data into a file in the app's files directory.
        File dir = getApplicationContext().getFilesDir();
        // Uses the same name that readFile passes to openFileInput, which resolves to this files
        // directory.
        File file = new File(dir, "Laundry_Data.txt");
        try {
            // FileOutputStream replaces any earlier content, so after a successful save the file
            // holds exactly fifteen bytes in array order.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            for(int i=0;i<clothNum;i++){
                // write(int) keeps only the low 8 bits of the count, so values round-trip only
                // within 0 to 255; for example, 257 is stored as 1.
                fileOutputStream.write(clothes[i]);
            }
            fileOutputStream.close();
        } catch (IOException e) {
            // On failure a long toast appears, and the counts in memory are kept.
            msg("Error");
        }
    }

    private void msg(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();

    }

    public void readFile(){
        try{
            // If the file doesn't exist, openFileInput throws FileNotFoundException, an
            // IOException, so a toast appears and the counts keep their current values.
            FileInputStream fileInputStream = openFileInput("Laundry_Data.txt");

            for(int i=0;i<clothNum;i++){
                // read() returns each byte as 0 to 255, or -1 once the stream ends, so a file
                // shorter than fifteen bytes leaves -1 in the slots that remain.
                clothes[i] = fileInputStream.read();
            }
            fileInputStream.close();
        }catch(IOException e){
            msg("Error_read");
        }
    }
    private void undoAddition() {
        // Reads the newest tap without removing it; the Undo listener has already made sure the
        // list isn't empty.
        int cloth = prevClothList.get(prevClothList.size() - 1);
        // The entry is popped only when that count is positive; otherwise both the list and the
        // count are left unchanged.
        if (clothes[cloth] > 0) {
            clothes[cloth]--;
            show(cloth);
            prevClothList.remove(prevClothList.size() - 1);
        }

    }    // This function removes the last button press and subtracts it's value from the clothes variable.

}
