/*
 * Binds the sip_call_dialog layout to typed fields: a RelativeLayout root, answer and dismiss
 * panels with their icons, a header panel, several images and two text views. inflate builds the
 * layout and passes its root to bind, which looks up each id in order and calls the private
 * constructor only when none comes back null. On the first failed lookup it throws
 * NullPointerException carrying that id's resource name, so a binding never holds a null field.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class SipCallDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout answerLay;

  @NonNull
  public final ImageView darkBackground;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RelativeLayout dismissLay;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView icAnswer;

  @NonNull
  public final ImageView icDismiss;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private SipCallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout answerLay, @NonNull ImageView darkBackground,
      @NonNull TextView descriptionTextView, @NonNull RelativeLayout dismissLay,
      @NonNull RelativeLayout headLayout, @NonNull ImageView icAnswer,
      @NonNull ImageView icDismiss, @NonNull ImageView line, @NonNull ImageView logo,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.answerLay = answerLay;
    this.darkBackground = darkBackground;
    this.descriptionTextView = descriptionTextView;
    this.dismissLay = dismissLay;
    this.headLayout = headLayout;
    this.icAnswer = icAnswer;
    this.icDismiss = icDismiss;
    this.line = line;
    this.logo = logo;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SipCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SipCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this returns the dialog's own root; the manual addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.sip_call_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SipCallDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still set to the view that was not found; the order of lookups decides which id is reported
    // when several are absent.
    missingId: {
      id = R.id.answerLay;
      // findViewById also casts to the local's type, so a view with this id but another class
      // throws ClassCastException rather than breaking out.
      RelativeLayout answerLay = rootView.findViewById(id);
      if (answerLay == null) {
        break missingId;
      }

      id = R.id.darkBackground;
      ImageView darkBackground = rootView.findViewById(id);
      if (darkBackground == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dismissLay;
      RelativeLayout dismissLay = rootView.findViewById(id);
      if (dismissLay == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.icAnswer;
      ImageView icAnswer = rootView.findViewById(id);
      if (icAnswer == null) {
        break missingId;
      }

      id = R.id.icDismiss;
      ImageView icDismiss = rootView.findViewById(id);
      if (icDismiss == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // titleTextView's id comes from ru.talneren.brodsky.R, not this app's R, so the dialog
      // layout must carry that id.
      id = ru.talneren.brodsky.R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; casting the root needs it to be a
      // RelativeLayout.
      return new SipCallDialogBinding((RelativeLayout) rootView, answerLay, darkBackground,
          descriptionTextView, dismissLay, headLayout, icAnswer, icDismiss, line, logo,
          titleTextView);
    }
    // Resolves the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
