/*
 * Serializable wrapper whose only field holds the VersionInfo found under the JSON key detail.
 */
package cn.melvalix.library.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionDetail implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("detail")
    public VersionInfo versionDetail;

    public VersionInfo getVersionDetail() {
        return versionDetail;
    }

    public void setVersionDetail(VersionInfo versionDetail) {
        this.versionDetail = versionDetail;
    }

}
