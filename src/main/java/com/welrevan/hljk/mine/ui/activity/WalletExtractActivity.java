/*
 * Lets the user request a withdrawal of wallet money to a chosen bank card. The caller starts this
 * screen for a result with a WalletInfo extra, which handIntent reads. setInitView then uses that
 * extra to pre-fill the amount and fee note, and skips this when it is null. The card is picked in
 * another screen, and its RESULT_OK reply fills walletCardInfo. Confirm checks the card and amount
 * and hands them to PresenterWallet, whose reply in showData posts a WalletExtractEvent, returns
 * RESULT_OK and closes.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.WalletExtractEvent;
import com.welrevan.hljk.mine.entity.WalletCardInfo;
import com.welrevan.hljk.mine.entity.WalletInfo;
import com.welrevan.hljk.mine.presenter.PresenterWallet;

import org.greenrobot.eventbus.EventBus;

public class WalletExtractActivity extends BaseActivity {


	@BindView(R.id.tv_extract_card)
	TextView tvExtractCard;
	@BindView(R.id.et_extract_money)
	EditText etExtractMoney;
	@BindView(R.id.tv_extract_notes)
	TextView tvExtractNotes;
	@BindView(R.id.tv_extract_confirm)
	TextView tvExtractConfirm;

	private PresenterWallet presenterWallet;
	private WalletInfo walletInfo;
	/**
	 * Stays null until a card comes back through onActivityResult, and confirm refuses to submit
	 * while it is null.
	 */
	private WalletCardInfo walletCardInfo;

	/**
	 * Once a withdrawal succeeds, the caller receives this screen's RESULT_OK under request code
	 * 1000.
	 */
	public static void actionStartForResult(Activity mContext, WalletInfo walletInfo) {
		Intent intent = new Intent();
		intent.setClass(mContext, WalletExtractActivity.class);
		intent.putExtra("walletInfo", walletInfo);
		mContext.startActivityForResult(intent, 1000);
	}

	@Override
	public void handIntent(Intent intent) {
		super.handIntent(intent);
		walletInfo = (WalletInfo) intent.getSerializableExtra("walletInfo");
	}

	@Override
	public void setInitView() {
		setTopBarTitle("申请提现");
		if (walletInfo != null) {
			etExtractMoney.setText(walletInfo.getMoney());
			tvExtractNotes.setText("注：本平台收取" + walletInfo.getRate() + "手续费，实际到账金额￥" + walletInfo.getReal_money() + "具体到账时间以实际打款为准。");
		}
		// The confirm branch of onClick calls this presenter, so it must exist before the
		// listeners set in setOthers can fire.
		presenterWallet = new PresenterWallet(this);
	}

	@Override
	public void setOthers() {

		tvExtractCard.setOnClickListener(this);
		tvExtractConfirm.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.wallet_activity_extract;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_extract_card:
				WalletCartExtractActivity.actionStart(mContext);
				break;
			case R.id.tv_extract_confirm:
				// Whitespace is trimmed, so an amount of only spaces counts as empty, and no
				// numeric check is made here.
				String money = etExtractMoney.getText().toString().trim();
				if (walletCardInfo == null) {
					toastMsg("请选择 银行卡");
					return;
				}
				if (TextUtils.isEmpty(money)) {
					toastMsg("请填写提现金额");
					return;
				}
				// The first argument is always 0, and the card's id, not the card object,
				// identifies the destination.
				presenterWallet.getWalletExtractInfo(0, money, walletCardInfo.getId());
				break;
		}
	}

	@Override
	public void showData(int statusCode, Object o) {
		// Runs for every statusCode, so any reply routed here is treated as a successful
		// withdrawal.
		EventBus.getDefault().post(new WalletExtractEvent());
		setResult(Activity.RESULT_OK);
		finish();
	}

	public void setBankCard() {
		// Shows the bank name plus the last four characters of the card number, so a number ending
		// in 6789 displays as the name followed by （6789）.
		tvExtractCard.setText(walletCardInfo.getBank_name() + "（" + walletCardInfo.getCard_num().substring(walletCardInfo.getCard_num().length() - 4) + "）");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so any child that returns RESULT_OK with data is taken as a
		// card selection.
		switch (resultCode) {
			case Activity.RESULT_OK:
				if (data != null) {
					walletCardInfo = (WalletCardInfo) data.getSerializableExtra("walletCardInfo");
					setBankCard();
				}
				break;
		}
	}
}
