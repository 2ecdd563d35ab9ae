/*
 * Holds order totals that Gson reads from JSON: an overall count under the key "all" and five
 * per-status counts under the keys "status_0" through "status_4", each kept as a String.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoOrderCount implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every count is a String, so callers must parse it before doing arithmetic. A key missing
     * from the JSON leaves its field null.
     */
    @SerializedName("all")
    @Expose
    public String all;
    /**
     * The number in the JSON key decides the field: "status_0" fills dfkCount and "status_4" fills
     * shCount. The getters and setters only read and write these public fields.
     */
    @SerializedName("status_0")
    @Expose
    public String dfkCount;
    @SerializedName("status_1")
    @Expose
    public String dfhCount;
    @SerializedName("status_2")
    @Expose
    public String dshCount;
    @SerializedName("status_3")
    @Expose
    public String dpjCount;
    @SerializedName("status_4")
    @Expose
    public String shCount;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getDfkCount() {
        return dfkCount;
    }

    public void setDfkCount(String dfkCount) {
        this.dfkCount = dfkCount;
    }

    public String getDfhCount() {
        return dfhCount;
    }

    public void setDfhCount(String dfhCount) {
        this.dfhCount = dfhCount;
    }

    public String getDshCount() {
        return dshCount;
    }

    public void setDshCount(String dshCount) {
        this.dshCount = dshCount;
    }

    public String getDpjCount() {
        return dpjCount;
    }

    public void setDpjCount(String dpjCount) {
        this.dpjCount = dpjCount;
    }

    public String getShCount() {
        return shCount;
    }

    public void setShCount(String shCount) {
        this.shCount = shCount;
    }

}
