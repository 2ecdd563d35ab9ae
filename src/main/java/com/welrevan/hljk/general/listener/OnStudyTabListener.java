/*
 * Tab callback that receives an int position and the tab's String data.
 */
package com.welrevan.hljk.general.listener;

public interface OnStudyTabListener {

    void onTabClick(int position, String data);

}
