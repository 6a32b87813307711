/*
 * Gives typed access to the views of the acceptance status layout, including nested bindings for
 * the included header and status layouts. inflate builds the layout and passes its root to bind,
 * which looks up eight ids in order and wraps each include in its own binding. bind then calls the
 * private constructor, or throws a NullPointerException naming the first id it could not find.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomButton;

public final class FragmentAcceptanceStatusBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and so is the separate content view found below it by id. bind
   * casts the view it is given, so a root of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionButtonContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * This is the binding made from the view with id header, giving access to the included header
   * layout's children.
   */
  @NonNull
  public final BaseHeaderLayoutBinding header;

  @NonNull
  public final StatusLayoutBinding statusView;

  @NonNull
  public final TextView subtitle;

  /**
   * Private: bind calls it only after all eight lookups have succeeded.
   */
  private FragmentAcceptanceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull ConstraintLayout content,
      @NonNull TextView description, @NonNull LinearLayout descriptionButtonContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull BaseHeaderLayoutBinding header,
      @NonNull StatusLayoutBinding statusView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.content = content;
    this.description = description;
    this.descriptionButtonContainer = descriptionButtonContainer;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.statusView = statusView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptanceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptanceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused during inflation, because an attaching inflate returns the
    // parent rather than the layout root. The parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.fragment_acceptance_status, parent, false);
    // Attachment is done by hand afterwards, keeping the root available for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptanceStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every failed check breaks out of this labelled block, and id still holds the id that failed.
    missingId: {
      id = R.id.actionButton;
      CustomButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content;
      // findViewById also checks rootView itself. Because the cast to ConstraintLayout is applied
      // on assignment, a view with this id of another class throws ClassCastException here.
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionButtonContainer;
      LinearLayout descriptionButtonContainer = rootView.findViewById(id);
      if (descriptionButtonContainer == null) {
        break missingId;
      }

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

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      // statusView is null-checked before the nested bind, so a missing include is reported with
      // this layout's id.
      StatusLayoutBinding binding_statusView = StatusLayoutBinding.bind(statusView);

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      return new FragmentAcceptanceStatusBinding((ConstraintLayout) rootView, actionButton, content,
          description, descriptionButtonContainer, fragmentContainer, binding_header,
          binding_statusView, subtitle);
    }
    // Maps the id to its package:type/entry resource name. Lookups follow field order, so if both
    // description and subtitle are missing, only description is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
