/*
 * Serializable name, description and picture string for one supplier product, with a getter and a
 * setter for each field.
 */
package com.welrevan.hljk.host.entity;

import java.io.Serializable;

/**
 * 供应商产品
 */
public class VoSupplierProduct implements Serializable {
    /**
     * A fixed version id keeps previously serialized instances readable.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String pic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
