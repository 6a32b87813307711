/*
 * Binds the pin_dialog layout, a LinearLayout root with three text views. inflate builds the tree,
 * optionally attaches it, and then calls bind. bind finds each view by id in turn and throws on
 * the first absent one, naming it by its resource name.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class PinDialogBinding implements ViewBinding {
    /**
     * Root of the dialog layout, returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView changePinText;

    @NonNull
    public final TextView deletePinText;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, and called only once bind has found all three views, so no field is ever null.
     */
    private PinDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView changePinText,
            @NonNull TextView deletePinText, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.changePinText = changePinText;
        this.deletePinText = deletePinText;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, and addView attaches the root only when asked. A true
     * flag therefore needs a non-null parent.
     */
    @NonNull
    public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pin_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast at construction throws ClassCastException. If
     * changePinText and deletePinText are both absent, only changePinText is reported, because it
     * is looked up first.
     */
    @NonNull
    public static PinDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.changePinText;
            TextView changePinText = rootView.findViewById(id);
            if (changePinText == null) {
                break missingId;
            }

            id = R.id.deletePinText;
            TextView deletePinText = rootView.findViewById(id);
            if (deletePinText == null) {
                break missingId;
            }

            // The id is taken from ru.talneren.brodsky.R. findViewById compares only the int
            // value, so it has to match the id used in pin_dialog.
            id = ru.talneren.brodsky.R.id.titleTextView;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            return new PinDialogBinding((LinearLayout) rootView, changePinText, deletePinText,
                    titleTextView);
        }
        // Turns the int id held at the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
