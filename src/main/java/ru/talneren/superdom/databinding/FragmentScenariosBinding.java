/*
 * Gives the scenarios screen layout typed fields, so callers reach its views without repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or calls bind directly on a view tree it already holds. bind finds each required id
 * under the root, wraps the included status section in its own StatusLayoutBinding, and hands
 * everything to the private constructor in one step. An instance does not change after
 * construction, and a missing view stops the whole bind with an exception that names that id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomSwipeRefreshLayout;
import ru.talneren.superdom.presentation.widget.global.NavigationShadowView;

public final class FragmentScenariosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addScenarioBtn;

  @NonNull
  public final CardView closeButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NavigationShadowView headShadow;

  @NonNull
  public final RecyclerView listScenarios;

  @NonNull
  public final RelativeLayout pageHead;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final StatusLayoutBinding statusLayout;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView userAddress;

  private FragmentScenariosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addScenarioBtn, @NonNull CardView closeButton,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull NavigationShadowView headShadow, @NonNull RecyclerView listScenarios,
      @NonNull RelativeLayout pageHead, @NonNull TextView pageTitle,
      @NonNull StatusLayoutBinding statusLayout,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView userAddress) {
    // Plain assignments; bind is the only caller, and it has already null-checked every argument.
    this.rootView = rootView;
    this.addScenarioBtn = addScenarioBtn;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.headShadow = headShadow;
    this.listScenarios = listScenarios;
    this.pageHead = pageHead;
    this.pageTitle = pageTitle;
    this.statusLayout = statusLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userAddress = userAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance that bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout parameters from a
    // container and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenariosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it can build layout parameters
    // from the parent without adding the view. Attaching happens on the next lines; with
    // attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_scenarios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // On either path bind does all the lookups, so an inflated layout that lacks an id fails here
    // too.
    return bind(root);
  }

  @NonNull
  public static FragmentScenariosBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the error message reports that id.
    int id;
    // Each null check breaks out of this labeled block to the error path; reaching the return at
    // its end means all eleven views were found.
    missingId: {
      id = R.id.addScenarioBtn;
      // findViewById searches the root and its descendants. The order of the checks decides only
      // which id is reported when several are absent; addScenarioBtn is checked first.
      ImageView addScenarioBtn = rootView.findViewById(id);
      if (addScenarioBtn == null) {
        break missingId;
      }

      id = R.id.closeButton;
      CardView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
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

      id = R.id.headShadow;
      NavigationShadowView headShadow = rootView.findViewById(id);
      if (headShadow == null) {
        break missingId;
      }

      id = R.id.listScenarios;
      RecyclerView listScenarios = rootView.findViewById(id);
      if (listScenarios == null) {
        break missingId;
      }

      id = R.id.pageHead;
      RelativeLayout pageHead = rootView.findViewById(id);
      if (pageHead == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      // Looked up as a plain View because it is the root of an included layout;
      // StatusLayoutBinding resolves its children.
      View statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw for an id inside the included layout
      // before swipeRefreshLayout and userAddress are looked up.
      StatusLayoutBinding binding_statusLayout = StatusLayoutBinding.bind(statusLayout);

      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.userAddress;
      TextView userAddress = rootView.findViewById(id);
      if (userAddress == null) {
        break missingId;
      }

      // The cast assumes the passed root is a RelativeLayout; any other root type fails here with
      // a ClassCastException, after every lookup has succeeded.
      return new FragmentScenariosBinding((RelativeLayout) rootView, addScenarioBtn, closeButton,
          contentLayout, fragmentContainer, headShadow, listScenarios, pageHead, pageTitle,
          binding_statusLayout, swipeRefreshLayout, userAddress);
    }
    // getResourceName gives the full package:id/name form. For example, if closeButton is absent,
    // id still equals R.id.closeButton and the message ends with ":id/closeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
