/*
 * Shows group entries as cards with each entry's name, first letter upper-cased, and its subtitle,
 * and opens the group when the row, card or join button is tapped. The list is held by reference,
 * so entries the owner appends appear once it calls a notify method. Opening a group normally
 * sends an ACTION_VIEW intent for the entry's link and falls back to a chooser if that start
 * throws. When MyApplication.isGroup equals "trick", ignoring case, the Web activity is started
 * instead of the link.
 */
package com.raltefen.joinactivegroups.JoinGroups.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.video.status.activegrouplinks.R;
import com.raltefen.joinactivegroups.JoinGroups.Model.GroupItem;
import com.raltefen.joinactivegroups.MyApplication;
import com.raltefen.joinactivegroups.Web;

import java.util.ArrayList;

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupViewHolder> {
    Context context;
    /**
     * Not copied: getItemCount and the binders read the caller's list as it is at that moment.
     */
    ArrayList<GroupItem> groups;

    public GroupsAdapter(Context context, ArrayList<GroupItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {

        String gName = groups.get(position).getName();
        String capitalizedName;

        holder.nameView.setText(groups.get(position).getName()) ;

        try
        {
            // Upper-cases only the first character and leaves the rest unchanged, so "hELLO group"
            // becomes "HELLO group". An empty name makes substring throw, and a null name throws
            // too, so the catch falls back to the stored name.
            capitalizedName=gName.substring(0, 1).toUpperCase() + gName.substring(1);
            holder.nameView.setText(capitalizedName) ;
        }
        catch (Exception e)
        {
            holder.nameView.setText(groups.get(position).getName()) ;
        }


        holder.subtitleView.setText(groups.get(position).getSubtitle());
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_grouplist,parent,false);
        return new GroupViewHolder(itemView);
    }

    /**
     * Non-static inner class so its click handlers can reach the adapter's context and list.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder{
        TextView nameView,subtitleView;
        RelativeLayout rowLayout;
        Button joinButton;
        CardView cardView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.textView);
            subtitleView=itemView.findViewById(R.id.textview1);
            rowLayout=itemView.findViewById(R.id.relativeLayout);
            joinButton=itemView.findViewById(R.id.join);
            cardView=itemView.findViewById(R.id.cardview);

            // All three targets share one handler, so a tap anywhere on the item behaves the same
            // way.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupLink();
                }
            });
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupLink();
                }
            });
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGroupLink();
                }
            });
        }

        private void openGroupLink() {

            try
            {
                if(MyApplication.isGroup.equalsIgnoreCase("trick"))
                {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an
                    // Activity, and starting an activity from a non-Activity context requires it.
                    context.startActivity(new Intent(context, Web.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                else
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(groups.get(getAdapterPosition()).getLink()));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(browserIntent);
                    }
                    catch (Exception e)
                    {
                        // Reached when the direct start throws, for example when no activity
                        // handles the link; the chooser is given a null title.
                        context.startActivity(Intent.createChooser(browserIntent, null));
                    }

                }


            }
            catch (Exception e)
            {
                // Runs if the first branch throws, which includes isGroup being null because
                // calling equalsIgnoreCase on null throws. It repeats the link path with the same
                // chooser fallback.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(groups.get(getAdapterPosition()).getLink()));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(browserIntent);
                }
                catch (Exception ee)
                {
                    context.startActivity(Intent.createChooser(browserIntent, null));
                }
            }

        }
    }
}
