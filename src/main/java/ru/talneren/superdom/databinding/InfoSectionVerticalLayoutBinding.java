/*
 * Binds the vertical info-section layout with the same field set, the same lookup order and the
 * same nested binding as InfoSectionHorizontalLayoutBinding, but inflates
 * info_section_vertical_layout. The inflate overloads create the tree and call bind. bind checks
 * sixteen ids in sequence, builds a MortgageCalculatorButtonLayoutBinding from the included
 * layout, and passes all results to the private constructor. A single missing id throws and no
 * instance is produced, so a finished binding always has every field set.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ru.talneren.superdom.R;

public final class InfoSectionVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final ConstraintLayout buttonTypeContainer;

  @NonNull
  public final ImageView hintButton;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final LinearLayout infoTypeContainer;

  @NonNull
  public final MortgageCalculatorButtonLayoutBinding mortgageCalculatorButton;

  @NonNull
  public final ConstraintLayout selectTypeContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialSpinner spinner;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConstraintLayout stringTypeContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleButton;

  @NonNull
  public final TextView titleSelect;

  @NonNull
  public final TextView valueString;

  @NonNull
  public final TextView valueStringButton;

  private InfoSectionVerticalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView button, @NonNull ConstraintLayout buttonTypeContainer,
      @NonNull ImageView hintButton, @NonNull TextView infoTitle,
      @NonNull LinearLayout infoTypeContainer,
      @NonNull MortgageCalculatorButtonLayoutBinding mortgageCalculatorButton,
      @NonNull ConstraintLayout selectTypeContainer, @NonNull View separator,
      @NonNull MaterialSpinner spinner, @NonNull ImageView statusIcon,
      @NonNull ConstraintLayout stringTypeContainer, @NonNull TextView title,
      @NonNull TextView titleButton, @NonNull TextView titleSelect, @NonNull TextView valueString,
      @NonNull TextView valueStringButton) {
    // Called solely from bind, with references that are already known to be non-null.
    this.rootView = rootView;
    this.button = button;
    this.buttonTypeContainer = buttonTypeContainer;
    this.hintButton = hintButton;
    this.infoTitle = infoTitle;
    this.infoTypeContainer = infoTypeContainer;
    this.mortgageCalculatorButton = mortgageCalculatorButton;
    this.selectTypeContainer = selectTypeContainer;
    this.separator = separator;
    this.spinner = spinner;
    this.statusIcon = statusIcon;
    this.stringTypeContainer = stringTypeContainer;
    this.title = title;
    this.titleButton = titleButton;
    this.titleSelect = titleSelect;
    this.valueString = valueString;
    this.valueStringButton = valueStringButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root instance passed to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static InfoSectionVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no container; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoSectionVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is not added to the parent yet; the parent still supplies
    // layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.info_section_vertical_layout, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, since addView is invoked on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSectionVerticalLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched; the error path reads it to find out which view was missing.
    int id;
    // Each failed check breaks to just after this block, so the return inside it runs only when
    // nothing is missing.
    missingId: {
      id = R.id.button;
      // Checks start with button; when more than one id is missing, the error names whichever
      // comes first in this order.
      ImageView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonTypeContainer;
      ConstraintLayout buttonTypeContainer = rootView.findViewById(id);
      if (buttonTypeContainer == null) {
        break missingId;
      }

      id = R.id.hintButton;
      ImageView hintButton = rootView.findViewById(id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.infoTypeContainer;
      LinearLayout infoTypeContainer = rootView.findViewById(id);
      if (infoTypeContainer == null) {
        break missingId;
      }

      id = R.id.mortgageCalculatorButton;
      // Only the include's root is looked up here, as a generic View, before its inner views are
      // bound.
      View mortgageCalculatorButton = rootView.findViewById(id);
      if (mortgageCalculatorButton == null) {
        break missingId;
      }
      // Can throw on its own when the included layout lacks one of its ids; in that case the
      // checks from selectTypeContainer onward never run.
      MortgageCalculatorButtonLayoutBinding binding_mortgageCalculatorButton = MortgageCalculatorButtonLayoutBinding.bind(mortgageCalculatorButton);

      id = R.id.selectTypeContainer;
      ConstraintLayout selectTypeContainer = rootView.findViewById(id);
      if (selectTypeContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spinner;
      MaterialSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.stringTypeContainer;
      ConstraintLayout stringTypeContainer = rootView.findViewById(id);
      if (stringTypeContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleButton;
      TextView titleButton = rootView.findViewById(id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.titleSelect;
      TextView titleSelect = rootView.findViewById(id);
      if (titleSelect == null) {
        break missingId;
      }

      id = R.id.valueString;
      TextView valueString = rootView.findViewById(id);
      if (valueString == null) {
        break missingId;
      }

      id = R.id.valueStringButton;
      TextView valueStringButton = rootView.findViewById(id);
      if (valueStringButton == null) {
        break missingId;
      }

      // Reached only when every check passed; the root must also be a LinearLayout, or the cast
      // throws.
      return new InfoSectionVerticalLayoutBinding((LinearLayout) rootView, button,
          buttonTypeContainer, hintButton, infoTitle, infoTypeContainer,
          binding_mortgageCalculatorButton, selectTypeContainer, separator, spinner, statusIcon,
          stringTypeContainer, title, titleButton, titleSelect, valueString, valueStringButton);
    }
    // Example: a layout without valueStringButton leaves id at R.id.valueStringButton, and the
    // exception message ends with that package-qualified "id/valueStringButton" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
