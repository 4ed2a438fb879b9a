package jp.drasavia.ui.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging of a RecyclerView list, as InboxActivity's own listener does for its messages: once the
 * list has grown since the last request and its last item is on screen, onLoadMore is called
 * with the next page number.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener
{
	private int previousTotal = 0;
	private boolean loading = true;
	private int current_page = 1;

	private LinearLayoutManager mLinearLayoutManager;

	public EndlessScrollListener(LinearLayoutManager linearLayoutManager)
	{
		this.mLinearLayoutManager = linearLayoutManager;
	}

	@Override
	public void onScrolled(RecyclerView view, int dx, int dy)
	{
		super.onScrolled(view, dx, dy);

		if ( dx == 0 && dy == 0 )
		{
			return;
		}

		int visibleItemCount = view.getChildCount();
		int totalItemCount = mLinearLayoutManager.getItemCount();
		int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
		if ( loading && totalItemCount > previousTotal )
		{
			loading = false;
			previousTotal = totalItemCount;
		}

		if ( !loading && firstVisibleItem + visibleItemCount >= totalItemCount )
		{
			current_page += 1;
			onLoadMore(current_page);
			loading = true;
		}
	}

	/**
	 * Starts again from the first page, for a list that is emptied and filled anew.
	 */
	public void init()
	{
		previousTotal = 0;
		loading = true;
		current_page = 1;
	}

	public abstract void onLoadMore(int page);
}
