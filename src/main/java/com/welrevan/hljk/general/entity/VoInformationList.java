/*
 * One page of VoInformation items read from the key "list", together with paging data from the
 * library type VoPage under "pages".
 */
package com.welrevan.hljk.general.entity;

import cn.melvalix.library.network.entity.VoPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoInformationList implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("list")
    public List<VoInformation> informationList;

    /**
     * Kept next to the items, so the list and its page data arrive in one object.
     */
    @Expose
    @SerializedName("pages")
    public VoPage pages;

    public List<VoInformation> getInformationList() {
        return informationList;
    }

    public void setInformationList(List<VoInformation> informationList) {
        this.informationList = informationList;
    }

    public VoPage getPages() {
        return pages;
    }

    public void setPages(VoPage pages) {
        this.pages = pages;
    }
}
