/*
 * Binds the fragment_device_detail layout, giving typed access to a GridRecyclerView, a
 * SuperRowTextView row and two text labels beneath a LinearLayout root. inflate builds the tree
 * and hands it to bind. bind resolves the four children in a fixed order and builds the binding
 * only when all are present; otherwise it throws with the resource name of the first ID it could
 * not find.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.common.view.GridRecyclerView;
import com.welronex.common.view.SuperRowTextView;

public final class FragmentDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridRecyclerView grvDeviceFun;

  @NonNull
  public final SuperRowTextView rsvRelationMachinery;

  @NonNull
  public final TextView tvDeviceAlias;

  @NonNull
  public final TextView tvDeviceSN;

  /**
   * Private, so every instance comes from bind with all four views checked for null.
   */
  private FragmentDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull GridRecyclerView grvDeviceFun,
      @NonNull SuperRowTextView rsvRelationMachinery, @NonNull TextView tvDeviceAlias,
      @NonNull TextView tvDeviceSN) {
    this.rootView = rootView;
    this.grvDeviceFun = grvDeviceFun;
    this.rsvRelationMachinery = rsvRelationMachinery;
    this.tvDeviceAlias = tvDeviceAlias;
    this.tvDeviceSN = tvDeviceSN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only when asked, so a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The order here decides which ID is reported: if grvDeviceFun is missing, the three later
      // views are never checked.
      id = R.id.grvDeviceFun;
      GridRecyclerView grvDeviceFun = ViewBindings.findChildViewById(rootView, id);
      if (grvDeviceFun == null) {
        break missingId;
      }

      id = R.id.rsvRelationMachinery;
      SuperRowTextView rsvRelationMachinery = ViewBindings.findChildViewById(rootView, id);
      if (rsvRelationMachinery == null) {
        break missingId;
      }

      id = R.id.tvDeviceAlias;
      TextView tvDeviceAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAlias == null) {
        break missingId;
      }

      id = R.id.tvDeviceSN;
      TextView tvDeviceSN = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSN == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentDeviceDetailBinding((LinearLayout) rootView, grvDeviceFun,
          rsvRelationMachinery, tvDeviceAlias, tvDeviceSN);
    }
    // The resource name comes from the ID held at the break, that is, the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
