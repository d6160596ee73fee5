/*
 * Lets the user add to stored per-type item counts. On start it reads fifteen counts from
 * Laundry_Data.txt in the app's files directory, then labels the fifteen buttons and gives each an
 * icon. Each tap raises one count and pushes that index onto an undo stack, and Undo pops the
 * newest tap and lowers its count. Done writes all fifteen counts back to the same file, shows an
 * interstitial ad if one has finished loading, and closes the screen. btn, clothType and clothes
 * are parallel arrays indexed 0 to 14 in one order, which the ID, text and icon tables must keep.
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

public class UpdateActivity extends AppCompatActivity {

    /**
     * Length of every parallel array below; the ID, text and icon tables each fill exactly this
     * many slots, so changing it needs matching entries in all three.
     */
    int clothNum = 15;
    Button btn[] = new Button[clothNum];
    Button btnDone, btnUndo;
    /**
     * Undo stack of tapped indices, newest last; it lives only in memory, so it starts empty each
     * time the screen is created and is never saved.
     */
    ArrayList<Integer> prevClothList = new ArrayList<>();
    String clothType[] = new String[clothNum];
    /**
     * Per-type counts, zero until readFile fills them; these are the values shown on the buttons
     * and written by saveData.
     */
    int clothes[] = new int[clothNum];
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        IDSandButtons();    // This function Sets the IDs to the button variables.

        // Must run after IDSandButtons, because it ends in showButtons, which sets text on btn
        // entries that stay null until findViewById fills them.
        assignText();

        assignIcons();

        /*** Interstitial Ad ***/
        String adID = getString(R.string.updating_ad_inter);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adID);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously; Done shows it only if loading has finished by then, and
        // otherwise closes the screen without it.
        interstitialAd.loadAd(adRequest);

        // Each of the fifteen listeners passes its own fixed index, which must match the position
        // of that button's ID in IDSandButtons.
        btn[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(0);
            }
        });

        btn[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(1);
            }
        });

        btn[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(2);
            }
        });

        btn[3].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(3);
            }
        });

        btn[4].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(4);
            }
        });

        btn[5].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(5);
            }
        });

        btn[6].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(6);
            }
        });

        btn[7].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(7);
            }
        });

        btn[8].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(8);
            }
        });

        btn[9].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(9);
            }
        });

        btn[10].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(10);
            }
        });

        btn[11].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(11);
            }
        });

        btn[12].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(12);
            }
        });

        btn[13].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(13);
            }
        });

        btn[14].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addCloth(14);
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Counts are saved before the ad is shown and finish() is called, so they are
                // written even when no ad appears.
                saveData();
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                finish();
            }
        });

        btnUndo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The size check keeps undoAddition from calling get(-1) on an empty list, which
                // would throw IndexOutOfBoundsException.
                if (prevClothList.size() > 0) {
                    undoAddition();
                }
            }
        });
    }

    private void IDSandButtons() {
        // This function Sets the IDs to the button variables.
        int ID[] = new int[clothNum];
        ID[0] = R.id.shirt;
        ID[1] = R.id.t_shirt;
        ID[2] = R.id.jeans;
        ID[3] = R.id.trousers;
        ID[4] = R.id.shorts;
        ID[5] = R.id.sleeping_pants;
        ID[6] = R.id.track_pants;
        ID[7] = R.id.bath_towel;
        ID[8] = R.id.hand_towel;
        ID[9] = R.id.under_wear;
        ID[10] = R.id.tank;
        ID[11] = R.id.handkerchief;
        ID[12] = R.id.socks;
        ID[13] = R.id.pillow_covers;
        ID[14] = R.id.bed_sheets;

        // The position of an ID in this table decides which view becomes btn[i], and so which
        // clothType, icon and count that view shows.
        for (int i = 0; i < clothNum; i++) {
            btn[i] = findViewById(ID[i]);
        }
        btnDone = findViewById(R.id.done);
        btnUndo = findViewById(R.id.undo);
    }

    private void assignText() {    // This function assigns text to the buttons.
        clothType[0] = "Shirt";
        clothType[1] = "T-Shirt";
        clothType[2] = "Jeans";
        clothType[3] = "Trouser";
        clothType[4] = "Short";
        clothType[5] = "Sleeping Pant";
        clothType[6] = "Track Pant";
        clothType[7] = "Bath Towel";
        clothType[8] = "Hand Towel";
        clothType[9] = "Underwear";
        clothType[10] = "Tank";
        clothType[11] = "Handkerchief";
        clothType[12] = "Socks Pair";
        clothType[13] = "Pillow Cover";
        clothType[14] = "Bed Sheet";

        // Counts are read before showButtons so the labels show the stored values rather than
        // zeros.
        readFile();
        showButtons();

    }

    private void showButtons() {
        for (int i = 0; i < clothNum; i++) {
            show(i);
        }

    }

    private void show(int i) {    // This function takes the values from the clothes array and Displays on the button.
        // The == check compares references; it matches because both sides are the same string
        // literal, which Java interns. Jeans gets no added s and every other type does: a Shirt
        // count of 3 becomes Shirts, a newline, then 3, and Socks Pair becomes Socks Pairs.
        String text = (clothType[i] == "Jeans") ? clothType[i] + "\n" + clothes[i] : clothType[i] + "s\n" + clothes[i];
        btn[i].setText(text);
    }

    private void assignIcons() {    // This function assigns icons to the buttons.
        int icons[] = new int[clothNum];
        icons[0] = R.drawable.btn_shirt;
        icons[1] = R.drawable.btn_t_shirt;
        icons[2] = R.drawable.btn_jeans;
        icons[3] = R.drawable.btn_trousers;
        icons[4] = R.drawable.btn_shorts;
        icons[5] = R.drawable.btn_sleeping_pants;
        icons[6] = R.drawable.btn_track_pants;
        icons[7] = R.drawable.btn_bath_towel;
        icons[8] = R.drawable.btn_hand_towel;
        icons[9] = R.drawable.btn_underwear;
        icons[10] = R.drawable.btn_tank_top;
        icons[11] = R.drawable.btn_handkerchief;
        icons[12] = R.drawable.btn_socks_pair;
        icons[13] = R.drawable.btn_pillow_cover;
        icons[14] = R.drawable.btn_bed_sheet;

       for (int i = 0; i < clothNum; i++) {
           // The arguments are left, top, right and bottom drawable resources, so each icon sits
           // above the text, and 0 means no drawable on that side.
           btn[i].setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
       }
    }

    private void addCloth(int i) {    // This function adds one cloth of the given type to the clothes array.
        // The index is pushed before the count changes, so undo reverses taps in the opposite
        // order to the one they were made in.
        prevClothList.add(i);
        clothes[i]++;
        show(i);
    }

    public void saveData() {    // This function saves data into a file in the app's files directory.
        File dir = getApplicationContext().getFilesDir();
        // Uses the same name that readFile passes to openFileInput, which opens files in this
        // directory.
        File file = new File(dir, "Laundry_Data.txt");
        try {
            // FileOutputStream replaces any earlier content, so after a successful save the file
            // holds exactly fifteen bytes in array order.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            for(int i=0;i<clothNum;i++){
                // write(int) stores only the low 8 bits of the count, so a value survives a save
                // and read only within 0 to 255; for example, 300 is stored as 44.
                fileOutputStream.write(clothes[i]);
            }
            fileOutputStream.close();
        } catch (IOException e) {
            // On failure the user sees a long toast, and the counts in memory are kept as they
            // are.
            msg("Error");
        }
    }

    private void msg(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();

    }

    public void readFile(){
        try{
            // If the file doesn't exist yet, openFileInput throws FileNotFoundException, which is
            // an IOException, so a toast appears and every count stays 0.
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
