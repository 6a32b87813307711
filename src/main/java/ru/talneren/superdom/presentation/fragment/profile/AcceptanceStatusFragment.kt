package ru.talneren.superdom.presentation.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.talneren.superdom.data.http.model.response.data.AcceptanceInfoData
import ru.talneren.superdom.databinding.FragmentAcceptanceStatusBinding
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment

/** The acceptance status of a deal's flat (String argument "id", GET showcase/acceptance/{id}). Back closes it. */
class AcceptanceStatusFragment : BaseSmartHomeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAcceptanceStatusBinding.inflate(inflater, container, false)
        b.header.goBackButton.setOnClickListener { backPressClicked() }
        b.actionButton.visibility = View.GONE
        b.content.visibility = View.GONE
        b.statusView.progressLayout.visibility = View.VISIBLE
        request("showcase/acceptance/" + requireArguments().getString("id"), AcceptanceInfoData::class.java) { data ->
            b.statusView.progressLayout.visibility = View.GONE
            b.statusView.errorLayout.visibility = shown(data == null)
            b.content.visibility = shown(data != null)
            b.header.title.text = data?.title
            b.subtitle.text = data?.subTitle
            b.description.text = data?.status
        }
        return b.root
    }
}
