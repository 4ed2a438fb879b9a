package io.drasavia.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.R
import io.drasavia.databinding.LayoutRecyclerviewBinding
import io.drasavia.epub.m2.SharedCallback
import io.drasavia.library.extensions.isVisible
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment

/**
 * The event tab of a menu: the events of the tab's apiPath, drawn by the list callback.
 */
class EventsMenuFragment : BaseFragment() {

    lateinit var binding: LayoutRecyclerviewBinding
    /**
     * Empty when the "apiPath" argument is missing; the request is still sent with the empty path.
     */
    var apiPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiPath = arguments?.getString("apiPath").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutRecyclerviewBinding.inflate(layoutInflater, container, false)
        // Starts hidden; only the icon and texts of the empty state are prepared here.
        binding.emptyview.isVisible = false
        binding.emptyview.showIconEmptyState(
            R.drawable.img_notlist,
            R.string.it_empty,
            R.string.it_empty_msg
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        // onActivityCreated runs after onCreateView, so binding is set. The response goes to
        // SharedCallback with this fragment, which draws the list.
        Api.service.getListEventModel(apiPath).send({ SharedCallback(this, 21).invoke(it) })
    }
}
