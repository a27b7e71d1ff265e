/*
 * Round-trips records through the app's storage classes under Robolectric. One test adds an
 * account twice under the same userId and expects the later nickname back, with null for an
 * unknown userId. The other saves a chat item marked read and expects the conversation read back
 * by its id to keep isRead true.
 */
package com.sylevo.cp365.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.VphoneUtil.Conversation;
import com.sylevo.cp365.util.VphoneUtil.MsgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The signed-in account goes through the manifest's provider (its authority) into caibo.db and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaiboProviderTest {

    @Test
    public void accountIsStoredOncePerUserAndReadBack() {
        AccountManager accounts = new AccountManager(RuntimeEnvironment.getApplication());
        Account account = new Account();
        account.userId = "10001";
        account.nickName = "first";
        account.userName = "u";
        account.userMobile = "13800000000";
        account.userType = "1";
        account.userAccountStatus = "1";
        accounts.addAccount(account);
        // The same object is changed and added again, so the expected "second" requires the later
        // add to replace the stored account for userId 10001.
        account.nickName = "second";
        accounts.addAccount(account);

        assertEquals("second", accounts.getAccount("10001").nickName);
        assertNull(accounts.getAccount("10002"));
    }

    @Test
    public void chatMessageSavedAsReadIsReadBackAsRead() {
        ChatRecordDao chats = new ChatRecordDao(RuntimeEnvironment.getApplication());
        Conversation.MsgItem item = new Conversation.MsgItem();
        item.type = MsgType.TEXT;
        item.content = "您好";
        item.date = "2024-05-01 10:00:00";
        item.userId = "10001";
        item.recipienttUId = "10002";
        item.isRead = true;
        chats.saveMsgItem(item);

        // The test never sets conversionId itself; the lookup uses whatever value the item holds
        // after saveMsgItem.
        assertTrue(chats.getConversation(item.conversionId).getMsgItems().get(0).isRead);
    }
}
