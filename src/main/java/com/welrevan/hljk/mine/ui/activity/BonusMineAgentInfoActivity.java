/*
 * Shows one agent's level name, user name, mobile number and address. handIntent keeps the object
 * passed under the extra key "vo", and initViews copies its four fields into text views.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoBonusMineAgent;

import java.io.Serializable;

/**
 * Title : 经销商
 *
 * **/
public class BonusMineAgentInfoActivity extends BaseActivity {

	private static final String TAG = "plugin-user:BonusMineAgentInfoActivity";

	private VoBonusMineAgent vo;

	private TextView tv_levelname;
	private TextView tv_username;
	private TextView tv_mobile;
	private TextView tv_address;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_agent_info;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void handIntent(Intent intent) {
		Serializable ob = intent.getSerializableExtra("vo");
		// A missing extra leaves vo null.
		if (null != ob) {
			vo = (VoBonusMineAgent)ob;
		}
	}

	@Override
	protected void initViews() {
		setTopBarTitle("经销商详情");
		tv_levelname = (TextView) findViewById(R.id.tv_levelname);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_address = (TextView) findViewById(R.id.tv_address);

		// initViews reads whatever handIntent stored; if vo is still null, the four text views
		// keep the layout's own text.
		if (null!=vo){
			tv_levelname.setText(vo.getLevelName());
			tv_username.setText(vo.getUserName());
			tv_mobile.setText(vo.getMobile());
			tv_address.setText(vo.getAddress());
		}
	}

}
