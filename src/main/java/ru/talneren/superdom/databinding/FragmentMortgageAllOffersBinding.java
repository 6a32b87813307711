/*
 * Binds the views of fragment_mortgage_all_offers. inflate creates the layout and hands its root
 * to bind, which finds the fragment container, the scroll view, the header, the offers list and
 * the status view by id, in that order. The header and the status view are included layouts, so
 * bind wraps each one in its own binding, and the screen reaches their inner views through those
 * bindings. bind returns a complete binding or throws, naming the first id it could not find.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

/**
 * Holds the views of fragment_mortgage_all_offers: the offers list under a header, the status
 * views and the container of the screens opened from it.
 */
public final class FragmentMortgageAllOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout allOffersFragmentContainer;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final BaseHeaderLayoutBinding header;

  @NonNull
  public final RecyclerView offersRv;

  @NonNull
  public final StatusLayoutBinding statusView;

  private FragmentMortgageAllOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout allOffersFragmentContainer, @NonNull NestedScrollView content,
      @NonNull BaseHeaderLayoutBinding header, @NonNull RecyclerView offersRv,
      @NonNull StatusLayoutBinding statusView) {
    this.rootView = rootView;
    this.allOffersFragmentContainer = allOffersFragmentContainer;
    this.content = content;
    this.header = header;
    this.offersRv = offersRv;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMortgageAllOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMortgageAllOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind always runs on the new root. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_mortgage_all_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMortgageAllOffersBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is kept for the error message.
    int id;
    missingId: {
      id = R.id.allOffersFragmentContainer;
      FrameLayout allOffersFragmentContainer = rootView.findViewById(id);
      if (allOffersFragmentContainer == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is looked up as a plain View because its type comes from the included layout.
      // BaseHeaderLayoutBinding.bind then checks the header's inner views. If goBackButton or
      // title is missing, that call throws its own exception naming the inner view, not header.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      BaseHeaderLayoutBinding binding_header = BaseHeaderLayoutBinding.bind(header);

      id = R.id.offersRv;
      RecyclerView offersRv = rootView.findViewById(id);
      if (offersRv == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      // The status view is bound the same way, through StatusLayoutBinding.bind, once the outer
      // lookup has found it.
      StatusLayoutBinding binding_statusView = StatusLayoutBinding.bind(statusView);

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMortgageAllOffersBinding((ConstraintLayout) rootView,
          allOffersFragmentContainer, content, binding_header, offersRv, binding_statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
