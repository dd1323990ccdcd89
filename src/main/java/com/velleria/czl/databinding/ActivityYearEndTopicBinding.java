/*
 * Inflates or binds the activity_year_end_topic layout and hands back its root FrameLayout plus
 * twenty child views as final fields, so callers reach them without lookups of their own. Both
 * inflate overloads lead into bind. bind searches the tree for every id in a fixed order and
 * builds the object only when each one is found. One missing view aborts the whole bind with a
 * NullPointerException naming that id, so no instance ever exists with a null field. Once built,
 * the object keeps the same view references for its lifetime, since every field is final.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityYearEndTopicBinding implements ViewBinding {
  /**
   * Root of the layout: bind casts the view it was given to FrameLayout and stores that same
   * reference here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once by bind from the view with id m_example_1. This field and the other nineteen child
   * fields below (the m_example and m_list layouts, the four m_more TextViews and the
   * RecyclerView) are all non-null by the time a caller can read them.
   */
  @NonNull
  public final LinearLayout mExample1;

  @NonNull
  public final LinearLayout mExample10;

  @NonNull
  public final LinearLayout mExample11;

  @NonNull
  public final LinearLayout mExample12;

  @NonNull
  public final LinearLayout mExample2;

  @NonNull
  public final LinearLayout mExample3;

  @NonNull
  public final LinearLayout mExample4;

  @NonNull
  public final LinearLayout mExample5;

  @NonNull
  public final LinearLayout mExample6;

  @NonNull
  public final LinearLayout mExample7;

  @NonNull
  public final LinearLayout mExample8;

  @NonNull
  public final LinearLayout mExample9;

  @NonNull
  public final LinearLayout mList1;

  @NonNull
  public final LinearLayout mList2;

  @NonNull
  public final LinearLayout mList3;

  @NonNull
  public final TextView mMore1;

  @NonNull
  public final TextView mMore2;

  @NonNull
  public final TextView mMore3;

  @NonNull
  public final TextView mMore4;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Private, so bind is the only way to build one. The arguments are positional and must arrive in
   * the order bind passes them. Fifteen of them share the type LinearLayout, so a swap would still
   * compile but would wire the wrong views to the fields.
   */
  private ActivityYearEndTopicBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mExample1,
      @NonNull LinearLayout mExample10, @NonNull LinearLayout mExample11,
      @NonNull LinearLayout mExample12, @NonNull LinearLayout mExample2,
      @NonNull LinearLayout mExample3, @NonNull LinearLayout mExample4,
      @NonNull LinearLayout mExample5, @NonNull LinearLayout mExample6,
      @NonNull LinearLayout mExample7, @NonNull LinearLayout mExample8,
      @NonNull LinearLayout mExample9, @NonNull LinearLayout mList1, @NonNull LinearLayout mList2,
      @NonNull LinearLayout mList3, @NonNull TextView mMore1, @NonNull TextView mMore2,
      @NonNull TextView mMore3, @NonNull TextView mMore4, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mExample1 = mExample1;
    this.mExample10 = mExample10;
    this.mExample11 = mExample11;
    this.mExample12 = mExample12;
    this.mExample2 = mExample2;
    this.mExample3 = mExample3;
    this.mExample4 = mExample4;
    this.mExample5 = mExample5;
    this.mExample6 = mExample6;
    this.mExample7 = mExample7;
    this.mExample8 = mExample8;
    this.mExample9 = mExample9;
    this.mList1 = mList1;
    this.mList2 = mList2;
    this.mList3 = mList3;
    this.mMore1 = mMore1;
    this.mMore2 = mMore2;
    this.mMore3 = mMore3;
    this.mMore4 = mMore4;
    this.mRecyclerView = mRecyclerView;
  }

  /**
   * Returns the root typed as FrameLayout, narrower than the View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityYearEndTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityYearEndTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving the root unattached, so attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.activity_year_end_topic, parent, false);
    if (attachToParent) {
      // Attaches before bind runs. bind searches only within root, so this order does not change
      // which views it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, but rootView itself must be a FrameLayout. Otherwise the
   * cast at the end throws ClassCastException, even after all twenty lookups have succeeded.
   */
  @NonNull
  public static ActivityYearEndTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records the id before its lookup, so when a lookup returns null the break leaves
    // id holding exactly that id. For example, if all twelve m_example views exist but m_list_1
    // does not, the block exits at that check with id equal to R.id.m_list_1, and the seven
    // lookups after it never run.
    missingId: {
      // findViewById checks rootView itself and then its descendants. If a view with this id
      // exists but is not a LinearLayout, the assignment throws ClassCastException instead of
      // taking the missing-view path.
      id = R.id.m_example_1;
      LinearLayout mExample1 = rootView.findViewById(R.id.m_example_1);
      if (mExample1 == null) {
        break missingId;
      }

      id = R.id.m_example_10;
      LinearLayout mExample10 = rootView.findViewById(R.id.m_example_10);
      if (mExample10 == null) {
        break missingId;
      }

      id = R.id.m_example_11;
      LinearLayout mExample11 = rootView.findViewById(R.id.m_example_11);
      if (mExample11 == null) {
        break missingId;
      }

      id = R.id.m_example_12;
      LinearLayout mExample12 = rootView.findViewById(R.id.m_example_12);
      if (mExample12 == null) {
        break missingId;
      }

      id = R.id.m_example_2;
      LinearLayout mExample2 = rootView.findViewById(R.id.m_example_2);
      if (mExample2 == null) {
        break missingId;
      }

      id = R.id.m_example_3;
      LinearLayout mExample3 = rootView.findViewById(R.id.m_example_3);
      if (mExample3 == null) {
        break missingId;
      }

      id = R.id.m_example_4;
      LinearLayout mExample4 = rootView.findViewById(R.id.m_example_4);
      if (mExample4 == null) {
        break missingId;
      }

      id = R.id.m_example_5;
      LinearLayout mExample5 = rootView.findViewById(R.id.m_example_5);
      if (mExample5 == null) {
        break missingId;
      }

      id = R.id.m_example_6;
      LinearLayout mExample6 = rootView.findViewById(R.id.m_example_6);
      if (mExample6 == null) {
        break missingId;
      }

      id = R.id.m_example_7;
      LinearLayout mExample7 = rootView.findViewById(R.id.m_example_7);
      if (mExample7 == null) {
        break missingId;
      }

      id = R.id.m_example_8;
      LinearLayout mExample8 = rootView.findViewById(R.id.m_example_8);
      if (mExample8 == null) {
        break missingId;
      }

      id = R.id.m_example_9;
      LinearLayout mExample9 = rootView.findViewById(R.id.m_example_9);
      if (mExample9 == null) {
        break missingId;
      }

      id = R.id.m_list_1;
      LinearLayout mList1 = rootView.findViewById(R.id.m_list_1);
      if (mList1 == null) {
        break missingId;
      }

      id = R.id.m_list_2;
      LinearLayout mList2 = rootView.findViewById(R.id.m_list_2);
      if (mList2 == null) {
        break missingId;
      }

      id = R.id.m_list_3;
      LinearLayout mList3 = rootView.findViewById(R.id.m_list_3);
      if (mList3 == null) {
        break missingId;
      }

      id = R.id.m_more_1;
      TextView mMore1 = rootView.findViewById(R.id.m_more_1);
      if (mMore1 == null) {
        break missingId;
      }

      id = R.id.m_more_2;
      TextView mMore2 = rootView.findViewById(R.id.m_more_2);
      if (mMore2 == null) {
        break missingId;
      }

      id = R.id.m_more_3;
      TextView mMore3 = rootView.findViewById(R.id.m_more_3);
      if (mMore3 == null) {
        break missingId;
      }

      id = R.id.m_more_4;
      TextView mMore4 = rootView.findViewById(R.id.m_more_4);
      if (mMore4 == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = rootView.findViewById(R.id.m_recycler_view);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; this is the sole exit that returns
      // normally.
      return new ActivityYearEndTopicBinding((FrameLayout) rootView, mExample1, mExample10,
          mExample11, mExample12, mExample2, mExample3, mExample4, mExample5, mExample6,
          mExample7, mExample8, mExample9, mList1, mList2, mList3, mMore1, mMore2, mMore3,
          mMore4, mRecyclerView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a plain NullPointerException, so a caller that catches it cannot tell a
    // missing view from other null failures by exception type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
