/*
 * Callbacks for the stages of a share: start, error, result, cancel.
 */
package com.welrevan.hljk.umeng;

public interface OnShareResultListener {

    void onStart();

    void onError();

    void onResult();

    void onCancel();

}
