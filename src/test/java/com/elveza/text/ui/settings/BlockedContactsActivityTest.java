/*
 * Robolectric tests for BlockedContactsActivity, which lists ann's blocked users from the stub
 * server in pages and unblocks one via row tap, sheet entry and confirmation. The tests read the
 * activity's recyclerView, adapter, loading flag and emptyView directly. They cover paging, the
 * empty text, a server refusal that keeps the row, and a successful unblock.
 */
package com.elveza.text.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.Calls.api;
import static testsupport.Calls.call;
import static testsupport.Calls.newUser;
import static testsupport.Calls.server;
import static testsupport.Calls.signIn;
import static testsupport.Calls.waitUntil;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveza.text.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class BlockedContactsActivityTest {

    private static BlockedContactsActivity open() {
        return Robolectric.buildActivity(BlockedContactsActivity.class).setup().get();
    }

    /** Picks the sheet's unblock entry for the first row; gives the confirmation, not yet tapped. */
    private static Dialog unblockFirstRow(BlockedContactsActivity activity) {
        // Tapping the row opens the sheet. The sheet list is the first child of the dialog
        // content, and its entry 0 opens the unblock confirmation.
        activity.recyclerView.getChildAt(0).performClick();
        RecyclerView sheet = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void tapConfirm(Dialog confirm) {
        ((ViewGroup) confirm.findViewById(R.id.dialog_buttons)).getChildAt(0).performClick();
    }

    @Test
    public void listsTheBlockedUsersInPages() {
        String ann = signIn("ann").get("account_id");
        for (int i = 0; i < 12; i++) {
            server().block(ann, newUser("user" + i).get("account_id"));
        }
        BlockedContactsActivity activity = open();
        waitUntil(() -> activity.adapter.getItemCount() >= 10);
        // Scrolling far down requests the next page, which brings all twelve.
        activity.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> activity.adapter.getItemCount() == 12 && !activity.loading);

        // The last user blocked, user11, comes first and user0 last.
        assertEquals("user11", ((TextView) activity.recyclerView.getChildAt(0)).getText().toString());
        assertEquals("user0", ((TextView) activity.recyclerView.getChildAt(11)).getText().toString());
        // A scroll after the last page must not fetch again: get_contacts stays at two requests.
        activity.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> !activity.loading);
        assertEquals(2, server().requestCount("get_contacts"));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void showsTheEmptyText() {
        signIn("ann");
        BlockedContactsActivity activity = open();
        waitUntil(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_nothing_found), activity.emptyView.getText().toString());
    }

    @Test
    public void unblocksFromTheSheetsConfirmation() {
        String ann = signIn("ann").get("account_id");
        String bob = newUser("bob").get("account_id");
        server().block(ann, bob);
        BlockedContactsActivity activity = open();
        waitUntil(() -> activity.adapter.getItemCount() == 1);

        // Unblocked elsewhere meanwhile: the server refuses, the row comes back with its message.
        call(cb -> api().saveUnblockedUser(bob, cb));
        tapConfirm(unblockFirstRow(activity));
        waitUntil(() -> "This contact isn't blocked.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.adapter.getItemCount());

        // Blocking again lets the second try succeed. Its confirmation title is title_unblock
        // formatted with the contact's name.
        server().block(ann, bob);
        Dialog confirm = unblockFirstRow(activity);
        assertEquals(activity.getString(R.string.title_unblock, "bob"), ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        tapConfirm(confirm);

        waitUntil(() -> !server().isBlocked(ann, bob));
        // On success the row is removed and the confirmation is dismissed.
        assertEquals(0, activity.adapter.getItemCount());
        assertFalse(confirm.isShowing());
    }
}
