/*
 * Binds the saved-search editor layout to typed fields: a close card, a name input, three buttons,
 * progress and error panels, and a container for a result message. Both inflate overloads lead
 * into bind, which looks up thirteen required views in a fixed order and passes them to the
 * private constructor. There are no nested bindings here, so every field is a view taken straight
 * from the tree. The resulting object never changes, and a failed lookup throws instead of
 * returning a partial binding.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomButton;

public final class FragmentSearchSavedEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final CustomButton removedSearchButton;

  @NonNull
  public final FrameLayout resultMsgFragmentContainer;

  @NonNull
  public final CustomButton saveSearchButton;

  @NonNull
  public final AppCompatEditText searchNameEditText;

  @NonNull
  public final ImageView smile;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button updateButton;

  private FragmentSearchSavedEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView closeButton, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout errorLayout, @NonNull TextView errorText,
      @NonNull LinearLayout inputContainer, @NonNull RelativeLayout progressLayout,
      @NonNull CustomButton removedSearchButton, @NonNull FrameLayout resultMsgFragmentContainer,
      @NonNull CustomButton saveSearchButton, @NonNull AppCompatEditText searchNameEditText,
      @NonNull ImageView smile, @NonNull TextView title, @NonNull Button updateButton) {
    // Only bind calls this constructor, so every reference that arrives here has passed a null
    // check.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.inputContainer = inputContainer;
    this.progressLayout = progressLayout;
    this.removedSearchButton = removedSearchButton;
    this.resultMsgFragmentContainer = resultMsgFragmentContainer;
    this.saveSearchButton = saveSearchButton;
    this.searchNameEditText = searchNameEditText;
    this.smile = smile;
    this.title = title;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root object that bind was given, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSearchSavedEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller is responsible for placing the returned
    // root, which carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSavedEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The inflater can then derive layout
    // parameters from the parent, while the actual add is left to the next step.
    View root = inflater.inflate(R.layout.fragment_search_saved_editor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSavedEditorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the one that failed.
    int id;
    // Any failed lookup jumps past the return to the two lines after this block.
    missingId: {
      id = R.id.closeButton;
      // Lookups run in the order below; when several views are absent, the first one in this order
      // is reported.
      CardView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.removedSearchButton;
      CustomButton removedSearchButton = rootView.findViewById(id);
      if (removedSearchButton == null) {
        break missingId;
      }

      id = R.id.resultMsgFragmentContainer;
      FrameLayout resultMsgFragmentContainer = rootView.findViewById(id);
      if (resultMsgFragmentContainer == null) {
        break missingId;
      }

      id = R.id.saveSearchButton;
      CustomButton saveSearchButton = rootView.findViewById(id);
      if (saveSearchButton == null) {
        break missingId;
      }

      id = R.id.searchNameEditText;
      AppCompatEditText searchNameEditText = rootView.findViewById(id);
      if (searchNameEditText == null) {
        break missingId;
      }

      id = R.id.smile;
      ImageView smile = rootView.findViewById(id);
      if (smile == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentSearchSavedEditorBinding((ConstraintLayout) rootView, closeButton,
          contentLayout, errorLayout, errorText, inputContainer, progressLayout, removedSearchButton,
          resultMsgFragmentContainer, saveSearchButton, searchNameEditText, smile, title,
          updateButton);
    }
    // For example, without an errorText view the block breaks with id equal to R.id.errorText, and
    // the message ends in "id/errorText" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time, not later at the first use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
