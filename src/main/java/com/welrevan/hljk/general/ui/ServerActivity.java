/*
 * A screen with two service entries. The customer-service entry opens WebActivity on a web chat
 * page, and adds the user's id and URL-encoded nickname, avatar URL and level name when someone is
 * logged in. The other entry sends logged-out users to SMS login. For logged-in users it sends a
 * broadcast carrying the access token, limited to this app's own package.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.WebActivity;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.User99Info;

import com.welrevan.hljk.R;

/**
 * @describes 跳转服务
 */
public class ServerActivity extends BaseActivity {
    private final static String TAG = "QNHL_PLUGIN_INDEX:ServerActivity";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_server;
    }

    @Override
    protected void handIntent(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTopBarTitle("跳转服务");
        findViewById(R.id.tv_kefu).setOnClickListener(onClickListener);
        findViewById(R.id.tv_sbwx).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both text views share this one listener, and the view id selects the action.
            switch (view.getId()) {
                case R.id.tv_kefu:
                    Intent intent = new Intent(mContext, WebActivity.class);
                    // Logged-out users get an empty clientId parameter; for logged-in users
                    // clientId becomes "app_" plus the user id, and customField holds their
                    // profile values.
                    String userInfo = "&clientId=";
                    if (UserPrefs.isLogin()) {
                        User99Info userinfo = UserPrefs.getUserInfo();
                        // Each profile value is passed through Uri.encode, so a space or an
                        // ampersand inside it cannot split the query string; the braces and labels
                        // around the values are added unencoded.
                        userInfo = "&clientId=app_" + userinfo.getId() + "&customField={昵称: " + Uri.encode(userinfo.getNickName()) +
                                ",头像: " + Uri.encode(userinfo.getAvatarUrl()) + ",代理身份:" + Uri.encode(userinfo.getLevelName()) + "}";
                    }
                    String url = "https://ykf-webchat.yuntongxun.com/wapchat.html?accessId=YOUR_ACCESS_ID" + userInfo;
                    intent.putExtra("url", url);
                    startActivity(intent);
                    break;
                case R.id.tv_sbwx:
                    // The broadcast needs an access token, so a logged-out user is sent to SMS
                    // login and nothing is sent.
                    if (!UserPrefs.isLogin()) {
                        LoginSmsActivity.actionStart(mContext);
                        return;
                    }
                    Intent intent1 = new Intent();
                    intent1.setAction("com.device.index");
                    // setPackage limits delivery to receivers inside this app's own package, so
                    // other apps do not receive the token carried in the extra.
                    intent1.setPackage(getPackageName());
                    intent1.putExtra("token", UserPrefs.getAccessToken());
                    sendBroadcast(intent1);
                    break;
                default:
                    break;
            }
        }
    };
}
