/*
 * Shows a rating dialog with five choice buttons and a cancel button, and each button can carry
 * its own listener. The constructor prepares the exit animations, and onCreate inflates the layout
 * and wires all six buttons to onClick. onClick maps the clicked view id to the matching listener.
 * A button with no listener closes the dialog through dismissWithAnimation, whose modal animation
 * ends by posting the real cancel or dismiss. The title reaches the screen only through
 * setTitleText, and only once the title view exists.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

public class RatingDialog extends Dialog implements View.OnClickListener {

    /**
     * The dialog's title
     */
    private TextView mTitleTextView;
    private String mTitleText;

    private View mDialogView;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    /**
     * Read by the posted close to choose cancel over dismiss. dismissWithAnimation sets it before
     * either animation starts.
     */
    private boolean mCloseFromCancel;

    private Button mFirstButton;
    private RatingClickListener mFirstButtonClickListener;

    private Button mSecondButton;
    private RatingClickListener mSecondButtonClickListener;

    private Button mThirdButton;
    private RatingClickListener mThirdButtonClickListener;

    private Button mFourthButton;
    private RatingClickListener mFourthButtonClickListener;

    private Button mFifthButton;
    private RatingClickListener mFifthButtonClickListener;

    /**
     * The cancel button is handled like the rating buttons: a listener, if set, replaces the
     * default animated close.
     */
    private Button mCancelButton;
    private RatingClickListener mCancelButtonClickListener;

    private Context context;

    public RatingDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
        setCancelable(true);
        // Back can cancel the dialog, but an outside touch cannot.
        setCanceledOnTouchOutside(false);

        // One AnimationSet is shared by every animated close of this dialog instance.
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                // Posting defers the close until after this callback returns, and mCloseFromCancel
                // is read at that later point.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            RatingDialog.super.cancel();
                        } else {
                            RatingDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // dialog overlay fade out
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                // The window fades linearly. For example, at interpolatedTime 0.6 the alpha is
                // 0.4.
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        // The fade lasts 120 ms.
        mOverlayOutAnim.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_dialog);
        // The window's content frame is what the modal-out animation acts on.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mFirstButton = (Button) findViewById(R.id.first_bn);
        mSecondButton = (Button) findViewById(R.id.second_bn);
        mThirdButton = (Button) findViewById(R.id.third_bn);
        mFourthButton = (Button) findViewById(R.id.fourth_bn);
        mFifthButton = (Button) findViewById(R.id.fifth_bn);
        mCancelButton = (Button) findViewById(R.id.cancel_bn);
        // All six buttons share one click handler, and the id checks in onClick decide which
        // listener runs.
        mFirstButton.setOnClickListener(this);
        mSecondButton.setOnClickListener(this);
        mThirdButton.setOnClickListener(this);
        mFourthButton.setOnClickListener(this);
        mFifthButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // The title view is looked up but not filled here. A title set before creation stays only
        // in mTitleText until setTitleText is called again after creation.
        mTitleTextView = (TextView) findViewById(R.id.title_text);

    }

    public String getTitleText() {
        return mTitleText;
    }

    /**
     * Set the dialog's title
     *
     * @param title The dialog's title.
     * @return The RatingDialog for chaining.
     */
    public RatingDialog setTitleText(String title) {
        mTitleText = title;
        // Before onCreate the view is null, so only the string is kept. A null title does not
        // clear the shown text.
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    /**
     * Set the first button click listener.
     *
     * @param listener The click listener.
     * @return The RatingDialog for chaining.
     */
    public RatingDialog setFirstButtonClickListener(RatingClickListener listener) {
        mFirstButtonClickListener = listener;
        return this;
    }

    /**
     * Set the second button click listener.
     *
     * @param listener The click listener.
     * @return The RatingDialog for chaining.
     */
    public RatingDialog setSecondButtonClickListener(RatingClickListener listener) {
        mSecondButtonClickListener = listener;
        return this;
    }

    /**
     * Stores the listener and returns this for chaining. Passing null restores the default
     * animated close for this button.
     */
    public RatingDialog setThirdButtonClickListener(RatingClickListener listener) {
        mThirdButtonClickListener = listener;
        return this;
    }

    public RatingDialog setFourthButtonClickListener(RatingClickListener listener) {
        mFourthButtonClickListener = listener;
        return this;
    }

    public RatingDialog setFifthButtonClickListener(RatingClickListener listener) {
        mFifthButtonClickListener = listener;
        return this;
    }

    /**
     * A listener set here runs instead of closing the dialog, so it must close the dialog itself
     * if needed.
     */
    public RatingDialog setCancelButtonClickListener(RatingClickListener listener) {
        mCancelButtonClickListener = listener;
        return this;
    }

    /**
     * The real Dialog.dismiss() will be invoked async-ly after the animation finishes.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        // The fade, hosted on the first button, acts on the whole window's alpha. The modal
        // animation on the content view drives the close.
        mFirstButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        // Ids are checked in button order, and a view id that matches none of the six does
        // nothing.
        if (v.getId() == R.id.first_bn) {
        	// With a listener set, the dialog stays open unless the listener closes it.
        	if (mFirstButtonClickListener != null) {

                mFirstButtonClickListener.onClick(RatingDialog.this);

            	
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.second_bn) {
        	if (mSecondButtonClickListener != null) {

                mSecondButtonClickListener.onClick(RatingDialog.this);
                
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.third_bn) {
        	if (mThirdButtonClickListener != null) {

                mThirdButtonClickListener.onClick(RatingDialog.this);
                
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.fourth_bn) {
        	if (mFourthButtonClickListener != null) {

                mFourthButtonClickListener.onClick(RatingDialog.this);
                
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.fifth_bn) {
        	if (mFifthButtonClickListener != null) {

                mFifthButtonClickListener.onClick(RatingDialog.this);
                
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.cancel_bn) {
        	if (mCancelButtonClickListener != null) {

                mCancelButtonClickListener.onClick(RatingDialog.this);
                
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * Receives this dialog so the handler can read it or close it with dismissWithAnimation.
     */
    public interface RatingClickListener {
        void onClick(RatingDialog dialog);
    }
}
