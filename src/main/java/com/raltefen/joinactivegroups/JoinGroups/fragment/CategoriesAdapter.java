/*
 * Binds two parallel lists, category names and image URLs, to grid tiles. Each tile shows its name
 * and an image fetched by Picasso. A tap on a tile starts ClickOnCategories_Group with that tile's
 * name under the extra key "category".
 */
package com.raltefen.joinactivegroups.JoinGroups.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.video.status.activegrouplinks.R;
import com.raltefen.joinactivegroups.JoinGroups.ClickOnCategories_Group;

import java.util.ArrayList;

class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {
    private ArrayList<String> imageUrls, categoryNames;
    private Context context;

    public CategoriesAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> categoryNames) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.categoryNames = categoryNames;
    }

    @Override
    public int getItemCount() {
        // The count comes from the image list while names are read at the same positions, so both
        // lists must have the same length and order.
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.titleView.setText(categoryNames.get(position));
        // Picasso loads the image asynchronously into the tile, so a recycled tile can show its
        // old image until the new one arrives.
        Picasso.get()
                .load(imageUrls.get(position))
                .into(holder.imageView);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_group_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        RelativeLayout rowLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.textView);
            rowLayout = itemView.findViewById(R.id.relative);
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NEW_TASK is required because the context may not be an Activity. The extra
                    // key "category" is what the started screen receives, and the name is passed
                    // exactly as listed, trailing spaces included.
                    context.startActivity(new Intent(context, ClickOnCategories_Group.class)
                            .putExtra("category", categoryNames.get(getAdapterPosition()))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }
    }
}
