/*
 * A full-screen dialog that cannot be cancelled, with a coloured background and one text line
 * centred at the bottom showing the current tip and the loading percent. setTips and setPercent
 * store their value and rebuild the line through updateText, so they may be called in either
 * order. The colour and visibility setters change the views directly.
 */
package mxhd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Full-screen start screen shown until the game calls hideSplash: a background colour and one
 * line with the current tip and the loading percent.
 */
public class SplashDialog extends Dialog {
    private final FrameLayout mRoot;
    private final TextView mTextView;
    private String[] mTips = new String[0];
    private int mPercent = 0;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        // The back key does not close it; only a dismiss call does.
        setCancelable(false);
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(Color.WHITE);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.BLACK);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 100;
        mRoot.addView(mTextView, lp);
        setContentView(mRoot);
        // Runs once here so the line reads "0%" before any tip or percent arrives.
        updateText();
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    //每条提示占 0..100 中相等的一段，随进度切换
    public void setTips(String[] tips) {
        mTips = tips;
        updateText();
    }

    public void setPercent(int percent) {
        mPercent = percent;
        updateText();
    }

    public void setFontColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        mTextView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateText() {
        String text = mPercent + "%";
        if (mTips.length > 0) {
            // Scales the percent to a tip index and clamps it to the array. With two tips, 42%
            // gives 84 / 100 = 0 (the first tip), 50% gives 1 (the second) and 100% gives 2, which
            // is clamped to 1.
            int index = Math.max(0, Math.min(mTips.length - 1, mPercent * mTips.length / 100));
            text = mTips[index] + " " + text;
        }
        mTextView.setText(text);
    }
}
