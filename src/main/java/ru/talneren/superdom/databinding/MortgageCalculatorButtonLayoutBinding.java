/*
 * Exposes the three views of mortgage_calculator_button_layout as typed fields. inflate creates
 * the root and delegates to bind. bind finds mortgageButtonTitle, mortgageCard and rateTitle by id
 * in that order and builds the binding only if each is present. The first absent view is named in
 * a NullPointerException.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

/**
 * Holds the views of mortgage_calculator_button_layout: the card mortgageCard with the button title
 * and the rate.
 */
public final class MortgageCalculatorButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mortgageButtonTitle;

  @NonNull
  public final CustomCardView mortgageCard;

  @NonNull
  public final TextView rateTitle;

  private MortgageCalculatorButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mortgageButtonTitle, @NonNull CustomCardView mortgageCard,
      @NonNull TextView rateTitle) {
    this.rootView = rootView;
    this.mortgageButtonTitle = mortgageButtonTitle;
    this.mortgageCard = mortgageCard;
    this.rateTitle = rateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MortgageCalculatorButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MortgageCalculatorButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mortgage_calculator_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageCalculatorButtonLayoutBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is kept for the error message.
    int id;
    missingId: {
      id = R.id.mortgageButtonTitle;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id, which is what each check tests.
      TextView mortgageButtonTitle = rootView.findViewById(id);
      if (mortgageButtonTitle == null) {
        break missingId;
      }

      id = R.id.mortgageCard;
      CustomCardView mortgageCard = rootView.findViewById(id);
      if (mortgageCard == null) {
        break missingId;
      }

      id = R.id.rateTitle;
      TextView rateTitle = rootView.findViewById(id);
      if (rateTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MortgageCalculatorButtonLayoutBinding((FrameLayout) rootView,
          mortgageButtonTitle, mortgageCard, rateTitle);
    }
    // For example, a missing rateTitle leaves id at R.id.rateTitle, and the message ends with its
    // full name, package:id/rateTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
