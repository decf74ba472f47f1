/*
 * Shows the scan screen by inflating activity_customcapture and, in initVariables, committing a
 * CaptureFragment into frameLayout. Using replace removes whatever fragment the container already
 * held.
 */
package com.cyvilor.cmvip.module.zxing

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.AbstractActivity

class CustomCaptureActivity : AbstractActivity<ViewDataBinding>()  {

    override fun getResId() = R.layout.activity_customcapture

    override fun initVariables(savedInstanceState: Bundle?) {
        // 把扫码 Fragment 放进 frameLayout 并提交事务
        supportFragmentManager.beginTransaction().run {
            replace(R.id.frameLayout, CaptureFragment())
            commit()
        }
    }
}
