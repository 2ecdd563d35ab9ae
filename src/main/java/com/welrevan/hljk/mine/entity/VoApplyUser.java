/*
 * Maps one JSON user record onto five string fields, each bound to its key through Gson's
 * @SerializedName, so for example agent_store_id fills agentStoreId. The fields are public as well
 * as reachable through getters and setters, so writes can bypass the setters.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoApplyUser implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("agent_store_id")
	public String agentStoreId;
	@Expose
	@SerializedName("binding")
	public String binding;
	/**昵称**/
	@Expose
	@SerializedName("nickname")
	public String nickname;
	/**备注**/
	@Expose
	@SerializedName("rename")
	public String rename;
	/**手机号**/
	@Expose
	@SerializedName("remobile")
	public String remobile;

	public String getAgentStoreId() {
		return agentStoreId;
	}

	public void setAgentStoreId(String agentStoreId) {
		this.agentStoreId = agentStoreId;
	}

	public String getBinding() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRename() {
		return rename;
	}

	public void setRename(String rename) {
		this.rename = rename;
	}

	public String getRemobile() {
		return remobile;
	}

	public void setRemobile(String remobile) {
		this.remobile = remobile;
	}
}
