/*
 * Plain RecyclerView subclass whose three constructors pass straight to the superclass, so it adds
 * no behaviour of its own.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The vehicle list's RecyclerView.
 */
public class EmptyRecyclerView extends RecyclerView {

  public EmptyRecyclerView(Context context) {
    super(context);
  }

  public EmptyRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
