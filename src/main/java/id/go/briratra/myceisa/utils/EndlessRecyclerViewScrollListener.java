package id.go.briratra.myceisa.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a list that loads page by page. The e-seal lists only declare a field of this
 * type and never create one, so it holds no members of its own.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
}
