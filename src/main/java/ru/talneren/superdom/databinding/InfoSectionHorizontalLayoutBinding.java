/*
 * Binds an info-section layout whose root is a LinearLayout holding several ConstraintLayout
 * containers, text and image views, a MaterialSpinner, a plain separator View and one included
 * layout. Both inflate overloads end in bind, which looks up sixteen required ids. The included
 * one is wrapped in MortgageCalculatorButtonLayoutBinding before the private constructor receives
 * everything. All fields are final and are set only by that constructor. Every container is
 * required at once, so the layout must declare each of them for bind to succeed.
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

public final class InfoSectionHorizontalLayoutBinding implements ViewBinding {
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

  private InfoSectionHorizontalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView button, @NonNull ConstraintLayout buttonTypeContainer,
      @NonNull ImageView hintButton, @NonNull TextView infoTitle,
      @NonNull LinearLayout infoTypeContainer,
      @NonNull MortgageCalculatorButtonLayoutBinding mortgageCalculatorButton,
      @NonNull ConstraintLayout selectTypeContainer, @NonNull View separator,
      @NonNull MaterialSpinner spinner, @NonNull ImageView statusIcon,
      @NonNull ConstraintLayout stringTypeContainer, @NonNull TextView title,
      @NonNull TextView titleButton, @NonNull TextView titleSelect, @NonNull TextView valueString,
      @NonNull TextView valueStringButton) {
    // Only bind reaches this constructor, and only after every argument has passed its null check.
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
    // Returns the root that bind received, without another lookup.
    return rootView;
  }

  @NonNull
  public static InfoSectionHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are derived from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoSectionHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it only uses the parent for layout parameters.
    // Attachment, if requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.info_section_horizontal_layout, parent, false);
    // This call needs a non-null parent; passing attachToParent true with a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSectionHorizontalLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that came back null.
    int id;
    // Any null check that fails leaves this labeled block and skips the constructor call.
    missingId: {
      id = R.id.button;
      // The first id checked; the reported id is always the earliest missing one in this sequence.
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
      // Fetched as a plain View, because only the root of the included layout carries this id; its
      // children are resolved by the nested binding.
      View mortgageCalculatorButton = rootView.findViewById(id);
      if (mortgageCalculatorButton == null) {
        break missingId;
      }
      // The nested bind performs its own required-view checks, so a gap inside the included layout
      // throws from there, before selectTypeContainer and the later views are searched.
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

      // Reached after all sixteen lookups succeed; the cast requires the root passed to bind to be
      // a LinearLayout.
      return new InfoSectionHorizontalLayoutBinding((LinearLayout) rootView, button,
          buttonTypeContainer, hintButton, infoTitle, infoTypeContainer,
          binding_mortgageCalculatorButton, selectTypeContainer, separator, spinner, statusIcon,
          stringTypeContainer, title, titleButton, titleSelect, valueString, valueStringButton);
    }
    // For example, if spinner is absent, id equals R.id.spinner at the break, and getResourceName
    // turns it into the package-qualified "id/spinner" name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
