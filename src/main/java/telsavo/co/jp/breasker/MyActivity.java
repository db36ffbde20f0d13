/*
 * Displays rows taken from string-array resources in one screen built from a ViewFlipper, an
 * expandable list and three pickers. onCreate pairs name arrays with value arrays to fill the
 * expandable list, then configures the pickers. It calls updateResults once and registers
 * listeners that call it again on every picker change, then loads a banner ad. updateResults picks
 * tables by manufacturer and voltage position and reads each one at the capacity position. Touches
 * reach onFling through the GestureDetector fed in onTouchEvent; onFling turns the flipper's pages
 * and recolors a background view for the page now shown.
 */
package telsavo.co.jp.breasker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.SimpleExpandableListAdapter;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own gesture listener: onCreate passes this to the GestureDetector, and
 * onFling is the only callback that acts.
 */
public class MyActivity extends Activity implements GestureDetector.OnGestureListener{

    /**
     * Built in onCreate and fed each touch that reaches onTouchEvent, which is how onFling gets
     * called.
     */
    private GestureDetector gestureDetector;
    private SimpleExpandableListAdapter listAdapter;
    private ViewFlipper flipper;
    private ExpandableListView expandableList;
    /**
     * Static, so these are shared by all instances of this activity; each onCreate overwrites them
     * with the picker labels before the pickers use their lengths.
     */
    private static String[] manufacturers;
    private static String[] voltages;
    private static String[] capacities;
    /**
     * Read by updateResults; onCreate assigns all three before its first call, so calling
     * updateResults before that would throw NullPointerException.
     */
    private Picker manufacturerPicker;
    private Picker voltagePicker;
    private Picker capacityPicker;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        flipper = this.findViewById(R.id.flipper);

        //ジェスチャクラスのインスタンスを生成
        gestureDetector = new GestureDetector(this,this);

        //BinidingViewer
        expandableList = findViewById(R.id.expandableListView);
        //リソースに記載した配列を取得します
        String[] parentsName = getResources().getStringArray(R.array.WIRE);

        // Read with the same index as parentsName, so it needs at least as many entries, or the
        // loop below throws ArrayIndexOutOfBoundsException.
        String[] parentsNameAmp = getResources().getStringArray(R.array.WIREampcity);

        // Each table pairs a name array at [0] with a value array at [1]; child row j takes entry
        // j from both, so [0] sets the row count and [1] must be at least as long.
        String[][] IV = new String[2][];
        IV[0] = getResources().getStringArray(R.array.IV);
        IV[1] = getResources().getStringArray(R.array.IVampcity);
        String[][] CV = new String[2][];
        CV[0] = getResources().getStringArray(R.array.CV);
        CV[1] = getResources().getStringArray(R.array.CVampcity);
        String[][] CVT = new String[2][];
        CVT[0] = getResources().getStringArray(R.array.CVT);
        CVT[1] = getResources().getStringArray(R.array.CVTampcity);
        String[][] VCT = new String[2][];
        VCT[0] = getResources().getStringArray(R.array.VCT);
        VCT[1] = getResources().getStringArray(R.array.VCTampcity);
        String[][] PNCT = new String[2][];
        PNCT[0] = getResources().getStringArray(R.array.PNCT);
        PNCT[1] = getResources().getStringArray(R.array.PNCTampcity);
        String[][] CG = new String[2][];
        CG[0] = getResources().getStringArray(R.array.ground);
        CG[1] = getResources().getStringArray(R.array.groundampcity);

        //親レイアウトに渡すデータ
        List<Map<String, String>> parentsGroup = new ArrayList<Map<String, String>>();

        List<List<Map<String, String>>> childGroup = new ArrayList<List<Map<String,String>>>();

        // Builds one group map per entry of parentsName and, at the same position, one list of
        // child maps, since the adapter matches groups to child lists by index.
        for (int i = 0; i < parentsName.length; i++) {
            Map<String, String> parentsData = new HashMap<String, String>();


            //parentsDataにParentが入る
            parentsData.put("wire", parentsName[i]);
            parentsData.put("wireTitle",parentsNameAmp[i]);

            //parentsGroupにparentDataが入る
            parentsGroup.add(parentsData);



            List<Map<String, String>> childList = new ArrayList<Map<String, String>>();

            // The group position picks its child table: positions 0 to 5 map to IV, CV, CVT, VCT,
            // PNCT and ground in that order; any later group gets an empty child list and expands
            // to nothing.
            switch (i){
                case 0: for(int j=0; j < IV[0].length; j++){
                    Map<String, String> childData = new HashMap<String, String>();
                    childData.put("childWire", IV[0][j]);
                    childData.put("childWireAmpcity", IV[1][j]);

                    childList.add(childData);
                        }
                        break;

                case 1: for(int j=0; j < CV[0].length; j++){
                    Map<String, String> childData = new HashMap<String, String>();
                    childData.put("childWire", CV[0][j]);
                    childData.put("childWireAmpcity", CV[1][j]);

                    childList.add(childData);
                }
                break;

                case 2: for(int j=0; j < CVT[0].length; j++){
                    Map<String, String> childData = new HashMap<String, String>();
                    childData.put("childWire", CVT[0][j]);
                    childData.put("childWireAmpcity", CVT[1][j]);

                    childList.add(childData);
                }
                break;

                case 3: for(int j=0; j < VCT[0].length; j++){
                    Map<String, String> childData = new HashMap<String, String>();
                    childData.put("childWire", VCT[0][j]);
                    childData.put("childWireAmpcity", VCT[1][j]);

                    childList.add(childData);
                }
                break;

                case 4: for(int j=0; j < PNCT[0].length; j++){
                    Map<String, String> childData = new HashMap<String, String>();
                    childData.put("childWire", PNCT[0][j]);
                    childData.put("childWireAmpcity", PNCT[1][j]);

                    childList.add(childData);
                }
                break;

                case 5: for(int j=0; j < CG[0].length; j++){
                    Map<String, String> childData = new HashMap<String, String>();
                    childData.put("childWire", CG[0][j]);
                    childData.put("childWireAmpcity", CG[1][j]);

                    childList.add(childData);
                }
                break;

            }

            childGroup.add(childList);
        }

        // アダプタを介して連携
        listAdapter = new SimpleExpandableListAdapter(
                this,
                parentsGroup, R.layout.list_layout, new String[] {"wire","wireTitle"}, new int[] {R.id.wire_textView, R.id.wire_Ampcity_textView},
                childGroup, R.layout.list_layout2, new String[] {"childWire","childWireAmpcity"}, new int[] {R.id.wire_textView,R.id.wire_Ampcity_textView});



        // The adapter copies values by key into views: wire and wireTitle for group rows,
        // childWire and childWireAmpcity for child rows, into the same two view ids in both row
        // layouts.
        expandableList.setAdapter(listAdapter);

        //PickerView
        //ここにメーカと電圧を追加することで対応できる
        manufacturers = this.getResources().getStringArray(R.array.co);
        voltages = this.getResources().getStringArray(R.array.volt);
        capacities = this.getResources().getStringArray(R.array.kw);

        // These assignments require the layout to declare these views as Picker, whose addView
        // overrides restyle each child.
        manufacturerPicker = this.findViewById(R.id.manufacturers_Picker);
        voltagePicker = this.findViewById(R.id.voltage_Picker);
        capacityPicker = this.findViewById(R.id.capacity_Picker);

        //値の設定(メーカ)
        manufacturerPicker.setMaxValue(manufacturers.length - 1);
        // The maximum is set first while the minimum stays at its default 0, so the range holds
        // one slot per label; with 3 labels the range is 0..2 and position 2 shows the label at
        // index 2.
        manufacturerPicker.setDisplayedValues(manufacturers);
        // Without wrap-around the wheel stops at the first and last labels instead of cycling past
        // them.
        manufacturerPicker.setWrapSelectorWheel(false);

        //値の設定(電圧)
        voltagePicker.setMaxValue(voltages.length - 1);
        voltagePicker.setDisplayedValues(voltages);
        voltagePicker.setWrapSelectorWheel(false);

        //値の設定(容量)
        capacityPicker.setMaxValue(capacities.length - 1);
        // The capacity position becomes the row index for every table read in updateResults, so
        // each of those tables needs at least as many entries as this array.
        capacityPicker.setDisplayedValues(capacities);
        capacityPicker.setWrapSelectorWheel(false);

        //表示
        updateResults();

        //イベント
        manufacturerPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            // Each listener ignores the old and new values it receives and rereads all three
            // pickers through updateResults, so the result fields follow the current combination.
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateResults();
            }
        });
        voltagePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateResults();
            }
        });
        capacityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                updateResults();
            }
        });

//----- adFunction
        // 広告SDKを初期化する。
        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // 広告ビューを取得
        adView = this.findViewById(R.id.adView);

        // ロード
        AdRequest adRequest = new AdRequest.Builder().build();

        // ロード中の広告を表示します。
        adView.loadAd(adRequest);

    }

    //以下文字表示

    public void updateResults() {
        // Rebuilds the nine result fields from the current picker positions: it loads every
        // candidate table, selects tables by manufacturer and voltage, then reads the entry at the
        // capacity position from each selected table.
        String[] fullswitchOil;
        String[] starswitchOil;
        String[] deltaswitchOil;
        String[] Thermal;

        String[] fullswitchOil_400;
        String[] starswitchOil_400;
        String[] deltaswitchOil_400;
        String[] Thermal_400;

        String[] fullswitchOil_Frund;
        String[] starswitchOil_Frund;
        String[] deltaswitchOil_Frund;
        String[] Thermal_Frund;

        String[] fullswitchOil_Frund_400;
        String[] starswitchOil_Frund_400;
        String[] deltaswitchOil_Frund_400;
        String[] Thermal_Frund_400;

        // These start as empty lists rather than null; if a picker holds a position that no branch
        // below covers, they stay empty and the get calls at the end throw
        // IndexOutOfBoundsException.
        List<String> asList_fullswitchOil = new ArrayList<String>();
        List<String> asList_starswitchOil = new ArrayList<String>();
        List<String> asList_deltaswitchOil = new ArrayList<String>();
        List<String> asList_Thermal = new ArrayList<String>();

        String[] Wire;
        String[] LoadWire;
        String[] PowerWire;
        String[] cutOil;
        String[] cutOil_A;
        String[] Wire_400;
        String[] LoadWire_400;
        String[] PowerWire_400;
        String[] cutOil_400;
        String[] cutOil_A_400;

        List<String> asList_Wire = new ArrayList<String>();
        List<String> asList_LoadWire = new ArrayList<String>();
        List<String> asList_PowerWire = new ArrayList<String>();
        List<String> asList_cutOil = new ArrayList<String>();
        List<String> asList_cutOil_A = new ArrayList<String>();

        // Picker values are zero-based positions, since each picker keeps min 0 and shows labels
        // by index.
        int myposition_manufacturer = manufacturerPicker.getValue();
        int myposition_voltage = voltagePicker.getValue();
        int myposition_Kw = capacityPicker.getValue();

        // All twenty-six arrays are loaded on every call, though a call uses only nine of them.
        fullswitchOil = getResources().getStringArray(R.array.fullswitch);
        starswitchOil = getResources().getStringArray(R.array.starswitch);
        deltaswitchOil = getResources().getStringArray(R.array.deltaswitch);
        Thermal = getResources().getStringArray(R.array.thermal);

        fullswitchOil_400 = getResources().getStringArray(R.array.fullswitch400);
        starswitchOil_400 = getResources().getStringArray(R.array.starswitch400);
        deltaswitchOil_400 = getResources().getStringArray(R.array.deltaswitch400);
        Thermal_400 = getResources().getStringArray(R.array.thermal400);

        fullswitchOil_Frund = getResources().getStringArray(R.array.fullswitchF);
        starswitchOil_Frund = getResources().getStringArray(R.array.starswitchF);
        deltaswitchOil_Frund = getResources().getStringArray(R.array.deltaswitchF);
        Thermal_Frund = getResources().getStringArray(R.array.thermalF);

        fullswitchOil_Frund_400 = getResources().getStringArray(R.array.fullswitchF400);
        starswitchOil_Frund_400 = getResources().getStringArray(R.array.starswitchF400);
        deltaswitchOil_Frund_400 = getResources().getStringArray(R.array.deltaswitchF400);
        Thermal_Frund_400 = getResources().getStringArray(R.array.thermalF400);

        Wire = getResources().getStringArray(R.array.wire);
        LoadWire = getResources().getStringArray(R.array.loadwire);
        PowerWire = getResources().getStringArray(R.array.powerwire);
        cutOil = getResources().getStringArray(R.array.breaker);
        cutOil_A = getResources().getStringArray(R.array.ampere);
        Wire_400 = getResources().getStringArray(R.array.wire400);
        LoadWire_400 = getResources().getStringArray(R.array.loadwire400);
        PowerWire_400 = getResources().getStringArray(R.array.powerwire400);
        cutOil_400 = getResources().getStringArray(R.array.breaker400);
        cutOil_A_400 = getResources().getStringArray(R.array.ampere400);

        //メーカと電圧の組み合わせで表を選ぶ
        if(myposition_manufacturer == 0 & myposition_voltage==0){
            // Manufacturer positions 0 and 1 combined with voltage positions 0 and 1 give four
            // sets of switch and thermal tables; for example manufacturer 1 with voltage 0 selects
            // the _Frund tables. The & operator evaluates both comparisons, which has no side
            // effect here.
            asList_fullswitchOil = Arrays.asList(fullswitchOil);
            asList_starswitchOil = Arrays.asList(starswitchOil);
            asList_deltaswitchOil = Arrays.asList(deltaswitchOil);
            asList_Thermal = Arrays.asList(Thermal);



            // String型をList<String>型へ変換
        }
        else if(myposition_manufacturer == 1 & myposition_voltage==0){
            asList_fullswitchOil = Arrays.asList(fullswitchOil_Frund);
            asList_starswitchOil = Arrays.asList(starswitchOil_Frund);
            asList_deltaswitchOil = Arrays.asList(deltaswitchOil_Frund);
            asList_Thermal = Arrays.asList(Thermal_Frund);


        }

        else if(myposition_manufacturer == 0 & myposition_voltage==1){
            asList_fullswitchOil = Arrays.asList(fullswitchOil_400);
            asList_starswitchOil = Arrays.asList(starswitchOil_400);
            asList_deltaswitchOil = Arrays.asList(deltaswitchOil_400);
            asList_Thermal = Arrays.asList(Thermal_400);


        }
        else if(myposition_manufacturer == 1 & myposition_voltage==1){
            asList_fullswitchOil = Arrays.asList(fullswitchOil_Frund_400);
            asList_starswitchOil = Arrays.asList(starswitchOil_Frund_400);
            asList_deltaswitchOil = Arrays.asList(deltaswitchOil_Frund_400);
            asList_Thermal = Arrays.asList(Thermal_Frund_400);


        }

        // 電圧ごとの表
        if(myposition_voltage==0){
            // These five tables depend only on voltage, so both manufacturer positions share them.
            asList_Wire = Arrays.asList(Wire);
            asList_LoadWire = Arrays.asList(LoadWire);
            asList_PowerWire = Arrays.asList(PowerWire);
            asList_cutOil = Arrays.asList(cutOil);
            asList_cutOil_A = Arrays.asList(cutOil_A);
        }
        else if (myposition_voltage==1){
            asList_Wire = Arrays.asList(Wire_400);
            asList_LoadWire = Arrays.asList(LoadWire_400);
            asList_PowerWire = Arrays.asList(PowerWire_400);
            asList_cutOil = Arrays.asList(cutOil_400);
            asList_cutOil_A = Arrays.asList(cutOil_A_400);
        }

        // The view ids do not follow the order of their roles. Go by the variable each one is
        // assigned to, for example editText9 for ampere and editText1 for powerWire.
        EditText ampere = findViewById(R.id.editText9);
        EditText cutOil_text = findViewById(R.id.editText10);
        EditText powerWire = findViewById(R.id.editText1);
        EditText loadWire = findViewById(R.id.editText2);
        EditText thermal = findViewById(R.id.editText4);
        EditText starswitch = findViewById(R.id.editText6);
        EditText deltaswitch = findViewById(R.id.editText5);
        EditText wire = findViewById(R.id.editText8);
        EditText fullswitch = findViewById(R.id.editText7);

        // This logs the first entry whatever the capacity position.
        Log.d("TEST", asList_cutOil_A.get(0));
        // Every field reads the same row: with capacity position 3 each field shows the fourth
        // entry of its selected table, so all nine tables must line up row by row with the
        // capacity labels.
        ampere.setText(asList_cutOil_A.get(myposition_Kw));
        cutOil_text.setText(asList_cutOil.get(myposition_Kw));

        powerWire.setText(asList_PowerWire.get(myposition_Kw));
        loadWire.setText(asList_LoadWire.get(myposition_Kw));

        thermal.setText(asList_Thermal.get(myposition_Kw));
        starswitch.setText(asList_starswitchOil.get(myposition_Kw));
        deltaswitch.setText(asList_deltaswitchOil.get(myposition_Kw));
        wire.setText(asList_Wire.get(myposition_Kw));

        fullswitch.setText(asList_fullswitchOil.get(myposition_Kw));

    }

    // ViewFlipperにジェスチャーを設定します。
    @Override
    public boolean onDown(MotionEvent e) {
        // The activity never sees this value, since onTouchEvent discards the detector's result;
        // returning false here does not stop the detector from later reporting a fling.
        return false;
    }

    //触れている時　押した時、なぞった時に発生
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        //e1が押した値調、e2が離した時？座標を表す

        //e1ユーザの最初のタッチイベント e2ユーザの最後のタッチイベント velocityX 一秒間あたりの移動距離
        //X軸方向のドラッグを検出
        if(Math.abs(velocityX) > 1000){

            // A fling counts only when horizontal speed exceeds 1000 pixels per second in either
            // direction; a finger moving right (end x greater than start x) shows the previous
            // page, otherwise the next. Example: start x 100, end x 400, velocityX 1500 gives
            // showPrevious.
            if(event1.getX() < event2.getX()){
            //前の画面をいれる処理
                flipper.showPrevious();
            }else{
            //次の画面を入れる処理
            //この事象についてはジェスチャー検知後に発生

                flipper.showNext();
            }

            // The color follows the page now shown, not the fling direction; pages 0 to 2 each get
            // a fixed color, and any other page keeps the current background.
            View rel = findViewById(R.id.rerative);
            switch (flipper.getDisplayedChild()){
                case 0:
                    rel.setBackgroundColor(Color.parseColor("#FFE5BF"));
                    break;

                case 1:
                    rel.setBackgroundColor(Color.parseColor("#FFE1E9"));
                    break;

                case 2:
                    rel.setBackgroundColor(Color.parseColor("#FDFFC8"));
                    break;
            }


            // True marks the fling handled; slower flings reach the false below and leave the page
            // unchanged.
            return true;
        }


        return false;
    }

    /**
     * The remaining listener callbacks are required by the interface and take no action.
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    //TouchEventは触ったときのイベントです。
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed arrive here and go to the detector so it can track
        // the down, move and up sequence; its result is ignored and false is returned either way.
        gestureDetector.onTouchEvent(event);
        return false;
    }
//---------------------- ViewFlipperのジェスチャ処理



    public void setrivacyolicyURL(View v){
        //SEを入れる
        v.playSoundEffect(AudioManager.FX_KEY_CLICK);
        // インテントでプライバシーポリシを表示
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/archives/privacy.html"));
        // Plays the click sound on the tapped view, then asks the system to open the policy page
        // in an app that handles ACTION_VIEW; startActivity throws ActivityNotFoundException if no
        // app does.
        startActivity(intent);
    }
}
