/*
 * Collects a merchant's qualification details (a licence image, a permit image, several text
 * fields, a status, a personal or company type and an account-name choice) and submits them in one
 * call to MineApiImpl.submitIdentityInfo. Tapping an empty image slot sets photoTag and opens a
 * camera or gallery menu. onActivityResult decodes the chosen bitmap and shows it, SaveFileTask
 * writes it to a file off the main thread, and _requestUpload uploads that file and stores the
 * returned URL in the field that photoTag selects. One loading dialog spans the save and the
 * upload. The back key asks for confirmation before the screen closes.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseMenuDialog;
import cn.melvalix.library.baseui.basic.BasePickerDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.listener.OnMenuSignleListener;
import cn.melvalix.library.baseui.preview.PreviewActivity;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.stub.SelectableRoundedImageView;
import cn.melvalix.library.baseui.util.ImageTool;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.api.SysImpl;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.entity.RespUpload;
import cn.melvalix.library.network.entity.UploadFileInfo;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.sub.GlideUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传认证资料
 */
public class IdentityUploadActivity extends BaseActivity {
	private SelectableRoundedImageView iv_yingye;
	private SelectableRoundedImageView iv_xukezheng;
	private ImageView iv_yingye_delete;
	private ImageView iv_xukezheng_delete;
	private TextView tv_company;
	private TextView tv_person;
	private InputEditText edit_zhizhao_name;
	private InputEditText edit_xiyong_no;
	private InputEditText edit_jy_name;
	private InputEditText edit_jy_fw;
	private InputEditText edit_account;
	private InputEditText edit_bankname;
	private InputEditText edit_bankcard_id;
	private TextView tv_status;
	private LinearLayout ll_account_name;
	private TextView tv_account_has;
	private TextView tv_account_no;
	
	private TextView tv_identitytype_label;
	private InputEditText edit_identitytype;

	/**
	 * Empty means no licence has been uploaded yet, so a tap on the slot opens the picker instead
	 * of a preview. After an upload succeeds it holds the URL from the server, and _requestSubmit
	 * refuses to submit while it is empty.
	 */
	private String licenseimage = ""; // 营业执照图片
	private String openimage = "";// 开业许可证
	/**
	 * Set to 1 (licence) or 2 (permit) when an empty slot is tapped. onActivityResult reads it to
	 * pick which image view shows the bitmap, and the upload success callback reads it to pick
	 * which field stores the URL, so the routing always follows the last empty slot tapped.
	 */
	private int photoTag = 1;
	/**
	 * Starts as 1, the personal form the screen opens with, until one of the two tabs is tapped.
	 */
	private int type = 1; //认证类型（1=个人，2=企业）
	/**
	 * 1 shows ll_account_name and 2 hides it. The value is sent as it is, and _requestSubmit still
	 * requires the account text whichever value is set.
	 */
	private int account_type=1;//账户名称（1=有，2=没有）
	/**
	 * Rebuilt on every menu choice and read back when the camera result arrives. It is kept in the
	 * saved instance state so that the path survives if the activity is recreated while the camera
	 * app is open.
	 */
	private String mTempPhotoPath;

	private static final String TAG = "plugin-user:IdentityUploadActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path saved by onSaveInstanceState, so a photo taken before
		// recreation can still be found.
		if (savedInstanceState != null) {
			mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mTempPhotoPath", mTempPhotoPath);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_identity_upload;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	protected void handIntent(Intent intent) {

	}

	@Override
	protected void initViews() {
		setTopBarTitle("填写资质信息");

		iv_yingye = findViewById(R.id.iv_yingye);
		iv_xukezheng = findViewById(R.id.iv_xukezheng);
		iv_yingye_delete = findViewById(R.id.iv_yingye_delete);
		iv_xukezheng_delete = findViewById(R.id.iv_xukezheng_delete);

		iv_yingye.setOnClickListener(onClickListener);
		iv_xukezheng.setOnClickListener(onClickListener);
		iv_yingye_delete.setOnClickListener(onClickListener);
		iv_xukezheng_delete.setOnClickListener(onClickListener);
		tv_identitytype_label=(TextView) findViewById(R.id.tv_identitytype_label);
		edit_identitytype=(InputEditText) findViewById(R.id.edit_identitytype);

		tv_person = findViewById(R.id.tv_person);
		tv_company = findViewById(R.id.tv_company);
		tv_person.setOnClickListener(onClickListener);
		tv_company.setOnClickListener(onClickListener);
		
		// Both slots start with the add placeholder, and the delete handlers put it back.
		GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_yingye);
		GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_xukezheng);

		edit_zhizhao_name = findViewById(R.id.edit_zhizhao_name);
		edit_xiyong_no = findViewById(R.id.edit_xiyong_no);
		edit_jy_name = findViewById(R.id.edit_jy_name);
		edit_jy_fw = findViewById(R.id.edit_jy_fw);

		edit_account = findViewById(R.id.edit_account);
		edit_bankname = findViewById(R.id.edit_bankname);
		edit_bankcard_id = findViewById(R.id.edit_bankcard_id);

		tv_status = findViewById(R.id.tv_status);
		tv_status.setOnClickListener(onClickListener);
		ll_account_name=findViewById(R.id.ll_account_name);
		tv_account_has=findViewById(R.id.tv_account_has);
		tv_account_has.setOnClickListener(onClickListener);
		tv_account_no=findViewById(R.id.tv_account_no);
		tv_account_no.setOnClickListener(onClickListener);

		findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
	}
	
	/**
	 * 启动预览
	 * 
	 * @param url
	 */
	private void startPreview(String url) {
		// PreviewActivity gets a one-element list opened at position 0, together with the OSS base
		// URL.
		List<String> urls = new ArrayList<String>();
		urls.add(url);
		Intent mIntent = new Intent(mContext, PreviewActivity.class);
		mIntent.putExtra("ossUrl", ConfigPrefs.getOssUrl());
		mIntent.putExtra("urls", (ArrayList<String>) urls);
		mIntent.putExtra("currentPosition", 0);
		startActivity(mIntent);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// These drawables are loaded on every click but are used only by the two account-name
			// toggles.
			Drawable checked = getResources().getDrawable(R.drawable.ic_checked);
			Drawable unChecked = getResources().getDrawable(R.drawable.ic_unchecked);
			switch (v.getId()) {
			case R.id.btn_submit:// 提交
				_requestSubmit();
				break;

			case R.id.iv_yingye:// 营业执照
			{
				// An empty field means nothing has been uploaded yet, so the tap picks an image;
				// otherwise it previews the uploaded one.
				if (TextUtils.isEmpty(licenseimage)) {
					photoTag = 1;
					BaseMenuDialog.showMenuOperationDialog(mContext, new String[] { "拍照", "从相册选择" },
							menuSingleListener);
				} else {
					// A relative value gets the OSS base prepended. For example, "img/a.png"
					// becomes the OSS URL followed by "img/a.png". The field itself is rewritten,
					// so a later submit sends the prefixed value, and a second tap skips the
					// prefixing.
					if (!licenseimage.startsWith("http") && !licenseimage.startsWith("HTTP"))
						licenseimage = ConfigPrefs.getOssUrl() + licenseimage;
					startPreview(licenseimage);
				}
			}
				break;

			case R.id.iv_xukezheng:// 开业许可证
			{
				if (TextUtils.isEmpty(openimage)) {
					photoTag = 2;
					BaseMenuDialog.showMenuOperationDialog(mContext, new String[] { "拍照", "从相册选择" },
							menuSingleListener);
				} else {
					if (!openimage.startsWith("http") && !openimage.startsWith("HTTP"))
						openimage = ConfigPrefs.getOssUrl() + openimage;
					startPreview(openimage);
				}
			}
				break;

			case R.id.iv_yingye_delete:// 营业执照删除
			{
				// Clearing the field makes _requestSubmit block again and makes the next tap on
				// the slot open the picker instead of the preview.
				licenseimage = "";
				GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_yingye);
				iv_yingye_delete.setVisibility(View.INVISIBLE);
			}
				break;

			case R.id.iv_xukezheng_delete:// 开业许可证删除
			{
				openimage = "";
				GlideUtils.loadImage(mContext, R.drawable.ic_pic_add, iv_xukezheng);
				iv_xukezheng_delete.setVisibility(View.INVISIBLE);
			}
				break;

			case R.id.tv_person:// 个人
				// Only the label and hint of edit_identitytype change between the two types; the
				// same field's text is submitted either way.
				type = 1;
				tv_person.setTextColor(Color.parseColor("#FFFFFF"));
				tv_person.setBackgroundResource(R.drawable.bg_identity_bar_selected);
				tv_company.setTextColor(Color.parseColor("#666666"));
				tv_company.setBackgroundResource(R.drawable.bg_identity_bar_un_selected);
				tv_identitytype_label.setText("经营者");
				edit_identitytype.setHint("请输入经营者");
				break;

			case R.id.tv_company:// 单位
				type = 2;
				tv_person.setTextColor(Color.parseColor("#666666"));
				tv_person.setBackgroundResource(R.drawable.bg_identity_bar_un_selected);
				tv_company.setTextColor(Color.parseColor("#FFFFFF"));
				tv_company.setBackgroundResource(R.drawable.bg_identity_bar_selected);
				tv_identitytype_label.setText("法定代表人");
				edit_identitytype.setHint("请输入法定代表人");
				break;
			case R.id.tv_account_has:// 有开户名称
				ll_account_name.setVisibility(View.VISIBLE);
				account_type=1;
				tv_account_has.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
				tv_account_no.setCompoundDrawablesWithIntrinsicBounds(unChecked, null, null, null);
				break;
			case R.id.tv_account_no:// 没有开户名称
				ll_account_name.setVisibility(View.GONE);
				account_type=2;
				tv_account_has.setCompoundDrawablesWithIntrinsicBounds(unChecked, null, null, null);
				tv_account_no.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
				break;

			case R.id.tv_status:// 状态
			{
				List<String> arrayList = new ArrayList<>();
				arrayList.add("存续");
				arrayList.add("正常");
				arrayList.add("注销");
				// The picker writes the chosen text into tv_status, and _requestSubmit later maps
				// that text to a number from 1 to 3.
				BasePickerDialog.showSelectPicker(mContext, arrayList, tv_status);
			}
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	private OnMenuSignleListener menuSingleListener = new OnMenuSignleListener() {

		@Override
		public void onMenuSingleClick(int position) {

			// A fresh timestamped path is made for every choice, including the gallery, where it
			// goes unused.
			mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis()
					+ ".jpeg";
			switch (position) {
			case 0:
				// 拍照，请求码 1
				ImageTool.takePhoto(mContext, mTempPhotoPath, 1);
				break;
			case 1:
				// 相册，请求码 0
				ImageTool.pickFromGallery(mContext, 0);
				break;
			default:
				break;
			}
			// The menu is closed after the camera or gallery has been launched, whichever entry
			// was chosen.
			BaseMenuDialog.dismissDialog();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that is not RESULT_OK is ignored, so the slot and its field stay as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:// 相册
				if (data.getData() == null) {
					BaseToast.showToast(mContext, "从相册选择失败");
					return;
				}
				// 已获取到图片路径,调用保存方法
				Bitmap bitmap = null;
				try {
					// The full bitmap is decoded on the main thread; only the file write is moved
					// to the background task.
					bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bitmap == null) {
					BaseToast.showToast(mContext, "从相册选择失败，无图像");
					return;
				}
				// The bitmap is shown at once, before it is uploaded. If the save or upload then
				// fails, the image stays visible while the field stays empty, so the delete icon
				// remains hidden and submitting is still blocked.
				switch (photoTag) {
				case 1:
					// 营业执照
					iv_yingye.setImageBitmap(bitmap);
					break;

				case 2:
					// 开业许可证
					iv_xukezheng.setImageBitmap(bitmap);
					break;
				}
				new SaveFileTask().execute(bitmap);

				break;
			case 1:// 拍照
				// The camera result carries no data here, so success is judged only by whether the
				// file exists at mTempPhotoPath.
				File temp_photo_file = new File(mTempPhotoPath);
				if (!temp_photo_file.exists()) {
					BaseToast.showToast(mContext, "拍照失败");
					return;
				}
				Uri imageUri = Uri.fromFile(temp_photo_file);

				bitmap = null;
				try {
					bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bitmap == null) {
					BaseToast.showToast(mContext, "拍照失败,无图像");
					return;
				}
				switch (photoTag) {
				case 1:
					// 营业执照
					iv_yingye.setImageBitmap(bitmap);
					break;

				case 2:
					// 开业许可证
					iv_xukezheng.setImageBitmap(bitmap);
					break;
				}
				new SaveFileTask().execute(bitmap);
				break;
			}
		}
	}

	/**
	 * Writes the bitmap to a PNG file on a background thread, then hands the file to
	 * _requestUpload on the main thread.
	 */
	private class SaveFileTask extends AsyncTask<Bitmap, Integer, File> {

		Bitmap bitmap = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This dialog is closed by onPostExecute on a save failure, by _requestUpload when the
			// file is missing, or by the upload's onFinish callback.
			BaseDialog.showDialogLoading(mContext, "正在上传...");
		}

		@Override
		protected File doInBackground(Bitmap... params) {
			try {
				bitmap = params[0];
				if (bitmap == null)
					return null;

				// The millisecond timestamp in the name keeps the files from successive picks
				// apart.
				File file = ImageTool.saveImageToGalleryFile(mContext, bitmap,
						"file_" + System.currentTimeMillis() + ".png");
				return file;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(File file) {
			super.onPostExecute(file);
			if (file == null) {
				BaseToast.showToast(mContext, "存储失败");
				BaseDialog.dismissDialog();
				return;
			}
			_requestUpload(file);
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param uploadFile
	 */
	private void _requestUpload(File uploadFile) {
		// This check also has to close the dialog opened in onPreExecute, because no upload
		// callback will run to close it.
		if (!uploadFile.exists()) {
			BaseToast.showToast(mContext, "文件不存在");
			BaseDialog.dismissDialog();
			return;
		}

		SysImpl.upload(mContext, false, uploadFile, new ApiCallBack<RespUpload>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
				BaseDialog.dismissDialog();
			}

			@Override
			public void onUpProgress(long count, long current, float progress, long speed) {
			}

			@Override
			public void onSuccess(RespUpload entity) {
				// If the activity is gone by the time the upload returns, the result is dropped,
				// no field is set and the temporary file is kept.
				if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {

				} else {
					if (entity == null) {
						BaseToast.showToast(mContext, "文件上传失败");
						return;
					} else {
						UploadFileInfo data = entity.getData();
						if (data == null) {
							BaseToast.showToast(mContext, "文件上传失败");
							return;
						} else {
							String url = data.getUrl();
							// The URL goes to whichever slot photoTag names at this moment, not
							// the one that was current when the upload started.
							switch (photoTag) {
							case 1:
								// 营业执照
								licenseimage = url;
								iv_yingye_delete.setVisibility(View.VISIBLE);
								break;

							case 2:
								// 开业许可证
								openimage = url;
								iv_xukezheng_delete.setVisibility(View.VISIBLE);
								break;
							}
							// 删除本地临时文件
							if (uploadFile.exists())
								uploadFile.delete();
						}
					}
				}
			}

			@Override
			public void onFail(int what) {
			}

			@Override
			public void onHandle(RespUpload entity, int what) {
			}

			@Override
			public void onHandJson(final String json) {
			}
		});
	}

	/**
	 * Fields are checked in a fixed order, and the first empty one shows its hint as a toast and
	 * stops the submit. The licence image is checked after status, and the permit image is checked
	 * last.
	 */
	private void _requestSubmit() {

		String zhizhao_name = edit_zhizhao_name.getText().toString();
		String xiyong_no = edit_xiyong_no.getText().toString();
		String jy_name = edit_jy_name.getText().toString();
		String jy_fw = edit_jy_fw.getText().toString();

		String account = edit_account.getText().toString();
		String bankname = edit_bankname.getText().toString();
		String bankcard_id = edit_bankcard_id.getText().toString();
		String status = tv_status.getText().toString();
		String identitytype = edit_identitytype.getText().toString();

		if (TextUtils.isEmpty(zhizhao_name)) {
			BaseToast.showToast(mContext, edit_zhizhao_name.getHint());
			return;
		}

		if (TextUtils.isEmpty(xiyong_no)) {
			BaseToast.showToast(mContext, edit_xiyong_no.getHint());
			return;
		}

		if (TextUtils.isEmpty(jy_name)) {
			BaseToast.showToast(mContext, edit_jy_name.getHint());
			return;
		}

		if (TextUtils.isEmpty(jy_fw)) {
			BaseToast.showToast(mContext, edit_jy_fw.getHint());
			return;
		}

		if (TextUtils.isEmpty(status)) {
			BaseToast.showToast(mContext, tv_status.getHint());
			return;
		}
		// Unknown status text falls through with the default of 1. For example, "正常" gives 2,
		// while any text that is not in the picker list gives 1.
		int statusType = 1;
		switch (status) {
		case "存续":
			statusType = 1;
			break;
		case "正常":
			statusType = 2;
			break;
		case "注销":
			statusType = 3;
			break;
		default:
		}

		if (TextUtils.isEmpty(licenseimage)) {
			BaseToast.showToast(mContext, "请上传营业执照");
			return;
		}

		if (TextUtils.isEmpty(account)) {
			BaseToast.showToast(mContext, edit_account.getHint());
			return;
		}

		if (TextUtils.isEmpty(bankname)) {
			BaseToast.showToast(mContext, edit_bankname.getHint());
			return;
		}

		if (TextUtils.isEmpty(bankcard_id)) {
			BaseToast.showToast(mContext, edit_bankcard_id.getHint());
			return;
		}

		if (TextUtils.isEmpty(identitytype)) {
			BaseToast.showToast(mContext, edit_identitytype.getHint());
			return;
		}

		if (TextUtils.isEmpty(openimage)) {
			BaseToast.showToast(mContext, "请上传开业许可证");
			return;
		}

		// type, statusType and account_type are sent as numbers, and both image fields carry the
		// URLs stored by the upload callback.
		MineApiImpl.submitIdentityInfo(mContext, false, type, zhizhao_name, xiyong_no, jy_name, jy_fw, statusType, licenseimage, account_type, account, bankname,
				bankcard_id, identitytype, openimage, new ApiCallBack<RespNoData>() {

			@Override
			public void onUpProgress(long count, long current, float progress, long speed) {

			}

			@Override
			public void onSuccess(RespNoData entity) {

				if (entity == null)
					return;
				// Only code 0 counts as success: the screen sets result 666 for its caller and
				// closes. A null entity gives no feedback at all.
				if (entity.getCode() == 0) {
					BaseToast.showToast(mContext, "已提交");
					setResult(666);
					finish();
				}else{
					BaseToast.showToast(mContext, "提交失败");
				}
			}

			@Override
			public void onStart() {
				// This dialog is shown in onStart and closed in onFinish.
				BaseDialog.showDialogLoading(mContext, "请稍候...");
			}

			@Override
			public void onHandle(RespNoData entity, int what) {

			}

			@Override
			public void onHandJson(String json) {

			}

			@Override
			public void onFinish() {
				BaseDialog.dismissDialog();
			}

			@Override
			public void onFail(int what) {

			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back press is consumed on ACTION_DOWN, so the screen closes only through the
		// confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			showDialogExitEdit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 弹窗提示是否退出编辑
	 */
	private void showDialogExitEdit() {
		// Only the confirm button has a listener, which finishes the activity; the cancel button
		// just closes the dialog.
		BaseDialog.showDialog(mContext, null, "确定要退出编辑吗？", "取消", "确定", null, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		}, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
