/*
 * Shows jokes in a horizontal list that snaps one item at a time and loads another page when the
 * user scrolls right onto the last item. initViews sets up the list and starts the first fetch.
 * fetchJokes hands requestJokes to TaskRunner, and requestJokes parses the response with Gson and
 * posts the outcome to handler. The handler hides the loading view, clears isLoading, and either
 * shows the error layout or appends the page to jokes. On the first page it also attaches the
 * adapter and plays a shaking guide hint, which a tap cancels.
 */
package com.zalvatec.tq.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.shouhuclean.adsstateshop.temp.AdCallback
import com.shouhuclean.adsstateshop.temp.AdConfig
import com.shouhuclean.adsstateshop.temp.AdLoader
import com.shouhuclean.shohu.adstate.GlobalAdsControl
import com.utils.library.loading.LoadingHelper
import com.utils.library.ui.AbstractBaseFragment
import com.zalvatec.tq.StringDecoder
import com.zalvatec.tq.adapter.JokeAdapter
import com.zalvatec.tq.databinding.FragmentHahaBinding
import com.zalvatec.tq.model.entity.HaHaModel
import com.zalvatec.tq.model.viewmodel.other.HahaViewModel
import com.zalvatec.tq.net.HttpClient
import com.zalvatec.tq.utils.ListDividerDecoration
import com.zalvatec.tq.utils.TaskRunner

class HahaFragment : AbstractBaseFragment<FragmentHahaBinding, HahaViewModel>() {

    /**
     * Created on first use, but set on the list only after page 1 loads with results, so later
     * pages just refresh its data.
     */
    val adapter by lazy { JokeAdapter() }

    /**
     * Holds every page loaded so far, and the whole list is handed to the adapter after each
     * append.
     */
    var jokes: MutableList<HaHaModel.DataBean.JokesBean> = mutableListOf()
        private set
    private val pageSize = 10
    /**
     * One-based page counter that the scroll listener raises before each further fetch; the value
     * 1 marks the first-load setup in the handler.
     */
    private var page = 1
    /**
     * Set in fetchJokes and cleared by the handler on either result, so the scroll listener never
     * starts a second request while one is pending.
     */
    private var isLoading = false


    override fun getViewModelClass(): Class<HahaViewModel> {
        return HahaViewModel::class.java
    }

    override fun onInitView(view: View?, savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // requestJokes keeps a reference to this fragment and posts to its handler, so queued
        // TaskRunner work is cancelled along with the fragment.
        TaskRunner.cancelAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad is requested only when GlobalAdsControl reports ads as enabled, and its result
        // callback does nothing.
        if (GlobalAdsControl.isAdsEnabled()) {//开启广告第三方控制
            AdLoader().loadAd(
                activity,
                StringDecoder.decode(""),
                AdConfig.getAdKey(),
                getBinding().adContainer,
                object : AdCallback {
                    override fun onResult(result: String?) {
                    }
                }
            )
        }
        // Forwards the size to the adapter, which may not be attached to the list yet.
        setTextSize(26)
    }

    protected fun initViews() {
        // Horizontal and not reversed; together with the PagerSnapHelper below, each swipe settles
        // on a single joke.
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        getBinding().recyclerView.layoutManager = manager
        getBinding().recyclerView.addItemDecoration(ListDividerDecoration(requireContext(), LinearLayoutManager.HORIZONTAL, intArrayOf(1, 1)))
        getBinding().recyclerView.addOnScrollListener(scrollListener)
        PagerSnapHelper().attachToRecyclerView(getBinding().recyclerView)
        // Tapping the guide overlay ends the hint early.
        getBinding().guideLayout.setOnClickListener { v: View? -> stopAnimation() }
        // Dismissed by the handler on success and on failure alike.
        LoadingHelper.show(this)
        fetchJokes(page, pageSize)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHahaBinding {
        return FragmentHahaBinding.inflate(getLayoutInflater())
    }

    fun setTextSize(size: Int) {
        adapter.setTextSize(size)
    }

    /**
     * Also hides the overlay, because cancelling may leave it visible.
     */
    fun stopAnimation() {
        shakeAnimation.cancel()
        getBinding().guideLayout.visibility = View.GONE
    }

    /**
     * Moves horizontally from -0.1 to 0.1 of the parent's width, with no vertical movement. With
     * the 500 ms duration, 4 repeats and REVERSE mode set in the handler, it makes 5 passes, about
     * 2.5 s in total.
     */
    val shakeAnimation by lazy { TranslateAnimation(Animation.RELATIVE_TO_PARENT,
            -0.1f, Animation.RELATIVE_TO_PARENT, 0.1f,
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f) }

    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            LoadingHelper.dismiss(this@HahaFragment)
            isLoading = false
            // -1 comes from requestJokes when the response is empty or no joke list could be
            // parsed.
            if (msg.what == -1) {
                //网络错误(加载失败)
                getBinding().errorLayout.visibility = View.VISIBLE
                getBinding().recyclerView.visibility = View.GONE
            }
            if (msg.what == 1) {
                //成功加载
                getBinding().errorLayout.visibility = View.GONE
                getBinding().recyclerView.visibility = View.VISIBLE
                @Suppress("UNCHECKED_CAST")
                val result: List<HaHaModel.DataBean.JokesBean> = msg.obj as List<HaHaModel.DataBean.JokesBean>
                // An empty page counts as a successful load but only shows a toast, and nothing is
                // appended.
                if (result.isNotEmpty()) {
                    jokes.addAll(result)
                    adapter.setJokes(jokes)
                    // First-page setup: attach the adapter, show the guide overlay and configure
                    // the hint animation.
                    if (page == 1) {
                        getBinding().recyclerView.adapter = adapter
                        //动画
                        getBinding().guideLayout.visibility = View.VISIBLE
                        shakeAnimation.duration = 500 //动画持续时间
                        shakeAnimation.repeatCount = 4 //重复次数
                        shakeAnimation.repeatMode = Animation.REVERSE //重复方式
                        shakeAnimation.interpolator = LinearInterpolator() //速度
                        shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {
                                // Once the last repeat ends, the overlay hides itself in the same
                                // way stopAnimation does.
                                getBinding().guideLayout.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        })
                        getBinding().guideImage.animation = shakeAnimation
                        Toast.makeText(requireContext(), StringDecoder.decode(""), Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(requireContext(), StringDecoder.decode(""), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun fetchJokes(page: Int, pageSize: Int) {
        isLoading = true
        // The lambda captures the page and pageSize values passed in, not the fields, so a later
        // change to page does not affect a request already queued.
        TaskRunner.execute { requestJokes(page, pageSize, this@HahaFragment) }
    }
    //网络

    private fun requestJokes(page: Int, pageSize: Int, fragment: HahaFragment) {
        val response: String = HttpClient.init().haha().requestHaha(page, pageSize)
        // A JsonParseException gives null, as does a missing data or jokes part through the safe
        // calls.
        val jokes: List<HaHaModel.DataBean.JokesBean>? = try {
            Gson().fromJson(response, HaHaModel::class.java)?.getData()?.getJokes()
        } catch (e: JsonParseException) {
            null
        }
        // Success needs both a non-empty response and a non-null list; an empty list still takes
        // this branch.
        if (!TextUtils.isEmpty(response) && jokes != null) {
            val msg = Message()
            msg.what = 1
            msg.obj = jokes
            fragment.handler.sendMessage(msg)
        } else {
            fragment.handler.sendEmptyMessage(-1)
        }
    }

    /**
     * Requests the next page when a drag ends on the last item.
     */
    private var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        private var scrolledRight = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Checked only when scrolling settles, so one request is made per swipe rather than
            // per scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { //判断RecyclerView的状态 是空闲时，同时是最后一个可见的ITEM时才加载
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                // Example: with 10 jokes loaded, a settle on fully visible index 9 equals 10 - 1;
                // if the last movement went right and no load is running, page becomes 2 and is
                // fetched.
                if (lastVisibleItemPosition == itemCount - 1 && scrolledRight && !isLoading) {
                    page += 1
                    //如果有数据 获取数据
                    fetchJokes(page, pageSize)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Records only the latest delta; dx > 0 means the list moved toward later items.
            scrolledRight = dx > 0 //向右滑动
        }
    }
}
