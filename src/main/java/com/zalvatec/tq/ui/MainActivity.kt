/*
 * Hosts the main tabbed screen, a navigation drawer and a banner ad that is tied to tab changes. A
 * channel switch is read once and decides whether there are five tabs or four. That choice drives
 * the tab titles, both icon sets and the page list from the view model, so all of them stay
 * aligned by position. initView wires the clicks, builds the pager and its custom tab views, and
 * then adds the tab listener. From then on, each tab selection swaps the icons and may show a
 * banner, which is gated by a state string kept in shared preferences.
 */
package com.zalvatec.tq.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.shouhuclean.adsstatecommonshop.listener.AdsStateListener
import com.shouhuclean.adsstatecommonshop.util.UrlConfig
import com.shouhuclean.adsstateshop.state.AdState
import com.shouhuclean.adsstateshop.temp.AdCloseListener
import com.shouhuclean.adsstateshop.temp.AdIdConfig
import com.shouhuclean.adsstateshop.temp.AdShowHelper
import com.shouhuclean.adsstateshop.temp.ChannelConfig
import com.shouhuclean.adsstateshop.temp.ChannelSwitch
import com.shouhuclean.shohu.adstate.GlobalAdsControl
import com.utils.library.ext.aColor
import com.utils.library.ui.AbstractBaseActivity
import com.zalvatec.tq.R
import com.zalvatec.tq.StringDecoder
import com.zalvatec.tq.adapter.MainPagerAdapter
import com.zalvatec.tq.databinding.ActivityMainBinding
import com.zalvatec.tq.model.viewmodel.main.MainActViewModel
import com.zalvatec.tq.service.NotificationCleanListener
import com.zalvatec.tq.ui.fragment.HahaFragment
import com.zalvatec.tq.ui.activity.setting.FeedbackActivity
import com.zalvatec.tq.utils.PackageUtils
import com.zalvatec.tq.widget.dialog.OptionDialog

class MainActivity : AbstractBaseActivity<ActivityMainBinding, MainActViewModel>(), AdsStateListener {

    val adsHelper by lazy {
        AdShowHelper()
    }

    /**
     * The dialog reports 0, 50 or 100, which map to font sizes 16, 20 and 26; for example, 50
     * gives 20. Any other value is ignored.
     */
    private val optionDialog: OptionDialog by lazy {
        OptionDialog(this, this).apply {
            setOnOptionSelectedListener(object : OptionDialog.OnOptionSelectedListener {
                override fun onOptionSelected(value: Int) {
                    when (value) {
                        0 -> onFontOptionSelected(16)
                        50 -> onFontOptionSelected(20)
                        100 -> onFontOptionSelected(26)
                        else -> {
                        }
                    }
                }
            })
        }
    }
    /**
     * Evaluated once per activity, so the titles, icons and pages all see the same answer even if
     * the channel switch changes later.
     */
    private val newsVideoFlag by lazy {
        ChannelSwitch.isOpen(ChannelConfig.getChannel())
    }
    val isNewsVideoEnabled: Boolean
        get() = newsVideoFlag
    /**
     * Indexed by tab position, so its order and length must match the pages that pagerAdapter
     * receives: five entries when the flag is on, four when it is off.
     */
    private val titleIds by lazy {
        if (isNewsVideoEnabled) intArrayOf(
            R.string.main_title_comics,
            R.string.main_title_news,
            R.string.main_title_video,
            R.string.main_title_game,
            R.string.main_title_user
        ) else intArrayOf(
            R.string.main_title_comics,
            R.string.main_title_video,
            R.string.main_title_game,
            R.string.main_title_user
        )
    }
    /**
     * Parallel to titleIds and selectedIcons; a position with no entry here throws when the tab is
     * restyled.
     */
    private val unselectedIcons by lazy {
        if (isNewsVideoEnabled) intArrayOf(
            R.mipmap.pdd,
            R.mipmap.wangyi,
            R.mipmap.meituan,
            R.mipmap.yxx,
            R.mipmap.anzhuo
        ) else intArrayOf(
            R.mipmap.pdd,
            R.mipmap.meituan,
            R.mipmap.yxx,
            R.mipmap.anzhuo
        )
    }
    private val selectedIcons by lazy {
        if (isNewsVideoEnabled) intArrayOf(
            R.mipmap.pdd_p,
            R.mipmap.wangyi_p,
            R.mipmap.meituan_p,
            R.mipmap.yxx_p,
            R.mipmap.anzhuo_p
        ) else intArrayOf(
            R.mipmap.pdd_p,
            R.mipmap.meituan_p,
            R.mipmap.yxx_p,
            R.mipmap.anzhuo_p
        )
    }
    /**
     * Builds a different page list depending on the flag. The tab count that setupViewPager loops
     * over comes from this adapter.
     */
    private val pagerAdapter by lazy {
        MainPagerAdapter(
            supportFragmentManager,
            if (isNewsVideoEnabled) getViewModel().initNewsVideoViewPager()
            else getViewModel().initNonNewsAndNonVideoViewPager()
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        setClickListeners(getBinding().mainContent.ivTitlebarLeftButton, getBinding().mainContent.desTv)
        setClickListeners(getBinding().navMenu.feedbackButton, getBinding().navMenu.termsAndConditionsButton, getBinding().navMenu.openSourceLicensesButton, getBinding().navMenu.tvHelp, getBinding().navMenu.tvCheckPermission)
        GlobalAdsControl.initAds(this)
        // The notification listener service is toggled only when it is not already enabled; the
        // check below runs in both cases.
        if (!PackageUtils.isNotificationListenerEnabled(this)) PackageUtils.toggleNotificationListenerService(this, NotificationCleanListener::class.java)
        PackageUtils.checkNotificationListener(this)
        // Custom tab views must exist before setupTabListener, because its callbacks dereference
        // customView with !!. The listener is added after tab 0 is already selected, so the first
        // tab is styled by createTabView and shows no banner until a later selection.
        setupViewPager()
        setupTabListener()
        getViewModel().initGuideComponent(this)
        getViewModel().firstInit()
        getBinding().mainContent.ivAdClose.setColorFilter(ContextCompat.getColor(this, R.color.main_blue_bg))
    }

    private fun setupTabListener() {
        // Hides desTv, the view whose click opens the font size dialog.
        getBinding().mainContent.desTv.visibility = View.GONE
        getBinding().mainContent.tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val position = tab.position
                    // Restores the unselected icon and colour. This relies on the custom view set
                    // in setupViewPager.
                    tab.customView!!.findViewById<ImageView>(R.id.iv_icon_tab).apply { setImageResource(unselectedIcons[position]) }

                    tab.customView!!.findViewById<TextView>(R.id.tv_title_tab).apply { setTextColor(this@MainActivity.resources.getColor(R.color.introduce)) }
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    tab.customView!!.findViewById<ImageView>(R.id.iv_icon_tab).apply { setImageResource(selectedIcons[position]) }
                    tab.customView!!.findViewById<TextView>(R.id.tv_title_tab).apply { setTextColor(aColor(R.color.font_select_color)) }
                    // A banner is attempted on every tab selection while ads are open;
                    // showAdBanner then decides from the stored state whether to show it.
                    if (GlobalAdsControl.isAdsOpen()) showAdBanner((this@MainActivity),position)
                }
            })
        }
    }

    private fun setupViewPager() {
        getBinding().mainContent.viewPager.adapter = pagerAdapter
        //绑定tab 和ViewPager
        getBinding().mainContent.tabLayout.setupWithViewPager(getBinding().mainContent.viewPager)
        // Replaces each tab's default view with an inflated custom view. Only index 0 starts in
        // the selected style, which matches currentItem = 0 below.
        for (i in 0 until getBinding().mainContent.tabLayout.tabCount) {
            val tab = getBinding().mainContent.tabLayout.getTabAt(i)
            val tabView = createTabView(i, i == 0)
            tab!!.customView = tabView
        }
        // Keeping every page alive leaves all the fragments attached, which lets
        // onFontOptionSelected reach each HahaFragment and not only the visible one.
        getBinding().mainContent.viewPager.offscreenPageLimit =  pagerAdapter.count
        getBinding().mainContent.viewPager.currentItem = 0
    }


    /*** 界面与数据绑定初始化  */
    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun getViewModelClass() = MainActViewModel::class.java

    override fun onAdsStateOpen() {
    }

    override fun onAdsStateClose() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Exceptions from building or starting the intent, such as no activity able to handle
            // it, are caught and printed so the click does not crash the screen.
            R.id.tv_check_permission -> try {
                val intent = Intent(StringDecoder.decrypt(""))
                intent.data = Uri.fromParts(StringDecoder.decrypt(""), packageName, null)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.iv_titlebar_left_button -> getBinding().drawerLayout.openDrawer(Gravity.START)
            R.id.des_tv -> {
                optionDialog.show()
            }
            // The three web links share WebViewActivity.start, which stores the title statically
            // before launching.
            R.id.terms_and_conditions_button -> WebViewActivity.start(this, UrlConfig.getTermsUrl(this), StringDecoder.decrypt(""))
            R.id.feedback_button -> startActivity(Intent(this, FeedbackActivity::class.java))
            R.id.open_source_licenses_button -> WebViewActivity.start(this, UrlConfig.getLicenseUrl(this), StringDecoder.decrypt(""))
            R.id.tv_help -> WebViewActivity.start(this, UrlConfig.getHelpUrl(this), StringDecoder.decrypt(""))
            else-> {
            }
        }
    }

    /**
     * Because super is not called, the back key does nothing here and does not finish the
     * activity.
     */
    override fun onBackPressed() {
    }


    /**
     * The state is read from shared preferences, falling back to AdState.defaultState(), and
     * AdState.canShow decides whether to go on. The shown state is written before the ad loads, so
     * the gate reflects the attempt even if the load fails. Both containers become visible before
     * show is called.
     */
    private fun showAdBanner(activity: AppCompatActivity, position: Int) {
        if (position < 0) return
        val sharedPreferences = activity.getSharedPreferences(StringDecoder.decrypt(""), Context.MODE_PRIVATE)
        val state = sharedPreferences.getString(StringDecoder.decrypt(""), AdState.defaultState())
        if (!AdState.canShow(state)) return
        val newState = AdState.shownState()
        sharedPreferences.edit().putString(StringDecoder.decrypt(""), newState).apply()
        getBinding().mainContent.ivAdClose.visibility = View.VISIBLE
        getBinding().mainContent.rlAdContainer.visibility = View.VISIBLE
        adsHelper.show(
            this,
            StringDecoder.decrypt(""),
            AdIdConfig.getAdId(),
            getBinding().mainContent.rlAdContainer,
            object : AdCloseListener {
                // Closing from the ad side releases the helper and hides both views. This mirrors
                // the close button below, so either path leaves the same state.
                override fun onClose(adName: String) {
                    adsHelper.release()
                    getBinding().mainContent.rlAdContainer.visibility = View.GONE
                    getBinding().mainContent.ivAdClose.visibility = View.GONE
                }


            },
            null
        )
        // The close handler is replaced on each call, so only the latest listener stays active.
        getBinding().mainContent.ivAdClose.setOnClickListener { _ ->
            getBinding().mainContent.ivAdClose.visibility = View.GONE
            getBinding().mainContent.rlAdContainer.visibility = View.GONE
            adsHelper.release()
        }

    }

    /**
     * Only fragments attached directly to supportFragmentManager are searched; child fragments
     * nested inside them are not reached.
     */
    private fun onFontOptionSelected(value: Int) {
        supportFragmentManager.fragments.filterIsInstance<HahaFragment>().forEach { it.setTextSize(value) }
    }


    /**
     * Builds one tab view from position. isSelected chooses both the icon set and the title
     * colour, so tab 2 unselected uses unselectedIcons[2] and the introduce colour.
     */
    fun createTabView(position: Int, isSelected: Boolean, hasNewMessage: Boolean = false): View {
        // Inflating with a null parent means the root layout params of item_tab are not applied.
        val view = LayoutInflater.from(this).inflate(R.layout.item_tab, null)
        val iconView: ImageView = view.findViewById(R.id.iv_icon_tab)
        val titleView: TextView = view.findViewById(R.id.tv_title_tab)
        val tempMsgView: ImageView = view.findViewById(R.id.iv_point_red)
        val icon =
            if (isSelected) {
                selectedIcons[position]
            } else {
                unselectedIcons[position]
            }
        iconView.apply {
            setImageResource(icon)
        }
        titleView.apply {
            text = getString(titleIds[position])
            setTextColor(aColor(if (isSelected) R.color.font_select_color else R.color.introduce))
        }
        return view
    }
}
