/*
 * Shows a single web page with a title bar that finishes the activity when its button is tapped.
 * Callers go through start, which saves the title in a static companion field and passes the URL
 * as an extra. onCreate then reads both: the URL from the intent and the title from the shared
 * field. Because the title is held statically, the most recent start call decides the title of any
 * page opened afterwards.
 */
package com.zalvatec.tq.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.zalvatec.tq.R
import com.zalvatec.tq.StringDecoder

class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val webView = findViewById<WebView>(R.id.webViewId)
        val url: String? = intent.getStringExtra(EXTRA_URL)
        val title = pageTitle
        webView.apply {
            // A plain WebViewClient keeps link navigation inside this WebView. When the URL extra
            // is null, nothing is loaded.
            webViewClient = WebViewClient()
            url?.also{
                loadUrl(it)
            }
        }


        val ivTitle = findViewById<TextView>(R.id.iv_title)
        ivTitle.text = title

        val btn = findViewById<AppCompatImageView>(R.id.iv_titlebar_left_button)
        btn.setOnClickListener {
            finish()
        }
    }

    companion object {
        val EXTRA_URL = StringDecoder.decrypt("")
        /**
         * One value is shared by the whole process rather than stored per intent.
         */
        private var pageTitle: String = ""
        fun setPageTitle(title: String) {
            pageTitle = title
        }

        fun start(context: Context, url: String?, title: String) {
            setPageTitle(title)
            Intent(context, WebViewActivity::class.java).apply {
                // NEW_TASK allows start to be called with a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(StringDecoder.decrypt(""), url)
                context.startActivity(this)
            }
        }
    }
}
