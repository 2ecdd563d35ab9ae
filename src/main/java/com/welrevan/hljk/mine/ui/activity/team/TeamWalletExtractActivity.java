/*
 * Collects a withdrawal request. It prefills the amount and fee note from the WalletInfo passed
 * in, takes a bank card back from WalletCartExtractActivity through onActivityResult, and submits
 * the amount and card id through PresenterWallet. Any result reaching showData posts a
 * WalletExtractEvent, which makes TeamWalletRecordFragment reload, and sets RESULT_OK so
 * TeamWalletActivity refreshes its balance before this screen closes.
 */
package com.welrevan.hljk.mine.ui.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.WalletExtractEvent;
import com.welrevan.hljk.mine.entity.WalletCardInfo;
import com.welrevan.hljk.mine.entity.WalletInfo;
import com.welrevan.hljk.mine.presenter.PresenterWallet;
import com.welrevan.hljk.mine.ui.activity.WalletCartExtractActivity;

import org.greenrobot.eventbus.EventBus;

public class TeamWalletExtractActivity extends BaseActivity {
    @BindView(R.id.tv_extract_card)
    TextView tvExtractCard;
    @BindView(R.id.et_extract_money)
    EditText etExtractMoney;
    @BindView(R.id.tv_extract_notes)
    TextView tvExtractNotes;
    @BindView(R.id.tv_extract_confirm)
    TextView tvExtractConfirm;

    private WalletInfo walletInfo;
    /**
     * Null until a card comes back from the card screen; confirm refuses to submit while it is
     * null.
     */
    private WalletCardInfo walletCardInfo;
    private PresenterWallet presenterWallet;

    /**
     * Started for a result with request code 1000; walletInfo travels as a Serializable extra and
     * is read back with getSerializableExtra.
     */
    public static void actionStartForResult(Activity activity, WalletInfo walletInfo) {
        Intent intent = new Intent(activity, TeamWalletExtractActivity.class);
        intent.putExtra("walletInfo", walletInfo);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // Null when the extra is missing, which setInitView checks before prefilling.
        walletInfo = (WalletInfo) intent.getSerializableExtra("walletInfo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_activity_extract;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("申请提现");
        if (walletInfo != null) {
            etExtractMoney.setText(walletInfo.getMoney());
            tvExtractNotes.setText("注：本平台收取" + walletInfo.getRate() + "手续费，实际到账金额￥" + walletInfo.getReal_money() + "具体到账时间以实际打款为准。");
        }
        presenterWallet = new PresenterWallet(this);
    }

    @Override
    public void setOthers() {
        tvExtractCard.setOnClickListener(this);
        tvExtractConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_extract_card:
                // The chosen card is expected back in onActivityResult under the walletCardInfo
                // extra.
                WalletCartExtractActivity.actionStart(mContext);
                break;
            case R.id.tv_extract_confirm:
                String etMoney = etExtractMoney.getText().toString().trim();
                // The card is checked before the amount, so if neither is set only the card prompt
                // shows.
                if (walletCardInfo == null) {
                    toastMsg("请选择 银行卡");
                    return;
                }

                // Only emptiness is checked here; the trimmed text goes to the presenter, so " 50
                // " is sent as "50".
                if (TextUtils.isEmpty(etMoney)) {
                    toastMsg("请填写提现金额");
                    return;
                }

                presenterWallet.getTeamWalletExtractInfo(0, etMoney, walletCardInfo.getId());
                break;
        }
    }

    @Override
    public void showData(int type, Object object) {
        // type and object are not examined, so any report the presenter sends here is treated as a
        // finished withdrawal.
        EventBus.getDefault().post(new WalletExtractEvent());
        setResult(RESULT_OK);
        finish();
    }

    public void setBankCard() {
        // Shows the bank name with the last four characters of the card number in full-width
        // brackets; a number ending in 1234 gives "name（1234）".
        tvExtractCard.setText(walletCardInfo.getBank_name() + "（" + walletCardInfo.getCard_num().substring(walletCardInfo.getCard_num().length() - 4) + "）");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK that carries data is taken as a card choice, whatever the requestCode.
        if (resultCode == RESULT_OK && data != null) {
            walletCardInfo = (WalletCardInfo) data.getSerializableExtra("walletCardInfo");
            setBankCard();
        }
    }
}
