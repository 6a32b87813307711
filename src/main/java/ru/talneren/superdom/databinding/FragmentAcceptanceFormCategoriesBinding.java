/*
 * Gives typed access to the views of the acceptance form categories layout, together with nested
 * bindings for its included error, header and progress layouts. inflate builds the layout and
 * passes its root to bind. bind looks up nine ids in order, wraps each included layout in its own
 * binding, and only then calls the private constructor. If any id is missing, a
 * NullPointerException names it and no instance is returned.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomButton;

/**
 * All public fields are final and set once in the constructor, so each binding stays tied to the
 * views it was built from.
 */
public final class FragmentAcceptanceFormCategoriesBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a tree whose root is another class
   * throws ClassCastException once every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView description;

  /**
   * This is the binding made from the view with id errorLayout, so the included error layout's
   * children are reached through it.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BaseHeaderLayoutBinding header;

  @NonNull
  public final ProgressLayoutBinding progressLayout;

  @NonNull
  public final TextView subtitle;

  /**
   * Private: bind is the only caller, and it calls only after all nine lookups have succeeded.
   */
  private FragmentAcceptanceFormCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull RecyclerView categories,
      @NonNull ScrollView content, @NonNull TextView description,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull BaseHeaderLayoutBinding header, @NonNull ProgressLayoutBinding progressLayout,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.categories = categories;
    this.content = content;
    this.description = description;
    this.errorLayout = errorLayout;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.progressLayout = progressLayout;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is attached nowhere and gets no container layout parameters.
   */
  @NonNull
  public static FragmentAcceptanceFormCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptanceFormCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since an attaching inflate returns the parent instead of
    // the root that bind needs. The parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_acceptance_form_categories, parent, false);
    // Attachment, if asked for, is done here after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptanceFormCategoriesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this labelled block, with id still set to the id that
    // failed.
    missingId: {
      id = R.id.actionButton;
      CustomButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.categories;
      RecyclerView categories = rootView.findViewById(id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // The included view is found and null-checked first, so a missing include is reported with
      // this layout's errorLayout id. Because the lookups stop at the first missing id, header and
      // progressLayout are not examined in that case.
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      BaseHeaderLayoutBinding binding_header = BaseHeaderLayoutBinding.bind(header);

      id = R.id.progressLayout;
      View progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressLayout = ProgressLayoutBinding.bind(progressLayout);

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups and the three nested binds have returned.
      return new FragmentAcceptanceFormCategoriesBinding((ConstraintLayout) rootView, actionButton,
          categories, content, description, binding_errorLayout, fragmentContainer, binding_header,
          binding_progressLayout, subtitle);
    }
    // Maps the id to its package:type/entry resource name, so a missing subtitle gives a message
    // ending in id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
