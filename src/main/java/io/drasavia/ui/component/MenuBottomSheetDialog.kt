/*
 * A bottom-sheet menu fragment whose rows come from its arguments: a parcelable item list,
 * followed by the items of an optional menu resource inflated in onViewCreated. onCreate reads the
 * arguments before onCreateDialog applies the style and onViewCreated builds the list. Tapping a
 * row passes its position and id to listener and may dismiss the sheet.
 */
package io.drasavia.ui.component

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasavia.databinding.FragmentBottomSheetDialogBinding

class MenuBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentBottomSheetDialogBinding
    private var menuRes: Int = 0
    private var menuItems: ArrayList<BottomSheetDialogItem> = arrayListOf()
    private var customStyle: Int = 0
    @JvmField internal var fullScreen: Boolean = false
    @JvmField internal var hideable: Boolean = false
    private var clickedAfterDismiss: Boolean = true
    var listener: ((Int, Int?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            menuRes = it.getInt("menuRes")
            it.getParcelableArrayList<BottomSheetDialogItem>("menuItems")?.let { items ->
                menuItems = items
            }
            customStyle = it.getInt("customStyle")
            fullScreen = it.getBoolean("isFullScreen")
            hideable = it.getBoolean("isHideable")
            // getBoolean returns false for a missing key, so a bundle without
            // isClickedAfterDismiss turns off dismiss-on-click. The true default holds only when
            // arguments are null.
            clickedAfterDismiss = it.getBoolean("isClickedAfterDismiss")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must come before super.onCreateDialog, which builds the dialog with the current
        // theme; 0 keeps the default theme.
        if (customStyle != 0) {
            setStyle(STYLE_NORMAL, customStyle)
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this, dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuBuilder = MenuBuilder(requireContext())
        if (menuRes != 0) {
            activity?.menuInflater?.inflate(menuRes, menuBuilder)
        }
        // Menu items are appended after those from the arguments, and each keeps its menu item id
        // as the row id.
        menuBuilder.nonActionItems.forEach { item ->
            menuItems.add(BottomSheetDialogItem(item.title.toString(), item.icon, item.itemId))
        }

        binding.recyclerView.adapter = adapter
        adapter.add(menuItems)
    }

    /**
     * Created on first use in onViewCreated. Dismissal follows the listener call, so the listener
     * runs while the sheet is still showing.
     */
    val adapter by lazy {
        BottomSheetDialogAdapter().apply {
            itemClickListener = fun(v: View, position: Int, item: BottomSheetDialogItem) {
                listener?.let {
                    it.invoke(position, item.id)
                }
                if (clickedAfterDismiss) {
                    dismiss()
                }
            }
        }
    }

    fun show(fragment: Fragment) {
        // The tag is the menu resource id as text, so it is "0" when only parceled items were
        // given.
        show(fragment.childFragmentManager, menuRes.toString())
    }


}
