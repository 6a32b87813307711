/*
 * Wraps pz_filters_item_tag, a layout made of a single TextView, so the root and the tag field are
 * the same object. inflate creates it, and bind only checks for null and casts, never searching by
 * id.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;

/**
 * Holds the views of pz_filters_item_tag, whose only view is its root, the tag text.
 */
public final class PzFiltersItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tag;

  private PzFiltersItemTagBinding(@NonNull TextView rootView, @NonNull TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PzFiltersItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PzFiltersItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The parent is used here only for layout params,
    // and the root is attached to it by addView.
    View root = inflater.inflate(R.layout.pz_filters_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PzFiltersItemTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root stands in for a lookup of the tag. A root that is not a TextView throws
    // ClassCastException.
    TextView tag = (TextView) rootView;

    return new PzFiltersItemTagBinding((TextView) rootView, tag);
  }
}
