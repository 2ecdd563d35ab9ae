/*
 * Collects a new bank card's number, phone and bank and, for users whose account is not yet
 * opened, the holder's name, id number and id validity dates, then submits them through
 * presenterWallet.addWalletCardInfo. walletCardInfo is the draft shared by the text watcher, the
 * bank picker and the confirm button. The bank is filled either by a lookup that starts once eight
 * or more characters are typed, or by picking from a list loaded on demand. Presenter results
 * return to showData keyed by the type passed with each call: 0 for the looked-up bank, 1 for the
 * bank list and 2 for a saved card, which finishes with RESULT_OK.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import cn.melvalix.library.baseui.datepicker.CustomDatePicker;
import cn.melvalix.library.network.UserPrefs;

import com.fendelio.common.bean.MultiSelectInfo;
import com.fendelio.common.utils.DateUtils;
import com.fendelio.common.view.MultipleChoiceDialog;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.entity.WalletBankInfo;
import com.welrevan.hljk.mine.entity.WalletCardInfo;
import com.welrevan.hljk.mine.presenter.PresenterWallet;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 我的-我的钱包-添加银行卡
 */
public class WalletCardAddActivity extends BaseActivity {

    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.tv_card_bank)
    TextView tvCardBank;
    @BindView(R.id.et_card_mobile)
    EditText etCardMobile;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.tv_card_id_start)
    TextView tvCardIdStart;
    @BindView(R.id.tv_card_id_end)
    TextView tvCardIdEnd;
    @BindView(R.id.cb_card_id_long)
    CheckBox cbCardIdLong;
    @BindView(R.id.group_open)
    Group groupOpen;
    @BindView(R.id.tv_card_add_confirm)
    TextView tvCardAddConfirm;
    /**
     * Bank list from the server; it stays null until the bank field is first tapped, and later
     * taps reuse it.
     */
    private List<WalletBankInfo> walletBankInfoList;
    private WalletCardInfo walletCardInfo;
    /**
     * Picker entries built once from walletBankInfoList and reused for every later dialog.
     */
    private List<MultiSelectInfo> multiSelectInfoList;
    private MultipleChoiceDialog multipleChoiceDialog;
    private PresenterWallet presenterWallet;
    /**
     * True when the user has not opened an account yet; it shows the extra identity fields and
     * makes them required on submit.
     */
    private boolean isOpenAccount;

    /**
     * 界面跳转 返回数据
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, WalletCardAddActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_activity_card_add;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("添加银行卡");
        //是否开户
        if (UserPrefs.getUserInfo().getLs_open_account() == 0) {
            isOpenAccount = true;
        } else {
            isOpenAccount = false;
        }
        if (isOpenAccount) {
            groupOpen.setVisibility(View.VISIBLE);
        }

        // The draft is filled by the bank lookup or picker, and the confirm button then copies the
        // text fields into it.
        walletCardInfo = new WalletCardInfo();
        presenterWallet = new PresenterWallet(this);
    }

    @Override
    public void setOthers() {
        tvCardBank.setOnClickListener(this);
        tvCardIdStart.setOnClickListener(this);
        tvCardIdEnd.setOnClickListener(this);
        tvCardAddConfirm.setOnClickListener(this);

        // Checking marks the id as long-term and locks the end date; unchecking clears both dates
        // and unlocks them, so a new range must be picked.
        cbCardIdLong.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvCardIdEnd.setText("长期有效");
                tvCardIdEnd.setEnabled(false);
            } else {
                tvCardIdStart.setText("");
                tvCardIdEnd.setText("");
                tvCardIdStart.setEnabled(true);
                tvCardIdEnd.setEnabled(true);
            }
        });

        //银行卡号监听，获取银行信息
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the number reaches 8 characters, every further edit sends a new bank
                // lookup, and each reply sets the bank in showData case 0.
                if (etCardNumber.length() >= 8) {
                    presenterWallet.getWalletCardBankInfo(0, etCardNumber.getText().toString());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_card_bank:
                // The first tap loads the list (type 1), and showData opens the picker when it
                // arrives.
                if (walletBankInfoList == null) {
                    presenterWallet.getWalletBankInfo(1);
                } else {
                    showBankList();
                }
                break;
            case R.id.tv_card_id_start:
                showTime(true);
                break;
            case R.id.tv_card_id_end:
                showTime(false);
                break;
            case R.id.tv_card_add_confirm:
                //添加银行卡
                walletCardInfo.setCard_num(etCardNumber.getText().toString().trim());
                walletCardInfo.setCardMobile(etCardMobile.getText().toString().trim());
                walletCardInfo.setCard_name(etCardName.getText().toString().trim());
                walletCardInfo.setId_card(etCardId.getText().toString().trim());
                walletCardInfo.setId_card_efficient_at(tvCardIdStart.getText().toString().trim());
                // When the long-term box is checked, this saves the 长期有效 label as the end date.
                walletCardInfo.setId_card_ended_at(tvCardIdEnd.getText().toString().trim());
                walletCardInfo.setIs_open(isOpenAccount ? 1 : 0);
                walletCardInfo.setId_card_long_term(cbCardIdLong.isChecked() ? 1 : 0);

                // Checks stop at the first empty required field and show that field's hint as the
                // message; identity fields are required only when isOpenAccount, and the end date
                // is skipped for a long-term id.
                if (TextUtils.isEmpty(walletCardInfo.getCard_num())) {
                    toastMsg(etCardNumber.getHint().toString());
                } else if (TextUtils.isEmpty(walletCardInfo.getBank_name())) {
                    toastMsg(tvCardBank.getHint().toString());
                } else if (TextUtils.isEmpty(walletCardInfo.getCardMobile())) {
                    toastMsg(etCardMobile.getHint().toString());
                } else if (isOpenAccount && TextUtils.isEmpty(walletCardInfo.getCard_name())) {
                    toastMsg(etCardName.getHint().toString());
                } else if (isOpenAccount && TextUtils.isEmpty(walletCardInfo.getId_card())) {
                    toastMsg(etCardId.getHint().toString());
                } else if (isOpenAccount && TextUtils.isEmpty(walletCardInfo.getId_card_efficient_at())) {
                    toastMsg(tvCardIdStart.getHint().toString());
                } else if (isOpenAccount && !cbCardIdLong.isChecked() && TextUtils.isEmpty(walletCardInfo.getId_card_ended_at())) {
                    toastMsg(tvCardIdEnd.getHint().toString());
                } else {
                    presenterWallet.addWalletCardInfo(2, walletCardInfo);
                }
                break;
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Also skips when tvCardBank is null, which is its state after the view binding is
        // cleared.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing() || tvCardBank == null)
            return;

        switch (type) {
            case 0:
                WalletBankInfo walletBankInfo = (WalletBankInfo) data;
                tvCardBank.setText(walletBankInfo.getName());

                // bank_name receives the bank's id and bank_deposit its display name; the picker
                // stores them the same way.
                walletCardInfo.setBank_name(walletBankInfo.getId());
                walletCardInfo.setBank_deposit(walletBankInfo.getName());
                break;
            case 1:
                walletBankInfoList = (List<WalletBankInfo>) data;
                showBankList();
                break;
            case 2:
                // Lets the card list screens that started this one reload on RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    public void showBankList() {
        // Builds the picker entries once, only after the bank list has loaded, all unselected at
        // first.
        if (walletBankInfoList != null && multiSelectInfoList == null) {
            multiSelectInfoList = new ArrayList<>();
            for (WalletBankInfo walletBankInfo : walletBankInfoList) {
                MultiSelectInfo multiSelectInfo = new MultiSelectInfo(walletBankInfo.getId(),
                        walletBankInfo.getName(), false);
                multiSelectInfoList.add(multiSelectInfo);
            }
        }

        if (multipleChoiceDialog == null) {
            // The dialog is created once and reused for each tap.
            multipleChoiceDialog = new MultipleChoiceDialog(this);
        }
        multipleChoiceDialog.showDialog(multiSelectInfoList, "银行名称", multiSelectInfo -> {
            // A null selection leaves the current bank unchanged and asks the user to choose.
            if (multiSelectInfo == null) {
                toastMsg("请选择 银行名称");
            } else {
                tvCardBank.setText(multiSelectInfo.getName());
                walletCardInfo.setBank_name(multiSelectInfo.getIdStr());
                walletCardInfo.setBank_deposit(multiSelectInfo.getName());
            }
        });
    }

    public void showTime(final boolean isFront) {
        // The selectable range is bounded by DateUtils.getTimeOldOrFuture(-100) and
        // getTimeOldOrFuture(100).
        CustomDatePicker customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps the text before the last space, dropping the time part; the picker's
                // string must contain a space, or substring throws.
                String str = time.substring(0, time.lastIndexOf(" "));
                // isFront selects the start date field; otherwise the end date field is set.
                if (isFront) {
                    tvCardIdStart.setText(str);
                } else {
                    tvCardIdEnd.setText(str);
                }
            }
        }, DateUtils.getTimeOldOrFuture(-100), DateUtils.getTimeOldOrFuture(100));
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        customDatePicker.show("2022-01-01");
    }
}
