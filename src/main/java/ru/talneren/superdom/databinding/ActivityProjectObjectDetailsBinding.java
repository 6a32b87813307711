/*
 * Wraps an inflated project-object details screen so callers reach its views through typed final
 * fields instead of repeated id lookups. Both inflate overloads lead to bind, which resolves every
 * view id under the root and passes the results to the private constructor. If any lookup comes
 * back null, bind throws before an object exists, so every instance holds non-null references.
 * Three included sub-layouts are exposed as their own binding objects rather than as plain views,
 * and the root is handed back through getRoot for use as the screen's content view.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

/**
 * Instances are immutable once built: every field is final and public fields are written only by
 * the private constructor, so a binding reflects the view tree as it was when bind ran.
 * Re-inflating produces a new binding rather than updating this one.
 */
public final class ActivityProjectObjectDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView areaSize;

    @NonNull
    public final TextView buildingNameTextView;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final RelativeLayout cardsLay;

    @NonNull
    public final ImageView compareButton;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView corpusTextView;

    @NonNull
    public final TextView descriptionFieldName;

    @NonNull
    public final TextView descriptionText;

    /**
     * Holds a nested binding for an included layout, not the included view itself; its inner views
     * are reached through this object's own fields.
     */
    @NonNull
    public final ErrorLayoutBinding errorLayout;

    @NonNull
    public final ImageView favouriteButton;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout fullScreenImgContainerApod;

    @NonNull
    public final ImageView icChevronRightRenovation;

    @NonNull
    public final ImageView imagePlaceholder;

    @NonNull
    public final RecyclerView imagesRecycler;

    @NonNull
    public final CardView infoCard;

    @NonNull
    public final CardView infoCardButton;

    /**
     * Declared with the app's CustomCardView type, so the view behind this id must be that class
     * or a subclass, otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final CustomCardView infoCardContainer;

    @NonNull
    public final MotionLayout infoCardMotion;

    @NonNull
    public final TextView infoCardTitle;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final CardView infoIconContainer;

    @NonNull
    public final TextView infoText;

    /**
     * Another nested binding built from the view found under this id, just like errorLayout.
     */
    @NonNull
    public final MortgageCalculatorButtonLayoutBinding mortgageCalculatorButton;

    @NonNull
    public final LinearLayout optionsCardContainer;

    @NonNull
    public final FrameLayout photoSliderFragmentContainer;

    @NonNull
    public final TextView price;

    /**
     * Nested binding for the included progress layout, created inside bind after its container
     * view is found.
     */
    @NonNull
    public final ProgressLayoutBinding progressLayout;

    @NonNull
    public final RecyclerView properties;

    @NonNull
    public final TextView renovationButtonTitle;

    @NonNull
    public final CustomCardView renovationCard;

    @NonNull
    public final ImageView renovationIcon;

    @NonNull
    public final ProgressBar renovationProgressBar;

    @NonNull
    public final TextView renovationTitle;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final LinearLayout tagsContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so the only way to get an instance is through bind, which checks every argument for
     * null before calling here. Callers may therefore use each field without null checks.
     */
    private ActivityProjectObjectDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView areaSize, @NonNull TextView buildingNameTextView,
            @NonNull LinearLayout buttonsContainer, @NonNull RelativeLayout cardsLay,
            @NonNull ImageView compareButton, @NonNull RelativeLayout contentLayout,
            @NonNull TextView corpusTextView, @NonNull TextView descriptionFieldName,
            @NonNull TextView descriptionText, @NonNull ErrorLayoutBinding errorLayout,
            @NonNull ImageView favouriteButton, @NonNull FrameLayout fragmentContainer,
            @NonNull FrameLayout fullScreenImgContainerApod,
            @NonNull ImageView icChevronRightRenovation, @NonNull ImageView imagePlaceholder,
            @NonNull RecyclerView imagesRecycler, @NonNull CardView infoCard,
            @NonNull CardView infoCardButton, @NonNull CustomCardView infoCardContainer,
            @NonNull MotionLayout infoCardMotion, @NonNull TextView infoCardTitle,
            @NonNull ImageView infoIcon, @NonNull CardView infoIconContainer,
            @NonNull TextView infoText,
            @NonNull MortgageCalculatorButtonLayoutBinding mortgageCalculatorButton,
            @NonNull LinearLayout optionsCardContainer,
            @NonNull FrameLayout photoSliderFragmentContainer, @NonNull TextView price,
            @NonNull ProgressLayoutBinding progressLayout, @NonNull RecyclerView properties,
            @NonNull TextView renovationButtonTitle, @NonNull CustomCardView renovationCard,
            @NonNull ImageView renovationIcon, @NonNull ProgressBar renovationProgressBar,
            @NonNull TextView renovationTitle, @NonNull ImageView shareButton,
            @NonNull LinearLayout tagsContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.areaSize = areaSize;
        this.buildingNameTextView = buildingNameTextView;
        this.buttonsContainer = buttonsContainer;
        this.cardsLay = cardsLay;
        this.compareButton = compareButton;
        this.contentLayout = contentLayout;
        this.corpusTextView = corpusTextView;
        this.descriptionFieldName = descriptionFieldName;
        this.descriptionText = descriptionText;
        this.errorLayout = errorLayout;
        this.favouriteButton = favouriteButton;
        this.fragmentContainer = fragmentContainer;
        this.fullScreenImgContainerApod = fullScreenImgContainerApod;
        this.icChevronRightRenovation = icChevronRightRenovation;
        this.imagePlaceholder = imagePlaceholder;
        this.imagesRecycler = imagesRecycler;
        this.infoCard = infoCard;
        this.infoCardButton = infoCardButton;
        this.infoCardContainer = infoCardContainer;
        this.infoCardMotion = infoCardMotion;
        this.infoCardTitle = infoCardTitle;
        this.infoIcon = infoIcon;
        this.infoIconContainer = infoIconContainer;
        this.infoText = infoText;
        this.mortgageCalculatorButton = mortgageCalculatorButton;
        this.optionsCardContainer = optionsCardContainer;
        this.photoSliderFragmentContainer = photoSliderFragmentContainer;
        this.price = price;
        this.progressLayout = progressLayout;
        this.properties = properties;
        this.renovationButtonTitle = renovationButtonTitle;
        this.renovationCard = renovationCard;
        this.renovationIcon = renovationIcon;
        this.renovationProgressBar = renovationProgressBar;
        this.renovationTitle = renovationTitle;
        this.shareButton = shareButton;
        this.tagsContainer = tagsContainer;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same RelativeLayout passed to bind, which is the view to set as content or add
     * to a hierarchy.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attaching. Without a parent,
     * the inflater cannot build layout params for the root from a container, so the root's own
     * layout attributes are not turned into params at this point.
     */
    @NonNull
    public static ActivityProjectObjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the method calls addView on it
     * directly.
     */
    @NonNull
    public static ActivityProjectObjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching even when the caller asked to attach. A non-null
        // parent still lets LayoutInflater create the root's layout params from the parent's type,
        // while the attach step is done explicitly below.
        View root = inflater.inflate(R.layout.activity_project_object_details, parent, false);
        // Attaching here rather than inside inflate keeps the returned root equal to the inflated
        // layout's own root. When LayoutInflater attaches itself, it returns the parent instead,
        // and bind would then search from the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view surfaces here as the NullPointerException from bind, after the view may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required id with findViewById, which searches rootView and all its
     * descendants. The lookups run in a fixed order and any exception names the first id that
     * failed. The root itself is cast to RelativeLayout only at the end, so a root of another type
     * is reported as a ClassCastException after every child lookup has passed.
     */
    @NonNull
    public static ActivityProjectObjectDetailsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id kept for the error message.
        int id;
        // id is written before each lookup so that, after a break, it still holds the id that
        // failed. For example, if infoCard is absent, every earlier lookup succeeds, id is
        // R.id.infoCard when the break happens, and the message reports that resource name.
        missingId: {
            id = R.id.areaSize;
            // findViewById is generic, so the cast to TextView happens at this assignment, and a
            // view of a different class under this id throws ClassCastException rather than
            // returning null.
            TextView areaSize = rootView.findViewById(id);
            if (areaSize == null) {
                break missingId;
            }

            id = R.id.buildingNameTextView;
            TextView buildingNameTextView = rootView.findViewById(id);
            if (buildingNameTextView == null) {
                break missingId;
            }

            id = R.id.buttonsContainer;
            LinearLayout buttonsContainer = rootView.findViewById(id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.cardsLay;
            RelativeLayout cardsLay = rootView.findViewById(id);
            if (cardsLay == null) {
                break missingId;
            }

            id = R.id.compareButton;
            ImageView compareButton = rootView.findViewById(id);
            if (compareButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.corpusTextView;
            TextView corpusTextView = rootView.findViewById(id);
            if (corpusTextView == null) {
                break missingId;
            }

            id = R.id.descriptionFieldName;
            TextView descriptionFieldName = rootView.findViewById(id);
            if (descriptionFieldName == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            // Found as a plain View because it only serves as the root handed to the nested
            // binding's bind below.
            View errorLayout = rootView.findViewById(id);
            if (errorLayout == null) {
                break missingId;
            }
            // Runs as soon as the container is found, so the included layout's views are resolved
            // before later lookups in the outer layout continue.
            ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

            id = R.id.favouriteButton;
            ImageView favouriteButton = rootView.findViewById(id);
            if (favouriteButton == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.full_screen_img_container_apod;
            FrameLayout fullScreenImgContainerApod = rootView.findViewById(id);
            if (fullScreenImgContainerApod == null) {
                break missingId;
            }

            id = R.id.ic_chevronRightRenovation;
            ImageView icChevronRightRenovation = rootView.findViewById(id);
            if (icChevronRightRenovation == null) {
                break missingId;
            }

            id = R.id.imagePlaceholder;
            ImageView imagePlaceholder = rootView.findViewById(id);
            if (imagePlaceholder == null) {
                break missingId;
            }

            id = R.id.imagesRecycler;
            RecyclerView imagesRecycler = rootView.findViewById(id);
            if (imagesRecycler == null) {
                break missingId;
            }

            id = R.id.infoCard;
            CardView infoCard = rootView.findViewById(id);
            if (infoCard == null) {
                break missingId;
            }

            id = R.id.infoCardButton;
            CardView infoCardButton = rootView.findViewById(id);
            if (infoCardButton == null) {
                break missingId;
            }

            id = R.id.infoCardContainer;
            CustomCardView infoCardContainer = rootView.findViewById(id);
            if (infoCardContainer == null) {
                break missingId;
            }

            id = R.id.infoCardMotion;
            MotionLayout infoCardMotion = rootView.findViewById(id);
            if (infoCardMotion == null) {
                break missingId;
            }

            id = R.id.infoCardTitle;
            TextView infoCardTitle = rootView.findViewById(id);
            if (infoCardTitle == null) {
                break missingId;
            }

            id = R.id.infoIcon;
            ImageView infoIcon = rootView.findViewById(id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.infoIconContainer;
            CardView infoIconContainer = rootView.findViewById(id);
            if (infoIconContainer == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.mortgageCalculatorButton;
            View mortgageCalculatorButton = rootView.findViewById(id);
            if (mortgageCalculatorButton == null) {
                break missingId;
            }
            // Same pattern as errorLayout: the found view becomes the root of a
            // MortgageCalculatorButtonLayoutBinding, and the raw View is not kept in this binding.
            MortgageCalculatorButtonLayoutBinding binding_mortgageCalculatorButton = MortgageCalculatorButtonLayoutBinding.bind(mortgageCalculatorButton);

            id = R.id.optionsCardContainer;
            LinearLayout optionsCardContainer = rootView.findViewById(id);
            if (optionsCardContainer == null) {
                break missingId;
            }

            id = R.id.photo_slider_fragment_container;
            FrameLayout photoSliderFragmentContainer = rootView.findViewById(id);
            if (photoSliderFragmentContainer == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            View progressLayout = rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }
            // The included progress layout is bound the same way, and only the nested binding is
            // passed on to the constructor.
            ProgressLayoutBinding binding_progressLayout = ProgressLayoutBinding.bind(progressLayout);

            id = R.id.properties;
            RecyclerView properties = rootView.findViewById(id);
            if (properties == null) {
                break missingId;
            }

            id = R.id.renovationButtonTitle;
            TextView renovationButtonTitle = rootView.findViewById(id);
            if (renovationButtonTitle == null) {
                break missingId;
            }

            id = R.id.renovationCard;
            CustomCardView renovationCard = rootView.findViewById(id);
            if (renovationCard == null) {
                break missingId;
            }

            id = R.id.renovationIcon;
            ImageView renovationIcon = rootView.findViewById(id);
            if (renovationIcon == null) {
                break missingId;
            }

            id = R.id.renovationProgressBar;
            ProgressBar renovationProgressBar = rootView.findViewById(id);
            if (renovationProgressBar == null) {
                break missingId;
            }

            id = R.id.renovationTitle;
            TextView renovationTitle = rootView.findViewById(id);
            if (renovationTitle == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.tagsContainer;
            LinearLayout tagsContainer = rootView.findViewById(id);
            if (tagsContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when no break happened, so every argument is non-null here. The
            // argument order must match the constructor's parameter order exactly, and since
            // several neighbors share a type, such as the TextView and ImageView runs, swapping
            // two of them would still compile but wire the wrong views.
            return new ActivityProjectObjectDetailsBinding((RelativeLayout) rootView, areaSize,
                    buildingNameTextView, buttonsContainer, cardsLay, compareButton, contentLayout,
                    corpusTextView, descriptionFieldName, descriptionText, binding_errorLayout,
                    favouriteButton, fragmentContainer, fullScreenImgContainerApod,
                    icChevronRightRenovation, imagePlaceholder, imagesRecycler, infoCard,
                    infoCardButton, infoCardContainer, infoCardMotion, infoCardTitle, infoIcon,
                    infoIconContainer, infoText, binding_mortgageCalculatorButton,
                    optionsCardContainer, photoSliderFragmentContainer, price,
                    binding_progressLayout, properties, renovationButtonTitle, renovationCard,
                    renovationIcon, renovationProgressBar, renovationTitle, shareButton,
                    tagsContainer, toolbar);
        }
        // Turns the numeric id into its readable package:type/entry name, such as one ending in
        // id/infoCard, so the error names the missing view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown so that a layout lacking any required id fails right
        // away at bind time instead of when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
