/*
 * Gives typed access to the views of the acceptance history layout: two lists, a scroll container,
 * a fragment container and nested bindings for the included header and status layouts. inflate
 * builds the layout and passes its root to bind. bind looks up six ids in order, wraps each
 * include in its own binding, and builds the instance, or throws a NullPointerException naming the
 * first missing id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

public final class FragmentAcceptanceHistoryBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final RecyclerView datesRv;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BaseHeaderLayoutBinding header;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final StatusLayoutBinding statusView;

  /**
   * Private: only bind creates instances, and only once all six lookups have succeeded.
   */
  private FragmentAcceptanceHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView content, @NonNull RecyclerView datesRv,
      @NonNull FrameLayout fragmentContainer, @NonNull BaseHeaderLayoutBinding header,
      @NonNull RecyclerView historyRv, @NonNull StatusLayoutBinding statusView) {
    this.rootView = rootView;
    this.content = content;
    this.datesRv = datesRv;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.historyRv = historyRv;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because attaching would make the inflater return the parent
    // instead of the layout root. The parent is still used for the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_acceptance_history, parent, false);
    // The root is added to the parent by hand, after inflation, when attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptanceHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block, leaving id set to the id that was not
    // found.
    missingId: {
      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.datesRv;
      RecyclerView datesRv = rootView.findViewById(id);
      if (datesRv == null) {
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
      // header is null-checked before the nested bind, so a missing include is reported under this
      // layout's id.
      BaseHeaderLayoutBinding binding_header = BaseHeaderLayoutBinding.bind(header);

      id = R.id.historyRv;
      RecyclerView historyRv = rootView.findViewById(id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }
      StatusLayoutBinding binding_statusView = StatusLayoutBinding.bind(statusView);

      return new FragmentAcceptanceHistoryBinding((RelativeLayout) rootView, content, datesRv,
          fragmentContainer, binding_header, historyRv, binding_statusView);
    }
    // Converts the id to its package:type/entry resource name. Lookups run in field order, so if
    // datesRv and historyRv are both missing, only datesRv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
