/*
 * Shows one coin history list selected by a code passed in the fragment arguments. onCreate reads
 * the code and checks once whether it is distributed. The view is then inflated and given a
 * divider, and the history is requested. setContent either fills a new RecyclerAdapter or, when
 * the history is empty, hides the header divider and shows an empty-state message. The distributed
 * flag only chooses which message appears. Instances built without getInstance have no arguments,
 * so their code stays empty.
 */
package io.drasavia.ui.main.account.coinhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.core.CategoriesCoin
import io.drasavia.databinding.ItemPurchasedHistoryRecyclerviewBinding
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.model.CoinHistoryModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment
import jp.drasavia.R

class CoinHistoryListFragment : BaseFragment() {
    var _binding: ItemPurchasedHistoryRecyclerviewBinding? = null
    /**
     * This throws if it is read before onCreateView assigns _binding.
     */
    val binding: ItemPurchasedHistoryRecyclerviewBinding get() = _binding!!
    var code = ""
    private var isDistributedCode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields an empty code rather than null.
            code = it.getString("code").orEmpty()
            isDistributedCode = CategoriesCoin.distributed.isDistributed(code)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemPurchasedHistoryRecyclerviewBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerview.layoutManager = LinearLayoutManager(context)
            val divider =
                DividerItemDecoration(activity, LinearLayoutManager(activity).orientation).apply {
                    context?.let { context ->
                        setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider_glay8)!!)
                    }
                }
            recyclerview.addItemDecoration(divider)
        }
        // The request starts only after the binding and decorations exist, because setContent
        // writes into binding.
        getContent()
    }

    fun setContent(items: CoinHistoryModel) {
        // Both branches differ only in the empty-state string. The non-empty path is identical.
        when (isDistributedCode) {
            true -> {
                if (items.data.history.isEmpty()) {
                    with(binding.headerDivider) {
                        visibility = View.GONE
                    }
                    binding.emptyview.a(R.string.no_distributed_notice)
                } else {
                    context?.let {
                        // Each call builds a new adapter that replaces any earlier one. When the
                        // fragment has no context, nothing is attached.
                        RecyclerAdapter(
                            it,
                            R.layout.cell_coin_history_item,
                            10,
                        ).also { adapter ->
                            binding.recyclerview.adapter = adapter
                            // The whole history is added and then a full refresh is signalled,
                            // because the adapter is already attached to the list.
                            adapter.addItem(items.data.history)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            false -> {
                if (items.data.history.isEmpty()) {
                    with(binding.headerDivider) {
                        visibility = View.GONE
                    }
                    binding.emptyview.a(R.string.no_used_notice)
                } else {
                    context?.let {
                        RecyclerAdapter(
                            it,
                            R.layout.cell_coin_history_item,
                            10,
                        ).also { adapter ->
                            binding.recyclerview.adapter = adapter
                            adapter.addItem(items.data.history)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun getContent() {
        // setContent is passed as the callback, so the result is rendered through the flag fixed
        // in onCreate. An empty code is still sent.
        Api.service.getCoinUsedHistory(code).send(::setContent)
    }

    companion object {
        fun getInstance(code: Any?): CoinHistoryListFragment {
            return CoinHistoryListFragment().apply {
                val bundle = Bundle()
                // Any value is stored as its string form under the same key that onCreate reads.
                bundle.putString("code", code.toString())
                arguments = bundle
            }
        }
    }
}
