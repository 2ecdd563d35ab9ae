/*
 * Shows a centred custom-layout toast and reuses a single static Toast. When one exists, toast
 * replaces its text and shows it again; otherwise it inflates view_toast, builds a new Toast and
 * schedules a cancel 2000 ms later on a static Handler. The showToast variants and
 * showToastNetError discard any existing toast first, so toast builds a fresh one.
 * showDefaultToast bypasses all of this with a plain system toast.
 */
package cn.melvalix.library.baseui.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvalix.library.baseui.R;
import cn.melvalix.library.baseui.util.DensityUtil;

public class BaseToast {
    /**
     * Created at class load with no Looper argument, so it binds to the looper of the thread that
     * first loads the class.
     */
    private static Handler mHandlerWain = new Handler();
    private static Toast mToastWain;

    private static Runnable mRunnableWain = new Runnable() {
        public void run() {
            // the toast may already have been cleared by showToast
            if (mToastWain != null) {
                mToastWain.cancel();
            }
        }
    };

    public static void toast(Activity context, String text) {
        // Null or empty text shows nothing and leaves the pending cancel as it is.
        if (text != null && !text.equals("")) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // Removes any pending cancel so an earlier timer does not cut this toast short.
            mHandlerWain.removeCallbacks(mRunnableWain);
            if (mToastWain != null) {
                TextView tv_msg_wain = (TextView) mToastWain.getView().findViewById(R.id.tv_msg_wain);
                tv_msg_wain.setText(text);
            } else {
                View view = inflater.inflate(R.layout.view_toast, null);
                TextView tv_msg_wain = (TextView) view
                        .findViewById(R.id.tv_msg_wain);
                LinearLayout.LayoutParams simpleDraweeViewLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 46));
                tv_msg_wain.setLayoutParams(simpleDraweeViewLayoutParams);
                tv_msg_wain.setText(text);

                int height = DensityUtil.getWindowHeight(context) / 6;

                mToastWain = new Toast(context);
                // Cancels this toast 2000 ms after it is built.
                mHandlerWain.postDelayed(mRunnableWain, 2000);

                mToastWain.setGravity(Gravity.CENTER, 0, 0);
                mToastWain.setView(view);
            }
            mToastWain.show();
        }
    }

    public static void showToast(Activity context, String text) {
        // Cancelling and clearing the field makes toast take the build path with a new view.
        if (mToastWain != null) {
            mToastWain.cancel();
            mToastWain = null;
        }

        toast(context, text);
    }

    public static void showToastNetError(Activity context) {
        if (mToastWain != null) {
            mToastWain.cancel();
            mToastWain = null;
        }

        toast(context, context.getString(R.string.str_net_error));
    }

    public static void showToast(Activity context, CharSequence text) {
        if (mToastWain != null) {
            mToastWain.cancel();
            mToastWain = null;
        }

        if (TextUtils.isEmpty(text)) {
            // Empty text reaches toast as "", which shows nothing.
            toast(context, "");
        } else {
            toast(context, text.toString());
        }
    }

    public static void showToast(Activity context, int str) {
        // str must be a string resource id. An unknown id throws Resources.NotFoundException
        // before anything is cancelled.
        String text = context.getResources().getString(str);


        if (mToastWain != null) {
            mToastWain.cancel();
            mToastWain = null;
        }

        showToast(context, text);
    }


    public static void showDefaultToast(Activity context, CharSequence text) {
        // A plain system toast, independent of mToastWain and its timer.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }


}
