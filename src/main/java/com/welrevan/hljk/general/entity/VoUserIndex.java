/*
 * Gathers user-centre data that Gson reads from one JSON object. It covers agent store details,
 * the agent flag, level and type, express info, a User99Info record and VoOrderCount totals.
 * Nested objects are built through their own Gson mappings, so each sub-object is null when its
 * key is absent.
 */
package com.welrevan.hljk.general.entity;

import cn.melvalix.library.network.entity.User99Info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoUserIndex implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("agent_store")
    @Expose
    public VoAgentStore agentStore;
    /**
     * This is a boxed Boolean, so it is null rather than false when "is_agent" is missing. Test it
     * with Boolean.TRUE.equals instead of unboxing it.
     */
    @SerializedName("is_agent")
    @Expose
    public Boolean isAgent;
    /**
     * Level and type are stored as raw Strings; nothing here checks them against allowed values.
     */
    @SerializedName("agent_level")
    @Expose
    public String agentLevel;
    @SerializedName("agent_type")
    @Expose
    public String agentType;
    @SerializedName("express_info")
    @Expose
    public VoUserExpress expressInfo;
    @SerializedName("user_info")
    @Expose
    public User99Info userInfo;
    /**
     * Holds the per-status order totals found under the key "order_count".
     */
    @SerializedName("order_count")
    @Expose
    public VoOrderCount orderCount;

    public VoAgentStore getAgentStore() {
        return agentStore;
    }

    public void setAgentStore(VoAgentStore agentStore) {
        this.agentStore = agentStore;
    }

    /**
     * The accessors are named getAgent and setAgent, so tools that derive property names from
     * accessors will see a property called agent rather than isAgent.
     */
    public Boolean getAgent() {
        return isAgent;
    }

    public void setAgent(Boolean agent) {
        isAgent = agent;
    }

    public String getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(String agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public VoUserExpress getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(VoUserExpress expressInfo) {
        this.expressInfo = expressInfo;
    }

    public User99Info getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User99Info userInfo) {
        this.userInfo = userInfo;
    }

    public VoOrderCount getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(VoOrderCount orderCount) {
        this.orderCount = orderCount;
    }
}
