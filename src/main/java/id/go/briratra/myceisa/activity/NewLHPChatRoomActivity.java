/*
 * Runs a one-to-one chat between the signed-in Firebase user and the user whose id, name and image
 * arrive in the launching intent. onCreate needs a signed-in user; it builds the toolbar and list
 * in initializeController, then starts a live status listener on the partner's Users node. onStart
 * listens to Messages/<sender>/<receiver> and rebuilds the whole list on every change, while
 * sendMessage writes each message under both users' paths in one update. The status listener lives
 * from onCreate to onDestroy and the message listener from onStart to onStop. Each is removed from
 * the same path it was added on.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPMessageAdapter;
import id.go.briratra.myceisa.models.NewLHPMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLHPChatRoomActivity extends AppCompatActivity {

    /**
     * Filled from the visit_user_id, visit_user_name and visit_image extras; the id is the key
     * used under both Users and Messages.
     */
    private String messageReceiverId, messageReceiverName, messageReceiverImage;

    private Toolbar chatToolBar;
    TextView custom_profile_name;
    TextView custom_user_last_seen;
    CircleImageView custom_profile_image;

    ImageButton send_files_btn;
    ImageButton send_message_btn;
    EditText input_message;

    /**
     * Formatted once in initializeController, so every message sent from this screen carries the
     * date and time the screen was opened, not the moment of sending.
     */
    private String currentDate, currentTime;

    private FirebaseAuth mAuth;
    private DatabaseReference rootRef;
    private String messageSenderId;

    private NewLHPMessageAdapter adapter;
    RecyclerView rv_chat;

    private List<NewLHPMessage> lhpMessageList = new ArrayList<>();

    private LinearLayoutManager llm;

    /**
     * Kept so onStop and onDestroy can remove exactly these listeners; each is set to null once
     * removed.
     */
    private ValueEventListener lastSeenListener;
    private ValueEventListener messagesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_chatroom);

        mAuth = FirebaseAuth.getInstance();
        rootRef = FirebaseDatabase.getInstance().getReference();
        // getCurrentUser() is null when nobody is signed in, so this screen needs a Firebase login
        // before it starts.
        messageSenderId = mAuth.getCurrentUser().getUid();
        messageReceiverId = getIntent().getStringExtra("visit_user_id");
        messageReceiverName = getIntent().getStringExtra("visit_user_name");
        messageReceiverImage = getIntent().getStringExtra("visit_image");

        // Must come before displayLastSeen, whose callback writes to custom_user_last_seen, which
        // is bound here.
        initializeController();

        send_message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        displayLastSeen();
    }

    private void displayLastSeen() {
        lastSeenListener = rootRef.child("Users").child(messageReceiverId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // There are three outcomes: "online" shows online, "offline" shows the stored date
                // and time, and a missing state shows offline. Any other state value leaves the
                // text as it was.
                if (snapshot.child("userState").hasChild("state")){
                    String state = snapshot.child("userState").child("state").getValue().toString();
                    String date = snapshot.child("userState").child("date").getValue().toString();
                    String time = snapshot.child("userState").child("time").getValue().toString();

                    if (state.equals("online")){
                        custom_user_last_seen.setText("online");
                    }else if (state.equals("offline")){
                        custom_user_last_seen.setText("Last seen "+date+" "+time);
                    }

                }else{
                    custom_user_last_seen.setText("offline");
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    private void sendMessage() {
        String messageText = input_message.getText().toString();

        // isEmpty only catches an empty field; a message made only of spaces is still sent.
        if (TextUtils.isEmpty(messageText)){
            Toast.makeText(this, "First write yout message ..", Toast.LENGTH_SHORT).show();
        }else{
            // Two mirror paths let each user read the conversation under their own id first; the
            // sender's path is the one onStart listens to.
            String messageSenderRef = "Messages/" + messageSenderId + "/" + messageReceiverId;
            String messageReceiverRef = "Messages/" + messageReceiverId + "/" + messageSenderId;

            DatabaseReference userMessageKeyRef = rootRef.child("Messages").child(messageSenderId).child(messageReceiverRef).push();

            // push() only generates a new unique key on the client here; nothing is written until
            // updateChildren below.
            String messagePushId = userMessageKeyRef.getKey();

            Map messageTextBody = new HashMap();
            messageTextBody.put("message", messageText);
            messageTextBody.put("type", "text");
            messageTextBody.put("from", messageSenderId);
            messageTextBody.put("to", messageReceiverId);
            messageTextBody.put("messageID", messagePushId);
            messageTextBody.put("time", currentTime);
            messageTextBody.put("date", currentDate);

            Map messageBodyDetails = new HashMap();
            // Both entries share one body and one key. A multi-path updateChildren applies them
            // together, so either both copies are written or neither is.
            messageBodyDetails.put(messageSenderRef + "/" + messagePushId, messageTextBody);
            messageBodyDetails.put(messageReceiverRef + "/" + messagePushId, messageTextBody);

            rootRef.updateChildren(messageBodyDetails).addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    if (task.isSuccessful()){
                        Toast.makeText(NewLHPChatRoomActivity.this, "Message sent successfully", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(NewLHPChatRoomActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                    // The input is cleared whatever the outcome, after the success or error toast.
                    input_message.setText("");
                }
            });
        }
    }



    private void initializeController() {

        chatToolBar = (Toolbar) findViewById(R.id.chat_toolbar);
        setSupportActionBar(chatToolBar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent. setCustomView then places it in the action bar,
        // which is why the profile views below can be found through the activity.
        View actionBarView = layoutInflater.inflate(R.layout.newlhp_bar_customchatbar, null);

        actionBar.setCustomView(actionBarView);

        custom_profile_name = (TextView) findViewById(R.id.custom_profile_name);
        custom_user_last_seen = (TextView) findViewById(R.id.custom_user_last_seen);
        custom_profile_image = (CircleImageView) findViewById(R.id.custom_profile_image);

        send_files_btn = (ImageButton) findViewById(R.id.send_files_btn);
        send_message_btn = (ImageButton) findViewById(R.id.send_message_btn);
        input_message = (EditText) findViewById(R.id.input_message);
        custom_profile_name.setText(messageReceiverName);

        adapter = new NewLHPMessageAdapter(this, lhpMessageList);

        rv_chat = (RecyclerView) findViewById(R.id.rv_chat);
        llm = new LinearLayoutManager(this);
        rv_chat.setLayoutManager(llm);
        rv_chat.setAdapter(adapter);

        Calendar calendarDate = Calendar.getInstance();
        // Both formats use the default locale; "hh:mm a" is a 12-hour clock, so quarter past three
        // in the afternoon gives 03:15 PM.
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd MMM yyyy");
        currentDate = currentDateFormat.format(calendarDate.getTime());

        SimpleDateFormat currentTimeFormat = new SimpleDateFormat("hh:mm a");
        currentTime = currentTimeFormat.format(calendarDate.getTime());
    }



    @Override
    protected void onStart() {
        super.onStart();
        // The conversation is read again whenever it changes, oldest message first.
        messagesListener = rootRef.child("Messages").child(messageSenderId).child(messageReceiverId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Clearing first makes each callback a full reload from the snapshot, so
                        // messages are never duplicated.
                        lhpMessageList.clear();
                        for (DataSnapshot message : snapshot.getChildren()) {
                            lhpMessageList.add(message.getValue(NewLHPMessage.class));
                        }
                        adapter.notifyDataSetChanged();
                        // With an empty list getItemCount() - 1 is -1, so Math.max keeps the
                        // scroll target at 0.
                        rv_chat.smoothScrollToPosition(Math.max(adapter.getItemCount() - 1, 0));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same path is rebuilt to remove the listener. Setting the field to null keeps a later
        // onStop from removing it twice, and onStart adds a new one when the screen returns.
        if (messagesListener != null) {
            rootRef.child("Messages").child(messageSenderId).child(messageReceiverId)
                    .removeEventListener(messagesListener);
            messagesListener = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lastSeenListener != null) {
            // The status listener added in onCreate is detached only here, so it keeps updating
            // while the screen is stopped but not destroyed.
            rootRef.child("Users").child(messageReceiverId).removeEventListener(lastSeenListener);
            lastSeenListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Replaces the default exit animation with open_main and close_next as this screen closes.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Every item counts as handled; only the home button navigates back.
        return true;
    }
}
