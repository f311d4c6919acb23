/*
 * Turns a tag MAC address into one error flag for the alert card UI. getTagProperties wraps the
 * address in a JSON string and collects the use case's flow on viewModelScope. It passes the first
 * returned tag through isTagStatusOkay and writes the inverted result to isTagErrorState. The flag
 * starts as null, so observers can tell "not checked yet" apart from a real answer. It keeps its
 * last value when the address is empty, when the flow fails, or when no tags come back.
 */
package com.talvario.drivewell.features.alertCards.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.features.alertCards.data.model.remote.ReplacementStatus
import com.talvario.drivewell.features.alertCards.data.model.remote.TagProperties
import com.talvario.drivewell.features.alertCards.data.model.remote.TagState
import com.talvario.drivewell.features.alertCards.domain.GetTagPropertiesUseCase
import com.talvario.sdk.CLog
import com.google.gson.Gson
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AlertCardViewModel(private val getTagPropertiesUseCase: GetTagPropertiesUseCase) :
    ViewModel() {

    private val _isTagErrorState = MutableLiveData<Boolean?>(null)
    val isTagErrorState: LiveData<Boolean?> = _isTagErrorState

    /**
     * A tag is healthy only when all three checks hold: it is affixed, its replacement status is
     * NO or SOON, and its replacement reason is empty. For example, an affixed tag marked SOON
     * that has a non-empty reason still counts as an error.
     */
    @VisibleForTesting
    internal fun isTagStatusOkay(tag: TagProperties.Tag): Boolean {
        // any logic we want to consider for a non-error state should be defined here
        return tag.looseState == TagState.AFFIXED &&
                (tag.needsReplacement == ReplacementStatus.NO || tag.needsReplacement == ReplacementStatus.SOON) &&
                tag.replacementReason.isEmpty()
    }

    fun getTagProperties(tagMacAddress: String) {
        viewModelScope.launch {
            // An empty address returns before any request is made, so the flag is left untouched.
            if (tagMacAddress.isEmpty()) {
                return@launch
            }
            // wrap our mac address in a JSON object for the request
            val map: HashMap<String?, String?> = HashMap()
            map["tag_mac_address"] = tagMacAddress
            // Gson turns the single-entry map into a JSON object string, which is the request body
            // the use case expects.
            val mapAsString = Gson().toJson(map).toString()
            // Errors in the flow are only logged here and are not rethrown, so a failed request
            // leaves the flag at its previous value.
            getTagPropertiesUseCase.invoke(mapAsString).onStart {
            }.catch { e ->
                CLog.e("AlertCardViewModel", e.message.toString())
            }.collect {
                CLog.i(
                    "AlertCardViewModel getTagProperties result: ",
                    it.toString()
                )
                // Only the first tag decides the flag and any later tags are ignored. An empty
                // list writes nothing.
                if (it.tags.isNotEmpty()) {
                    val tagProperty = it.tags[0]
                    _isTagErrorState.value = !isTagStatusOkay(tag = tagProperty)
                }
            }
        }
    }
}
