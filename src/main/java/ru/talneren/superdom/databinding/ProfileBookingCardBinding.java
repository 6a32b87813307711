/*
 * Binds the profile_booking_card layout, whose root is a CustomCardView holding booking details, a
 * stage progress area and several icons. inflate builds the tree, optionally attaches it, and
 * passes it to bind. bind resolves fourteen child views by id in a fixed order. It takes
 * cardContainer straight from the root instead of looking it up, so two of the holder's fields
 * refer to the same view. If any lookup fails, bind throws and names that view's id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public final class ProfileBookingCardBinding implements ViewBinding {
    /**
     * The card itself. bind stores the same object in cardContainer, so a change made through
     * either field shows on both.
     */
    @NonNull
    private final CustomCardView rootView;

    @NonNull
    public final TextView allStageInfo;

    @NonNull
    public final LinearLayout bookingInfoContainer;

    @NonNull
    public final TextView bookingPeriod;

    /**
     * Not found by id: it is rootView cast to CustomCardView. The layout's root plays this role,
     * so no inner view with a cardContainer id is needed.
     */
    @NonNull
    public final CustomCardView cardContainer;

    @NonNull
    public final ImageView circleIcon;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final ImageView deleteBtn;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ImageView placeImg;

    @NonNull
    public final TextView placePrice;

    @NonNull
    public final TextView placeType;

    @NonNull
    public final RelativeLayout stageInfoContainer;

    @NonNull
    public final ProgressBar stageProgressBar;

    @NonNull
    public final TextView stageTitle;

    @NonNull
    public final ImageView warningIcon;

    /**
     * Takes the root twice, once as rootView and once as cardContainer; bind passes the same
     * object for both. Every other argument has already been checked for null.
     */
    private ProfileBookingCardBinding(@NonNull CustomCardView rootView,
            @NonNull TextView allStageInfo, @NonNull LinearLayout bookingInfoContainer,
            @NonNull TextView bookingPeriod, @NonNull CustomCardView cardContainer,
            @NonNull ImageView circleIcon, @NonNull TextView companyName,
            @NonNull ImageView deleteBtn, @NonNull LinearLayout infoContainer,
            @NonNull ImageView placeImg, @NonNull TextView placePrice, @NonNull TextView placeType,
            @NonNull RelativeLayout stageInfoContainer, @NonNull ProgressBar stageProgressBar,
            @NonNull TextView stageTitle, @NonNull ImageView warningIcon) {
        this.rootView = rootView;
        this.allStageInfo = allStageInfo;
        this.bookingInfoContainer = bookingInfoContainer;
        this.bookingPeriod = bookingPeriod;
        this.cardContainer = cardContainer;
        this.circleIcon = circleIcon;
        this.companyName = companyName;
        this.deleteBtn = deleteBtn;
        this.infoContainer = infoContainer;
        this.placeImg = placeImg;
        this.placePrice = placePrice;
        this.placeType = placeType;
        this.stageInfoContainer = stageInfoContainer;
        this.stageProgressBar = stageProgressBar;
        this.stageTitle = stageTitle;
        this.warningIcon = warningIcon;
    }

    /**
     * Returns the card root typed as CustomCardView, so callers get its own methods without a
     * cast.
     */
    @NonNull
    @Override
    public CustomCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the card's layout_ attributes are not turned into layout params
     * until it is added somewhere.
     */
    @NonNull
    public static ProfileBookingCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is always left to addView rather than to the inflater, so bind receives the card
     * root itself. With attachToParent true, parent must not be null.
     */
    @NonNull
    public static ProfileBookingCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_booking_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups follow the order of the fields. The id variable always holds the id of the most
     * recent lookup, so a break leaves the absent view's id for the message. A root that is not a
     * CustomCardView fails at the cast partway through, before the remaining lookups run.
     */
    @NonNull
    public static ProfileBookingCardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.allStageInfo;
            TextView allStageInfo = rootView.findViewById(id);
            if (allStageInfo == null) {
                break missingId;
            }

            id = R.id.bookingInfoContainer;
            LinearLayout bookingInfoContainer = rootView.findViewById(id);
            if (bookingInfoContainer == null) {
                break missingId;
            }

            id = R.id.bookingPeriod;
            TextView bookingPeriod = rootView.findViewById(id);
            if (bookingPeriod == null) {
                break missingId;
            }

            // This cast runs after three lookups have succeeded. A root of the wrong type
            // therefore throws ClassCastException here, not the missing-view NullPointerException,
            // and the id variable is left unused.
            CustomCardView cardContainer = (CustomCardView) rootView;

            id = R.id.circleIcon;
            ImageView circleIcon = rootView.findViewById(id);
            if (circleIcon == null) {
                break missingId;
            }

            id = R.id.companyName;
            TextView companyName = rootView.findViewById(id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.deleteBtn;
            ImageView deleteBtn = rootView.findViewById(id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            LinearLayout infoContainer = rootView.findViewById(id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.placeImg;
            ImageView placeImg = rootView.findViewById(id);
            if (placeImg == null) {
                break missingId;
            }

            id = R.id.placePrice;
            TextView placePrice = rootView.findViewById(id);
            if (placePrice == null) {
                break missingId;
            }

            id = R.id.placeType;
            TextView placeType = rootView.findViewById(id);
            if (placeType == null) {
                break missingId;
            }

            id = R.id.stageInfoContainer;
            RelativeLayout stageInfoContainer = rootView.findViewById(id);
            if (stageInfoContainer == null) {
                break missingId;
            }

            id = R.id.stageProgressBar;
            ProgressBar stageProgressBar = rootView.findViewById(id);
            if (stageProgressBar == null) {
                break missingId;
            }

            id = R.id.stageTitle;
            TextView stageTitle = rootView.findViewById(id);
            if (stageTitle == null) {
                break missingId;
            }

            id = R.id.warningIcon;
            ImageView warningIcon = rootView.findViewById(id);
            if (warningIcon == null) {
                break missingId;
            }

            // rootView is cast again here, but by this point the earlier cast has already proved
            // its type, so this one cannot fail.
            return new ProfileBookingCardBinding((CustomCardView) rootView, allStageInfo,
                    bookingInfoContainer, bookingPeriod, cardContainer, circleIcon, companyName,
                    deleteBtn, infoContainer, placeImg, placePrice, placeType, stageInfoContainer,
                    stageProgressBar, stageTitle, warningIcon);
        }
        // The message uses the resource name of the id that was last assigned, which is the first
        // view in lookup order that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
