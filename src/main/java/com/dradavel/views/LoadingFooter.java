/*
 * Inflates a footer layout once and switches which of its parts show according to a three-value
 * state. The constructor looks up the content, spinner and text views, then calls setState(Idle)
 * so the footer starts with its content hidden. Callers attach getView() to the list and call
 * setState as loading starts and ends; getState reports the last value set.
 */
package com.dradavel.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradavel.R;

/**
 * Footer of AutoLoadListView: hidden while Idle, a spinner while the next page loads, an end
 * marker once the last page is shown.
 */
public class LoadingFooter {

    public enum State {
        Idle, Loading, TheEnd
    }

    private View mView;
    private View mContent;
    private View mProgress;
    private TextView mText;
    private State mState = State.Idle;

    public LoadingFooter(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
        mContent = mView.findViewById(R.id.loading_footer_content);
        mProgress = mView.findViewById(R.id.loading_footer_progress);
        mText = (TextView) mView.findViewById(R.id.loading_footer_text);
        setState(State.Idle);
    }

    public View getView() {
        return mView;
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mContent.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.VISIBLE);
                // Loading shows both the content block and the spinner, with the text fixed in
                // code rather than taken from resources.
                mText.setText("正在加载…");
                break;
            case TheEnd:
                mContent.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mText.setText("已经到底了");
                break;
            // Idle, the only value left, hides the whole content block but leaves the spinner's
            // own visibility as it was; a later Loading sets it visible again.
            default:
                mContent.setVisibility(View.GONE);
                break;
        }
    }
}
