/*
 * A bottom-anchored dialog for choosing a product's specification and quantity before buying. show
 * puts the goods detail into the fragment arguments. initViews reads it back, fills in the title,
 * image and prices, and builds a FormatDelegateAdapter whose selectedValues drive findSelectedSku.
 * The button and adapter listeners are separate classes that hold this dialog and reach its views
 * through the internal fields and getters. ConfirmClickListener reads findSelectedSku and
 * countText and reports the result through skuCallback.
 */
package com.cyvilor.cmvip.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail
import com.cyvilor.cmvip.module.vlayout.FormatDelegateAdapter
import com.cyvilor.cmvip.utilities.DensityUtils
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.formatPrice
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageOptions

class PropertyDialog : BaseDialogFragment<ViewDataBinding>() {

    companion object {
        fun show(activity: AppCompatActivity, data: RespSelfGoodsDetail): PropertyDialog {
            val fm = activity.supportFragmentManager
            // Uses the same tag scheme as PaymentDialog; a fragment of another type under that tag
            // leads to a fresh instance.
            var dialog = fm.findFragmentByTag(Companion::class.java.simpleName) as? PropertyDialog ?: createInstance()
            val args = Bundle().apply {
                putSerializable("data", data)
            }
            // The arguments are replaced on every call, even when an existing dialog is reused.
            dialog.arguments = args
            if (!activity.isFinishing && !dialog.isAdded) {
                val transaction = fm.beginTransaction()
                transaction.add(dialog, Companion::class.java.simpleName)
                // Plain commit throws IllegalStateException if the activity has already saved its
                // state.
                transaction.commit()
            }
            return dialog
        }

        private fun createInstance(): PropertyDialog {
            return PropertyDialog()
        }

        fun getSelectedSku(dialog: PropertyDialog): RespSelfGoodsDetail.Sku? = dialog.findSelectedSku()

        fun getPlusImage(dialog: PropertyDialog): ImageView = dialog.plusImage

        fun getLessImage(dialog: PropertyDialog): ImageView = dialog.lessImage
    }

    internal lateinit var countText: TextView
    private lateinit var goods: RespSelfGoodsDetail
    private lateinit var buyButton: Button
    internal lateinit var imageView: MiddlewareView
    private lateinit var titleText: TextView
    private lateinit var priceText: TextView
    private lateinit var vipPriceText: TextView
    internal lateinit var plusImage: ImageView
    internal lateinit var lessImage: ImageView
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: FormatDelegateAdapter

    /**
     * ConfirmClickListener calls this with the matched sku and the trimmed count text.
     */
    var skuCallback: ((RespSelfGoodsDetail.Sku?, String) -> Unit)? = null

    // Returns the sku whose properties all match the values selected in the adapter
    internal fun findSelectedSku(): RespSelfGoodsDetail.Sku? {
        goods.skus.forEach { sku ->
            val skuJson = sku.properties.toString().let {
                JSON.parseObject(it)
            }
            var respectSelectedSpecCount = 0
            skuJson.entries.forEach {
                val targetFormatName = it.key
                val targetFormatSpecValue = it.value
                val actualSpecValue = adapter.selectedValues[targetFormatName]
                if (targetFormatSpecValue == actualSpecValue) {
                    respectSelectedSpecCount++
                    if (respectSelectedSpecCount == goods.formats.size) {
                        return sku
                    }
                }
            }
        }
        return null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // resetStates runs after the base class's dismissal handling, on every dismissal.
        adapter.resetStates()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(container: View) {
        // This non-null cast throws if the dialog was created without a data argument, so the
        // dialog must be opened through show.
        goods = arguments?.getSerializable("data") as RespSelfGoodsDetail
        buyButton = container.findViewById(R.id.btnBuy)
        countText = container.findViewById(R.id.txtCount)
        titleText = container.findViewById(R.id.txtTitle)
        priceText = container.findViewById(R.id.txtPrice)
        plusImage = container.findViewById(R.id.imgPlus)
        lessImage = container.findViewById(R.id.imgLess)
        imageView = container.findViewById(R.id.imageView)
        recyclerView = container.findViewById(R.id.recyclerView)
        vipPriceText = container.findViewById(R.id.txtDiscountedPrice)

        val imageLoader = ImageLoaderManager.getInstance()
        // The first sku supplies the initial picture, so goods.skus must not be empty. The lambda
        // sets center crop and a corner radius from DensityUtils.dp2px of 3.
        imageLoader.a(imageView, goods.skus[0].imageUrl) {
            setScaleType(ImageOptions.ScaleType.CENTER_CROP)
            setRadius(DensityUtils.dp2px(context, 3f).toFloat())
        }
        // Prices are divided by 100 before formatting; for example, 12990 becomes "129.9" and then
        // goes through formatPrice.
        priceText.text = "原价￥${goods.product.price.toDouble().div(100).toString().formatPrice()}"
        priceText.paint.apply {
            isAntiAlias = true
            flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        vipPriceText.text = SpanUtils(context).apply {
            append("￥")
            setFontSize(12, true)
            append(goods.product.vipPrice.toDouble().div(100).toString().formatPrice())
            setFontSize(22, true)
        }.create()
        vipPriceText.setTextColor(Color.parseColor("#F90808"))
        titleText.text = goods.product.name
        // The adapter is created here, so findSelectedSku and onDismiss work only after initViews
        // has run.
        adapter = FormatDelegateAdapter(goods.formats, goods.skus)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        buyButton.setOnClickListener(ConfirmClickListener(this))
        plusImage.setOnClickListener(PlusClickListener(this))
        lessImage.setOnClickListener(SkuCountAction(this))
        adapter.setOnSelectedListener(SkuImageLoader(this))
    }

    override fun getLayoutId(): Int = R.layout.dialog_property

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun clearViews() {}

    fun getSelectedSku(): RespSelfGoodsDetail.Sku? = findSelectedSku()

    fun getPlusImage(): ImageView = plusImage

    fun getLessImage(): ImageView = lessImage

    fun getImageView(): MiddlewareView = imageView

    /**
     * Looks up the id inside contentView, which comes from BaseDialogFragment.
     */
    fun <T : View> findViewById(id: Int): T = contentView.findViewById(id)

}
