package com.cyvilor.cmvip.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.detail.ShareGoodModel
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * The binding of with_fragment_good_preview_dialog, as the data-binding compiler would give it: the share poster shows
 * the model's first picture and its share title, and follows their changes.
 */
class WithFragmentGoodPreviewDialogBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {

    private val image = MiddlewareView(root.context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
    private val title = TextView(root.context)

    private val titleChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = executeBindings()
    }
    private val imagesChanged = object : ObservableList.OnListChangedCallback<ObservableList<Pair<String, Boolean>>>() {
        override fun onChanged(sender: ObservableList<Pair<String, Boolean>>?) = executeBindings()
        override fun onItemRangeChanged(sender: ObservableList<Pair<String, Boolean>>?, start: Int, count: Int) = executeBindings()
        override fun onItemRangeInserted(sender: ObservableList<Pair<String, Boolean>>?, start: Int, count: Int) = executeBindings()
        override fun onItemRangeMoved(sender: ObservableList<Pair<String, Boolean>>?, from: Int, to: Int, count: Int) = executeBindings()
        override fun onItemRangeRemoved(sender: ObservableList<Pair<String, Boolean>>?, start: Int, count: Int) = executeBindings()
    }

    init {
        (root as ViewGroup).addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(title)
    }

    var model: ShareGoodModel? = null
        set(value) {
            field?.shareTitle?.removeOnPropertyChangedCallback(titleChanged)
            field?.imageList?.removeOnListChangedCallback(imagesChanged)
            field = value
            value?.shareTitle?.addOnPropertyChangedCallback(titleChanged)
            value?.imageList?.addOnListChangedCallback(imagesChanged)
            executeBindings()
        }

    private var shownImage: String? = null

    override fun executeBindings() {
        val model = model ?: return
        title.text = model.shareTitle.get()
        val first = model.imageList.firstOrNull()?.first
        if (first != null && first != shownImage) {
            shownImage = first
            ImageLoaderManager.getInstance().a(root.context, first) { image.setImageBitmap(it) }
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun invalidateAll() = executeBindings()
    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            WithFragmentGoodPreviewDialogBinding(inflater.inflate(R.layout.with_fragment_good_preview_dialog, null, false))
    }
}
