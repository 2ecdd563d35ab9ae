/*
 * An AppCompatEditText subclass that adds no behaviour of its own. Each of its three constructors
 * passes its arguments straight to the superclass, so it inflates and styles exactly like the base
 * widget.
 */
package cn.melvalix.library.baseui.stub;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框
 */
public class InputEditText extends AppCompatEditText {

    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
