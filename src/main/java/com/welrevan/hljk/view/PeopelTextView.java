/*
 * A TextView that styles every plain, non-empty text it is given as a count: red, bold and 1.6
 * times the size, followed by an unstyled "人". Spanned and empty text pass through unchanged.
 * Because the styled result is itself Spanned, passing getText() back in does not add a second
 * "人". The buffer type of styled text is always SPANNABLE, whatever the caller asked for.
 */
package com.welrevan.hljk.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 邀请人数：设置的人数以红色加粗放大显示，后接"人"。
 */
public class PeopelTextView extends AppCompatTextView {

    /**
     * Opaque ARGB colour, with alpha 0xFF.
     */
    private static final int NUM_COLOR = 0xFFFF4E3C;

    public PeopelTextView(Context context) {
        super(context);
    }

    public PeopelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeopelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // 空内容或已带样式的文字原样显示
        if (TextUtils.isEmpty(text) || text instanceof Spanned) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(NUM_COLOR), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.6f), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "人" is appended after spans marked EXCLUSIVE_EXCLUSIVE, so it keeps the default colour,
        // weight and size. Example: "5" shows as a large red bold 5 followed by a normal 人.
        builder.append("人");
        super.setText(builder, BufferType.SPANNABLE);
    }
}
