/*
 * Drives the wallet screens end to end under Robolectric, logging in as the store account and
 * comparing what each screen shows with sums worked out straight from the wallet_records of the
 * BackendServer returned by AppDriver.backend(). The helpers lay lists out so row holders exist,
 * collect an activity's page fragments and their record counts, and walk the card chooser. Each
 * test taps a control and picks up the started screen with AppDriver.follow. Robolectric does not
 * hand a finished screen's result back to its caller, so intents are peeked before following and
 * answered later with receiveResult, which is what makes a wallet reload.
 */
package com.welrevan.hljk.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrevan.hljk.AppDriver;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.ui.activity.team.TeamBonusActivity;
import com.welrevan.hljk.mine.ui.activity.team.TeamWalletActivity;
import com.welrevan.hljk.mine.ui.activity.team.TeamWalletExtractActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.BackendServer;

/**
 * The bonus hub, the store, technician and partner wallets (balance, records,
 * withdraw), bank cards; and the rule that a withdrawal above the balance is refused while one
 * within it lowers the balance and adds a record.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    /** All texts under a view, also off screen. */
    private static String textOf(android.view.View v) {
        // Depth first: a TextView contributes its text and a "|" separator, and any other view
        // starts empty. EditTexts and Buttons count as TextViews here, so a row holding the texts
        // A and B yields "A|B|".
        StringBuilder b = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "|" : "");
        // The instanceof test sits in the loop condition, so for a leaf view the loop ends at
        // once. Visibility is never checked, which is why hidden and scrolled-off children are
        // still included.
        for (int k = 0; v instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) v).getChildCount(); k++) {
            b.append(textOf(((android.view.ViewGroup) v).getChildAt(k)));
        }
        return b.toString();
    }


    /** The activity's own page fragments, in order (without helper fragments such as Glide's). */
    private static List<Fragment> tabsOf(androidx.fragment.app.FragmentActivity a) {
        // Copies the manager's fragments into an ArrayList so that removeIf edits only this copy.
        List<Fragment> l = new java.util.ArrayList<>(a.getSupportFragmentManager().getFragments());
        // Glide's helper fragments come from the com.bumptech package and have no place among the
        // pages. Fragments whose view has not been created yet are dropped as well, so every
        // fragment left has a view to search.
        l.removeIf(f -> f.getClass().getName().startsWith("com.bumptech") || f.getView() == null);
        return l;
    }


    /**
     * Explicit intent for class c, built on the Robolectric application.
     */
    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition only finds holders of rows that have been laid out, so
        // the list is first measured and laid out at a fixed 1080 by 1920. Without this step it
        // returns null, and rows beyond that area still do.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Item counts of the record lists of the wallet's two pages (income, withdrawals). */
    private static int[] recordCounts(FragmentActivity a) {
        // Each page is expected to hold an rlv_public_all list with an adapter set, otherwise a
        // NullPointerException is thrown here. The array has one slot per page, so index 1 exists
        // only when two pages are attached.
        List<Fragment> fs = tabsOf(a);
        int[] n = new int[fs.size()];
        for (int k = 0; k < fs.size(); k++) {
            RecyclerView rv = fs.get(k).getView().findViewById(R.id.rlv_public_all);
            n[k] = rv.getAdapter().getItemCount();
        }
        return n;
    }

    /**
     * Recomputes the balance from the raw records: each record of this user and wallet adds its
     * money when kind is income and subtracts it for any other kind. For example, incomes of 100
     * and 50 and a withdrawal of 30 give 120, and no records at all give 0.
     */
    private static double balance(BackendServer s, int uid, String wallet) {
        double b = 0;
        for (JsonObject r : s.store().where("wallet_records", r -> r.get("user_id").getAsInt() == uid
                && r.get("wallet").getAsString().equals(wallet))) {
            b += (r.get("kind").getAsString().equals("income") ? 1 : -1) * r.get("money").getAsDouble();
        }
        return b;
    }

    /** Chooses the first card on the card chooser the extract screen opened, as the user taps it. */
    private static void chooseCard(Activity extract) {
        // Tapping the card field starts the chooser. Its intent is peeked first, since peeking
        // leaves it queued and the same intent is needed to answer that request.
        AppDriver.tap(extract.findViewById(R.id.tv_extract_card));
        Intent started = shadowOf(extract).peekNextStartedActivity();
        WalletCartExtractActivity chooser = AppDriver.follow(extract, WalletCartExtractActivity.class);
        // The chooser loads its cards asynchronously, so the first row exists only once the
        // adapter has items.
        AppDriver.waitFor(() -> ((RecyclerView) chooser.findViewById(R.id.rlv_extract_card)).getAdapter().getItemCount() > 0);
        AppDriver.tap(holder(chooser.findViewById(R.id.rlv_extract_card), 0).itemView);
        // Picking a card finishes the chooser with a result. That result is passed to the extract
        // screen by hand.
        assertTrue(chooser.isFinishing());
        shadowOf(extract).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void bonusHubOpensTheStoreWalletWithBalanceAndRecords() throws Exception {
        BackendServer s = AppDriver.backend();
        // User id 2, used for every balance and count in this class, is the account logged in
        // here.
        AppDriver.login("13900139000", "store1234");
        MyBonusActivity hub = AppDriver.open(MyBonusActivity.class, intent(MyBonusActivity.class));
        // On this hub, tv_bonus_ycs leads to the store wallet.
        AppDriver.tap(hub.findViewById(R.id.tv_bonus_ycs));
        WalletActivity wallet = AppDriver.follow(hub, WalletActivity.class);
        // Gives the wallet's balance and record requests time to finish before the screenshot and
        // the assertions.
        AppDriver.settle(1000);
        AppDriver.capture(wallet.findViewById(android.R.id.content), "47-wallet");
        // The screen shows two decimals, so the computed balance is formatted the same way in the
        // default locale: 356.5 becomes "356.50".
        assertEquals(String.format("%.2f", balance(s, 2, "store")),
                ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        int[] n = recordCounts(wallet);
        // The first page lists at least two records in the backend data these tests start from.
        assertTrue(n[0] >= 2);
    }

    @Test
    public void storeWithdrawalAboveBalanceIsRefusedAndOneWithinLowersIt() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13900139000", "store1234");
        // Opened directly on the first tab, without going through the hub.
        WalletActivity wallet = AppDriver.open(WalletActivity.class, intent(WalletActivity.class).putExtra("defaultTab", 0));
        // Read before any withdrawal so that both the refused and the accepted attempts can be
        // compared with it.
        double before = balance(s, 2, "store");
        AppDriver.tap(wallet.findViewById(R.id.tv_wallet_extract));
        // Kept so the wallet can later be told that the extract screen returned OK.
        Intent started = shadowOf(wallet).peekNextStartedActivity();
        WalletExtractActivity extract = AppDriver.follow(wallet, WalletExtractActivity.class);
        assertTrue(((TextView) extract.findViewById(R.id.tv_extract_notes)).getText().toString().startsWith("注：本平台收取6%手续费"));
        // Confirming before a card is chosen is refused with a toast, before any amount is
        // checked.
        AppDriver.tap(extract.findViewById(R.id.tv_extract_confirm));
        assertEquals("请选择 银行卡", AppDriver.toast());
        chooseCard(extract);
        EditText money = extract.findViewById(R.id.et_extract_money);
        // Asks for 1000 more than the balance, so 150.0 becomes "1150.0". The refusal writes no
        // record, so the recomputed balance stays equal to the earlier one within 0.001.
        money.setText(String.valueOf(before + 1000));
        AppDriver.tap(extract.findViewById(R.id.tv_extract_confirm));
        // The refusal toast only arrives after the request round trip, hence the wait.
        AppDriver.waitFor(() -> "可提现余额不足".equals(AppDriver.toast()));
        assertEquals("可提现余额不足", AppDriver.toast());
        assertEquals(before, balance(s, 2, "store"), 0.001);

        // An amount within the balance succeeds and finishes the extract screen. The records then
        // drop by exactly 20, so the fee mentioned in the notes does not change the recorded drop.
        money.setText("20");
        AppDriver.tap(extract.findViewById(R.id.tv_extract_confirm));
        AppDriver.waitFor(extract::isFinishing);
        assertEquals(before - 20, balance(s, 2, "store"), 0.001);
        // Answers the request kept above with RESULT_OK, which makes the wallet reload its balance
        // and its lists.
        shadowOf(wallet).receiveResult(started, Activity.RESULT_OK, null);
        AppDriver.waitFor(() -> ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString()
                .equals(String.format("%.2f", before - 20)));
        assertEquals(String.format("%.2f", before - 20), ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        // Index 1 is the withdrawals page, where the new withdrawal appears after the reload.
        AppDriver.waitFor(() -> recordCounts(wallet)[1] > 0);
        assertTrue(recordCounts(wallet)[1] > 0);
    }

    @Test
    public void addsABankCardFoundByItsNumberAndDeletesIt() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13900139000", "store1234");
        WalletCardActivity cards = AppDriver.open(WalletCardActivity.class, intent(WalletCardActivity.class));
        RecyclerView list = cards.findViewById(R.id.rlv_card_all);
        // Taken before the add and compared after the add and again after the delete.
        int before = list.getAdapter().getItemCount();
        // Outside delete mode this button opens the add screen. In delete mode, further down, the
        // same button deletes the selected cards.
        AppDriver.tap(cards.findViewById(R.id.tv_card_add_del));
        WalletCardAddActivity add = AppDriver.follow(cards, WalletCardAddActivity.class);
        ((EditText) add.findViewById(R.id.et_card_mobile)).setText("13900139000");
        // With the number empty, the toast repeats the number field's hint, so the check reads the
        // hint instead of a fixed text.
        AppDriver.tap(add.findViewById(R.id.tv_card_add_confirm));
        assertEquals(((EditText) add.findViewById(R.id.et_card_number)).getHint().toString(), AppDriver.toast());
        ((EditText) add.findViewById(R.id.et_card_number)).setText("6225881234567890");
        // Typing a number starts a lookup that fills in the bank name, and the wait covers that
        // request.
        AppDriver.waitFor(() -> ((TextView) add.findViewById(R.id.tv_card_bank)).getText().toString().equals("招商银行"));
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_card_bank)).getText().toString());
        AppDriver.tap(add.findViewById(R.id.tv_card_add_confirm)); // an opened account: the stand-in checks the holder's name
        // The add is refused with this toast until a holder name is filled in.
        assertTrue(AppDriver.waitFor(() -> "请填写持卡人姓名".equals(AppDriver.toast())));
        ((EditText) add.findViewById(R.id.et_card_name)).setText("门店店主");
        AppDriver.tap(add.findViewById(R.id.tv_card_add_confirm));
        AppDriver.waitFor(add::isFinishing);
        // Hands the add screen's OK back by hand so the card list reloads.
        shadowOf(cards).receiveResult(intent(WalletCardAddActivity.class), Activity.RESULT_OK, null);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        assertTrue(textOf(holder(list, 0).itemView).contains("招商银行")); // newest first

        // Switches the list into delete mode, where tapping a row selects it.
        AppDriver.tap(cards.findViewById(R.id.tv_card_delete));
        AppDriver.tap(holder(list, 0).itemView);
        AppDriver.tap(cards.findViewById(R.id.tv_card_add_del));
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == before);
        assertEquals(before, list.getAdapter().getItemCount());
        // Checks the backend as well, so the card is confirmed gone for user 2 and not just hidden
        // from the list.
        assertEquals(before, s.store().where("bank_cards", "user_id", 2).size());
    }

    @Test
    public void technicianWalletShowsRecordsAndWithdraws() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13900139000", "store1234");
        // The technician wallet reads the "service" records of the same user.
        ServiceWalletActivity wallet = AppDriver.open(ServiceWalletActivity.class, intent(ServiceWalletActivity.class).putExtra("defaultTab", 0));
        double before = balance(s, 2, "service");
        // The balance view starts empty until its request returns.
        AppDriver.waitFor(() -> ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().length() > 0);
        assertEquals(String.format("%.2f", before), ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        assertTrue(recordCounts(wallet)[0] > 0);
        AppDriver.tap(wallet.findViewById(R.id.tv_wallet_extract));
        // No intent is peeked here because this test checks only the backend balance after the
        // withdrawal, not the wallet's refresh.
        ServiceWalletExtractActivity extract = AppDriver.follow(wallet, ServiceWalletExtractActivity.class);
        chooseCard(extract);
        ((EditText) extract.findViewById(R.id.et_extract_money)).setText("10");
        AppDriver.tap(extract.findViewById(R.id.tv_extract_confirm));
        AppDriver.waitFor(extract::isFinishing);
        assertEquals(before - 10, balance(s, 2, "service"), 0.001);
    }

    @Test
    public void partnerWalletWithdrawsAndShowsItsOwnBalance() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13900139000", "store1234");
        // The partner hub uses the same tv_bonus_ycs id to open the partner wallet.
        TeamBonusActivity hub = AppDriver.open(TeamBonusActivity.class, intent(TeamBonusActivity.class));
        AppDriver.tap(hub.findViewById(R.id.tv_bonus_ycs));
        TeamWalletActivity wallet = AppDriver.follow(hub, TeamWalletActivity.class);
        // The partner balance comes from the "team" records, kept apart from the store and service
        // wallets.
        double before = balance(s, 2, "team");
        AppDriver.waitFor(() -> ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().length() > 0);
        assertEquals(String.format("%.2f", before), ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        AppDriver.tap(wallet.findViewById(R.id.tv_wallet_extract));
        Intent started = shadowOf(wallet).peekNextStartedActivity();
        TeamWalletExtractActivity extract = AppDriver.follow(wallet, TeamWalletExtractActivity.class);
        chooseCard(extract);
        ((EditText) extract.findViewById(R.id.et_extract_money)).setText("10");
        AppDriver.tap(extract.findViewById(R.id.tv_extract_confirm));
        AppDriver.waitFor(extract::isFinishing);
        // Returning OK makes the partner wallet reload, and the wait below covers that reload.
        shadowOf(wallet).receiveResult(started, Activity.RESULT_OK, null);
        AppDriver.waitFor(() -> ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString().equals(String.format("%.2f", before - 10)));
        assertEquals(String.format("%.2f", before - 10), ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
    }

    @Test
    public void pendingBonusRecordsListAndOpenTheirDetail() throws Exception {
        BackendServer s = AppDriver.backend();
        AppDriver.login("13900139000", "store1234");
        MyBonusActivity hub = AppDriver.open(MyBonusActivity.class, intent(MyBonusActivity.class));
        // tv_bonus_dcs opens the list of pending bonuses.
        AppDriver.tap(hub.findViewById(R.id.tv_bonus_dcs));
        JiangJinActivity list = AppDriver.follow(hub, JiangJinActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_jiang_jin);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        AppDriver.capture(list.findViewById(android.R.id.content), "52-pending-bonus");
        // There is one row for each share order of user 2 in the backend.
        assertEquals(s.store().where("share_orders", "user_id", 2).size(), rv.getAdapter().getItemCount());
        // Taps the second row; holder() lays the list out first so the holder is not null.
        AppDriver.tap(holder(rv, 1).itemView);
        JiangJinJiLuActivity detail = AppDriver.follow(list, JiangJinJiLuActivity.class);
        String orderNo = ((TextView) detail.findViewById(R.id.tv_jjjl_ddh)).getText().toString();
        // Only the prefix of the shown order number is checked.
        assertTrue(orderNo.startsWith("M17000000000"));
    }
}
