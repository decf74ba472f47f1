/*
 * Shows a bottom-anchored sharing dialog that runs in one of two modes, chosen by which arguments
 * the factory functions put in its Bundle. An "images" list selects the image layout, its button
 * wiring and the shareImages path, where a ShareGoodModel is filled and a GoodPreviewDialog
 * renders a bitmap for WeChat. A "url" selects the link layout and the shareLink path, which calls
 * ShareManager directly. getLayoutResId, initVariables and onClick each re-read the same Bundle.
 * Arguments must therefore be set before the view is created, or getLayoutResId throws.
 */
package com.cyvilor.cmvip.module.community

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.databinding.WithFragmentGoodPreviewDialogBinding
import com.cyvilor.cmvip.module.detail.ShareGoodModel
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.utilities.KeyboardHelper
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.libaspect.SingleClick
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.core.BaseDialogFragment

/**
 * desc   : 社区分享弹窗fragment
 */
class CommunityShareDialogFragment : BaseDialogFragment<ViewDataBinding>(),
    View.OnClickListener {

    companion object {

        /**
         * Forwards a click to the fragment's own onClick, taking the AspectJ JoinPoint that an
         * aspect supplies.
         */
        fun handleClick(fragment: CommunityShareDialogFragment, view: View, joinPoint: org.aspectj.lang.JoinPoint) = fragment.onClick(view)

        /**
         * Wraps the single goodId in a list because the model's request reads goodIds[0]. Only
         * this factory stores isSelf, so the other modes read it as false.
         */
        @JvmStatic
        fun newGoodShare(
            goodId: String,
            comment: String,
            images: List<String>,
            projectId: String,
            shareType: String = "share_common",
            isSelf: Boolean = false
        ): CommunityShareDialogFragment {
            return CommunityShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("comment", comment)
                    putBoolean("isSelf", isSelf)
                    putStringArrayList("goodIds", arrayListOf(goodId))
                    putStringArrayList("images", ArrayList(images))
                    putString("projectId", projectId)
                    putString("shareType", shareType)
                }
            }
        }

        /**
         * goodIds must not be empty: the model's request reads index 0 and ignores any later ids.
         */
        @JvmStatic
        fun newMaterialShare(
            goodIds: List<String>,
            comment: String,
            images: List<String>,
            projectId: String,
            shareType: String = "share_material"
        ): CommunityShareDialogFragment {
            return CommunityShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("comment", comment)
                    putStringArrayList("goodIds", ArrayList(goodIds))
                    putStringArrayList("images", ArrayList(images))
                    putString("projectId", projectId)
                    putString("shareType", shareType)
                }
            }
        }

        @JvmStatic
        fun newImageShare(
            comment: String,
            images: List<String>,
            projectId: String,
            shareType: String
        ): CommunityShareDialogFragment {
            // No "goodIds" are stored, so the model's request sends an empty good id and only counts
            // the share of the project.
            return CommunityShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("comment", comment)
                    putStringArrayList("images", ArrayList(images))
                    putString("projectId", projectId)
                    putString("shareType", shareType)
                }
            }
        }

        /**
         * Stores no "images", so getLayoutResId picks the URL layout and onClick routes to
         * shareLink.
         */
        @JvmStatic
        fun newLinkShare(
            title: String,
            text: String,
            url: String
        ): CommunityShareDialogFragment {
            return CommunityShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                    putString("text", text)
                }
            }
        }

    }

    override fun k(): Int = -1

    private val shareHelper = KeyboardHelper(ComponentManager.getAppContext())

    /**
     * Created on first access. The lambda builds the share-count request from the Bundle. With no
     * "goodIds" (image share), the fallback list yields an empty id. "projectId" and "shareType"
     * must be present or the non-null assertions throw. The request always names WECHAT_FRIEND,
     * whichever button was pressed.
     */
    val model: ShareGoodModel by lazy {
        ShareGoodModel(this) {
            val goodIds = arguments!!.getStringArrayList("goodIds") ?: arrayListOf("")
            val isSelf = arguments!!.getBoolean("isSelf")
            val projectId = arguments!!.getString("projectId")!!
            homeService
                .requestShareGoods(
                    isSelf,
                    goodIds[0],
                    Platform.WECHAT_FRIEND,
                    projectId,
                    arguments!!.getString("shareType")!!
                )
        }
    }

    /**
     * HomeServiceProvider is itself the initializer, so the service is looked up only when first
     * used.
     */
    private val homeService: HomeService by lazy(HomeServiceProvider)

    /**
     * Loads the Bundle's comment and images into the shared model, then, once permissions are
     * granted, opens a preview dialog whose callback hands the rendered bitmap to WeChat.
     */
    private fun shareImages(v: View) {
        val text = arguments!!.getString("comment") ?: ""
        val isSelf = arguments!!.getBoolean("isSelf")
        val images = arguments!!.getStringArrayList("images") ?: arrayListOf()

        // Carries fixed extras only, independent of the Bundle, for model.parseArguments.
        val intent = Intent().apply {
            putExtra("interface", "")
            putExtra("platform", 2)
            putExtra("id", "")
        }
        model.parseArguments(intent)
        model.shareTitle.set(text)
        // Clearing first keeps repeated clicks from piling up images. Each URL is paired with
        // true.
        model.imageList.clear()
        model.imageList.addAll(images.map {
            it to true
        })

        // RxPermissions emits true only when both permissions are granted. On a denial nothing
        // further happens.
        RxPermissions(this)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { b ->
                if (b) {
                    // Only the two WeChat buttons map to distinct platforms. Save-image,
                    // collection and both QQ buttons fall through to WECHAT_FRIEND.
                    val platform =
                        when (v.id) {
                            R.id.tvWechatFriend -> {
                                Platform.WECHAT_FRIEND
                            }
                            R.id.tvWechatFriendGroup -> {
                                Platform.WECHAT_MOMENTS
                            }
                            else -> {
                                Platform.WECHAT_FRIEND
                            }
                        }

                    // Share info is fetched only for a non-self share.
                    if(!isSelf) {
                        model.loadShareInfoAsync()
                    }
                    val dialog = GoodPreviewDialog(getActivity()!!, model, platform, isSelf).apply {
                        // A failed render shows a tip and stops. On success the bitmap goes to the
                        // app matching the platform chosen at click time.
                        setCallback(dialog@ { bitmap, isSuccess, tips ->
                            if (!isSuccess) {
                                showTip(message = "生成图片失败")
                                return@dialog
                            }

                            when(platform) {
                                Platform.WECHAT_FRIEND -> {
                                    ShareUtils.shareToWechat(model.activity!!, bitmap)
                                }
                                Platform.WECHAT_MOMENTS -> {
                                    ShareUtils.shareToMoments(model.activity!!,bitmap)
                                }
                                else -> {

                                }
                            }
                        })
                    }

                    // The fragment is the lifecycle owner so the binding reacts to model changes.
                    // -1 is MATCH_PARENT for both dimensions.
                    WithFragmentGoodPreviewDialogBinding.inflate(dialog.layoutInflater).let {
                        it.lifecycleOwner = this@CommunityShareDialogFragment
                        it.model = model
                        dialog.setContentView(it.root, FrameLayout.LayoutParams(-1, -1))
                    }

                    dialog.show()
                }
            }
    }

    /**
     * Missing keys default to "". Each button id picks one ShareManager call; any other id does
     * nothing.
     */
    private fun shareLink(v: View) {
        val url = arguments!!.getString("url", "")
        val title = arguments!!.getString("title", "")
        val text = arguments!!.getString("text", "")

        when (v.id) {
            R.id.tvWechatFriend -> {
                ShareManager.instance.shareLinkToWechat(title, text , url, null)
            }
            R.id.tvWechatFriendGroup -> {
                ShareManager.instance.shareLinkToWechatMoments(title, text, url, null)
            }
            R.id.tvQQFriend -> {
                ShareManager.instance.shareToQQ(title, text, url, "",null)
            }
            R.id.tvQQSpace -> {
                ShareManager.instance.shareToQZone(title, url, text, text,url,  null)
            }
        }
    }

    /**
     * Inflates through DataBindingUtil first, which returns null for a layout without data
     * binding, and then falls back to a plain inflate. setupRootView must run before this.rootView
     * is used below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing a null parent means the layout's root layout params are not applied at
        // inflation.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutResId(), null, false)

        val rootView: View = if (binding != null) {
            setDataBinding(binding)
            dataBinding.root
        } else {
            inflater.inflate(getLayoutResId(), null, false)
        }

        setupRootView(rootView)

        this.rootView.setFitsSystemWindows(false)
        initWindow()

        this.rootView.setClickable(true)

        initVariables(this.rootView)

        return this.rootView
    }

    /**
     * "images" is checked first, so a Bundle holding both keys gets the image layout. A Bundle
     * with neither key throws.
     */
    private fun getLayoutResId(): Int {
        val images = arguments!!.getStringArrayList("images")
        val url = arguments?.getString("url", null)

        return when {
            images != null -> {
                R.layout.fragment_dialog_community_share
            }
            url != null -> {
                R.layout.fragment_dialog_community_share_url
            }
            else -> {
                throw IllegalArgumentException("images and url is null please check your arguments")
            }
        }
    }

    /**
     * Wires exactly the views that the layout from getLayoutResId contains. The image layout gets
     * six share buttons, the URL layout two. Cancel dismisses directly instead of going through
     * onClick.
     */
    override fun initVariables(container: View) {
        val images = arguments!!.getStringArrayList("images")
        val url = arguments?.getString("url", null)

        if (images != null) {
            val tvShareTip = container.findViewById<TextView>(R.id.tvShareTip)
            val tvWechatFriend = container.findViewById<TextView>(R.id.tvWechatFriend)
            val tvWechatFriendGroup = container.findViewById<TextView>(R.id.tvWechatFriendGroup)
            val tvOneKeySaveBitmap = container.findViewById<TextView>(R.id.tvOneKeySaveBitmap)
            val tvWechatCollection = container.findViewById<TextView>(R.id.tvWechatCollection)
            val tvQQFriend = container.findViewById<TextView>(R.id.tvQQFriend)
            val tvQQSpace = container.findViewById<TextView>(R.id.tvQQSpace)
            val tvCancel = container.findViewById<TextView>(R.id.tvCancel)

            // Each append is followed by a colour, alternating the two colour resources so the
            // quoted button names stand out from the surrounding hint.
            val spanUtils = SpanUtils(ComponentManager.getAppContext())

            spanUtils.append("小提示：微信朋友圈如无法一键分享，请先")
            spanUtils.setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_666666))
            spanUtils.append("\"一键存图\"")
            spanUtils.setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_FAB34A))
            spanUtils.append(",再手动")
            spanUtils.setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_666666))
            spanUtils.append("\"发朋友圈\"")
            spanUtils.setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_FAB34A))
            spanUtils.append("哦~")
            spanUtils.setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_666666))

            tvShareTip.text = spanUtils.create()

            tvWechatFriend.setOnClickListener(this)
            tvWechatFriendGroup.setOnClickListener(this)
            tvOneKeySaveBitmap.setOnClickListener(this)
            tvWechatCollection.setOnClickListener(this)
            tvQQFriend.setOnClickListener(this)
            tvQQSpace.setOnClickListener(this)
            tvCancel.setOnClickListener { dismiss() }
        }
        // Only the two WeChat buttons and cancel are wired for the link layout.
        if (url != null) {
            val tvWechatFriend = container.findViewById<TextView>(R.id.tvWechatFriend)
            val tvWechatFriendGroup = container.findViewById<TextView>(R.id.tvWechatFriendGroup)
            val tvCancel = container.findViewById<TextView>(R.id.tvCancel)

            tvWechatFriend.setOnClickListener(this)
            tvWechatFriendGroup.setOnClickListener(this)
            tvCancel.setOnClickListener { dismiss() }
        }
    }

    /**
     * Dispatches on the same keys as getLayoutResId. The two checks are independent, so a Bundle
     * carrying both keys would run both paths.
     */
    @SingleClick
    override fun onClick(view: View) {
        val images = arguments!!.getStringArrayList("images")
        val url = arguments?.getString("url", null)

        if(images != null) {
            shareImages(view)
        }

        if (url != null) {
            shareLink(view)
        }
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override fun getGravity(): Int =
        Gravity.BOTTOM

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
