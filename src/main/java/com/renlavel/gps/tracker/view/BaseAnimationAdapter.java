/*
 * Wraps another RecyclerView adapter, delegating item count, ids, view types, creation, binding
 * and recycling to it, and adds an entry animation on bind. Subclasses supply the animators for
 * each item view through getAnimators. Observers registered on this adapter are also registered on
 * the wrapped one, so change notifications from the wrapped adapter reach the RecyclerView
 * directly. lastPosition records the position of the most recent animated bind.
 */
package com.renlavel.gps.tracker.view;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
  private int duration = 300;
  private Interpolator interpolator = new LinearInterpolator();
  /**
   * Starts at -1 so the item at position 0 counts as new on the first bind.
   */
  private int lastPosition = -1;
  /**
   * When true, scrolling back to already seen positions does not replay the animation; when false,
   * every bind animates.
   */
  private boolean animateOnlyOnce = true;

  public BaseAnimationAdapter(final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
    wrappedAdapter = wrapped;
  }

  public void setAnimateOnlyOnce(final boolean animateOnlyOnce) {
    this.animateOnlyOnce = animateOnlyOnce;
  }

  /**
   * provides animator that need to apply, BaseAnimationAdapter will iterate and apply them one by one
   *
   * @param view The view to be animated.
   * @return returns array of Animators to animate the passed view
   */
  protected abstract Animator[] getAnimators(View view);

  /**
   * Count, ids and view types come straight from the wrapped adapter, so positions here match its
   * positions.
   */
  @Override
  public int getItemCount() {
    return wrappedAdapter.getItemCount();
  }

  @Override
  public long getItemId(final int position) {
    return wrappedAdapter.getItemId(position);
  }

  @Override
  public int getItemViewType(final int position) {
    return wrappedAdapter.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    wrappedAdapter.onBindViewHolder(holder, position);

    // Only animate new views
    final int adapterPosition = holder.getAdapterPosition();
    // Example with animateOnlyOnce true: binding positions 0, 1 and 2 animates each and leaves
    // lastPosition at 2; rebinding position 1 afterwards takes the else branch.
    if (!animateOnlyOnce || adapterPosition > lastPosition) {
      for (final Animator anim : getAnimators(holder.itemView)) {
        anim.setDuration(duration).start();
        anim.setInterpolator(interpolator);
      }
      lastPosition = adapterPosition;
    } else {
      ViewHelper.clear(holder.itemView);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return wrappedAdapter.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onViewRecycled(final RecyclerView.ViewHolder holder) {
    wrappedAdapter.onViewRecycled(holder);
    super.onViewRecycled(holder);
  }

  @Override
  public void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
    // Registration goes to both adapters, so notifications raised by this adapter and by the
    // wrapped one both reach the observer.
    super.registerAdapterDataObserver(observer);
    wrappedAdapter.registerAdapterDataObserver(observer);
  }

  @Override
  public void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
    super.unregisterAdapterDataObserver(observer);
    // Unregistering mirrors registration so the observer is not left attached to the wrapped
    // adapter.
    wrappedAdapter.unregisterAdapterDataObserver(observer);
  }

}
