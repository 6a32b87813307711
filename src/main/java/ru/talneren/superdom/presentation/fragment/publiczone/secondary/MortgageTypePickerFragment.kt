package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.MortgageTypesItem
import ru.talneren.superdom.databinding.MortgageTypePickerItemBinding
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment

/**
 * Lets the user pick one of [types] (a mortgage program type or a project). A tap marks the
 * tapped item as the only selected one, in place in [types], and asks the host to close the
 * picker through actionListener; the host then reads the choice from the same list. Back closes
 * the picker without changing the selection.
 */
class MortgageTypePickerFragment(
    private val typeTitle: String,
    private val types: List<MortgageTypesItem>
) : BasePublicZoneFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mortgage_type_picker, container, false)
        view.findViewById<TextView>(R.id.pickerTitle).text = typeTitle
        view.findViewById<View>(R.id.pickerBackButton).setOnClickListener { backPressClicked() }
        view.findViewById<RecyclerView>(R.id.typesRv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = TypesAdapter()
        }
        return view
    }

    private fun pick(type: MortgageTypesItem) {
        // Compared by identity, so only this instance ends up selected even if other items are
        // equal to it.
        types.forEach { it.isSelect = it === type }
        // Without an action listener the selection still changes but the picker stays open.
        actionListener?.onCloseClicked()
    }

    private inner class TypesAdapter : RecyclerView.Adapter<TypeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder =
            TypeViewHolder(MortgageTypePickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
            val type = types[position]
            // The last row drops its divider and gets bottom space instead; with a single item
            // that row is both first and last.
            val isLast = position == types.size - 1
            holder.binding.run {
                title.text = type.title
                // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether
                // selected or not.
                pickButton.visibility = if (type.isSelect) View.VISIBLE else View.INVISIBLE
                divider.visibility = if (isLast) View.GONE else View.VISIBLE
                bottomSpace.visibility = if (isLast) View.VISIBLE else View.GONE
                root.setOnClickListener { pick(type) }
            }
        }

        override fun getItemCount(): Int = types.size
    }

    private class TypeViewHolder(val binding: MortgageTypePickerItemBinding) : RecyclerView.ViewHolder(binding.root)
}
