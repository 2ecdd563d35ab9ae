/*
 * Wraps the zwaoList JSON array of VoBonusMineRecord entries. If the key is absent, Gson leaves
 * the list null rather than empty.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoBonusMineRecordData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**提现记录**/
	@Expose
	@SerializedName("zwaoList")
	public List<VoBonusMineRecord> zwaoList;

	public List<VoBonusMineRecord> getZwaoList() {
		return zwaoList;
	}

	public void setZwaoList(List<VoBonusMineRecord> zwaoList) {
		this.zwaoList = zwaoList;
	}
	
	
}
