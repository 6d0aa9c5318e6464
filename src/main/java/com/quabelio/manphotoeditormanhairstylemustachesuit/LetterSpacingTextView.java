package com.quabelio.manphotoeditormanhairstylemustachesuit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose letter spacing follows a seek bar's progress: 0 is normal spacing, and each
 * step adds a hundredth of the text size between letters. The text itself is left as typed.
 */
public class LetterSpacingTextView extends TextView {

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetterSpacing(int progress) {
        super.setLetterSpacing(progress / 100f);
    }
}
