/*
 * Combines an EditText and a clear icon in a horizontal LinearLayout and exposes the text, the
 * enabled state and a clear callback. The icon's visibility is recomputed in one place,
 * updateClearIcon, whenever the text, focus, enabled state or canClean flag changes, and it shows
 * only when all four allow it. Layout attributes are copied to the inner EditText during
 * construction, before the listeners are attached.
 */
package com.fendelio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * 带清除按钮的输入框：有内容且获得焦点时显示清除图标。
 * 布局里可用 android:hint、android:inputType、android:maxLength、android:textSize。
 */
public class ClearEditText extends LinearLayout {
    private EditText mEditText;
    private ImageView mIvClear;
    /**
     * Set false through setEditClean to keep the icon hidden whatever the text.
     */
    private boolean canClean = true;
    private OnClearListener onClearListener;

    public interface OnClearListener {
        void onClear();
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        // A null background and zero padding leave the look to this container.
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setPadding(0, 0, 0, 0);
        // Width 0 with weight 1 gives the EditText all the width the icon does not take.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mIvClear = new ImageView(context);
        mIvClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // 20 dp converted to pixels for the icon's width and height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        addView(mIvClear, new LayoutParams(size, size));
        // Hidden at the start; updateClearIcon decides from then on.
        mIvClear.setVisibility(GONE);

        if (attrs != null) {
            readAttrs(context, attrs);
        }

        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" triggers afterTextChanged, which hides the icon, before onClear runs.
                mEditText.setText("");
                if (onClearListener != null) {
                    onClearListener.onClear();
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText calls from code.
                updateClearIcon();
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the icon even when text is present.
                updateClearIcon();
            }
        });
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        int[] ids = {android.R.attr.hint, android.R.attr.inputType, android.R.attr.maxLength, android.R.attr.textSize};
        // obtainStyledAttributes needs the ids in ascending order, so the array is sorted and each
        // id's index is found by binarySearch rather than taken from its place in ids.
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        int hint = Arrays.binarySearch(sorted, android.R.attr.hint);
        int inputType = Arrays.binarySearch(sorted, android.R.attr.inputType);
        int maxLength = Arrays.binarySearch(sorted, android.R.attr.maxLength);
        int textSize = Arrays.binarySearch(sorted, android.R.attr.textSize);
        // hasValue skips attributes the layout does not set, so the EditText keeps its own
        // defaults.
        if (a.hasValue(hint)) {
            mEditText.setHint(a.getText(hint));
        }
        if (a.hasValue(inputType)) {
            mEditText.setInputType(a.getInt(inputType, mEditText.getInputType()));
        }
        if (a.hasValue(maxLength)) {
            // Replaces any existing filters with a single length limit.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(maxLength, 0))});
        }
        if (a.hasValue(textSize)) {
            // getDimensionPixelSize already converts sp or dp to pixels, so the size is set in PX
            // to avoid scaling it twice.
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(textSize, 0));
        }
        // recycle hands the TypedArray back for reuse; it must not be read afterwards.
        a.recycle();
    }

    private void updateClearIcon() {
        // Emptiness is checked on the raw text, so spaces alone still show the icon even though
        // getText() trims them to "".
        boolean show = canClean && mEditText.isEnabled() && mEditText.hasFocus()
                && !TextUtils.isEmpty(mEditText.getText());
        mIvClear.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * description: 输入内容（去掉首尾空格）
     */
    public String getText() {
        // The result is trimmed, so " abc " comes back as "abc" while the field keeps its spaces.
        return mEditText.getText().toString().trim();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
        if (text != null) {
            // Moves the cursor to the end of the new text; skipped when text is null.
            mEditText.setSelection(mEditText.getText().length());
        }
    }

    /**
     * description: 是否允许显示清除按钮
     */
    public void setEditClean(boolean canClean) {
        this.canClean = canClean;
        updateClearIcon();
    }

    /**
     * description: 设置是否可编辑及文字颜色
     */
    public void setEditEnabled(boolean enabled, int textColor) {
        // The color is applied whatever the enabled state, and updateClearIcon hides the icon when
        // editing is disabled.
        mEditText.setEnabled(enabled);
        mEditText.setTextColor(textColor);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Guards calls that arrive before mEditText is assigned in the constructor.
        if (mEditText != null) {
            mEditText.setEnabled(enabled);
            updateClearIcon();
        }
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        // Called after the field has been cleared; null stops the callbacks.
        this.onClearListener = onClearListener;
    }
}
