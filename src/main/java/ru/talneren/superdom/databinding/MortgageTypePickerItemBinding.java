/*
 * Gives typed access to the views of one mortgage type picker row. inflate creates the tree from
 * R.layout.mortgage_type_picker_item, and bind collects bottomSpace, divider, pickButton and title
 * by id, treating the root itself as container. The first id that does not resolve ends the search
 * and is reported in a NullPointerException.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class MortgageTypePickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  /**
   * Same object as the root view, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView pickButton;

  @NonNull
  public final TextView title;

  private MortgageTypePickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull ImageView pickButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.container = container;
    this.divider = divider;
    this.pickButton = pickButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MortgageTypePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MortgageTypePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row's root. parent only supplies layout params
    // and, when attachToParent is true, must be non-null.
    View root = inflater.inflate(R.layout.mortgage_type_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageTypePickerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break skips the return and reaches the exception below while id still holds the failed
    // lookup.
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      // container is the root cast to ConstraintLayout, so it needs no lookup or null check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // This id constant comes from a different package's R class than the layout; findViewById
      // matches on the integer value alone.
      id = ru.talneren.brodsky.R.id.pickButton;
      ImageView pickButton = rootView.findViewById(id);
      if (pickButton == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MortgageTypePickerItemBinding((ConstraintLayout) rootView, bottomSpace, container,
          divider, pickButton, title);
    }
    // Converts the failed integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
