package ru.talneren.superdom.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView

import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.MortgageProgramItem

/**
 * Mortgage programs of one bank offer, as a row of choices; the selected one (isSelect) is
 * checked. A tap reports the program; the screen then calls [itemSelected] to move the check.
 */
class MortgageProgramsAdapter(
    private val programs: List<MortgageProgramItem>
) : RecyclerView.Adapter<MortgageProgramsAdapter.ProgramViewHolder>() {

    interface MortgageProgramAdapterActionListener {
        fun onItemSelected(program: MortgageProgramItem)
    }

    private var actionListener: MortgageProgramAdapterActionListener? = null

    fun setActionListener(listener: MortgageProgramAdapterActionListener?) {
        actionListener = listener
    }

    /** Selects the program with this id in place (in the offer's own list). */
    fun itemSelected(id: String) {
        // The check moves to every program whose id matches; if none matches, all end unchecked.
        programs.forEach { it.isSelect = it.id == id }
        // The whole list is rebound because both the old and the new check change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProgramViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mortgage_program_item, parent, false))

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val program = programs[position]
        holder.radio.text = program.title
        holder.radio.isChecked = program.isSelect
        // The tap only reports the program; isSelect changes only through itemSelected.
        holder.itemView.setOnClickListener { actionListener?.onItemSelected(program) }
    }

    override fun getItemCount() = programs.size

    class ProgramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radio: RadioButton = itemView.findViewById(R.id.programRadio)
    }
}
