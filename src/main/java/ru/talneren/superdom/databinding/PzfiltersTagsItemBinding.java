/*
 * Binds the pzfilters_tags_item layout, a ConstraintLayout holding a LinearLayout container and a
 * RecyclerView tag list. inflate builds and optionally attaches the tree, and bind finds the two
 * views by id in order, throwing and naming the first absent one.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class PzfiltersTagsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView tagList;

    private PzfiltersTagsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull RecyclerView tagList) {
        this.rootView = rootView;
        this.container = container;
        this.tagList = tagList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PzfiltersTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView does it only when asked, so a true flag requires a
     * non-null parent. bind always receives the item's own root.
     */
    @NonNull
    public static PzfiltersTagsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pzfilters_tags_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * container is looked up before tagList, so when both are absent the message names container.
     * The root must be a ConstraintLayout.
     */
    @NonNull
    public static PzfiltersTagsItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tagList;
            RecyclerView tagList = rootView.findViewById(id);
            if (tagList == null) {
                break missingId;
            }

            // Both views were found, so the holder never carries a null field.
            return new PzfiltersTagsItemBinding((ConstraintLayout) rootView, container, tagList);
        }
        // Converts the failing int id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
