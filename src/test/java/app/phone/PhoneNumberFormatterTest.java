/*
 * Exercises PhoneNumberFormatter as a text watcher on a real EditText under Robolectric. It checks
 * that digits typed one by one are grouped for the region and that the cursor stays after the same
 * digits. It also checks that a separator typed or pasted by the user stops formatting until the
 * field is emptied, that an empty region is refused, and that text with no digits formats to an
 * empty string.
 */
package app.phone;

import static org.junit.Assert.assertEquals;

import android.text.Selection;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormatterTest {

    private static EditText field(String region, int code) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new PhoneNumberFormatter(field.getContext(), region, code));
        return field;
    }

    /**
     * Inserts each key where the cursor ends, as a keyboard would, so wherever the formatter
     * leaves the cursor decides where the next digit lands.
     */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            int at = Selection.getSelectionEnd(field.getText());
            field.getText().insert(at, String.valueOf(key));
        }
    }

    @Test
    public void formatsAsTypedForTheRegion() {
        EditText us = field("US", 1);
        type(us, "6502530000");
        assertEquals("650-253-0000", us.getText().toString());
        assertEquals(12, us.getSelectionEnd());

        EditText india = field("IN", 91);
        type(india, "9876543210");
        assertEquals("98765 43210", india.getText().toString());
    }

    @Test
    public void keepsTheCursorAfterTheSameDigits() {
        EditText us = field("US", 1);
        type(us, "650253000");
        // Index 5 lies after 650-2 in 650-253-000; inserting 9 gives the digits 6502953000, and
        // the cursor ends at 6, after the same five digits 65029, now written 650-29.
        us.setSelection(5);
        type(us, "9");
        assertEquals("650-295-3000", us.getText().toString());
        assertEquals(6, us.getSelectionEnd());
    }

    @Test
    public void aSeparatorPausesFormattingUntilTheFieldIsEmptied() {
        EditText us = field("US", 1);
        type(us, "650-2530000");
        assertEquals("650-2530000", us.getText().toString());
        us.getText().clear();
        type(us, "6502530000");
        assertEquals("650-253-0000", us.getText().toString());

        EditText pasted = field("US", 1);
        pasted.getText().append("(650) 2530000");
        assertEquals("(650) 2530000", pasted.getText().toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anEmptyRegionIsRefused() {
        new PhoneNumberFormatter(RuntimeEnvironment.getApplication(), "", 1);
    }

    @Test
    public void textWithoutDigitsFormatsToNothing() {
        assertEquals("", new PhoneNumberFormatter(RuntimeEnvironment.getApplication(), "US", 1).formatNumber("abc"));
    }
}
