/*
 * Keeps two lists in step: the user snapshots in users and their display names in the adapter, so
 * a tapped row's position indexes the matching snapshot. The Users listener rebuilds both on every
 * change and is detached in onDestroy before super runs.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import id.go.briratra.myceisa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat partners: the users registered in the chat database, the signed-in one left out. A row
 * opens the chat room with that user.
 */
public class NewLHPChatsActivity extends AppCompatActivity {

    private DatabaseReference usersRef;
    private ValueEventListener usersListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_chats);

        ListView lvUsers = (ListView) findViewById(R.id.lv_users);
        // Parallel to the adapter's rows; both are cleared and refilled in the same loop, which
        // keeps their positions aligned.
        final List<DataSnapshot> users = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvUsers.setAdapter(adapter);

        usersRef = FirebaseDatabase.getInstance().getReference().child("Users");
        usersListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Read on every update, so a signed-in user is needed each time data arrives.
                String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
                users.clear();
                adapter.clear();
                for (DataSnapshot user : snapshot.getChildren()) {
                    if (!user.getKey().equals(me)) {
                        users.add(user);
                        // String.valueOf turns a missing name into the text null rather than
                        // failing.
                        adapter.add(String.valueOf(user.child("name").getValue()));
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        usersRef.addValueEventListener(usersListener);

        lvUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataSnapshot user = users.get(position);
                startActivity(new Intent(NewLHPChatsActivity.this, NewLHPChatRoomActivity.class)
                        .putExtra("visit_user_id", user.getKey())
                        .putExtra("visit_user_name", String.valueOf(user.child("name").getValue()))
                        .putExtra("visit_image", user.hasChild("image") ? String.valueOf(user.child("image").getValue()) : ""));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops updates to an adapter whose screen is finishing.
        if (usersRef != null && usersListener != null) {
            usersRef.removeEventListener(usersListener);
        }
        super.onDestroy();
    }
}
