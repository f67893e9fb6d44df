/*
 * RecyclerView holder for one grid page; tagLayout starts null because the constructor never
 * assigns it.
 */
package app.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexViewHolder extends RecyclerView.ViewHolder {
  public FlexboxLayout tagLayout;


  public FlexViewHolder(View view) {
    super(view);
  }
}
