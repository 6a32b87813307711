/*
 * Gives typed access to the views of the acceptance details layout, so callers reach each child
 * without looking it up themselves. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind on a view tree the caller already has. bind finds every
 * required child by id and wraps the included status layout in its own binding. Only then does it
 * call the private constructor. If any required view is absent, no instance is made and a
 * NullPointerException names the missing id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomButton;

/**
 * Every public field is final and set once by the constructor, so a binding keeps pointing at the
 * same view instances for as long as it lives.
 */
public final class FragmentAcceptanceDetailsBinding implements ViewBinding {
  /**
   * This is the outermost view of the layout. bind casts the view it receives to RelativeLayout,
   * so binding a tree whose root is some other class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView goBackButton;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final CardView phoneCard;

  @NonNull
  public final ImageView placeImage;

  @NonNull
  public final TextView placePrice;

  @NonNull
  public final LinearLayout placeStatusContainer;

  @NonNull
  public final TextView placeType;

  @NonNull
  public final RecyclerView rvSpecifications;

  @NonNull
  public final ImageView statusImage;

  /**
   * Holds the binding of the included status layout, not a plain view. It is built from the view
   * with id statusView, so callers reach that layout's children through it.
   */
  @NonNull
  public final StatusLayoutBinding statusView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has found every required view; that is why every
   * argument can be marked NonNull.
   */
  private FragmentAcceptanceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton actionButton, @NonNull TextView companyName,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView goBackButton, @NonNull RelativeLayout headLayout,
      @NonNull CardView phoneCard, @NonNull ImageView placeImage, @NonNull TextView placePrice,
      @NonNull LinearLayout placeStatusContainer, @NonNull TextView placeType,
      @NonNull RecyclerView rvSpecifications, @NonNull ImageView statusImage,
      @NonNull StatusLayoutBinding statusView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.companyName = companyName;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.goBackButton = goBackButton;
    this.headLayout = headLayout;
    this.phoneCard = phoneCard;
    this.placeImage = placeImage;
    this.placePrice = placePrice;
    this.placeStatusContainer = placeStatusContainer;
    this.placeType = placeType;
    this.rvSpecifications = rvSpecifications;
    this.statusImage = statusImage;
    this.statusView = statusView;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Returns the same view that bind received. The return type is narrowed from ViewBinding's View
   * to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentAcceptanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attaching on, it would return the parent
    // instead of the layout root, and bind needs the layout root. The parent is still passed so
    // the root's layout parameters are made for that container.
    View root = inflater.inflate(R.layout.fragment_acceptance_details, parent, false);
    // Attaching is done by hand after inflation, so the layout root stays in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView holds every required id in its subtree. findViewById also checks
   * rootView itself, not only its descendants.
   */
  @NonNull
  public static FragmentAcceptanceDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every failed check jumps out of this labelled block to the shared error code below. At that
    // point id still holds the id that was just looked up.
    missingId: {
      id = R.id.actionButton;
      // findViewById is generic, so a view that has this id but is of another class fails here
      // with ClassCastException rather than later when it is used.
      CustomButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageView goBackButton = rootView.findViewById(id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.phoneCard;
      CardView phoneCard = rootView.findViewById(id);
      if (phoneCard == null) {
        break missingId;
      }

      id = R.id.placeImage;
      ImageView placeImage = rootView.findViewById(id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.id.placePrice;
      TextView placePrice = rootView.findViewById(id);
      if (placePrice == null) {
        break missingId;
      }

      id = R.id.placeStatusContainer;
      LinearLayout placeStatusContainer = rootView.findViewById(id);
      if (placeStatusContainer == null) {
        break missingId;
      }

      id = R.id.placeType;
      TextView placeType = rootView.findViewById(id);
      if (placeType == null) {
        break missingId;
      }

      id = R.id.rvSpecifications;
      RecyclerView rvSpecifications = rootView.findViewById(id);
      if (rvSpecifications == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      // The null check on statusView comes before the nested bind, so a missing include is
      // reported with this layout's id.
      StatusLayoutBinding binding_statusView = StatusLayoutBinding.bind(statusView);

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded. The cast of rootView happens here,
      // after every child has been found.
      return new FragmentAcceptanceDetailsBinding((RelativeLayout) rootView, actionButton,
          companyName, contentLayout, fragmentContainer, goBackButton, headLayout, phoneCard,
          placeImage, placePrice, placeStatusContainer, placeType, rvSpecifications, statusImage,
          binding_statusView, subtitle, title);
    }
    // Turns the numeric id into its resource name, in package:type/entry form; a missing title
    // view gives a name ending in id/title. Lookups run in field order, so if companyName and
    // title are both missing, only companyName is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
