/*
 * Screen for trying two requests by hand. Tapping one label asks the presenter for user info with
 * code 0, and tapping the other asks it to log in with code 1. showData casts the returned object
 * according to that code and shows it as JSON in the content text view.
 */
package com.welrevan.hljk.host;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.network.entity.User99Info;

import com.google.gson.Gson;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.entity.MsgMainInfo;
import com.welrevan.hljk.host.presenter.TestPresenter;

public class ApiTestActivity extends BaseActivity {


    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_again_body)
    TextView tvAgainBody;
    @BindView(R.id.tv_again_header)
    TextView tvAgainHeader;

    private TestPresenter testPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.api_activity_test;
    }

    @Override
    public void handIntent(Intent intent) {

    }

    @Override
    public void setInitView() {
        setTopBarTitle("测试标题");
        // The presenter is given this activity as the receiver of its results, which come back
        // through showData.
        testPresenter = new TestPresenter(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setOthers() {
        tvAgainBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // showData reads code 0 as a User99Info.
                testPresenter.getUserInfo(0);
            }
        });

        tvAgainHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showData reads code 1 as a MsgMainInfo.
                testPresenter.loginApp(1);
            }
        });
    }

    @Override
    public void showData(int code, Object o) {
        // Any other code is ignored. An object that does not match the type its code implies
        // throws ClassCastException at the cast.
        switch (code) {
            case 0:
                User99Info info1 = (User99Info) o;
                tvContent.setText(new Gson().toJson(info1));
                break;
            case 1:
                MsgMainInfo info = (MsgMainInfo) o;
                tvContent.setText(new Gson().toJson(info));
                break;
        }
    }
}
