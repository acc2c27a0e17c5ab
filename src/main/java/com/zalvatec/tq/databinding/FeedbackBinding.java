/*
 * Binds the feedback layout: a LinearLayout root holding five type buttons, the feedback text box,
 * a word-count label and a contact field. bind looks up each view once by id and keeps the results
 * as public final fields.
 */
package com.zalvatec.tq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zalvatec.tq.R;

/** View binding of layout/feedback.xml, written by hand as the build has no binding generator. */
public final class FeedbackBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * The five type buttons come from the ids type1 to type5, in that order.
     */
    public final TextView typeButton1;
    public final TextView typeButton2;
    public final TextView typeButton3;
    public final TextView typeButton4;
    public final TextView typeButton5;
    public final EditText feedbackContent;
    /**
     * Bound to the word_count view; this class only holds it and does not update it.
     */
    public final TextView wordCount;
    public final EditText contact;

    private FeedbackBinding(LinearLayout rootView, TextView typeButton1, TextView typeButton2, TextView typeButton3, TextView typeButton4, TextView typeButton5, EditText feedbackContent, TextView wordCount, EditText contact) {
        this.rootView = rootView;
        this.typeButton1 = typeButton1;
        this.typeButton2 = typeButton2;
        this.typeButton3 = typeButton3;
        this.typeButton4 = typeButton4;
        this.typeButton5 = typeButton5;
        this.feedbackContent = feedbackContent;
        this.wordCount = wordCount;
        this.contact = contact;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout parameters stay unapplied until it is
        // attached.
        return bind(inflater.inflate(R.layout.feedback, null, false));
    }

    public static FeedbackBinding bind(View root) {
        // Each findViewById result is cast to the parameter type, so a view of the wrong class
        // throws ClassCastException here. An id that is missing from the layout instead leaves
        // that field null without any error.
        return new FeedbackBinding((LinearLayout) root, root.findViewById(R.id.type1), root.findViewById(R.id.type2), root.findViewById(R.id.type3), root.findViewById(R.id.type4), root.findViewById(R.id.type5), root.findViewById(R.id.feedback_content), root.findViewById(R.id.word_count), root.findViewById(R.id.contact));
    }
}
