package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.network.ConfigPrefs;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.VoIdentityUpload;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.ArrayList;

/**
 * 资质信息（已提交的认证资料，只读）
 */
public class IdentityInfoActivity extends BaseActivity {
	private static final String TAG = "plugin-user:IdentityInfoActivity";

	private VoIdentityUpload vo;

	private TextView tv_type;
	private TextView tv_zhizhao_name;
	private TextView tv_xiyong_no;
	private TextView tv_jy_name;
	private TextView tv_jy_fw;
	private TextView tv_status;
	private TextView tv_account_type;
	private LinearLayout ll_account_name;
	private TextView tv_account;
	private TextView tv_bankname;
	private TextView tv_bankcard_id;
	private TextView tv_identitytype_label;
	private TextView tv_identitytype;
	private SelectableRoundedImageView iv_yingye;
	private SelectableRoundedImageView iv_xukezheng;

	private String licenseimage = ""; // 营业执照图片
	private String openimage = "";// 开业许可证

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_identity_info;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	protected void handIntent(Intent intent) {
		vo = (VoIdentityUpload) intent.getSerializableExtra("vo");
	}

	@Override
	protected void initViews() {
		setTopBarTitle("资质信息");

		tv_type = findViewById(R.id.tv_type);
		tv_zhizhao_name = findViewById(R.id.tv_zhizhao_name);
		tv_xiyong_no = findViewById(R.id.tv_xiyong_no);
		tv_jy_name = findViewById(R.id.tv_jy_name);
		tv_jy_fw = findViewById(R.id.tv_jy_fw);
		tv_status = findViewById(R.id.tv_status);
		tv_account_type = findViewById(R.id.tv_account_type);
		ll_account_name = findViewById(R.id.ll_account_name);
		tv_account = findViewById(R.id.tv_account);
		tv_bankname = findViewById(R.id.tv_bankname);
		tv_bankcard_id = findViewById(R.id.tv_bankcard_id);
		tv_identitytype_label = findViewById(R.id.tv_identitytype_label);
		tv_identitytype = findViewById(R.id.tv_identitytype);
		iv_yingye = findViewById(R.id.iv_yingye);
		iv_xukezheng = findViewById(R.id.iv_xukezheng);

		iv_yingye.setOnClickListener(onClickListener);
		iv_xukezheng.setOnClickListener(onClickListener);

		if (vo != null) {
			initData();
		}
	}

	/**
	 * 展示资质信息：type 1=个人 2=企业；license_status 1=存续 2=正常 3=注销；account_type 1=有开户名称 2=没有
	 */
	private void initData() {
		boolean isCompany = "2".equals(vo.getType());
		tv_type.setText(isCompany ? "企业" : "个人");
		tv_identitytype_label.setText(isCompany ? "法定代表人" : "经营者");
		tv_identitytype.setText(textOf(vo.getOpenOperator()));

		tv_zhizhao_name.setText(textOf(vo.getLicenseName()));
		tv_xiyong_no.setText(textOf(vo.getCreditCode()));
		tv_jy_name.setText(textOf(vo.getOperator()));
		tv_jy_fw.setText(textOf(vo.getOperatorRange()));

		String status = vo.getLicenseStatus();
		if ("1".equals(status)) {
			tv_status.setText("存续");
		} else if ("2".equals(status)) {
			tv_status.setText("正常");
		} else if ("3".equals(status)) {
			tv_status.setText("注销");
		} else {
			tv_status.setText(textOf(status));
		}

		if ("2".equals(vo.getAccountType())) {
			tv_account_type.setText("没有开户名称");
			ll_account_name.setVisibility(View.GONE);
		} else {
			tv_account_type.setText("有开户名称");
			ll_account_name.setVisibility(View.VISIBLE);
			tv_account.setText(textOf(vo.getAccountName()));
		}
		tv_bankname.setText(textOf(vo.getBank()));
		tv_bankcard_id.setText(textOf(vo.getBankNumber()));

		licenseimage = fullUrl(vo.getLicenseimage());
		openimage = fullUrl(vo.getOpenimage());
		if (!TextUtils.isEmpty(licenseimage)) {
			GlideUtils.loadImage(mContext, licenseimage, iv_yingye);
		}
		if (!TextUtils.isEmpty(openimage)) {
			GlideUtils.loadImage(mContext, openimage, iv_xukezheng);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_yingye:// 营业执照
				startPreview(licenseimage);
				break;
			case R.id.iv_xukezheng:// 开业许可证
				startPreview(openimage);
				break;
			}
		}
	};

	/**
	 * 启动预览
	 */
	private void startPreview(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(url);
		Intent mIntent = new Intent(mContext, PreviewActivity.class);
		mIntent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
		mIntent.putExtra("urls", urls);
		mIntent.putExtra("currentPosition", 0);
		startActivity(mIntent);
	}

	/**
	 * 相对地址拼接OSS根地址
	 */
	private String fullUrl(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		if (path.startsWith("http") || path.startsWith("HTTP")) {
			return path;
		}
		return ConfigPrefs.getOssUrl() + path;
	}

	private String textOf(String text) {
		return text == null ? "" : text;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
