/*
 * Carries three String values about a store application, which Gson binds from the keys is_store,
 * store_apply_id and store_apply, with plain accessors for each.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoAgentStore implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String, so any yes/no meaning is decided by callers comparing text.
     */
    @Expose
    @SerializedName("is_store")
    public String isStore;

    @Expose
    @SerializedName("store_apply_id")
    public String storeApplyId; // 申请编号

    @Expose
    @SerializedName("store_apply")
    public String storeApply;

    public String getIsStore() {
        return isStore;
    }

    public void setIsStore(String isStore) {
        this.isStore = isStore;
    }

    public String getStoreApplyId() {
        return storeApplyId;
    }

    public void setStoreApplyId(String storeApplyId) {
        this.storeApplyId = storeApplyId;
    }

    public String getStoreApply() {
        return storeApply;
    }

    public void setStoreApply(String storeApply) {
        this.storeApply = storeApply;
    }
}
