/*
 * Plain holder for login data: a numeric id plus string fields for the access token, a separate
 * health access token, binding, WeChat open id, parent and twentyone_reminds. There are no Gson
 * annotations and the class is not Serializable, so JSON keys must match the field names exactly.
 */
package cn.melvalix.library.network.entity;

public class LoginInfo {
    private int id;
    /**
     * The accessors are called getAccessToken and setAccessToken, but Gson reads fields by
     * reflection, so the JSON key must still be access_token.
     */
    private String access_token;
    private String binding;
    private String wechat_open_id;
    private String parent;
    private String twentyone_reminds;

    private String health_access_token;

    public String getHealth_access_token() {
        return health_access_token;
    }

    public void setHealth_access_token(String health_access_token) {
        this.health_access_token = health_access_token;
    }



    public String getTwentyone_reminds() {
        return twentyone_reminds;
    }

    public void setTwentyone_reminds(String twentyone_reminds) {
        this.twentyone_reminds = twentyone_reminds;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getWechat_open_id() {
        return wechat_open_id;
    }

    public void setWechat_open_id(String wechat_open_id) {
        this.wechat_open_id = wechat_open_id;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

}
