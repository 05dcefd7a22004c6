package c.a.a.a;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;

/** Stand-in for the shrunk as-you-type formatter: hands on to libphonenumber's AsYouTypeFormatter. */
public class a_2 {
    public final AsYouTypeFormatter formatter;

    public a_2(f util, String regionCode) {
        this.formatter = util.util.getAsYouTypeFormatter(regionCode);
    }

    /** Clears what was typed. */
    public void g() {
        formatter.clear();
    }

    /** Types the next digit; gives the number formatted so far. */
    public String j(char digit) {
        return formatter.inputDigit(digit);
    }
}
