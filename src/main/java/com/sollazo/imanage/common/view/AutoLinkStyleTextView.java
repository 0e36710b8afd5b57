/*
 * Text view that turns part of its text into clickable, colored, optionally underlined links and
 * reports which link was tapped through ClickCallBack. The link color, the underline setting and a
 * link text come from styled attributes at construction. A link text given in XML is styled at
 * once if the view already has text. setStyleTextValue either marks one substring of the current
 * text, or rebuilds the text from a list of pieces that each become a link. Both paths install
 * LinkMovementMethod, without which a ClickableSpan never receives taps.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;

import java.util.List;

public class AutoLinkStyleTextView extends AppCompatTextView {

    /**
     * Fallback link color, used when the attribute is not set.
     */
    private int defaultColor = Color.parseColor("#0fb8d5");
    private String defaultTextValue;
    private boolean hasUnderLine = true;

    public AutoLinkStyleTextView(Context context) {
        this(context, null);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLinkStyleTextView, defStyleAttr, 0);
        // Styleable indices: 0 = link color, 1 = underline, 2 = link text
        defaultTextValue = a.getString(2);
        defaultColor = a.getColor(0, defaultColor);
        hasUnderLine = a.getBoolean(1, hasUnderLine);
        a.recycle();

        // Styling needs existing text to search in, so a link text set without text, or an empty
        // one, is ignored here.
        if (!StringUtil.isEmpty(defaultTextValue) && !StringUtil.isEmpty(getText()))
            setStyleTextValue(defaultTextValue);
    }


    public void setStyleTextValue(String linkText) {
        addStyle(linkText);
    }

    public void setStyleTextValue(List<String> texts, String linkText) {
        addStyle(texts, linkText);
    }

    private void addStyle(String linkText) {
        // The span covers the first occurrence of linkText in the trimmed text, and the view's
        // text is replaced by this trimmed copy. Example: text " Read terms now" with linkText
        // "terms" gives a span from 5 to 10 in "Read terms now".
        String showText = getText().toString().trim();
        if (StringUtil.isEmpty(linkText) || StringUtil.isEmpty(showText) || !showText.contains(linkText)) {
            return;
        }
        SpannableString spannableString = new SpannableString(showText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mClickCallBack != null) {
                    // Single-link mode always reports position 0.
                    mClickCallBack.onClick(0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(defaultColor);
                ds.setUnderlineText(hasUnderLine);
            }
        }, showText.indexOf(linkText), showText.indexOf(linkText) + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void addStyle(List<String> texts, String linkText) {
        // A null or empty list returns before touching the text, leaving the current text in
        // place.
        if (texts == null || texts.size() <= 0) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < texts.size(); i++) {
            if (StringUtil.isEmpty(texts.get(i))) {
                continue;
            }
            String text = texts.get(i);
            // Each piece is followed by linkText, but only the piece itself is clickable. Example:
            // ["Ann", "", "Bo"] with ", " yields "Ann, Bo, ", with links on "Ann" reporting 0 and
            // "Bo" reporting 2. Empty pieces are skipped but keep their index.
            SpannableString spannableString = new SpannableString(text + linkText);
            final int position = i;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mClickCallBack != null) {
                        mClickCallBack.onClick(position);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(defaultColor);
                    ds.setUnderlineText(hasUnderLine);
                }
            }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(spannableString);
        }
        // The previous text is fully replaced by the concatenated pieces.
        setText(spannableStringBuilder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private ClickCallBack mClickCallBack;

    public void setOnClickCallBack(ClickCallBack clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void onClick(int position);
    }
}
