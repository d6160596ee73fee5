/*
 * Shows each clothing type with its icon, its plural name and the stored count read from the app's
 * private data file, one byte per type. onCreate looks up the views first, because setIcons,
 * setTexts and readFile all write into the arrays that assignIDs fills. OK closes the screen.
 * Update opens UpdateActivity and closes this screen, so going back from there does not return
 * here.
 */
package callatro.raj.laundryprogram;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;

public class DisplayActivity extends AppCompatActivity {

    /**
     * Fifteen types. Every id table, icon table and name list fills indices 0 to 14 in the same
     * type order.
     */
    int clothNum = 15;

    Button btnOk, btnUpdate;

    /**
     * Three parallel arrays: slot i holds the icon view, the name view and the count view of one
     * type.
     */
    ImageView icons[] = new ImageView[clothNum];
    TextView names[] = new TextView[clothNum];
    TextView nums[] = new TextView[clothNum];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        assignIDs();
        setIcons();
        setTexts();
        readFile();

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calling finish right after startActivity removes this screen from the back
                // stack.
                Intent intent=new Intent(DisplayActivity.this,UpdateActivity.class);
                startActivity(intent);
                finish();

            }
        });
    }

    /**
     * Maps the numbered layout ids to the arrays, so id number n+1 belongs to index n. Name and
     * count text is also set to 24sp here.
     */
    private void assignIDs() {

        int imgIDs[] = new int[clothNum];
        imgIDs[0] = R.id.img1;
        imgIDs[1] = R.id.img2;
        imgIDs[2] = R.id.img3;
        imgIDs[3] = R.id.img4;
        imgIDs[4] = R.id.img5;
        imgIDs[5] = R.id.img6;
        imgIDs[6] = R.id.img7;
        imgIDs[7] = R.id.img8;
        imgIDs[8] = R.id.img9;
        imgIDs[9] = R.id.img10;
        imgIDs[10] = R.id.img11;
        imgIDs[11] = R.id.img12;
        imgIDs[12] = R.id.img13;
        imgIDs[13] = R.id.img14;
        imgIDs[14] = R.id.img15;

        int nmIDs[] = new int[clothNum];
        nmIDs[0] = R.id.text1;
        nmIDs[1] = R.id.text2;
        nmIDs[2] = R.id.text3;
        nmIDs[3] = R.id.text4;
        nmIDs[4] = R.id.text5;
        nmIDs[5] = R.id.text6;
        nmIDs[6] = R.id.text7;
        nmIDs[7] = R.id.text8;
        nmIDs[8] = R.id.text9;
        nmIDs[9] = R.id.text10;
        nmIDs[10] = R.id.text11;
        nmIDs[11] = R.id.text12;
        nmIDs[12] = R.id.text13;
        nmIDs[13] = R.id.text14;
        nmIDs[14] = R.id.text15;

        int noIDs[] = new int[clothNum];
        noIDs[0] = R.id.no1;
        noIDs[1] = R.id.no2;
        noIDs[2] = R.id.no3;
        noIDs[3] = R.id.no4;
        noIDs[4] = R.id.no5;
        noIDs[5] = R.id.no6;
        noIDs[6] = R.id.no7;
        noIDs[7] = R.id.no8;
        noIDs[8] = R.id.no9;
        noIDs[9] = R.id.no10;
        noIDs[10] = R.id.no11;
        noIDs[11] = R.id.no12;
        noIDs[12] = R.id.no13;
        noIDs[13] = R.id.no14;
        noIDs[14] = R.id.no15;

        for(int i=0;i<clothNum;i++)
        {
            icons[i]=findViewById(imgIDs[i]);
            names[i]=findViewById(nmIDs[i]);
            names[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            nums[i]=findViewById(noIDs[i]);
            nums[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }

        btnOk=findViewById(R.id.btn_ok);
        btnUpdate = findViewById(R.id.btn_update);

    }

    private void setIcons() {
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
        {
            icons[i].setImageResource(icon[i]);
        }
    }

    /**
     * Each name gets a trailing s except Jeans. Example: Shirt is shown as Shirts.
     */
    private void setTexts() {
        String t[]=new String[clothNum];
        t[0]="Shirt";
        t[1]="T-Shirt";
        t[2]="Jeans";
        t[3]="Trouser";
        t[4]="Short";
        t[5]="Sleeping Pant";
        t[6]="Track Pant";
        t[7]="Bath Towel";
        t[8]="Hand Towel";
        t[9]="Underwear";
        t[10]="Tank";
        t[11]="Handkerchief";
        t[12]="Socks Pair";
        t[13]="Pillow Cover";
        t[14]="Bed Sheet";

        for(int i=0;i<clothNum;i++)
        {
            if(t[i]=="Jeans")
                names[i].setText(t[i]);
            else
                names[i].setText(t[i]+"s");
        }
    }

    /**
     * Each read gives the stored count for index i as a value from 0 to 255, or -1 once the file
     * has no more bytes, and shows it as text. If opening or reading throws, a toast appears and
     * any count views not yet set keep what the layout gives them.
     */
    public void readFile() {
        try {
            FileInputStream fileInputStream = openFileInput("Laundry_Data.txt");
            for (int i=0;i<clothNum;i++)
            {
                int inputByte = fileInputStream.read();
                nums[i].setText(String.valueOf(inputByte));
            }
            fileInputStream.close();
        } catch (IOException e) {
            msg("Error_read");
        }
    }

    private void msg(String m) {
        Toast.makeText(getApplicationContext(),m,Toast.LENGTH_LONG).show();
    }
}
