/*
 * Binds chat messages into rows that each hold two text bubbles and two round avatars, showing
 * only the pair that fits who sent the message. The current user's id comes from FirebaseAuth,
 * which is set up when the first holder is created. Each bind compares that id with the message's
 * sender. It also starts a one-shot Realtime Database read of the sender's Users node to load its
 * image with Picasso. Messages whose type is not "text" leave all four views hidden.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPMessage;

import java.util.List;

public class NewLHPMessageAdapter extends RecyclerView.Adapter<NewLHPMessageAdapter.MessageViewHolder> {

    private List<NewLHPMessage> userMessageList;
    private FirebaseAuth mAuth;
    /**
     * Overwritten on every bind with the reference for the row being bound.
     */
    private DatabaseReference userRef;

    private Context context;

    public NewLHPMessageAdapter(Context context, List<NewLHPMessage> userMessageList) {
        this.userMessageList = userMessageList;
        this.context = context;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView sentText, receiveText;
        public CircleImageView friendImage, myImage;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);

            sentText        = (TextView) itemView.findViewById(R.id.sentText);
            receiveText     = itemView.findViewById(R.id.receiveText);
            friendImage     = (CircleImageView) itemView.findViewById(R.id.friendImage);
            myImage         = (CircleImageView) itemView.findViewById(R.id.myImage);
        }
    }

    @NonNull
    @Override
    public NewLHPMessageAdapter.MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newlhp_row_customchatlayout, parent, false);
        // onBindViewHolder relies on this assignment. RecyclerView creates a holder before binding
        // one, so mAuth is set by then.
        mAuth=FirebaseAuth.getInstance();
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // getCurrentUser() is expected to return a signed-in user here; its uid decides which side
        // the message is drawn on.
        String messageSender = mAuth.getCurrentUser().getUid();
        NewLHPMessage message = userMessageList.get(position);
        String fromUserId = message.getFrom();
        String fromMessageType = message.getType();
        // The listener fires once with this user's current data and is then removed.
        userRef = FirebaseDatabase.getInstance().getReference().child("Users").child(fromUserId);
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only a present image child changes the avatar; otherwise the view keeps what it
                // showed. The placeholder shows until the download finishes.
                if (snapshot.hasChild("image")){
                    String url = snapshot.child("image").getValue().toString();
                    Picasso.get().load(url).placeholder(R.drawable.ic_profile2).into(holder.myImage);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Holders are recycled, so all four views are hidden first. Without this, a row could keep
        // the visibility left by the previous message.
        holder.receiveText.setVisibility(View.GONE);
        holder.myImage.setVisibility(View.GONE);
        holder.sentText.setVisibility(View.GONE);
        holder.friendImage.setVisibility(View.GONE);

        if (fromMessageType.equals("text")){

            // Messages from the current user use sentText with friendImage; messages from anyone
            // else use receiveText with myImage. Both show the text, a blank line, then time and
            // date joined by " - ".
            if (fromUserId.equals(messageSender)){
                holder.friendImage.setVisibility(View.VISIBLE);
                holder.sentText.setVisibility(View.VISIBLE);
                holder.sentText.setText(message.getMessage()+"\n \n"+message.getTime()+" - "+message.getDate());
            }
            else {
                holder.myImage.setVisibility(View.VISIBLE);
                holder.receiveText.setVisibility(View.VISIBLE);
                holder.receiveText.setText(message.getMessage()+"\n \n"+message.getTime()+" - "+message.getDate());
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (userMessageList!=null){
            return userMessageList.size();
        }
        return 0;
    }
}
