/*
 * Binds the views of fragment_home_frag1 to typed, final fields: a list, a loader view and a text
 * view under a LinearLayout root. inflate builds the layout and passes its root to bind, which
 * looks up each view by id. bind either returns a binding whose fields are all non-null or throws,
 * naming the first missing id.
 */
package com.app.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.education.R;
import com.victor.loading.newton.NewtonCradleLoading;

public final class FragmentHomeFrag1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerview2;

  @NonNull
  public final NewtonCradleLoading loader;

  @NonNull
  public final TextView tvComingSoon;

  private FragmentHomeFrag1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonRecyclerview2, @NonNull NewtonCradleLoading loader,
      @NonNull TextView tvComingSoon) {
    this.rootView = rootView;
    this.commonRecyclerview2 = commonRecyclerview2;
    this.loader = loader;
    this.tvComingSoon = tvComingSoon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFrag1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFrag1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, and the code attaches the root itself. Attaching requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home_frag1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFrag1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.common_recyclerview2;
      RecyclerView commonRecyclerview2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerview2 == null) {
        break missingId;
      }

      id = R.id.loader;
      // If the view under R.id.loader is not a NewtonCradleLoading, this cast throws
      // ClassCastException rather than reporting a missing view.
      NewtonCradleLoading loader = (NewtonCradleLoading) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tv_coming_soon;
      TextView tvComingSoon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComingSoon == null) {
        break missingId;
      }

      return new FragmentHomeFrag1Binding((LinearLayout) rootView, commonRecyclerview2, loader,
          tvComingSoon);
    }
    // Because id was assigned just before each lookup, it names the view that failed. For example,
    // if only tv_coming_soon is absent, the message reports that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
