/*
 * Counts clothes as the user collects them, with one button per type, then compares those counts
 * with stored counts and reports what is missing or extra. onCreate finds the views, labels them
 * and wires every button. Each type tap goes through addCloth, which records the index for undo,
 * raises the count and relabels the button. Done calls readFile, which turns each count into
 * stored minus collected, and then displayMissing, which swaps to a results layout and writes the
 * report. The btn, clothType and clothes arrays share one index per type, so all three must keep
 * the same order.
 */
package callatro.raj.laundryprogram;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CollectingActivity extends AppCompatActivity {

    /**
     * Sizes every per-type array. The id table, icon table and name list below each fill exactly
     * this many slots, indexed 0 to 14.
     */
    int clothNum = 15;
    Button btn[] = new Button[clothNum];
    Button btnDone, btnUndo;
    /**
     * History of tapped type indices in tap order, used as a stack: undo takes the last one.
     */
    ArrayList<Integer> prevClothList = new ArrayList<Integer>();

    private InterstitialAd interstitialAd;

    /**
     * Singular type names. Labels and the report add an s to each one except Jeans.
     */
    String  clothType[] = new String[clothNum];
    /**
     * Collected count per type. readFile overwrites it with stored minus collected, so its meaning
     * changes once Done is pressed.
     */
    int     clothes[] = new int[clothNum];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collecting);

        // IDSandButtons must run first, because assignText and assignIcons write to the buttons it
        // looks up and would meet null entries otherwise.
        IDSandButtons();
        assignText();
        assignIcons();

        // The interstitial starts loading here so it has time to be ready before the results
        // screen is closed.
        String adID = getString(R.string.collecting_ad_inter);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adID);

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        // Each listener passes its own index, which must match the btn slot and the clothType
        // entry for that type.
        btn[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(0);
            }
        });
        btn[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(1);
            }
        });
        btn[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(2);
            }
        });
        btn[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(3);
            }
        });
        btn[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(4);
            }
        });
        btn[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(5);
            }
        });
        btn[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(6);
            }
        });
        btn[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(7);
            }
        });
        btn[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(8);
            }
        });
        btn[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(9);
            }
        });
        btn[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(10);
            }
        });
        btn[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(11);
            }
        });
        btn[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(12);
            }
        });
        btn[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(13);
            }
        });
        btn[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCloth(14);
            }
        });

        // readFile must run before displayMissing, because the report reads the converted counts
        // rather than the collected ones.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readFile();
                displayMissing();
            }
        });

        btnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps undoAddition from calling get(-1) on an empty history.
                if(prevClothList.size()>0){
                    undoAddition();
                }
            }
        });

    }

    /**
     * Looks up the fifteen type buttons in the same order as clothType, plus the Done and Undo
     * buttons.
     */
    private void IDSandButtons() {

        int btnID[] = new int[clothNum];
        btnID[0] = R.id.shirt;
        btnID[1] = R.id.t_shirt;
        btnID[2] = R.id.jeans;
        btnID[3] = R.id.trousers;
        btnID[4] = R.id.shorts;
        btnID[5] = R.id.sleeping_pants;
        btnID[6] = R.id.track_pants;
        btnID[7] = R.id.bath_towel;
        btnID[8] = R.id.hand_towel;
        btnID[9] = R.id.under_wear;
        btnID[10] = R.id.tank;
        btnID[11] = R.id.handkerchief;
        btnID[12] = R.id.socks;
        btnID[13] = R.id.pillow_covers;
        btnID[14] = R.id.bed_sheets;

        for(int i=0;i<clothNum;i++)
            btn[i]=findViewById(btnID[i]);

        btnDone = findViewById(R.id.done);
        btnUndo = findViewById(R.id.undo);

    }

    /**
     * Sets the type names, sets every count to zero and paints the first labels, so a fresh screen
     * shows 0 on each button.
     */
    private void assignText() {
        clothType[0]="Shirt";
        clothType[1]="T-Shirt";
        clothType[2]="Jeans";
        clothType[3]="Trouser";
        clothType[4]="Short";
        clothType[5]="Sleeping Pant";
        clothType[6]="Track Pant";
        clothType[7]="Bath Towel";
        clothType[8]="Hand Towel";
        clothType[9]="Underwear";
        clothType[10]="Tank";
        clothType[11]="Handkerchief";
        clothType[12]="Socks Pair";
        clothType[13]="Pillow Cover";
        clothType[14]="Bed Sheet";

        for (int i=0;i<clothNum;i++)
        {
            clothes[i]=0;
        }

        showButtons();
    }

    private void showButtons() {
        for (int i=0;i<clothNum;i++)
        {
            show(i);
        }
    }

    /**
     * The label is the name with an added s, then the count on the next line. Example: Shirt with
     * 3 gives Shirts above 3, while Jeans with 2 gives Jeans above 2.
     */
    private void show(int i) {
        String text;

        if (clothType[i]=="Jeans")
            text =clothType[i]+"\n"+clothes[i];
        else
            text =clothType[i]+"s\n"+clothes[i];

        btn[i].setText(text);
    }

    /**
     * Puts each type's drawable above its button text, since the second argument of
     * setCompoundDrawablesWithIntrinsicBounds is the top slot.
     */
    private void assignIcons() {
        int icon[] = new int[clothNum];
        icon[0] = R.drawable.btn_shirt;
        icon[1] = R.drawable.btn_t_shirt;
        icon[2] = R.drawable.btn_jeans;
        icon[3] = R.drawable.btn_trousers;
        icon[4] = R.drawable.btn_shorts;
        icon[5] = R.drawable.btn_sleeping_pants;
        icon[6] = R.drawable.btn_track_pants;
        icon[7] = R.drawable.btn_bath_towel;
        icon[8] = R.drawable.btn_hand_towel;
        icon[9] = R.drawable.btn_underwear;
        icon[10] = R.drawable.btn_tank_top;
        icon[11] = R.drawable.btn_handkerchief;
        icon[12] = R.drawable.btn_socks_pair;
        icon[13] = R.drawable.btn_pillow_cover;
        icon[14] = R.drawable.btn_bed_sheet;

        for(int i=0;i<clothNum;i++)
            btn[i].setCompoundDrawablesWithIntrinsicBounds(0,icon[i],0,0);

    }

    /**
     * Records the index along with each count so that undo can reverse taps one at a time in the
     * order they were made.
     */
    private void addCloth(int i) {

        prevClothList.add(i);
        clothes[i]++;
        show(i);

    }

    private void msg(String m) {
        Toast.makeText(getApplicationContext(),m,Toast.LENGTH_LONG).show();
    }

    /**
     * Turns each count into stored minus collected. read() gives one unsigned byte (0 to 255) per
     * type, or -1 once the file has no more bytes. Example: 5 stored and 3 collected gives 3 - 5 =
     * -2, negated to 2 missing. If opening or reading throws, the remaining types count as none
     * stored, so what was collected of them is extra.
     */
    public void readFile() {
        int i=0;
        try {
            FileInputStream fileInputStream = openFileInput("Laundry_Data.txt");
            for (;i<clothNum;i++)
            {
                // stored count minus collected count: positive means missing, negative means extra
                int inputByte = fileInputStream.read();
                clothes[i]-=inputByte;
                clothes[i] = -clothes[i];
            }
            fileInputStream.close();
        } catch (IOException e) {
            msg("Error_read");
            for (;i<clothNum;i++)
                clothes[i] = -clothes[i];
        }
    }

    private void displayMissing() {
        // Replaces the whole layout, so the type buttons and the Undo and Done buttons are no
        // longer on screen after this.
        setContentView(R.layout.missing_clothes);

        TextView view = findViewById(R.id.missing_text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        Button done = findViewById(R.id.missing_done);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial shows only when it has loaded; the tap closes the screen
                // either way.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
                finish();

            }
        });

        String text="Missing Clothes";
        String extraText = "Extra Clothes";

        boolean miss=false;
        boolean ext=false;

        // A positive value means more were stored than collected, so missing. A negative value
        // means extra and is negated in place so it prints as a positive amount. Zero is left out.
        // The s is added only when the amount is above one and the type is not Jeans.
        for(int i=0;i<clothNum;i++)
        {
            if (clothes[i]>0)
            {
                if (clothes[i]>1 && clothType[i]!="Jeans")
                {
                    text+="\n"+clothes[i]+" "+clothType[i]+"s missing.";
                }
                else
                {
                    text+="\n"+clothes[i]+" "+clothType[i]+" missing.";
                }
                miss=true;
            }else if (clothes[i]<0)
            {
                clothes[i]=-clothes[i];
                if (clothes[i]>1 && clothType[i]!="Jeans")
                {
                    extraText+="\n"+clothes[i]+" "+clothType[i]+"s extra.";
                }
                else
                {
                    extraText+="\n"+clothes[i]+" "+clothType[i]+" extra.";
                }
                ext=true;
            }
        }

        // Example: Shirt at 2 and Socks Pair at -1 give Missing Clothes with 2 Shirts missing, a
        // blank line, then Extra Clothes with 1 Socks Pair extra. If there are only extras, the
        // extra text replaces the missing heading. If there is neither, the perfect message is
        // shown.
        if(miss)
        {
            if(ext)
            {
                text+="\n\n"+extraText;
            }
        }
        else if (ext)
        {
            text=extraText;
        }
        else
        {
            text = "Everything is Perfect.";
        }

        view.setText(text);

    }

    /**
     * Takes the last tap and lowers that type's count by one. The entry is removed only when the
     * count was above zero, so the count never drops below zero here.
     */
    private void undoAddition()
    {
        int cloth, lastStep;
        lastStep = prevClothList.size() - 1;

        cloth = prevClothList.get(lastStep);
        if(clothes[cloth] > 0)
        {
            clothes[cloth]--;
            show(cloth);
            prevClothList.remove(lastStep);
        }
    }

}
