/*
 * Lets the user pick one of five feedback categories, type up to 500 characters of text plus
 * contact details, and pass them to another app through a system chooser. onClick restyles the
 * five category buttons on each tap: the tapped one gets the selected background and white text,
 * and the other four get the unselected background and dark text. It also stores that button's
 * label in selectedType. sendFeedback runs when the toolbar's right-hand area is tapped, and reads
 * selectedType and both text fields at that moment, so whatever is on screen then is what gets
 * sent.
 */
package com.zalvatec.tq.ui.activity.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.utils.library.ui.AbstractBaseActivity
import com.utils.library.viewmodel.BaseViewModel
import com.zalvatec.tq.R
import com.zalvatec.tq.StringDecoder.decode
import com.zalvatec.tq.databinding.FeedbackBinding
import com.zalvatec.tq.utils.click.ClickThrottle
import java.text.MessageFormat

class FeedbackActivity : AbstractBaseActivity<FeedbackBinding, BaseViewModel>() {
    /**
     * Null until a category button is clicked; after that it holds the clicked button's label, or
     * the tip26 fallback string once sendFeedback has run with no selection.
     */
    private var selectedType: String? = null
    /**
     * Used only by the type3 branch of onClick; it climbs from 0 up to at most 11 before being set
     * back to 0.
     */
    private var clickCount = 0
    /**
     * Consulted only in the type3 branch; 3000L is passed straight to ClickThrottle's constructor.
     */
    private val throttle = ClickThrottle(3000L)

    companion object {
        // The view argument is not used; the call only forwards to sendFeedback on the given
        // activity.
        private fun onSubmitClick(activity: FeedbackActivity, v: View) {
            activity.sendFeedback()
        }
    }

    /**
     * Builds an intent whose action, data URI and extra keys all come from decode. It attaches the
     * my_email address in a one-element array, the category as one extra and a formatted body as
     * another, then lets the user choose which app handles it.
     */
    private fun sendFeedback() {
        // TextUtils.isEmpty covers both null (no button clicked yet) and an empty label; the
        // fallback is written back into the field, so later sends reuse it.
        if (TextUtils.isEmpty(selectedType)) {
            selectedType = getString(R.string.tip26)
        }
        // Any exception while building or starting the intent, for example when no installed app
        // can take it, ends in the send_failed toast instead of crashing the screen.
        try {
            val intent = Intent(decode(""))
            intent.data = Uri.parse(decode(""))
            intent.putExtra(decode(""), arrayOf(getString(R.string.my_email)))
            intent.putExtra(decode(""), selectedType)
            // MessageFormat fills the decoded pattern's argument 0 with the feedback text and
            // argument 1 with the contact text, both read fresh at send time.
            intent.putExtra(
                decode(""),
                MessageFormat.format(
                    decode(""),
                    getBinding().feedbackContent.text.toString(),
                    getBinding().contact.text.toString()
                )
            )
            // Intent.createChooser makes the system ask the user which app to use on every send
            // rather than reusing a default.
            startActivity(Intent.createChooser(intent, getString(R.string.choose)))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.send_failed, Toast.LENGTH_LONG).show()
        }
    }

    override fun initViews(bundle: Bundle?) {
        initToolbar(titleRes = R.string.feedback)
        // The right-hand toolbar area shows the contact_service label but acts as the submit
        // control through onSubmitClick.
        getRightText().setText(R.string.contact_service)
        getRightLayout().setOnClickListener { v -> onSubmitClick(this@FeedbackActivity, v) }
        // Hands the five category buttons to the base class's setClickListeners; onClick below
        // matches taps by view id.
        setClickListeners(
            getBinding().typeButton5,
            getBinding().typeButton4,
            getBinding().typeButton2,
            getBinding().typeButton1,
            getBinding().typeButton3
        )
        getBinding().feedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Reads the length from the field itself rather than from s; with the 500-character
            // filter the shown count stays between 0 and 500, passed as argument 0 to the decoded
            // pattern.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getBinding().wordCount.text = MessageFormat.format(
                    decode(""),
                    getBinding().feedbackContent.text.length
                )
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // LengthFilter rejects input beyond 500 characters, pasted text included, which bounds
        // both the counter and the body placed in the intent.
        getBinding().feedbackContent.filters = arrayOf(InputFilter.LengthFilter(500))
    }

    override fun createBinding(): FeedbackBinding = FeedbackBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * Each of the five branches repeats one pattern for a different button. The tapped button gets
     * type_selected_bg and white text, the other four get type_unselected_bg and font_dark, and
     * its label becomes selectedType. Ids not listed in the when are ignored. Adding a button
     * means editing every branch so that only one ever looks selected.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.type1 -> {
                getBinding().typeButton1.background = ContextCompat.getDrawable(this, R.drawable.type_selected_bg)
                getBinding().typeButton2.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton4.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton3.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton5.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton1.setTextColor(resources.getColor(R.color.white))
                getBinding().typeButton2.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton4.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton3.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton5.setTextColor(resources.getColor(R.color.font_dark))
                selectedType = getBinding().typeButton1.text.toString()
            }
            R.id.type2 -> {
                getBinding().typeButton2.background = ContextCompat.getDrawable(this, R.drawable.type_selected_bg)
                getBinding().typeButton1.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton4.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton3.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton5.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton2.setTextColor(resources.getColor(R.color.white))
                getBinding().typeButton1.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton4.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton3.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton5.setTextColor(resources.getColor(R.color.font_dark))
                selectedType = getBinding().typeButton2.text.toString()
            }
            R.id.type3 -> {
                getBinding().typeButton3.background = ContextCompat.getDrawable(this, R.drawable.type_selected_bg)
                getBinding().typeButton2.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton4.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton1.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton5.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton3.setTextColor(resources.getColor(R.color.white))
                getBinding().typeButton2.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton4.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton1.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton5.setTextColor(resources.getColor(R.color.font_dark))
                selectedType = getBinding().typeButton3.text.toString()
                // Counts quick repeated clicks; the count is reset when it passes 10 or the throttle refuses
                if (throttle.isAllowed() && ++clickCount <= 10) {
                    return
                }
                // Worked example: with clickCount at 10, an allowed click raises it to 11, fails
                // the <= 10 test and lands here. A refused click skips the increment because &&
                // short-circuits, and lands here too. Either way the category has already been
                // selected above.
                clickCount = 0
            }
            R.id.type4 -> {
                getBinding().typeButton4.background = ContextCompat.getDrawable(this, R.drawable.type_selected_bg)
                getBinding().typeButton1.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton2.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton3.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton5.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton4.setTextColor(resources.getColor(R.color.white))
                getBinding().typeButton1.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton2.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton3.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton5.setTextColor(resources.getColor(R.color.font_dark))
                selectedType = getBinding().typeButton4.text.toString()
            }
            // Mirrors the type1 branch with typeButton5 as the selected one; apart from type3, no
            // branch touches clickCount or the throttle.
            R.id.type5 -> {
                getBinding().typeButton5.background = ContextCompat.getDrawable(this, R.drawable.type_selected_bg)
                getBinding().typeButton1.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton2.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton3.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton4.background = ContextCompat.getDrawable(this, R.drawable.type_unselected_bg)
                getBinding().typeButton5.setTextColor(resources.getColor(R.color.white))
                getBinding().typeButton1.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton2.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton3.setTextColor(resources.getColor(R.color.font_dark))
                getBinding().typeButton4.setTextColor(resources.getColor(R.color.font_dark))
                selectedType = getBinding().typeButton5.text.toString()
            }
        }
    }
}
