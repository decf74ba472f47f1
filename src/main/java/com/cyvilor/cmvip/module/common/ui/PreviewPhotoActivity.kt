package com.cyvilor.cmvip.module.common.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.widget.photodraweeview.PhotoDraweeView
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.reactivex.ObservableTransformer

/** Full-screen pictures to swipe through; a tap closes, "保存" saves the shown one to the gallery. */
class PreviewPhotoActivity : AbstractActivity<ViewDataBinding>() {

    val viewPager: ViewPager by ViewIdDelegate(R.id.viewPager)
    private val tvIndex: TextView by ViewIdDelegate(R.id.tvIndex)

    val data = ArrayList<Any>()

    override fun getResId(): Int = R.layout.activity_preview_photo

    override fun initVariables(savedInstanceState: Bundle?) {
        data.addAll(intent.getStringArrayListExtra(EXTRA_PICS) ?: arrayListOf())
        viewPager.adapter = PhotoPagerAdapter()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showIndex(position)
        })
        viewPager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        showIndex(viewPager.currentItem)
        findViewById<View>(R.id.tvSave).setOnClickListener(SaveImageClickListener(this))
    }

    private fun showIndex(position: Int) {
        tvIndex.text = "${position + 1}/${data.size}"
    }

    fun <T> bindObservableLifeCycle(): ObservableTransformer<T, T> = observableBindLifecycleWithSwitchSchedule()

    fun saveNetImage(url: String) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        Fresco.getImagePipeline().fetchDecodedImage(request, this)
            .subscribe(SaveImageSubscriber(this), CallerThreadExecutor.getInstance())
    }

    private inner class PhotoPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = data.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = PhotoDraweeView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setOnViewTapListener(PhotoTapListener(PhotoTapHandler()))
            imageView.controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(data[position] as String))
                .setControllerListener(PhotoImageSizeListener(imageView))
                .build()
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    inner class PhotoTapHandler {
        val activity: PreviewPhotoActivity get() = this@PreviewPhotoActivity
    }

    companion object {
        private const val EXTRA_PICS = "pics"
        private const val EXTRA_POSITION = "position"

        fun start(pics: List<String>, position: Int, requestCode: Int) {
            val context = ComponentManager.getAppContext()
            val intent = Intent(context, PreviewPhotoActivity::class.java)
                .putStringArrayListExtra(EXTRA_PICS, ArrayList(pics))
                .putExtra(EXTRA_POSITION, position)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun launch(pics: List<String>, position: Int, requestCode: Int) = start(pics, position, requestCode)
    }
}
