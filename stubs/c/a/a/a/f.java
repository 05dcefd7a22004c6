package c.a.a.a;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/** Stand-in for the shrunk phone number util: hands on to libphonenumber's PhoneNumberUtil. */
public class f {
    public final PhoneNumberUtil util;

    public f(PhoneNumberUtil util) {
        this.util = util;
    }

    public static f b(Context context) {
        return new f(PhoneNumberUtil.getInstance());
    }

    /** The digits of the text, and nothing else. */
    public static String v(CharSequence text) {
        return PhoneNumberUtil.normalizeDigitsOnly(text);
    }
}
