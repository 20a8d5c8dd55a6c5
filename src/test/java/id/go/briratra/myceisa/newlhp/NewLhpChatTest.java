/*
 * Opens the chat list from the document list menu, picks the PFPD entry and exchanges messages in
 * a room backed by the Firebase Realtime Database. The outgoing message is checked in the room's
 * list. The reply is written straight into the database under the conversation path, and the room
 * shows it once the main looper has run.
 */
package id.go.briratra.myceisa.newlhp;

import static id.go.briratra.myceisa.TestSupport.count;
import static id.go.briratra.myceisa.newlhp.NewLhpTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.NewLHPChatRoomActivity;
import id.go.briratra.myceisa.activity.NewLHPChatsActivity;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewLhpChatTest {

    /**
     * The chat list shows the chat database's users from the start and opens a room with the
     * PFPD; messages go out and come in through the database.
     */
    @Test
    public void chatSendsAndShowsMessages() {
        // start() is called for its setup; the service it returns is not needed in this test.
        start();
        // The PFPD's user id, expected as the room's visit_user_id extra and used as the sender of
        // the reply.
        String pfpd = "196801011990031001";
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();

        NewLHPDaftarDokumenActivity list = launch(NewLHPDaftarDokumenActivity.class, new Intent());
        shadowOf(list).clickMenuItem(R.id.chat_lhp);
        NewLHPChatsActivity chats = launch(NewLHPChatsActivity.class, next(list));
        // Idling lets the user list arrive from the database before the adapter is searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView users = chats.findViewById(R.id.lv_users);
        // Scans the adapter for the PFPD entry; if the entry is missing, the loop fails once i
        // passes the last item.
        int i = 0;
        while (!"Hendra Gunawan (PFPD)".equals(users.getAdapter().getItem(i))) {
            i++;
        }
        // Clicking that position starts the room, whose intent is then read from next(chats).
        users.performItemClick(null, i, i);
        Intent room = next(chats);
        assertEquals(pfpd, room.getStringExtra("visit_user_id"));

        NewLHPChatRoomActivity r = launch(NewLHPChatRoomActivity.class, room);
        assertEquals("Hendra Gunawan (PFPD)", ((TextView) r.findViewById(R.id.custom_profile_name)).getText().toString());
        ((EditText) r.findViewById(R.id.input_message)).setText("Kontainer sudah dibuka");
        r.findViewById(R.id.send_message_btn).performClick();
        // Idling lets the send finish and the message come back into the room's list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = r.findViewById(R.id.rv_chat);
        assertEquals(1, count(rv));
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.sentText)).getText().toString().startsWith("Kontainer sudah dibuka"));
        // The input field is cleared after a send.
        assertEquals("", ((EditText) r.findViewById(R.id.input_message)).getText().toString());

        // the PFPD answers
        Map<String, Object> reply = new HashMap<>();
        reply.put("message", "Silakan lanjut periksa");
        reply.put("type", "text");
        reply.put("from", pfpd);
        reply.put("to", "local-user");
        reply.put("time", "10:15 AM");
        reply.put("date", "11 Dec 2026");
        Map<String, Object> update = new HashMap<>();
        // push().getKey() makes a fresh child key, so the reply is stored under
        // Messages/local-user/<pfpd>/<key> next to the sent message.
        update.put("Messages/local-user/" + pfpd + "/" + root.push().getKey(), reply);
        root.updateChildren(update);
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows: the sent message first, then the reply.
        assertEquals(2, count(rv));
        assertTrue(((TextView) row(rv, 1).findViewById(R.id.receiveText)).getText().toString().startsWith("Silakan lanjut periksa"));
    }
}
