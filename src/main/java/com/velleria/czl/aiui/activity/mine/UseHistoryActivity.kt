/*
 * Shows the user's points screen, opened through an extension function that lets only a valid user
 * in and sends anyone else to login. On start the activity sets the title, requests the user's
 * rights data, and sums the entries whose sellgroup is 3 into three point labels. It then builds a
 * two-page pager of ExpendRecordsFragment instances and ties it to a tab indicator. A help dialog
 * is built on first use, cached in a field and shown again on later calls. Two helpers turn a
 * seconds string into a minutes-and-seconds label.
 */
package com.velleria.czl.aiui.activity.mine

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velleria.czl.R
import com.velleria.czl.aiui.activity.BaseVBActivity
import com.velleria.czl.aiui.adapter.HistoryNavigatorAdapter
import com.velleria.czl.aiui.adapter.PagerAdapter
import com.velleria.czl.aiui.dialog.BaseDialog2
import com.velleria.czl.aiui.fragment.ExpendRecordsFragment
import com.velleria.czl.databinding.ActivityUseHistoryBinding
import com.velleria.czl.manager.GrayControlManager
import com.velleria.czl.manager.UserBizInfo
import com.velleria.czl.network.BizPath
import com.velleria.czl.network.RightsInterestsRequest
import com.velleria.czl.network.bean.UserRightsDataRsp
import com.velleria.czl.network.interfaces.BizCallBackListener
import com.velleria.czl.utils.CommonSetting
import com.velleria.czl.utils.GsonUtils
import com.velleria.czl.utils.SPUtils
import com.velleria.czl.utils.Utils
import com.velleria.czl.widget.MyCommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * The check runs before the intent is built, so a user who is not logged in never reaches the
 * activity and is routed to login.
 */
fun Context.startUseHistoryActivity() {
    if (UserBizInfo.instance().isValid()) {
        val intent = Intent(this, UseHistoryActivity::class.java)
        this.startActivity(intent)
    } else {
        Utils.goLogin(this)
    }
}

class UseHistoryActivity : BaseVBActivity<ActivityUseHistoryBinding>() {

    private val mHotNavigatorAdapter by lazy { HistoryNavigatorAdapter() }
    private val mPagerAdapter by lazy { PagerAdapter(supportFragmentManager, 1) }
    private val mMyCommonNavigator by lazy { MyCommonNavigator(this) }

    /**
     * The points request starts before the tabs are built, so the labels fill in once the network
     * callback returns.
     */
    override fun initView() {
        binding.rootview.mTitleTv.text = "我的积分"
        hideStatusBar(binding.rootview.mRootLl)

        if (UserBizInfo.instance().isValid()) {
            SPUtils.get("isNewPointVersionUser", false) as Boolean
        }

        getRemainingTime()
        initTabView()
    }

    /**
     * Sends request code 10006 to the rights path with an empty parameter map, and shows the
     * loading dialog unless showLoading is false.
     */
    fun getRemainingTime(showLoading: Boolean = true) {
        if (showLoading) {
            showDialog("加载中...")
        }

        val map = hashMapOf<String, Any>()
        RightsInterestsRequest.http(this, BizPath.RIGHTS.path, "10006", map, object : BizCallBackListener {
            override fun onSuccess(result: String) {
                dismissDialog()
                val response = GsonUtils.jsonToBean(result, UserRightsDataRsp::class.java)
                val numberDetail2List = response.data?.numberdetail

                if (numberDetail2List != null) {
                    var totalPoints = 0.0
                    // Only entries with sellgroup 3 are counted, and null entries or fields count
                    // as zero. For example, one entry with free 10, quantity 5 and oil 2 gives a
                    // total of 17.0, purchased 5.0 and added 2.0.
                    val group3List = numberDetail2List.filter { it?.sellgroup == 3 }

                    group3List.forEach { detail ->
                        if (detail != null) {
                            val free = detail.remainingfree ?: 0.0
                            val quantity = detail.remainingquantity ?: 0.0
                            val oil = detail.oil ?: 0.0
                            totalPoints += (free + quantity + oil)
                        }
                    }
                    // The sums are Doubles, so the labels read like "17.0积分". If numberdetail is
                    // null, all three labels keep their previous text.
                    binding.tvSumToatal.text = "${totalPoints}积分"

                    var totalPurchased = 0.0
                    group3List.forEach {
                        if (it != null) totalPurchased += (it.remainingquantity ?: 0.0)
                    }
                    binding.tvMouthTime.text = "${totalPurchased}积分"

                    var totalAdded = 0.0
                    group3List.forEach {
                        if (it != null) totalAdded += (it.oil ?: 0.0)
                    }
                    binding.tvMouthTimeFuel.text = "${totalAdded}积分"
                }
            }

            // On failure the server message is shown as a toast and the loading dialog is closed.
            override fun onFailed(result: String) {
                super.onFailed(result)
                toast(result)
                dismissDialog()
            }
        })
    }

    private fun initTabView() {
        // INVISIBLE keeps the button's layout space when vipStatus is not "1".
        binding.tvBuyFuel.visibility = if (CommonSetting.instance().vipStatus == "1") View.VISIBLE else View.INVISIBLE
        binding.tvBuyFuel.setOnClickListener {
            Utils.goVipCenter(this@UseHistoryActivity,1)
        }
        val titles = mutableListOf("获得", "消耗")

        var mFragments = mutableListOf<Fragment>()
        titles.forEach {
            // The second title maps to the "expend" record type, and any other title maps to
            // "add".
            mFragments.add(ExpendRecordsFragment.newInstance(when (it) {
                "消耗" -> {
                    "expend"
                }

                else -> {
                    "add"
                }
            }))
        }


        mPagerAdapter.setFragments(mFragments)
        binding.historyVp.apply {
            adapter = mPagerAdapter
            // Setting the limit to the page count keeps both fragments alive instead of recreating
            // them on swipe.
            offscreenPageLimit = mFragments.size
            currentItem = 0
        }
        mHotNavigatorAdapter.run {
            setViewPage(binding.historyVp)
            setNavigatorTitle(titles)
        }
        mMyCommonNavigator.run {
            adapter = mHotNavigatorAdapter
        }
        binding.historyTab.run {
            // Selecting page 0 here makes the indicator match the pager's initial currentItem.
            navigator = mMyCommonNavigator
            onPageSelected(0)
        }
        mMyCommonNavigator.isSkimOver = true
        // Binding lets the indicator follow the pager's scroll and selection changes.
        ViewPagerHelper.bind(binding.historyTab, binding.historyVp)
    }

    /**
     * A dialog built on an earlier call is shown again and the method returns early, so its
     * listeners and text are set only once.
     */
    private fun showPowerUpDialog() {
        mPowerUpDialog?.let {
            it.show()
            return
        }
        val dialog = BaseDialog2.Builder<BaseDialog2.Builder<*>?>(this)
        // The builder is cached before it is configured, so later calls find it through the
        // early-return path.
        mPowerUpDialog = dialog
        dialog.setContentView(R.layout.dialog_vip_grow_up)
        dialog.setGravity(Gravity.CENTER)
            .setAnimStyle(-1)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setOnClickListener(R.id.tv_ok) { dialog: BaseDialog2?, view: View? -> dialog?.dismiss() }
            .setOnClickListener(R.id.tv_detail) { dialog: BaseDialog2?, view: View? ->
                EquityExplanationActivity.start(this@UseHistoryActivity)
                dialog?.dismiss()
            }
            .setOnClickListener(R.id.tv_help) { dialog: BaseDialog2?, view: View? ->
                if (GrayControlManager.instance().customerService()) {
                    // When customer service is enabled it takes priority, and the login check
                    // applies only to the contact-page route.
                    Utils.goService(0,this@UseHistoryActivity)
                } else {
                    if (!UserBizInfo.instance().isValid()) {
                        Utils.goLogin(this@UseHistoryActivity)
                    } else {
                        val intent = Intent(this@UseHistoryActivity, ContactActivity::class.java)
                        startActivity(intent)
                    }
                }
                dialog?.dismiss()
            }
        // The non-null assertion holds because mPowerUpDialog was assigned above in the same call.
        val tvHelp = mPowerUpDialog!!.findViewById<TextView>(R.id.tv_help)
        val spannableString = SpannableString("如您有疑问请联系客服处理")
        val underlineSpan = UnderlineSpan()
        // Underlines the characters at indices 6 through 9, four characters in all.
        spannableString.setSpan(underlineSpan, 6, 10, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvHelp.text = spannableString
        mPowerUpDialog!!.show()
    }

    /**
     * Null or non-numeric input becomes 0, which yields "0分钟0秒".
     */
    private fun secondsToMinSec(secondsStr: String?): String {
        return try {
            val seconds = secondsStr?.toIntOrNull() ?: 0
            formatSeconds(seconds)
        } catch (e: Exception) {
            "0分钟0秒"
        }
    }

    /**
     * The minutes part is omitted when it would be zero. For example, 125 gives "2分钟5秒", 45 gives
     * "45秒", and zero or negative values give "0分钟0秒".
     */
    private fun formatSeconds(totalSeconds: Int): String {
        if (totalSeconds <= 0) return "0分钟0秒"

        val minutes = totalSeconds / 60
        val remainingSeconds = totalSeconds % 60

        val sb = StringBuilder()
        if (minutes > 0) {
            sb.append("${minutes}分钟")
        }
        sb.append("${remainingSeconds}秒")
        return sb.toString()
    }

    /**
     * Holds the help dialog once it has been built, and stays null until the first call to
     * showPowerUpDialog.
     */
    private var mPowerUpDialog: BaseDialog2.Builder<BaseDialog2.Builder<*>?>? = null

}
