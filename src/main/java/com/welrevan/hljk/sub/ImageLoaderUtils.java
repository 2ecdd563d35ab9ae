/*
 * Reports whether a Context can still take an image request. It returns false when the context is
 * an Activity, or a ContextWrapper whose base is one, that is finishing or destroyed, and true for
 * every other context.
 */
package com.welrevan.hljk.sub;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context){
        if(context instanceof Activity)
        {
            return !isDestroy( (Activity)context);
        }else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity){
        if(activity == null){
            return true;
        }
        if(activity.isFinishing()){
            return true;
        }
        if(activity.isDestroyed()){
            return true;
        }
        return false;
    }
}
