/*
 * Hides the content and the action button and shows the progress view, then requests the status
 * for the "id" argument through the base fragment's request. The callback hides the progress view
 * and shows either the error layout or the content, with the header title, subtitle and status
 * text filled in.
 */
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
        val binding = FragmentAcceptanceStatusBinding.inflate(inflater, container, false)
        binding.header.goBackButton.setOnClickListener { backPressClicked() }
        binding.actionButton.visibility = View.GONE
        binding.content.visibility = View.GONE
        binding.statusView.progressLayout.visibility = View.VISIBLE
        // A null answer leaves the texts empty and shows only the error layout. The action button
        // stays hidden either way.
        request("showcase/acceptance/" + requireArguments().getString("id"), AcceptanceInfoData::class.java) { data ->
            binding.statusView.progressLayout.visibility = View.GONE
            binding.statusView.errorLayout.visibility = shown(data == null)
            binding.content.visibility = shown(data != null)
            binding.header.title.text = data?.title
            binding.subtitle.text = data?.subTitle
            binding.description.text = data?.status
        }
        return binding.root
    }
}
