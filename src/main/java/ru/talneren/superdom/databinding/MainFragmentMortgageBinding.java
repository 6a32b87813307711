/*
 * Holds typed references to every view of the mortgage screen layout, so callers reach them
 * without repeated lookups. inflate builds the view tree from R.layout.main_fragment_mortgage and
 * hands its root to bind. bind finds each required child by id, wraps the header and statusView
 * sub-layouts in their own binding objects, and passes everything to the private constructor. A
 * binding is produced only once every listed id resolves: the first missing id stops the search
 * and raises an exception naming that resource. All fields are final, so one binding reflects one
 * view tree, and a new tree needs a new bind call.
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

/**
 * Implements ViewBinding so generic code can call getRoot; instances come only from bind, because
 * the constructor is private.
 */
public final class MainFragmentMortgageBinding implements ViewBinding {
  /**
   * Same object as rootContainer: bind passes the one root view to both, and this copy is exposed
   * through getRoot.
   */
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

  /**
   * Nested binding for the included header layout, built by BaseHeaderLayoutBinding.bind on the
   * view found under R.id.header, so the header's children are reached as that binding's own
   * fields.
   */
  @NonNull
  public final BaseHeaderLayoutBinding header;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final CardView mortgageDepositInputContainer;

  @NonNull
  public final SeekBar mortgageDepositSeekBar;

  @NonNull
  public final TextView mortgageDepositTitle;

  @NonNull
  public final TextView mortgageDepositValueTitle;

  /**
   * Declared as plain View, so only base View methods are available on it without a cast.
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
   * Looked up under R.id.offers_rv, the one id in this class whose spelling differs from its field
   * name.
   */
  @NonNull
  public final RecyclerView offersRv;

  /**
   * Not a child lookup: this is the root view itself, cast to ConstraintLayout, the same reference
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Nested binding for the included status layout found under R.id.statusView, created the same
   * way as header.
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
   * Only stores references. bind has already checked every argument for null, so the NonNull
   * markers on the fields hold.
   */
  private MainFragmentMortgageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull TextView allOffersButton,
      @NonNull TextView bankOffersTitle, @NonNull NestedScrollView content,
      @NonNull AppCompatEditText depositInputField, @NonNull TextInputLayout depositInputLayout,
      @NonNull BaseHeaderLayoutBinding header, @NonNull FrameLayout mainFragmentContainer,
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
      @NonNull ConstraintLayout rootContainer, @NonNull StatusLayoutBinding statusView,
      @NonNull CardView termsInputContainer, @NonNull AppCompatEditText termsInputField,
      @NonNull TextInputLayout termsInputLayout, @NonNull SeekBar termsSeekBar,
      @NonNull TextView termsTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.allOffersButton = allOffersButton;
    this.bankOffersTitle = bankOffersTitle;
    this.content = content;
    this.depositInputField = depositInputField;
    this.depositInputLayout = depositInputLayout;
    this.header = header;
    this.mainFragmentContainer = mainFragmentContainer;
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
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is not attached anywhere and root layout
   * params that need a parent are not generated. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static MainFragmentMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // used only to build layout params, and inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.main_fragment_mortgage, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in field order, reusing the single id variable so that on failure
   * it still holds the id that failed. Example: if depositInputField is absent, id equals
   * R.id.depositInputField when the block is left, and the exception names that resource. If
   * rootView is not a ConstraintLayout, the casts throw ClassCastException instead.
   */
  @NonNull
  public static MainFragmentMortgageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every break jumps past the return to the error code below, so each lookup
    // needs only one short null check.
    missingId: {
      id = R.id.actionButton;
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

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check, so BaseHeaderLayoutBinding.bind never receives null;
      // children missing inside the header are reported by that binding's own bind.
      BaseHeaderLayoutBinding binding_header = BaseHeaderLayoutBinding.bind(header);

      id = R.id.mainFragmentContainer;
      FrameLayout mainFragmentContainer = rootView.findViewById(id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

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

      // The root is the view passed in, so it needs no lookup or null check, only the cast.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      // Like header, nested binding happens only after statusView passed its null check.
      StatusLayoutBinding binding_statusView = StatusLayoutBinding.bind(statusView);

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

      // Reached only when every lookup succeeded. rootView is cast again here and passed both as
      // the root and, through rootContainer, as a public field.
      return new MainFragmentMortgageBinding((ConstraintLayout) rootView, actionButton,
          allOffersButton, bankOffersTitle, content, depositInputField, depositInputLayout,
          binding_header, mainFragmentContainer, mortgageDepositInputContainer,
          mortgageDepositSeekBar, mortgageDepositTitle, mortgageDepositValueTitle,
          mortgageTypeMoreButton, mortgageTypeMoreIcon, mortgageTypeSubtitle, mortgageTypeTitle,
          offerListPlaceholder, offerPriceInputContainer, offerPriceInputField,
          offerPriceInputLayout, offerPriceSeekBar, offerPriceTitle, offerTypeMoreButton,
          offerTypeMoreIcon, offerTypeSubtitle, offerTypeTitle, offersLoader, offersRv,
          rootContainer, binding_statusView, termsInputContainer, termsInputField, termsInputLayout,
          termsSeekBar, termsTitle);
    }
    // getResourceName turns the integer id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so callers see the same exception type as for other null
    // access; the text names the first id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
