/*
 * Lists the user's active login sessions in a RecyclerView, one row per ActiveLogin in the
 * caller's list. Each holder caches six text views. Binding writes the office code, login time,
 * IP, session id, device info, and the application with its login method, adding short labels to
 * some. The list is held by reference, so it must not change without the adapter being notified.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.ActiveLogin;

import java.util.List;

public class ActiveLoginAdapter extends RecyclerView.Adapter<ActiveLoginAdapter.ActiveLoginViewHolder> {

    private Context ctx;
    private List<ActiveLogin> actives;

    public ActiveLoginAdapter(Context ctx, List<ActiveLogin> actives) {
        this.ctx = ctx;
        this.actives = actives;
    }

    @Override
    public ActiveLoginViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflated without a parent, so the row root's layout_ attributes are ignored and the
        // layout manager's defaults apply.
        View v = LayoutInflater.from(ctx).inflate(R.layout.active_login_list, null);
        return new ActiveLoginViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActiveLoginViewHolder holder, int position) {

        ActiveLogin active = actives.get(position);
        holder.txtKdKantor.setText("Pada Kantor "+active.getKdKantor());
        // Concatenating with an empty string turns the login time into a String whatever
        // getWkLogin returns, so the CharSequence form of setText is used.
        holder.txtWkLogin.setText(""+active.getWkLogin());
        holder.txtIpLogin.setText("Melalui: "+ active.getIpLogin());
        holder.txtIdUserSession.setText(active.getIdUserSession());
        holder.txtDeviceInfo.setText(active.getDeviceInfo());
        // Joins two fields into one sentence: the application code, then the login method.
        holder.txtLoginWith.setText("Aplikasi "+active.getKdAplikasi()+", login dengan "+ active.getLoginWith());

    }


    @Override
    public int getItemCount() {
        return actives.size();
    }

    class ActiveLoginViewHolder extends RecyclerView.ViewHolder {
        TextView txtKdKantor,
                 txtWkLogin,
                 txtIpLogin,
                 txtIdUserSession,
                 txtDeviceInfo,
                 txtLoginWith;

        public ActiveLoginViewHolder(View itemView) {
            super(itemView);
            txtKdKantor = itemView.findViewById(R.id.txtKdKantor);
            txtWkLogin = itemView.findViewById(R.id.txtWkLogin);
            txtIpLogin = itemView.findViewById(R.id.txtIpLogin);
            txtIdUserSession = itemView.findViewById(R.id.txtIdUserSession);
            txtDeviceInfo = itemView.findViewById(R.id.txtDeviceInfo);
            txtLoginWith = itemView.findViewById(R.id.txtLoginWith);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtIdUserSession.getText().toString();
                }
            });
        }
    }

}
