/*
 * Gives typed access to the views of the acceptance documents layout. This includes two nested
 * bindings: one for the included header layout and one for the included status layout. inflate
 * builds the layout with the inflater and passes the root to bind, and bind can also be called
 * directly on an existing tree. bind checks fourteen ids in a fixed order and builds the nested
 * bindings as it goes. It then creates the instance through the private constructor, or throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomButton;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

/**
 * The fields are public and final and are assigned only in the constructor. Callers can read them
 * freely but cannot swap a view for another.
 */
public final class FragmentAcceptanceDocumentsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a tree with a root of any other class
   * fails with ClassCastException after all the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView defectRemediationTitle;

  @NonNull
  public final CustomCardView defectsInfoContainer;

  @NonNull
  public final ProgressBar defectsRemediationProgress;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionButtonContainer;

  @NonNull
  public final TextView documentsTitle;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * This is the binding made from the view with id header, so the header layout's own children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final BaseHeaderLayoutBinding header;

  @NonNull
  public final RelativeLayout loadingDocumentProgressBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvDocuments;

  /**
   * This is the binding made from the view with id statusView, wrapping the included status
   * layout.
   */
  @NonNull
  public final StatusLayoutBinding statusView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragmentAcceptanceDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull NestedScrollView content,
      @NonNull TextView defectRemediationTitle,
      @NonNull CustomCardView defectsInfoContainer,
      @NonNull ProgressBar defectsRemediationProgress, @NonNull TextView description,
      @NonNull LinearLayout descriptionButtonContainer, @NonNull TextView documentsTitle,
      @NonNull FrameLayout fragmentContainer, @NonNull BaseHeaderLayoutBinding header,
      @NonNull RelativeLayout loadingDocumentProgressBar, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvDocuments, @NonNull StatusLayoutBinding statusView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.content = content;
    this.defectRemediationTitle = defectRemediationTitle;
    this.defectsInfoContainer = defectsInfoContainer;
    this.defectsRemediationProgress = defectsRemediationProgress;
    this.description = description;
    this.descriptionButtonContainer = descriptionButtonContainer;
    this.documentsTitle = documentsTitle;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.loadingDocumentProgressBar = loadingDocumentProgressBar;
    this.progress = progress;
    this.rvDocuments = rvDocuments;
    this.statusView = statusView;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root is attached nowhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentAcceptanceDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptanceDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here, because an attaching inflate returns the parent rather
    // than the layout root. The parent is still passed so that its layout parameters apply to the
    // root.
    View root = inflater.inflate(R.layout.fragment_acceptance_documents, parent, false);
    // When the caller asked for attachment, the root is added to the parent only after inflation,
    // keeping the layout root available for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all fourteen ids. findViewById also checks rootView
   * itself.
   */
  @NonNull
  public static FragmentAcceptanceDocumentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed check breaks out of this labelled block. id then still holds the id being looked
    // up, and the error code after the block uses it.
    missingId: {
      id = R.id.actionButton;
      // The generic findViewById casts to the declared type, so a view with this id but of another
      // class throws ClassCastException here.
      CustomButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.defectRemediationTitle;
      TextView defectRemediationTitle = rootView.findViewById(id);
      if (defectRemediationTitle == null) {
        break missingId;
      }

      id = R.id.defectsInfoContainer;
      CustomCardView defectsInfoContainer = rootView.findViewById(id);
      if (defectsInfoContainer == null) {
        break missingId;
      }

      id = R.id.defectsRemediationProgress;
      ProgressBar defectsRemediationProgress = rootView.findViewById(id);
      if (defectsRemediationProgress == null) {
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

      id = R.id.documentsTitle;
      TextView documentsTitle = rootView.findViewById(id);
      if (documentsTitle == null) {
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
      // The header view is null-checked before the nested bind. A missing include is therefore
      // reported under this layout's header id.
      BaseHeaderLayoutBinding binding_header = BaseHeaderLayoutBinding.bind(header);

      id = R.id.loadingDocumentProgressBar;
      RelativeLayout loadingDocumentProgressBar = rootView.findViewById(id);
      if (loadingDocumentProgressBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = rootView.findViewById(id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      StatusLayoutBinding binding_statusView = StatusLayoutBinding.bind(statusView);

      // Reached only when all fourteen lookups have succeeded.
      return new FragmentAcceptanceDocumentsBinding((ConstraintLayout) rootView, actionButton,
          content, defectRemediationTitle, defectsInfoContainer, defectsRemediationProgress,
          description, descriptionButtonContainer, documentsTitle, fragmentContainer,
          binding_header, loadingDocumentProgressBar, progress, rvDocuments, binding_statusView);
    }
    // Converts the id into its package:type/entry resource name. Lookups follow field order, so if
    // both content and progress are missing, the message names only content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
