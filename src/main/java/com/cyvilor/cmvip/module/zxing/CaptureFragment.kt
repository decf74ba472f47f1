/*
 * Runs a camera QR scan screen. onCreateView inflates the layout, and initView builds a
 * CaptureHelper over the preview surface and the viewfinder; each later lifecycle callback
 * forwards to that helper. The helper exists only after onCreateView, which the fragment lifecycle
 * runs before onActivityCreated, so its onCreate is reached. The null-safe calls make any callback
 * without a helper do nothing. The title bar's right button opens an image picker through
 * PickImageClickListener.
 */
package com.cyvilor.cmvip.module.zxing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.widget.UITitleBar
import com.king.zxing.ViewfinderView
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback

/**
 * @description: 二维码扫码功能
 */
class CaptureFragment : Fragment(), OnCaptureCallback {
    private var previewView: SurfaceView? = null
    private var viewfinderView: ViewfinderView? = null
    private var scanner: CaptureHelper? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scanner?.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_custom_capture, container, false)
        initView(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        scanner?.onPause()
    }

    override fun onResume() {
        super.onResume()
        scanner?.onResume()
    }

    /**
     * 初始化控件
     */
    private fun initView(view: View) {
        previewView = view.findViewById(R.id.preview_view)
        viewfinderView = view.findViewById(R.id.viewfinder_view)

        scanner = CaptureHelper(this, previewView, viewfinderView)

        scanner?.setOnCaptureCallback(this)

        view.findViewById<UITitleBar>(R.id.titlebar).setRightClickListener(PickImageClickListener(this))
    }

    /**
     * Every camera scan result gets false here and no other handling.
     */
    override fun onResultCallback(result: String): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val resultKey = "SCAN_RESULT"

        /**
         * Lets the picker's result path post work to this fragment's viewfinder; it is null before
         * initView runs.
         */
        @JvmStatic
        fun getViewfinder(fragment: CaptureFragment): ViewfinderView? = fragment.viewfinderView
    }
}
