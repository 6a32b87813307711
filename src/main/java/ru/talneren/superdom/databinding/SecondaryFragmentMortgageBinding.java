/*
 * Holds typed references to the views of the secondary_fragment_mortgage layout, so callers reach
 * them without their own findViewById calls. A caller either inflates the layout through one of
 * the inflate overloads, which pass the new root to bind, or hands an already inflated root
 * straight to bind. bind looks up every listed view by id in a fixed order and wraps the header
 * and statusView includes in their own binding classes. Only then does it call the private
 * constructor, so an instance exists only when every lookup succeeded. The fields are final and
 * set once, so a binding stays tied to a single view tree.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomButton;

public final class SecondaryFragmentMortgageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final TextView allOffersButton;

  @NonNull
  public final TextView bankOffersTitle;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatEditText depositInputField;

  @NonNull
  public final TextInputLayout depositInputLayout;

  @NonNull
  public final FrameLayout frContainerTwo;

  /**
   * Binding for the included header layout, made by BaseHeaderLayoutBinding.bind from the view
   * with id header, not the raw view itself.
   */
  @NonNull
  public final BaseHeaderLayoutBinding header;

  @NonNull
  public final CardView mortgageDepositInputContainer;

  @NonNull
  public final SeekBar mortgageDepositSeekBar;

  @NonNull
  public final TextView mortgageDepositTitle;

  @NonNull
  public final TextView mortgageDepositValueTitle;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this id, and only View
   * methods are available without a cast; offerTypeMoreButton works the same way.
   */
  @NonNull
  public final View mortgageTypeMoreButton;

  @NonNull
  public final ImageView mortgageTypeMoreIcon;

  @NonNull
  public final TextView mortgageTypeSubtitle;

  @NonNull
  public final TextView mortgageTypeTitle;

  @NonNull
  public final TextView offerListPlaceholder;

  @NonNull
  public final CardView offerPriceInputContainer;

  @NonNull
  public final AppCompatEditText offerPriceInputField;

  @NonNull
  public final TextInputLayout offerPriceInputLayout;

  @NonNull
  public final SeekBar offerPriceSeekBar;

  @NonNull
  public final TextView offerPriceTitle;

  @NonNull
  public final View offerTypeMoreButton;

  @NonNull
  public final ImageView offerTypeMoreIcon;

  @NonNull
  public final TextView offerTypeSubtitle;

  @NonNull
  public final TextView offerTypeTitle;

  @NonNull
  public final ProgressBar offersLoader;

  /**
   * Filled from the resource id offers_rv, so the field name and the layout id differ.
   */
  @NonNull
  public final RecyclerView offersRv;

  /**
   * Same object as rootView, because bind takes it by casting the root rather than by a lookup;
   * rootContainer and getRoot() refer to the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout secondaryFragmentContainer;

  /**
   * Binding for the included status layout, made by StatusLayoutBinding.bind from the view with id
   * statusView.
   */
  @NonNull
  public final StatusLayoutBinding statusView;

  @NonNull
  public final CardView termsInputContainer;

  @NonNull
  public final AppCompatEditText termsInputField;

  @NonNull
  public final TextInputLayout termsInputLayout;

  @NonNull
  public final SeekBar termsSeekBar;

  @NonNull
  public final TextView termsTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no view argument is
   * null.
   */
  private SecondaryFragmentMortgageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull TextView allOffersButton,
      @NonNull TextView bankOffersTitle, @NonNull NestedScrollView content,
      @NonNull AppCompatEditText depositInputField, @NonNull TextInputLayout depositInputLayout,
      @NonNull FrameLayout frContainerTwo, @NonNull BaseHeaderLayoutBinding header,
      @NonNull CardView mortgageDepositInputContainer, @NonNull SeekBar mortgageDepositSeekBar,
      @NonNull TextView mortgageDepositTitle, @NonNull TextView mortgageDepositValueTitle,
      @NonNull View mortgageTypeMoreButton, @NonNull ImageView mortgageTypeMoreIcon,
      @NonNull TextView mortgageTypeSubtitle, @NonNull TextView mortgageTypeTitle,
      @NonNull TextView offerListPlaceholder, @NonNull CardView offerPriceInputContainer,
      @NonNull AppCompatEditText offerPriceInputField, @NonNull TextInputLayout offerPriceInputLayout,
      @NonNull SeekBar offerPriceSeekBar, @NonNull TextView offerPriceTitle,
      @NonNull View offerTypeMoreButton, @NonNull ImageView offerTypeMoreIcon,
      @NonNull TextView offerTypeSubtitle, @NonNull TextView offerTypeTitle,
      @NonNull ProgressBar offersLoader, @NonNull RecyclerView offersRv,
      @NonNull ConstraintLayout rootContainer, @NonNull FrameLayout secondaryFragmentContainer,
      @NonNull StatusLayoutBinding statusView, @NonNull CardView termsInputContainer,
      @NonNull AppCompatEditText termsInputField, @NonNull TextInputLayout termsInputLayout,
      @NonNull SeekBar termsSeekBar, @NonNull TextView termsTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.allOffersButton = allOffersButton;
    this.bankOffersTitle = bankOffersTitle;
    this.content = content;
    this.depositInputField = depositInputField;
    this.depositInputLayout = depositInputLayout;
    this.frContainerTwo = frContainerTwo;
    this.header = header;
    this.mortgageDepositInputContainer = mortgageDepositInputContainer;
    this.mortgageDepositSeekBar = mortgageDepositSeekBar;
    this.mortgageDepositTitle = mortgageDepositTitle;
    this.mortgageDepositValueTitle = mortgageDepositValueTitle;
    this.mortgageTypeMoreButton = mortgageTypeMoreButton;
    this.mortgageTypeMoreIcon = mortgageTypeMoreIcon;
    this.mortgageTypeSubtitle = mortgageTypeSubtitle;
    this.mortgageTypeTitle = mortgageTypeTitle;
    this.offerListPlaceholder = offerListPlaceholder;
    this.offerPriceInputContainer = offerPriceInputContainer;
    this.offerPriceInputField = offerPriceInputField;
    this.offerPriceInputLayout = offerPriceInputLayout;
    this.offerPriceSeekBar = offerPriceSeekBar;
    this.offerPriceTitle = offerPriceTitle;
    this.offerTypeMoreButton = offerTypeMoreButton;
    this.offerTypeMoreIcon = offerTypeMoreIcon;
    this.offerTypeSubtitle = offerTypeSubtitle;
    this.offerTypeTitle = offerTypeTitle;
    this.offersLoader = offersLoader;
    this.offersRv = offersRv;
    this.rootContainer = rootContainer;
    this.secondaryFragmentContainer = secondaryFragmentContainer;
    this.statusView = statusView;
    this.termsInputContainer = termsInputContainer;
    this.termsInputField = termsInputField;
    this.termsInputLayout = termsInputLayout;
    this.termsSeekBar = termsSeekBar;
    this.termsTitle = termsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which after inflate is the layout's own root, not the parent
    // container.
    return rootView;
  }

  @NonNull
  public static SecondaryFragmentMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryFragmentMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment even when a parent is given: the parent still lets the
    // inflater build layout params for the root, and attaching by hand below keeps the returned
    // view as the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.secondary_fragment_mortgage, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryFragmentMortgageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, so the exception below can report it.
    int id;
    // Any break jumps past the return straight to the throw, and lookups run in this fixed order,
    // so the first absent id in the order is the one reported; for example, if neither
    // depositInputField nor termsTitle exists, the message names depositInputField.
    missingId: {
      id = R.id.actionButton;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; assigning the result to a typed local casts it, so a view with the right id but the
      // wrong class throws ClassCastException here instead of reaching the null check.
      CustomButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.allOffersButton;
      TextView allOffersButton = rootView.findViewById(id);
      if (allOffersButton == null) {
        break missingId;
      }

      id = R.id.bankOffersTitle;
      TextView bankOffersTitle = rootView.findViewById(id);
      if (bankOffersTitle == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.depositInputField;
      AppCompatEditText depositInputField = rootView.findViewById(id);
      if (depositInputField == null) {
        break missingId;
      }

      id = R.id.depositInputLayout;
      TextInputLayout depositInputLayout = rootView.findViewById(id);
      if (depositInputLayout == null) {
        break missingId;
      }

      id = R.id.frContainerTwo;
      FrameLayout frContainerTwo = rootView.findViewById(id);
      if (frContainerTwo == null) {
        break missingId;
      }

      id = R.id.header;
      // Only the presence of the included header view is checked here; its inner views are
      // resolved by BaseHeaderLayoutBinding.bind on the next line, before any later lookup runs.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      BaseHeaderLayoutBinding headerBinding = BaseHeaderLayoutBinding.bind(header);

      id = R.id.mortgageDepositInputContainer;
      CardView mortgageDepositInputContainer = rootView.findViewById(id);
      if (mortgageDepositInputContainer == null) {
        break missingId;
      }

      id = R.id.mortgageDepositSeekBar;
      SeekBar mortgageDepositSeekBar = rootView.findViewById(id);
      if (mortgageDepositSeekBar == null) {
        break missingId;
      }

      id = R.id.mortgageDepositTitle;
      TextView mortgageDepositTitle = rootView.findViewById(id);
      if (mortgageDepositTitle == null) {
        break missingId;
      }

      id = R.id.mortgageDepositValueTitle;
      TextView mortgageDepositValueTitle = rootView.findViewById(id);
      if (mortgageDepositValueTitle == null) {
        break missingId;
      }

      id = R.id.mortgageTypeMoreButton;
      View mortgageTypeMoreButton = rootView.findViewById(id);
      if (mortgageTypeMoreButton == null) {
        break missingId;
      }

      id = R.id.mortgageTypeMoreIcon;
      ImageView mortgageTypeMoreIcon = rootView.findViewById(id);
      if (mortgageTypeMoreIcon == null) {
        break missingId;
      }

      id = R.id.mortgageTypeSubtitle;
      TextView mortgageTypeSubtitle = rootView.findViewById(id);
      if (mortgageTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.mortgageTypeTitle;
      TextView mortgageTypeTitle = rootView.findViewById(id);
      if (mortgageTypeTitle == null) {
        break missingId;
      }

      id = R.id.offerListPlaceholder;
      TextView offerListPlaceholder = rootView.findViewById(id);
      if (offerListPlaceholder == null) {
        break missingId;
      }

      id = R.id.offerPriceInputContainer;
      CardView offerPriceInputContainer = rootView.findViewById(id);
      if (offerPriceInputContainer == null) {
        break missingId;
      }

      id = R.id.offerPriceInputField;
      AppCompatEditText offerPriceInputField = rootView.findViewById(id);
      if (offerPriceInputField == null) {
        break missingId;
      }

      id = R.id.offerPriceInputLayout;
      TextInputLayout offerPriceInputLayout = rootView.findViewById(id);
      if (offerPriceInputLayout == null) {
        break missingId;
      }

      id = R.id.offerPriceSeekBar;
      SeekBar offerPriceSeekBar = rootView.findViewById(id);
      if (offerPriceSeekBar == null) {
        break missingId;
      }

      id = R.id.offerPriceTitle;
      TextView offerPriceTitle = rootView.findViewById(id);
      if (offerPriceTitle == null) {
        break missingId;
      }

      id = R.id.offerTypeMoreButton;
      View offerTypeMoreButton = rootView.findViewById(id);
      if (offerTypeMoreButton == null) {
        break missingId;
      }

      id = R.id.offerTypeMoreIcon;
      ImageView offerTypeMoreIcon = rootView.findViewById(id);
      if (offerTypeMoreIcon == null) {
        break missingId;
      }

      id = R.id.offerTypeSubtitle;
      TextView offerTypeSubtitle = rootView.findViewById(id);
      if (offerTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.offerTypeTitle;
      TextView offerTypeTitle = rootView.findViewById(id);
      if (offerTypeTitle == null) {
        break missingId;
      }

      id = R.id.offersLoader;
      ProgressBar offersLoader = rootView.findViewById(id);
      if (offersLoader == null) {
        break missingId;
      }

      id = R.id.offers_rv;
      RecyclerView offersRv = rootView.findViewById(id);
      if (offersRv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, and only once every earlier lookup has succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.secondaryFragmentContainer;
      FrameLayout secondaryFragmentContainer = rootView.findViewById(id);
      if (secondaryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.statusView;
      // As with header, only the include's own view is checked here; StatusLayoutBinding.bind
      // resolves what lies inside it.
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      StatusLayoutBinding statusViewBinding = StatusLayoutBinding.bind(statusView);

      id = R.id.termsInputContainer;
      CardView termsInputContainer = rootView.findViewById(id);
      if (termsInputContainer == null) {
        break missingId;
      }

      id = R.id.termsInputField;
      AppCompatEditText termsInputField = rootView.findViewById(id);
      if (termsInputField == null) {
        break missingId;
      }

      id = R.id.termsInputLayout;
      TextInputLayout termsInputLayout = rootView.findViewById(id);
      if (termsInputLayout == null) {
        break missingId;
      }

      id = R.id.termsSeekBar;
      SeekBar termsSeekBar = rootView.findViewById(id);
      if (termsSeekBar == null) {
        break missingId;
      }

      id = R.id.termsTitle;
      TextView termsTitle = rootView.findViewById(id);
      if (termsTitle == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the root is cast again for the first argument,
      // and rootContainer passes that same object a second time.
      return new SecondaryFragmentMortgageBinding((ConstraintLayout) rootView, actionButton,
          allOffersButton, bankOffersTitle, content, depositInputField, depositInputLayout,
          frContainerTwo, headerBinding, mortgageDepositInputContainer, mortgageDepositSeekBar,
          mortgageDepositTitle, mortgageDepositValueTitle, mortgageTypeMoreButton,
          mortgageTypeMoreIcon, mortgageTypeSubtitle, mortgageTypeTitle, offerListPlaceholder,
          offerPriceInputContainer, offerPriceInputField, offerPriceInputLayout, offerPriceSeekBar,
          offerPriceTitle, offerTypeMoreButton, offerTypeMoreIcon, offerTypeSubtitle,
          offerTypeTitle, offersLoader, offersRv, rootContainer, secondaryFragmentContainer,
          statusViewBinding, termsInputContainer, termsInputField, termsInputLayout, termsSeekBar,
          termsTitle);
    }
    // getResourceName turns the numeric id into its full resource name, package plus type plus
    // entry, so the message names the view by its layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller never gets a partly filled binding; a layout
    // without one of these ids fails on its first bind, not on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
