package jp.drasavia.ui.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page (onLoadMore) when a list scrolls to its last item, once per page: after a
 * request it waits until the list has grown before asking again. The inbox keeps its own copy
 * (InboxActivity.EndlessScrollListener) that also counts the inbox messages.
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

	/**
	 * Starts over from the first page, for a list that is filled anew.
	 */
	public void init()
	{
		previousTotal = 0;
		loading = true;
		current_page = 1;
	}

	@Override
	public void onScrolled(RecyclerView view, int dx, int dy)
	{
		super.onScrolled(view, dx, dy);

		// Zero-delta callbacks, such as those after a layout change, don't page.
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

	public abstract void onLoadMore(int page);
}
