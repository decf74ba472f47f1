/*
 * Sets up the community course screen's search bar and requests banners when the view is handled.
 * The search bar's text edits and its search action both write the shared model's keyword, which
 * the model reads when it loads courses.
 */
package com.cyvilor.cmvip.module.community

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.widget.UISearchBar
import io.github.evnevan.android.c_2
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.android.ext.b_2

class CommunityCourseFragment : CommunityBaseFragment() {

    override fun c(): Int = R.layout.fragment_community_course

    val searchBar: UISearchBar by b_2<UISearchBar>(R.id.searchBar)

    override fun a(container: View, savedInstanceState: Bundle?) {
        super.a(container, savedInstanceState)
        searchBar.apply {
            setHintText("请输入文章标题", a_2.b(14))
            val color = ContextCompat.getColor(c_2.a(), R.color.ui_undefined_B2B2B2)
            setInputHintTextColor(color)
            tvCancel.visibility = View.GONE
            setOnSearchListener(false, SearchClearCallback(this@CommunityCourseFragment))

            // Copies every edit into model.keyword, so the keyword follows the input even before
            // the search action fires.
            etInput.addTextChangedListener(SearchTextWatcher(this, this@CommunityCourseFragment))
        }
    }

    override fun a(view: View?) {
        model.loadBanners()
        super.a(view)
    }
}
