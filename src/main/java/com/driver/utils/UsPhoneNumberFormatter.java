/*
 * Reformats an EditText as the user types so its text follows a pattern in which '#' marks a free
 * slot and every other character is a literal. The constructor caps the input length at the
 * pattern length, and onTextChanged inserts any missing literals and then rewrites the field.
 */
package com.driver.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class UsPhoneNumberFormatter implements TextWatcher {

    private EditText mEditText;
    private String mPattern;
    private final String TAG = getClass().getSimpleName();

    public UsPhoneNumberFormatter(EditText editText, String pattern) {
        mEditText = editText;
        mPattern = pattern;
        int length=mPattern.length();
        mEditText.setFilters(new InputFilter[] {
                new  InputFilter.LengthFilter(length)
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example with pattern "(###) ###-####": typing "5" into an empty field gives s = "5";
        // isValid fails at '(' so that character is inserted, giving "(5". setText then calls this
        // method again, but "(5" is valid, so it stops there.
        StringBuilder sno=new StringBuilder( s);
        // On added input, insert the pattern's literal characters ('#' marks a free slot)
        if(count>0 && !isValid(sno.toString())){
            for (int i = 0; i < sno.length(); i++) {
                Log.d(TAG, String.format("%s", sno));
                char pc = mPattern.charAt(i);
                if (pc != '#'&& pc!=sno.charAt(i)) {
                   sno.insert(i,pc);
                }
            }
            mEditText.setText(sno);
            // Moves the cursor to the end so typing continues after the rewritten text.
            mEditText.setSelection(mEditText.getText().length());
        }
    }

   @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Checks only the positions that value already has against the pattern, so a partial entry
     * such as "(55" counts as valid.
     */
    private boolean isValid(String value){

        for (int i = 0; i < value.length(); i++) {
            char pc = mPattern.charAt(i);
            if (pc != '#'&& pc!=value.charAt(i)) {
               return false;
            }
        }
        return true;
    }

}
