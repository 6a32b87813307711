/*
 * Binds the permanent_pass_fragment layout, whose RelativeLayout root holds separate error,
 * placeholder and progress layouts next to a RecyclerView, an image and an update button. inflate
 * builds the tree, optionally attaches it to a parent, and passes it to bind. bind resolves eight
 * child views by id in a fixed order and stops at the first absent one. Most ids come from the
 * app's own R class, but two are read from ru.talneren.brodsky.R, so the lookups depend on those
 * constants holding the layout's values.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class PermanentPassFragmentBinding implements ViewBinding {
    /**
     * The layout root. getRoot exposes it, and bind's cast requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RelativeLayout placeholderLayout;

    @NonNull
    public final TextView placeholderText;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView smile;

    @NonNull
    public final Button updateButton;

    /**
     * Only bind calls this, after all eight views are found, so each argument is non-null and
     * every field is assigned exactly once.
     */
    private PermanentPassFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout errorLayout, @NonNull TextView errorText,
            @NonNull RelativeLayout placeholderLayout, @NonNull TextView placeholderText,
            @NonNull RelativeLayout progressLayout, @NonNull RecyclerView recyclerView,
            @NonNull ImageView smile, @NonNull Button updateButton) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.placeholderLayout = placeholderLayout;
        this.placeholderText = placeholderText;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.smile = smile;
        this.updateButton = updateButton;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermanentPassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so inflate can hand the layout root itself to bind. Attaching
     * happens through addView, which throws when attachToParent is true and parent is null.
     */
    @NonNull
    public static PermanentPassFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.permanent_pass_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup reuses the single id variable, so after a break it still holds the id that
     * failed. Passing a view whose tree lacks any of the eight ids ends in the
     * NullPointerException below, not in a partly filled binding.
     */
    @NonNull
    public static PermanentPassFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.errorLayout;
            RelativeLayout errorLayout = rootView.findViewById(id);
            if (errorLayout == null) {
                break missingId;
            }

            // This id is read from ru.talneren.brodsky.R rather than the app's R. findViewById
            // matches on the int value alone, so it must equal the id this layout gives the view.
            id = ru.talneren.brodsky.R.id.errorText;
            TextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            // This id also comes from ru.talneren.brodsky.R, and the same matching rule applies.
            id = ru.talneren.brodsky.R.id.placeholderLayout;
            RelativeLayout placeholderLayout = rootView.findViewById(id);
            if (placeholderLayout == null) {
                break missingId;
            }

            id = R.id.placeholderText;
            TextView placeholderText = rootView.findViewById(id);
            if (placeholderText == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            RelativeLayout progressLayout = rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smile;
            ImageView smile = rootView.findViewById(id);
            if (smile == null) {
                break missingId;
            }

            id = R.id.updateButton;
            Button updateButton = rootView.findViewById(id);
            if (updateButton == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout here throws ClassCastException if bind was handed
            // a root of another type.
            return new PermanentPassFragmentBinding((RelativeLayout) rootView, errorLayout,
                    errorText, placeholderLayout, placeholderText, progressLayout, recyclerView,
                    smile, updateButton);
        }
        // Resolves the failing int id to its resource name so the exception message reads as the
        // layout name, not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
