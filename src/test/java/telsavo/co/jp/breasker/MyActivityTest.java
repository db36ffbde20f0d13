/*
 * Builds a fresh MyActivity with Robolectric before each test and checks what it shows. The checks
 * cover the fields filled from string-array tables, how the maker, voltage and capacity pickers
 * choose those tables, the wire list adapter, and swipe paging with page colours. They also cover
 * the privacy button's intent and picker styling. The helpers array, field and turn read resources
 * and views and drive pickers the way a user would. The flipper and activity are rebuilt in setUp,
 * so no picker position carries over between tests.
 */
package telsavo.co.jp.breasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    /**
     * FIELDS and TABLES are parallel: FIELDS[i] must show a value from the string array named
     * TABLES[i], so both lists must keep the same order.
     */
    private static final int[] FIELDS = {R.id.editText9, R.id.editText10, R.id.editText1, R.id.editText2,
            R.id.editText4, R.id.editText6, R.id.editText5, R.id.editText8, R.id.editText7};
    private static final String[] TABLES = {"ampere", "breaker", "powerwire", "loadwire", "thermal",
            "starswitch", "deltaswitch", "wire", "fullswitch"};

    private MyActivity activity;
    private ViewFlipper flipper;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so views and listeners exist before any test
        // touches them.
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        flipper = activity.findViewById(R.id.flipper);
    }

    /**
     * Resolves a string-array resource by name at run time, so tests can build names such as
     * "thermalF400". An unknown name gives identifier 0, and getStringArray then throws
     * Resources.NotFoundException.
     */
    private String[] array(String name) {
        return activity.getResources().getStringArray(
                activity.getResources().getIdentifier(name, "array", activity.getPackageName()));
    }

    private String field(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * NumberPicker.setValue notifies no listener, so the listener recorded by Robolectric's shadow
     * is called by hand with the old and new value, as a user's turn would trigger it.
     */
    private void turn(int pickerId, int value) {
        Picker picker = activity.findViewById(pickerId);
        int oldVal = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, oldVal, value);
    }

    @Test
    public void startsOnPageZeroWithEveryFieldFilled() {
        assertEquals(3, flipper.getChildCount());
        assertEquals(0, flipper.getDisplayedChild());
        for (int i = 0; i < FIELDS.length; i++) {
            // With every picker at 0, each field holds entry 0 of its table, and the table name
            // serves as the failure message.
            assertEquals(TABLES[i], array(TABLES[i])[0], field(FIELDS[i]));
        }
        // The capacity picker has one position per entry of the kw array, so its highest index is
        // length - 1.
        assertEquals(array("kw").length - 1, ((Picker) activity.findViewById(R.id.capacity_Picker)).getMaxValue());
        assertNotNull((AdView) activity.findViewById(R.id.adView));
    }

    @Test
    public void makerAndVoltagePickTheTablesReadAtTheCapacity() {
        // Covers all four maker/voltage pairs, each at its own capacity index: 6, 11, 8 and 13.
        for (int maker = 0; maker < 2; maker++) {
            for (int voltage = 0; voltage < 2; voltage++) {
                int kw = 6 + 2 * maker + 5 * voltage;
                turn(R.id.manufacturers_Picker, maker);
                turn(R.id.voltage_Picker, voltage);
                turn(R.id.capacity_Picker, kw);
                for (int i = 0; i < FIELDS.length; i++) {
                    // Only the switch tables and thermal have maker variants. With maker 1 and
                    // voltage 1, "thermal" becomes "thermalF400", while "breaker" becomes only
                    // "breaker400".
                    boolean perMaker = TABLES[i].endsWith("switch") || TABLES[i].equals("thermal");
                    String table = TABLES[i] + (perMaker && maker == 1 ? "F" : "") + (voltage == 1 ? "400" : "");
                    assertEquals(table, array(table)[kw], field(FIELDS[i]));
                }
            }
        }
    }

    @Test
    public void wireListShowsEachKindWithItsOwnSizes() {
        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.expandableListView))
                .getExpandableListAdapter();
        // Each kind names its size array, and with "ampcity" appended it names the matching value
        // array.
        String[] kinds = {"IV", "CV", "CVT", "VCT", "PNCT", "ground"};
        assertEquals(kinds.length, adapter.getGroupCount());
        for (int i = 0; i < kinds.length; i++) {
            // Null convertView and parent make the adapter build a new row, whose two text views
            // are then read.
            ViewGroup row = (ViewGroup) adapter.getGroupView(i, false, null, null);
            assertEquals(array("WIRE")[i], ((TextView) row.findViewById(R.id.wire_textView)).getText().toString());
            assertEquals(array("WIREampcity")[i],
                    ((TextView) row.findViewById(R.id.wire_Ampcity_textView)).getText().toString());
            String[] sizes = array(kinds[i]);
            String[] values = array(kinds[i] + "ampcity");
            // One child row per size entry; the kind name is the failure message.
            assertEquals(kinds[i], sizes.length, adapter.getChildrenCount(i));
            for (int j = 0; j < sizes.length; j++) {
                row = (ViewGroup) adapter.getChildView(i, j, false, null, null);
                assertEquals(sizes[j], ((TextView) row.findViewById(R.id.wire_textView)).getText().toString());
                assertEquals(values[j], ((TextView) row.findViewById(R.id.wire_Ampcity_textView)).getText().toString());
            }
        }
    }

    /** Drags a finger by dx pixels over the given time, in moves 20 ms apart. */
    private void swipe(float dx, long millis) {
        // Every event shares one downTime, and moves are spaced 20 ms apart. For example, 150 px
        // over 100 ms is 5 moves of 30 px, about 1500 px/s, while over 400 ms it is 20 moves of
        // 7.5 px, about 375 px/s. Events go straight to activity.onTouchEvent, not through the
        // view tree.
        long down = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 200, 0));
        // Under 20 ms gives zero steps, so only down and up are sent, and the division by steps is
        // never reached.
        int steps = (int) (millis / 20);
        for (int i = 1; i <= steps; i++) {
            activity.onTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    200 + dx * i / steps, 200, 0));
        }
        activity.onTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, 200 + dx, 200, 0));
    }

    private void assertPage(int page, String colour) {
        assertEquals(page, flipper.getDisplayedChild());
        // Assumes the background of R.id.rerative is a ColorDrawable; any other drawable fails
        // with ClassCastException.
        assertEquals(Color.parseColor(colour),
                ((ColorDrawable) activity.findViewById(R.id.rerative).getBackground()).getColor());
    }

    @Test
    public void fastFlingsTurnPagesAndWrapSlowOnesDoNot() {
        // Left swipes (negative dx) go 0→1→2 and then wrap to 0. A right swipe from 0 wraps back
        // to 2. The same distance over 400 ms leaves page 2 in place.
        swipe(-150, 100);
        assertPage(1, "#FFE1E9");
        swipe(-150, 100);
        assertPage(2, "#FDFFC8");
        swipe(-150, 100);
        assertPage(0, "#FFE5BF");
        swipe(150, 100);
        assertPage(2, "#FDFFC8");
        swipe(150, 400);
        assertPage(2, "#FDFFC8");
    }

    @Test
    public void privacyButtonOpensThePolicyPage() {
        // Clicks the third page view itself. Robolectric records the started intent instead of
        // launching anything.
        flipper.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://blog.example/archives/privacy.html", intent.getDataString());
    }

    @Test
    public void pickersShowSmallBlackUnfocusableTextOverThePickerDivider() throws Exception {
        // Reads NumberPicker's private divider by reflection. If the framework class lacks the
        // field, getDeclaredField throws, which the declared Exception lets fail the test.
        Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
        divider.setAccessible(true);
        // 14 sp in pixels for the current display metrics, compared with a 0.01 tolerance.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                activity.getResources().getDisplayMetrics());
        for (int id : new int[] {R.id.manufacturers_Picker, R.id.voltage_Picker, R.id.capacity_Picker}) {
            Picker picker = activity.findViewById(id);
            // Every child of each picker must be an EditText; any other child fails the cast.
            for (int i = 0; i < picker.getChildCount(); i++) {
                EditText text = (EditText) picker.getChildAt(i);
                assertEquals(size, text.getTextSize(), 0.01f);
                assertEquals(Color.BLACK, text.getCurrentTextColor());
                assertFalse(text.isFocusable());
            }
            // Robolectric's drawable shadow records the resource id the divider was created from.
            assertEquals(R.drawable.picker, shadowOf((Drawable) divider.get(picker)).getCreatedFromResId());
        }
    }
}
