/*
 * Reads one RecipeDetailInfo from the fragment's arguments and fills a fragment_recipe_detail view
 * from it. The host must set the arguments before the view is created.
 */
package com.weldanor.bakingrecipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.model.RecipeDetailInfo;

/**
 * Shows the dish of the "item_id" argument: its image, title and description; the title also
 * goes to the hosting activity's toolbar.
 */
public class RecipeDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a RecipeDetailInfo under "item_id"; dish is used below with no
        // null check.
        RecipeDetailInfo dish = (RecipeDetailInfo) getArguments().getSerializable("item_id");
        View rootView = inflater.inflate(R.layout.fragment_recipe_detail, container, false);
        // The image is found by name at run time: a dishImg such as "dish_carrot_cake" resolves to
        // R.drawable.dish_carrot_cake, and an unknown name resolves to id 0.
        getActivity().setTitle(dish.dishTitle);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(dish.dishTitle);
        ((TextView) rootView.findViewById(R.id.tvDesc)).setText(dish.dishDesc);
        ((ImageView) rootView.findViewById(R.id.ivDish)).setImageResource(
                getResources().getIdentifier(dish.dishImg, "drawable", getActivity().getPackageName()));
        return rootView;
    }
}
