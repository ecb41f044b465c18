/*
 * Drives ChatFragment inside a bare AppCompatActivity under Robolectric. send() fills the input
 * box and taps the send button, and line() reads the ChatBean at one row of the list's adapter.
 * The single test checks that empty input adds no row, that a sent line shows at once as the
 * user's own, and that the reply arrives later as the next row.
 */
package com.obsavan.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.obsavan.AppTest;
import com.telnonor.yingyongbao068305.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends AppTest {

    private AppCompatActivity host;
    private ListView list;

    private void send(String text) {
        ((EditText) host.findViewById(R.id.chat_bottom_edittext)).setText(text);
        host.findViewById(R.id.chat_bottom_sendbutton).performClick();
    }

    private ChatBean line(int i) {
        return (ChatBean) list.getAdapter().getItem(i);
    }

    @Test
    public void sentTextShowsAsTheUsersLineThenTheServersReplyAndEmptyInputSendsNothing() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commitNow();
        list = host.findViewById(R.id.chat_list);
        // The list already holds one row before anything is sent, so the user's first line is row
        // 1 and its reply is row 2.
        assertEquals(1, list.getCount());
        send("");
        assertEquals(1, list.getCount());
        send("今天开奖吗");
        assertTrue(line(1).isMine());
        assertEquals("今天开奖吗", line(1).getText());
        // The reply is not there when send returns, so the test waits until the count reaches 3
        // instead of checking at once.
        waitFor(() -> list.getCount() == 3);
        assertFalse(line(2).isMine());
        assertTrue(line(2).getText().contains("今天开奖吗"));
        // A single space is sent, unlike the empty string: it adds the user's row 3 and then reply
        // row 4.
        send(" ");
        waitFor(() -> list.getCount() == 5);
        assertEquals("找不到相关内容", line(4).getText());
    }
}
