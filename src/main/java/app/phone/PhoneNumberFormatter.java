/*
 * Reformats a phone number in an editable field as the user types. After each edit,
 * afterTextChanged runs the text through formatNumber, which feeds each dialable character behind
 * a "+" and the numeric country code into the formatter object and strips that prefix back off. It
 * then swaps in the result and puts the cursor after the same count of dialable characters as
 * before. beforeTextChanged and onTextChanged switch formatting off through pending once an edit
 * touches a separator, and it stays off until the field is emptied.
 */
package app.phone;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

public class PhoneNumberFormatter implements TextWatcher {
  /**
   * Set once removed or inserted text holds a separator; while true afterTextChanged leaves the
   * text alone, and it clears only when the text becomes empty.
   */
  public boolean pending;
  /**
   * True only around the watcher's own replace call, so the callbacks that call fires are ignored.
   */
  public boolean suppressing = false;
  public c.a.a.a.f helper;
  public c.a.a.a.a_2 formatter;
  /**
   * Numeric country code put behind "+" before every number is formatted, e.g. 44 gives "+44".
   */
  public int countryCode;
  public Editable lastText = null;
  public boolean internalEdit = false;

  /**
   * An empty or null countryCode string throws IllegalArgumentException; the string goes to the
   * formatter object, the int becomes the prefix digits.
   */
  public PhoneNumberFormatter(Context context, String countryCode, int countryCodeNumericValue) {
    if (countryCode == null || countryCode.length() == 0) {
      throw new IllegalArgumentException();
    }
    this.helper = c.a.a.a.f.b(context);
    this.countryCode = countryCodeNumericValue;
    this.formatter = new c.a.a.a.a_2(helper, countryCode);
    this.formatter.g();
    
    if (lastText != null) {
      internalEdit = true;
      String raw = c.a.a.a.f.v(lastText);
      lastText.replace(0, lastText.length(), raw, 0, raw.length());
      internalEdit = false;
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Checks only the characters about to be removed; inserted text is checked in onTextChanged.
    if (!suppressing && !pending && count > 0) {
		if(internalEdit) {
			return;
		}
      if (hasSeparator(s, start, count)) {
        pending = true;
        formatter.g();
      }
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (!suppressing && !pending && count > 0) {
      if (hasSeparator(s, start, count)) {
        pending = true;
        formatter.g();
      }
    }
  }

  // True if the given range contains any character that is not a dialable digit
  public final boolean hasSeparator(CharSequence s, int start, int count) {
    for (int i = start; i < (start + count); i ++) {
      if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public synchronized void afterTextChanged(Editable s) {
    if (pending) {
      pending = s.length() != 0;
    } else if (!suppressing) {
      int selectionEnd = Selection.getSelectionEnd(s);
      // A cursor at the end stays at the end of the new text; otherwise its place is mapped by
      // counting dialable characters.
      boolean atEnd = (selectionEnd == s.length());
      String value = formatNumber(s);
      
      if (!value.equals(s.toString())) {
        if (!atEnd) {
          // Example: "5551234" with the cursor at 3 and a result of "555-1234": three dialable
          // characters lie before the cursor, the scan below stops at index 3, so the cursor stays
          // after "555".
          int numberCountAhead = 0;
          for (int i = 0; i < s.length() && i < selectionEnd; i ++) {
            if (PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
              numberCountAhead ++;
            }
          }
          int formattedIdx = 0, foundNumbers = 0;
          boolean found = false;
          for (formattedIdx = 0; formattedIdx < value.length(); formattedIdx ++) {
            if (foundNumbers == numberCountAhead) {
              found = true;
              break;
            }
            if (PhoneNumberUtils.isNonSeparator(value.charAt(formattedIdx))) {
              foundNumbers ++;
            }
          }
          // The cursor goes after the last digit when the count is reached at the end, and to the
          // start when it is never reached
          selectionEnd = found || foundNumbers == numberCountAhead ? formattedIdx : 0;
        } else {
          selectionEnd = value.length();
        }
      }
      if (!atEnd) {
        // Moves the cursor back over separators just before it so it sits right after a dialable
        // character; index 0 is never checked.
        for (int i = selectionEnd - 1; (i > 0 && !PhoneNumberUtils.isNonSeparator(value.charAt(i))); i --) {
          selectionEnd --;
        }
      }
      
      try {
        suppressing = true;
        s.replace(0, s.length(), value, 0, value.length());
        suppressing = false;
        lastText = s;
        Selection.setSelection(s, selectionEnd);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public final String formatNumber(CharSequence sequence) {
    formatter.g();
    
    String existingCCode = "+" + countryCode;
    sequence = existingCCode + sequence;
  
    String formatted = "";
    char nextDigit = 0;
    int tail = sequence.length();
  
    // Every digit, country code included, goes through the as-you-type formatter;
    // the result after the last digit is the formatted number
    for (int i = 0; i < tail; i ++) {
      char c = sequence.charAt(i);
      if (PhoneNumberUtils.isNonSeparator(c)) {
        // Each character is passed one step late, when the next is found, and the last one after
        // the loop, so all dialable characters, '+' included, go in order.
        if (nextDigit != 0) {
          formatted = formatter.j(nextDigit);
        }
        nextDigit = c;
      }
    }
    
    if (nextDigit != 0) {
      formatted = formatter.j(nextDigit);
    }
    
    formatted = formatted.trim();
    
    // Drops the "+code" prefix and one space after it, e.g. with code 1 a result of "+1 555"
    // becomes "555"; a result no longer than the prefix gives an empty string.
    if (formatted.length() > existingCCode.length()) {
      if (formatted.charAt(existingCCode.length()) == ' ') {
        formatted = formatted.substring(existingCCode.length() + 1);
      } else {
        formatted = formatted.substring(existingCCode.length());
      }
    } else {
      formatted = "";
    }
    
    if (TextUtils.isEmpty(formatted)) {
      formatted = "";
    }
    return formatted;
  }
}
