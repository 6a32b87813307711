/*
 * Binds the pz_fragment_filters layout, a ConstraintLayout screen with a header, a tab row, a
 * filter container, progress indicators, a result button and an included status section. inflate
 * builds the tree, optionally attaches it, and calls bind. bind finds ten views by id, then finds
 * the included view and wraps it in a nested StatusLayoutBinding built by that class's own bind.
 * The finished holder gives typed access to every part of the screen, and to the status section
 * through its own binding.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public final class PzFragmentFiltersBinding implements ViewBinding {
    /**
     * Root of the screen, returned by getRoot typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final ProgressBar buttonProgressBar;

    @NonNull
    public final TextView clearFilterButton;

    @NonNull
    public final LinearLayout filterContainer;

    /**
     * Declared as a LinearLayout although its name says progress bar; bind looks it up with that
     * type, so the view carrying this id in the layout must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout filterProgressBar;

    @NonNull
    public final TabLayout filterType;

    @NonNull
    public final ImageView goBackButton;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final CustomCardView resultButton;

    @NonNull
    public final TextView resultButtonTxt;

    /**
     * A binding object rather than a view. Callers reach the included status section's views
     * through it, and its root is the view found under the viewState id.
     */
    @NonNull
    public final StatusLayoutBinding viewState;

    /**
     * Receives the nested StatusLayoutBinding already built, so this holder never binds the
     * included layout itself.
     */
    private PzFragmentFiltersBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
            @NonNull ProgressBar buttonProgressBar, @NonNull TextView clearFilterButton,
            @NonNull LinearLayout filterContainer, @NonNull LinearLayout filterProgressBar,
            @NonNull TabLayout filterType, @NonNull ImageView goBackButton,
            @NonNull LinearLayout header, @NonNull CustomCardView resultButton,
            @NonNull TextView resultButtonTxt, @NonNull StatusLayoutBinding viewState) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.buttonProgressBar = buttonProgressBar;
        this.clearFilterButton = clearFilterButton;
        this.filterContainer = filterContainer;
        this.filterProgressBar = filterProgressBar;
        this.filterType = filterType;
        this.goBackButton = goBackButton;
        this.header = header;
        this.resultButton = resultButton;
        this.resultButtonTxt = resultButtonTxt;
        this.viewState = viewState;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with no parent; the root gets no parent-derived layout params.
     */
    @NonNull
    public static PzFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind always gets the ConstraintLayout root. addView attaches
     * it only on request, and requesting it with a null parent throws.
     */
    @NonNull
    public static PzFragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pz_fragment_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the ten direct views first and the included view last, so a missing direct view is
     * reported before any problem inside the status section can surface. rootView must be a
     * ConstraintLayout for the final cast.
     */
    @NonNull
    public static PzFragmentFiltersBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.bottomSpace;
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.buttonProgressBar;
            ProgressBar buttonProgressBar = rootView.findViewById(id);
            if (buttonProgressBar == null) {
                break missingId;
            }

            // clearFilterButton's id is read from ru.talneren.brodsky.R. findViewById matches only
            // the int value, so it must equal the id this layout assigns.
            id = ru.talneren.brodsky.R.id.clearFilterButton;
            TextView clearFilterButton = rootView.findViewById(id);
            if (clearFilterButton == null) {
                break missingId;
            }

            id = R.id.filterContainer;
            LinearLayout filterContainer = rootView.findViewById(id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.filterProgressBar;
            LinearLayout filterProgressBar = rootView.findViewById(id);
            if (filterProgressBar == null) {
                break missingId;
            }

            id = R.id.filterType;
            TabLayout filterType = rootView.findViewById(id);
            if (filterType == null) {
                break missingId;
            }

            id = R.id.goBackButton;
            ImageView goBackButton = rootView.findViewById(id);
            if (goBackButton == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.resultButton;
            CustomCardView resultButton = rootView.findViewById(id);
            if (resultButton == null) {
                break missingId;
            }

            id = R.id.resultButtonTxt;
            TextView resultButtonTxt = rootView.findViewById(id);
            if (resultButtonTxt == null) {
                break missingId;
            }

            id = R.id.viewState;
            // Read as a plain View, because only the include's root is needed here; the typed
            // lookups inside it belong to StatusLayoutBinding.
            View viewState = rootView.findViewById(id);
            if (viewState == null) {
                break missingId;
            }
            // Delegates to StatusLayoutBinding.bind. Whatever it throws for a problem inside the
            // included layout propagates out of this method unchanged.
            StatusLayoutBinding binding_viewState = StatusLayoutBinding.bind(viewState);

            // Every argument has passed its null check, and viewState is the nested binding rather
            // than the raw view.
            return new PzFragmentFiltersBinding((ConstraintLayout) rootView, bottomSpace,
                    buttonProgressBar, clearFilterButton, filterContainer, filterProgressBar,
                    filterType, goBackButton, header, resultButton, resultButtonTxt,
                    binding_viewState);
        }
        // Names only ids checked in this method; failures inside the included layout come from
        // StatusLayoutBinding instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
