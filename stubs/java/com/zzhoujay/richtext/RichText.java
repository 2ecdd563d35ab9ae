// Stand-in for RichText (com.zzhoujay.richtext, not served by the registry): from(html)...into(textView) shows the HTML
// through android.text.Html; images are not loaded, so there is nothing to cache or clear.
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public final class RichText {

    private RichText() {
    }

    /** Nothing is cached by this stand-in. */
    public static void initCacheDir(Context context) {
    }

    /** Nothing is held for the tag by this stand-in. */
    public static void clear(Object tag) {
    }

    public static Builder from(String source) {
        return new Builder(source);
    }

    public static final class Builder {
        private final String source;
        private Object tag;
        private boolean showBorder = true;
        private int width;
        private int height;

        Builder(String source) {
            this.source = source;
        }

        /** The owner (activity, fragment or adapter) that clear(tag) refers to. */
        public Builder bind(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Border around images; images are not drawn here. */
        public Builder showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        /** Image size; images are not drawn here. */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public void into(TextView textView) {
            String html = source == null ? "" : source;
            CharSequence text;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                text = Html.fromHtml(html);
            }
            textView.setText(text);
        }
    }
}
