package com.weldanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldanor.bakingrecipes.R;
import com.weldanor.bakingrecipes.RecipeListActivity;
import com.weldanor.model.RecipeInfo;

import java.util.ArrayList;

/**
 * Home screen rows: a category's name and its image; a tap opens the category's dish list.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to start the list screen on a tap.
     */
    Context context;
    /**
     * Held by reference: every bind and count reads it, so a change to the list shows only after
     * the RecyclerView is notified.
     */
    ArrayList<RecipeInfo> listRecipeInfo;

    public MyAdapter(Context context, ArrayList<RecipeInfo> listRecipeInfo) {
        this.context = context;
        this.listRecipeInfo = listRecipeInfo;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the listener below captures the item bound at this position; a
        // recycled holder gets a fresh listener on its next bind, so a tap opens the category now
        // shown.
        final RecipeInfo recipeInfo = listRecipeInfo.get(position);
        holder.tvName.setText(recipeInfo.name);
        ImageLoader.getInstance().displayImage("drawable://" + recipeInfo.recipeResId, holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecipeListActivity.class);
                // The whole RecipeInfo is sent, so the list screen gets both the title and the
                // table to query.
                intent.putExtra("recipeInfo", recipeInfo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listRecipeInfo.size();
    }
}
