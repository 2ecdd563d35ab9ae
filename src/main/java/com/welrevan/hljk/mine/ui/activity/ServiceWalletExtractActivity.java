/*
 * Lets a service provider request a withdrawal. It receives wallet data from the caller, prefills
 * the amount and fee note, takes a bank card chosen on another screen, and submits the amount with
 * the card id through PresenterWallet. The caller launches it with request code 1000, and
 * handIntent must read the wallet before setInitView uses it. A chosen card arrives in
 * onActivityResult and is kept in walletCardInfo. A successful submission comes back in showData,
 * which notifies listeners, returns RESULT_OK and closes the screen.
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

/**
 * @Description: 服务商-申请提现
 */
public class ServiceWalletExtractActivity extends BaseActivity {

    @BindView(R.id.tv_extract_card) TextView tvExtractCard;
    @BindView(R.id.et_extract_money) EditText etExtractMoney;
    @BindView(R.id.tv_extract_notes) TextView tvExtractNotes;
    @BindView(R.id.tv_extract_confirm) TextView tvExtractConfirm;

    private PresenterWallet presenterWallet;
    private WalletInfo walletInfo;
    private WalletCardInfo walletCardInfo;

    /**
     * Callers must handle request code 1000 in their own onActivityResult to learn that a
     * withdrawal went through. The wallet travels as a Serializable extra under the same key that
     * handIntent reads.
     */
    public static void actionStartForResult(Activity context,WalletInfo walletInfo) {
        Intent intent = new Intent(context, ServiceWalletExtractActivity.class);
        intent.putExtra("walletInfo",walletInfo);
        context.startActivityForResult(intent,1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_activity_extract;
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        walletInfo= (WalletInfo) intent.getSerializableExtra("walletInfo");
    }

    @Override
    public void setInitView() {
        setTopBarTitle("服务商申请提现");
        // The full balance is prefilled. The fee note quotes the rate and real amount exactly as
        // supplied, so editing the amount does not change the note.
        etExtractMoney.setText(walletInfo.getMoney());
        tvExtractNotes.setText("注：本平台收取" + walletInfo.getRate() + "手续费，实际到账金额￥" + walletInfo.getReal_money() +
                "具体到账时间以实际打款为准。");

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
            case R.id.tv_extract_card://选择银行卡
                WalletCartExtractActivity.actionStart(mContext);
                break;
            case R.id.tv_extract_confirm://提现
                String money = etExtractMoney.getText().toString().trim();

                // The card is checked before the amount, so with neither one set only the card
                // message appears.
                if (walletCardInfo == null) {
                    toastMsg("请选择 银行卡");
                    return;
                }

                if (TextUtils.isEmpty(money)) {
                    toastMsg("请填写提现金额");
                    return;
                }

                presenterWallet.getServiceWalletExtractInfo(0,
                        money, walletCardInfo.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int no, Object data) {
        //提现成功
        EventBus.getDefault().post(new WalletExtractEvent());

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the bank name with the last four characters of the card number. For example, name B
     * and number 6222000012345678 give B（5678）.
     */
    public void setBankCard() {
        tvExtractCard.setText(walletCardInfo.getBank_name() + "（" + walletCardInfo.getCard_num().substring(
                walletCardInfo.getCard_num().length() - 4) + "）");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result that carries data is read as a card
        // choice and shown at once.
        if (resultCode == RESULT_OK && data != null) {
            walletCardInfo = (WalletCardInfo) data.getSerializableExtra("walletCardInfo");
            setBankCard();
        }
    }
}
