/*
 * Binds the reaction_item layout, a RelativeLayout holding a border image, a CardView and an
 * emoji-capable title. inflate builds and optionally attaches the tree, then calls bind. bind
 * resolves the three views by id in order and fails on the first absent one. Two of the ids come
 * from other libraries' R classes, so those lookups work only while those constants carry the
 * values the layout uses.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.emoji.EmojiTextView;

import ru.talneren.superdom.R;

public final class ReactionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView borderImage;

    @NonNull
    public final CardView cardView;

    /**
     * Typed as EmojiTextView from the vanniktech emoji library, so the view with this id in the
     * layout must be that class or a subclass.
     */
    @NonNull
    public final EmojiTextView title;

    private ReactionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView borderImage,
            @NonNull CardView cardView, @NonNull EmojiTextView title) {
        this.rootView = rootView;
        this.borderImage = borderImage;
        this.cardView = cardView;
        this.title = title;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is left to addView, so bind always gets the layout root. A true flag with a null
     * parent throws.
     */
    @NonNull
    public static ReactionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reaction_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the order borderImage, cardView, title, and the first absent one is the
     * one reported. The root must be a RelativeLayout for the cast on construction.
     */
    @NonNull
    public static ReactionItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.borderImage;
            ImageView borderImage = rootView.findViewById(id);
            if (borderImage == null) {
                break missingId;
            }

            // The id comes from ru.talneren.brodsky.R. findViewById matches on the int value
            // alone, so it must equal the id that reaction_item uses.
            id = ru.talneren.brodsky.R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            // This id is read from butterknife.R; as with cardView, findViewById compares only the
            // int value.
            id = butterknife.R.id.title;
            EmojiTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ReactionItemBinding((RelativeLayout) rootView, borderImage, cardView, title);
        }
        // Gives the resource name of the failing id, whichever R class supplied the constant.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
