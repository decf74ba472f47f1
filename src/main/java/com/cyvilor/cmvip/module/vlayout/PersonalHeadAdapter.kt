/*
 * Builds the header block of a personal page as one list item: it switches the visibility of
 * profile, login, income and offer widgets by member status, fills them from the observed CmVip
 * value, and sends taps to navigation or toasts. The constructor subscribes to userInfo, so any
 * change to that field calls notifyDataSetChanged and render runs again. onCreateViewHolder
 * registers this adapter as the click listener of many child views, and onClick maps the tapped
 * view id to a Navigator call. render makes two passes over the status from getMemberStatus():
 * first it sets visibility, then it sets content, and the second pass needs a non-null userInfo
 * value. Statuses other than UNLOGIN, MEMBER and UNMEMBER fall into empty branches in both passes.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.module.order.AddressListActivity
import com.cyvilor.cmvip.module.personal.MyOfferActivity
import com.cyvilor.cmvip.module.personal.common.VIPInviteActivity
import com.cyvilor.cmvip.module.personal.income.IncomeActivity
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.MemberStatus
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.checkLoggedIn
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.utilities.formatTimestampDate
import com.cyvilor.cmvip.utilities.getMemberStatus
import com.cyvilor.cmvip.utilities.isMember
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.android.widget.TextViewPlus
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 我的 Head
 */
class PersonalHeadAdapter(
    private val context: Context,
    private val userInfo: ObservableField<CmVip>
) : AbstractSubAdapter(),
    View.OnClickListener {

    /**
     * Offer view id to the offer type passed to [MyOfferActivity].
     */
    private val offerTypes = mapOf(
        R.id.tvTeaOffer to 0,
        R.id.tvSendOffer to 1,
        R.id.tvCashOffer to 2,
        R.id.tvGiftOffer to 3
    )

    /**
     * The callback ignores sender and propertyId, so any change signalled by userInfo redraws the
     * whole item rather than just the field that changed.
     */
    init {
        userInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyDataSetChanged()
            }
        })
    }

    /**
     * The lazy delegate looks up the singleton on first use. Only the MEMBER branch of render uses
     * it; the UNMEMBER branch uses ImageLoader.getInstance() instead.
     */
    private val imageLoader by lazy {
        ImageLoaderManager.getInstance()
    }

    /**
     * Every branch sits inside checkLoggedIn(), so nothing in the when runs unless that call
     * returns true. A view id with no matching branch does nothing.
     */
    override fun onClick(v: View) {
        if (checkLoggedIn()) {
            when (v.id) {
                R.id.ivSetting -> {
                    Navigator.openSetting()
                }
                R.id.tvWaitLogin -> {
                    Navigator.openLoginSelector()
                }
                R.id.tvAll -> {
                    // tvAll opens the order selector. The status buttons below pass fixed indexes
                    // instead: wait pay 1, wait send 2, wait accept 3, accepted 4. Index 0 is not
                    // passed from this adapter.
                    Navigator.openOrderSelector()
                }
                R.id.tvWaitPay -> {
                    Navigator.openPersonalOrderWithIndex(1)
                }
                R.id.tvWaitSend -> {
                    Navigator.openPersonalOrderWithIndex(2)
                }
                R.id.tvWaitAccept -> {
                    Navigator.openPersonalOrderWithIndex(3)
                }
                R.id.tvAfterSale -> {
                    // tvAfterSale, tvServiceCenter and ivQuestion only show a toast and do not
                    // navigate.
                    ToastUtils.b("暂不支持")
                }
                R.id.tvAccepted -> {
                    Navigator.openPersonalOrderWithIndex(4)
                }
                R.id.tvAddressManage -> {
                    // Passes the extra "return" set to false to AddressListActivity; how that
                    // screen reads it is decided there.
                    Navigator.launch(AddressListActivity::class.java, "return" to false)
                }
                R.id.tvServiceCenter -> {
                    ToastUtils.b("敬请期待")
                }
                R.id.ivUserCode -> {
                    Navigator.openVipCode()
                }
                R.id.ivQuestion -> {
                    ToastUtils.b("敬请期待")
                }
                R.id.conOpenMember -> {
                    // checkLoggedIn() is called again here; if it returns false, the return leaves
                    // onClick entirely without opening the rights screen.
                    if (!checkLoggedIn()) {
                        return
                    }
                    Navigator.openVipRights()
                }
                // Two views share this branch, so both the balance figure and the income entry
                // open IncomeActivity with no extras.
                R.id.tvIncomeBalance,
                R.id.tvMyIncome -> {
                    Navigator.launch(IncomeActivity::class.java)
                }
                R.id.tvNewTeach -> {
                    Navigator.openBeginnerGuide()
                }
                R.id.tvInvalid -> {
                    // The invite screen is opened only when isMember() is true; otherwise a toast
                    // is shown and nothing is launched.
                    if (isMember()) {
                        Navigator.launch(VIPInviteActivity::class.java)
                    } else {
                        ToastUtils.b("您还未成为会员")
                    }
                }
                R.id.tvMyFans -> {
                    Navigator.openFans()
                }
                R.id.tvCMStore -> {
                    Navigator.openStoreList()
                }
                R.id.tvMemberExp -> {
                    // tvMemberExp and conOpenMember reach the same openVipRights() call;
                    // conOpenMember just adds its own login check first.
                    Navigator.openVipRights()
                }
                R.id.tvGiftOffer -> {
                    if (!checkLoggedIn()) {
                        return
                    }
                    // Each of the four offer views passes a "type" extra equal to its value in
                    // offerTypes: tea 0, send 1, cash 2, gift 3. For example, tapping tvCashOffer
                    // launches MyOfferActivity with type 2.
                    Navigator.launch(MyOfferActivity::class.java, "type" to 3)
                }
                R.id.tvCashOffer -> {
                    if (!checkLoggedIn()) {
                        return
                    }
                    Navigator.launch(MyOfferActivity::class.java, "type" to 2)
                }
                R.id.tvSendOffer -> {
                    if (!checkLoggedIn()) {
                        return
                    }
                    Navigator.launch(MyOfferActivity::class.java, "type" to 1)
                }
                R.id.tvTeaOffer -> {
                    if (!checkLoggedIn()) {
                        return
                    }
                    Navigator.launch(MyOfferActivity::class.java, "type" to 0)
                }
            }
        }
    }

    /**
     * The lint warning is suppressed because render builds display text by string concatenation,
     * such as a currency sign plus a formatted amount.
     */
    @SuppressLint("SetTextI18n")
    override fun render(
        holder: BaseViewHolder,
        position: Int
    ) {
        // First pass: visibility only. UNLOGIN hides the profile, income and offer sections and
        // shows the login prompt. MEMBER shows all of them. UNMEMBER shows the head, name,
        // settings and income but hides the identity badge, expiry, offers and user code. Any
        // other status leaves whatever visibility the recycled view already had.
        when (getMemberStatus()) {
            MemberStatus.UNLOGIN -> {
                holder.itemView.findViewById<MiddlewareView>(R.id.ivHead).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvName).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvMaturity).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.tvIdentity).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivUserCode).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivSetting).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.conUserIncome).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.conMyOffer).visibility = View.GONE

                // These two are the only views made visible for UNLOGIN; the MEMBER and UNMEMBER
                // branches hide them again.
                holder.itemView.findViewById<TextView>(R.id.tvWaitLogin).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvLoginExp).visibility = View.VISIBLE
            }
            MemberStatus.MEMBER -> {
                holder.itemView.findViewById<TextView>(R.id.tvWaitLogin).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvLoginExp).visibility = View.GONE

                holder.itemView.findViewById<AppCompatImageView>(R.id.ivUserCode).visibility = View.VISIBLE
                holder.itemView.findViewById<MiddlewareView>(R.id.ivHead).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvName).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvMaturity).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.tvIdentity).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivSetting).visibility = View.VISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.conUserIncome).visibility = View.VISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.conMyOffer).visibility = View.VISIBLE
            }
            MemberStatus.UNMEMBER -> {
                holder.itemView.findViewById<TextView>(R.id.tvWaitLogin).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvLoginExp).visibility = View.GONE

                holder.itemView.findViewById<ImageView>(R.id.tvIdentity).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvMaturity).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.conMyOffer).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivUserCode).visibility = View.GONE

                holder.itemView.findViewById<MiddlewareView>(R.id.ivHead).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvName).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivSetting).visibility = View.VISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.conUserIncome).visibility = View.VISIBLE
            }
            else -> {
            }
        }

        // Precondition: userInfo must hold a value whenever render runs, for every status
        // including UNLOGIN, because !! throws NullPointerException on null.
        val vip = userInfo.get()!!
        // Second pass: content. getMemberStatus() is read again here rather than reused from the
        // first pass, so both passes rely on it returning the same status within one render.
        when (getMemberStatus()) {
            MemberStatus.MEMBER -> {
                // The trailing empty lambda is the callback argument to load; nothing is done when
                // the image finishes.
                imageLoader.load(
                    holder.itemView.findViewById<MiddlewareView>(R.id.ivHead),
                    vip.avatarUrl
                ) { }
                holder.itemView.findViewById<TextViewPlus>(R.id.tvUpgrade).text =
                    "会员特权已为您节省¥${vip.discountAmount}"
                holder.itemView.findViewById<TextViewPlus>(R.id.tvMemberMore).text = "立即续费"
                // grade is parsed with toIntOrNull. A value such as "4" selects member_zhongji. A
                // non-numeric grade, or a number outside 2..6, matches no branch and leaves the
                // badge background unchanged from its previous bind.
                when (vip.grade.toIntOrNull()) {
                    2 -> {
                        holder.itemView.findViewById<ImageView>(R.id.tvIdentity)
                            .setBackgroundResource(R.mipmap.member_putong)
                    }
                    3 -> {
                        holder.itemView.findViewById<ImageView>(R.id.tvIdentity)
                            .setBackgroundResource(R.mipmap.member_chuji)
                    }
                    4 -> {
                        holder.itemView.findViewById<ImageView>(R.id.tvIdentity)
                            .setBackgroundResource(R.mipmap.member_zhongji)
                    }
                    5 -> {
                        holder.itemView.findViewById<ImageView>(R.id.tvIdentity)
                            .setBackgroundResource(R.mipmap.member_gaoji)
                    }
                    6 -> {
                        holder.itemView.findViewById<ImageView>(R.id.tvIdentity)
                            .setBackgroundResource(R.mipmap.member_mengzhu)
                    }
                }
                // vipExpireTime goes through formatTimestampDate() and the expiry suffix is
                // appended. Only MEMBER sets this text, matching the first pass, which shows
                // tvMaturity only for MEMBER.
                holder.itemView.findViewById<TextView>(R.id.tvMaturity).text =
                    "${vip.vipExpireTime.formatTimestampDate()}到期"
                holder.itemView.findViewById<TextView>(R.id.tvName).text = vip.nickName
                holder.itemView.findViewById<TextView>(R.id.tvIncomeBalance).text =
                    "¥${vip.historyMoney.formatPrice()}"
                // formatPrice is called on a String here, so todayVipReward and
                // todayOrderCommission go through toString() first, while historyMoney and the
                // coupon fields are passed as they are.
                holder.itemView.findViewById<TextView>(R.id.tvTodayMemberRewardCount).text =
                    "¥${vip.todayVipReward.toString().formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvTodayGoodRewardCount).text =
                    "¥${vip.todayOrderCommission.toString().formatPrice()}"
                // Coupon amounts are written for MEMBER and UNMEMBER alike, even though the
                // UNMEMBER first pass hides conMyOffer.
                holder.itemView.findViewById<TextView>(R.id.tvTeaOffer).text =
                    "¥${vip.cyCoupon.formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvSendOffer).text =
                    "¥${vip.psCoupon.formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvCashOffer).text =
                    "¥${vip.xjCoupon.formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvGiftOffer).text =
                    "¥${vip.ljCoupon.formatPrice()}"
            }
            MemberStatus.UNMEMBER -> {
                // UNMEMBER loads the avatar through a different loader chain, with circleCrop,
                // into the same ivHead view that MEMBER loads through imageLoader.
                ImageLoader.getInstance().withView(holder.itemView.findViewById<MiddlewareView>(R.id.ivHead))
                    .load(vip.avatarUrl)
                    .applyOptions()
                    .circleCrop()
                    .into(holder.itemView.findViewById<MiddlewareView>(R.id.ivHead))
                // For UNMEMBER only tvUpgrade and tvMemberMore get different text. The badge and
                // expiry are not set because the first pass hides them.
                holder.itemView.findViewById<TextViewPlus>(R.id.tvUpgrade).text = "开通会员立享优惠"
                holder.itemView.findViewById<TextViewPlus>(R.id.tvMemberMore).text = "立即开通"
                holder.itemView.findViewById<TextView>(R.id.tvName).text = vip.nickName
                holder.itemView.findViewById<TextView>(R.id.tvIncomeBalance).text =
                    "¥${vip.historyMoney.formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvTodayMemberRewardCount).text =
                    "¥${vip.todayVipReward.toString().formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvTodayGoodRewardCount).text =
                    "¥${vip.todayOrderCommission.toString().formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvTeaOffer).text =
                    "¥${vip.cyCoupon.formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvSendOffer).text =
                    "¥${vip.psCoupon.formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvCashOffer).text =
                    "¥${vip.xjCoupon.formatPrice()}"
                holder.itemView.findViewById<TextView>(R.id.tvGiftOffer).text =
                    "¥${vip.ljCoupon.formatPrice()}"
            }
            else -> {
            }
        }
    }

    /**
     * Listeners are attached once per created holder, not in render, so rebinding does not
     * re-register them. Every listed view reports to this adapter's onClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // tvAll and the order-status buttons below route through the Navigator branches in
        // onClick.
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvAll).setOnClickListener(this)
        viewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivSetting).setOnClickListener(
            this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvNewTeach).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvServiceCenter)
            .setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvInvalid).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvMyFans).setOnClickListener(this)
        // tvWaitLogin is registered like any other view; its click still passes through the
        // checkLoggedIn() gate in onClick.
        viewHolder.itemView.findViewById<TextView>(R.id.tvWaitLogin).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvCMStore)
            .setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvInvalid)
            .setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvMyIncome)
            .setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvMemberExp)
            .setOnClickListener(this)
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.conOpenMember).setOnClickListener(
            this)
        viewHolder.itemView.findViewById<TextView>(R.id.tvIncomeBalance).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvWaitPay).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvWaitSend).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvWaitAccept).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvAccepted).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvAfterSale).setOnClickListener(this)
        viewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivUserCode).setOnClickListener(
            this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvAddressManage)
            .setOnClickListener(this)
        viewHolder.itemView.findViewById<TextViewPlus>(R.id.tvServiceCenter)
            .setOnClickListener(this)
        viewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivQuestion).setOnClickListener(
            this)
        // The four offer amounts double as buttons, each handled by its own branch in onClick,
        // which passes the view's offer type.
        viewHolder.itemView.findViewById<TextView>(R.id.tvTeaOffer).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextView>(R.id.tvSendOffer).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextView>(R.id.tvCashOffer).setOnClickListener(this)
        viewHolder.itemView.findViewById<TextView>(R.id.tvGiftOffer).setOnClickListener(this)

        return viewHolder
    }

    /**
     * The inflated layout must contain every id looked up in render and onCreateViewHolder; a
     * missing id makes findViewById return null and the property access fail.
     */
    override fun getLayoutId(): Int = R.layout.item_personal_head

    /**
     * The adapter always supplies exactly one item, so position in render is ignored.
     */
    override fun getItemCount(): Int = 1
}
