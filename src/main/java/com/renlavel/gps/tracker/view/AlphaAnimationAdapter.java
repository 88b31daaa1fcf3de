package com.renlavel.gps.tracker.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This {@link RecyclerView.Adapter} can be used to animate appearing {@link View}s of a wrapped {@link RecyclerView.Adapter}. The
 * animation used by this {@link RecyclerView.Adapter} changes the alpha value of a newly appearing {@link
 * View}.
 */

public class AlphaAnimationAdapter extends BaseAnimationAdapter {

  private final float alpha;

  /**
   * @param wrapped The wrapped {@link RecyclerView.Adapter}.
   */
  public AlphaAnimationAdapter(final RecyclerView.Adapter wrapped) {
    // Defaults to a start alpha of 0, so items fade in from fully transparent.
    this(wrapped, 0);
  }


  /**
   * @param wrapped       The wrapped {@link RecyclerView.Adapter}.
   * @param alphaFactor   The start alpha value where 0.0f means totally transparent and 1.0f totally opaque.
   */
  public AlphaAnimationAdapter(final RecyclerView.Adapter wrapped, final float alphaFactor) {
    super(wrapped);
    this.alpha = alphaFactor;
  }

  @Override
  protected Animator[] getAnimators(final View view) {
    // Animates from the given start alpha up to fully opaque 1. A start value of 1 produces no
    // visible change.
    final Animator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha, 1);
    return new Animator[]{alphaAnimator};
  }
}
