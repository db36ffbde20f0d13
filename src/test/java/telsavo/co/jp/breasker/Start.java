/*
 * Drives the three pickers the same way MyActivityTest.turn does: setValue, then the value-change
 * listener recorded by Robolectric, because setValue alone notifies nobody. It then prints the
 * nine fields in the same order as MyActivityTest's FIELDS. Each picker is handled in turn, so
 * later pickers are set after earlier ones have updated the fields.
 */
package telsavo.co.jp.breasker;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: creates MyActivity as Android does, turns the three pickers to the positions given as
 * -Dco= -Dvolt= -Dkw= (0 when not given) and prints what the app shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        String[] pickers = {"co", "volt", "kw"};
        int[] pickerIds = {R.id.manufacturers_Picker, R.id.voltage_Picker, R.id.capacity_Picker};
        for (int i = 0; i < pickers.length; i++) {
            Picker picker = activity.findViewById(pickerIds[i]);
            int oldVal = picker.getValue();
            // Integer.getInteger gives 0 when the property is absent or not a number. The listener
            // and print read picker.getValue() so that they see the position the picker actually
            // took.
            picker.setValue(Integer.getInteger(pickers[i], 0));
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, oldVal, picker.getValue());
            System.out.println(pickers[i] + ": " + picker.getDisplayedValues()[picker.getValue()]);
        }
        // roles is parallel to fieldIds; both must keep the same order.
        String[] roles = {"ampere", "breaker", "power wire", "load wire", "thermal", "star switch",
                "delta switch", "wire", "full switch"};
        int[] fieldIds = {R.id.editText9, R.id.editText10, R.id.editText1, R.id.editText2, R.id.editText4,
                R.id.editText6, R.id.editText5, R.id.editText8, R.id.editText7};
        for (int i = 0; i < roles.length; i++) {
            System.out.println(roles[i] + ": " + ((EditText) activity.findViewById(fieldIds[i])).getText());
        }
    }
}
