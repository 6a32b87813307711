/*
 * Exposes the views of fragment_mortgage_offer_detail as typed fields so callers need no lookups
 * of their own. Both inflate overloads create the layout and pass its root to bind. bind finds
 * each required view by id in a fixed order and builds the binding only when every one is present.
 * The nested header is wrapped in its own BaseHeaderLayoutBinding. The first missing view ends the
 * lookup and becomes a NullPointerException that names its id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomButton;

/**
 * Holds the views of fragment_mortgage_offer_detail: the programs of one bank offer and the details
 * of the picked one.
 */
public final class FragmentMortgageOfferDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final TextView description;

  /**
   * This is the binding of the included header layout rather than a plain view, so the header's
   * own views are reached through it.
   */
  @NonNull
  public final BaseHeaderLayoutBinding header;

  @NonNull
  public final RecyclerView mortgageProgramsRv;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView term;

  private FragmentMortgageOfferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull TextView description,
      @NonNull BaseHeaderLayoutBinding header, @NonNull RecyclerView mortgageProgramsRv,
      @NonNull TextView price, @NonNull TextView rate, @NonNull TextView term) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.description = description;
    this.header = header;
    this.mortgageProgramsRv = mortgageProgramsRv;
    this.price = price;
    this.rate = rate;
    this.term = term;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMortgageOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMortgageOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent without adding the root. The addView below then attaches it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mortgage_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMortgageOfferDetailBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is kept for the error message.
    int id;
    missingId: {
      id = R.id.actionButton;
      CustomButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header's binding is made as soon as its root is found, before mortgageProgramsRv is
      // looked up.
      BaseHeaderLayoutBinding binding_header = BaseHeaderLayoutBinding.bind(header);

      id = R.id.mortgageProgramsRv;
      RecyclerView mortgageProgramsRv = rootView.findViewById(id);
      if (mortgageProgramsRv == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.term;
      TextView term = rootView.findViewById(id);
      if (term == null) {
        break missingId;
      }

      // This line runs only after all seven lookups have succeeded. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new FragmentMortgageOfferDetailBinding((ConstraintLayout) rootView,
          actionButton, description, binding_header, mortgageProgramsRv, price, rate, term);
    }
    // getResourceName turns the kept id into its full name. For example, a failed description
    // lookup gives package:id/description, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
