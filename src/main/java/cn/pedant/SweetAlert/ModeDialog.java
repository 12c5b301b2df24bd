/*
 * Shows a settings-mode dialog whose title and two value labels are filled in onCreate from the
 * mode given to the constructor: SLEEP_MODE shows 10% and 30s, and SAVING_MODE shows 25% and 15s.
 * The constructor prepares two exit animations, and dismissWithAnimation runs both of them. When
 * the modal animation ends, the content is hidden and the real cancel or dismiss is posted. Button
 * clicks go through onClick, which passes the dialog to the matching listener if one is set and
 * otherwise closes it with the animation. The listener setters return the dialog, so calls can be
 * chained.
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

public class ModeDialog extends Dialog implements View.OnClickListener {

    /**
     * The dialog's title
     */
    private TextView mTitleTextView;
    private String mTitleText;

    private View mDialogView;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    /**
     * Chooses whether the posted close calls cancel (true) or dismiss (false). It is read only
     * after the modal animation ends, so it must be set before that animation starts.
     */
    private boolean mCloseFromCancel;

    private Button mFirstButton;
    private ModeClickListener mFirstButtonClickListener;

    private Button mSecondButton;
    private ModeClickListener mSecondButtonClickListener;

    private TextView mTimeoutScreen;
    private TextView mBrightnessScreen;

    private Context context;

        /**
         * Holds the constructor's type. onCreate compares it with SLEEP_MODE and SAVING_MODE, and
         * any other value leaves the title and both labels as the layout defines them.
         */
        private int mode;

    // 0 is sleep mode, 1 is saving mode
    public static final int SLEEP_MODE = 0;
    public static final int SAVING_MODE = 1;

    public ModeDialog(Context context, int type) {
        super(context, R.style.alert_dialog);
        this.context = context;
        setCancelable(true);
        // The back key can still cancel the dialog, but touches outside it do not close it.
        setCanceledOnTouchOutside(false);
        mode = type;

        // Loaded once here and reused by every dismissWithAnimation call. The cast requires the
        // resource to load as an AnimationSet.
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the content so it stays out of sight after the animation ends and before
                // the posted close runs.
                mDialogView.setVisibility(View.GONE);
                // The close is posted to the view's message queue, so it runs later rather than
                // inside this animation callback.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            // Calls the base Dialog cancel or dismiss directly.
                            ModeDialog.super.cancel();
                        } else {
                            ModeDialog.super.dismiss();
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
                // Alpha falls in step with progress. At interpolatedTime 0.25 the window alpha is
                // 0.75, and at 1 the window is fully transparent.
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_mode_dialog);
        // The window's content frame is the view that the modal animation moves out on dismiss.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mFirstButton = (Button) findViewById(R.id.okay_button);
        mSecondButton = (Button) findViewById(R.id.dismiss_button);
        // Both buttons route to this dialog's onClick, which tells them apart by view id.
        mFirstButton.setOnClickListener(this);
        mSecondButton.setOnClickListener(this);
        mBrightnessScreen = (TextView) findViewById(R.id.screenBrightness);
        mTimeoutScreen = (TextView) findViewById(R.id.screenTimeout);

        // init dialog modes - 0 is sleep mode, 1 is saving mode
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        if (mode == SLEEP_MODE) {
            // The title goes through setTitleText, which now reaches the screen because
            // mTitleTextView was just looked up.
            setTitleText( context.getResources().getString(R.string.mode_sleep));
            mBrightnessScreen.setText("10%");
            mTimeoutScreen.setText("30s");
        } else if (mode == SAVING_MODE) {
            setTitleText( context.getResources().getString(R.string.mode_saving));
            mBrightnessScreen.setText("25%");
            mTimeoutScreen.setText("15s");
        }
    }

    public String getTitleText() {
        return mTitleText;
    }

    /**
     * Set the dialog's title
     *
     * @param title The dialog's title.
     * @return The ModeDialog for chaining.
     */
    public ModeDialog setTitleText(String title) {
        mTitleText = title;
        // Before onCreate the text view is still null, so only the string is stored. A null title
        // leaves the shown text unchanged.
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    /**
     * Set the first button click listener.
     *
     * @param listener The click listener.
     * @return The ModeDialog for chaining.
     */
    public ModeDialog setFirstButtonClickListener(ModeClickListener listener) {
        mFirstButtonClickListener = listener;
        return this;
    }

    /**
     * Set the second button click listener.
     *
     * @param listener The click listener.
     * @return The ModeDialog for chaining.
     */
    public ModeDialog setSecondButtonClickListener(ModeClickListener listener) {
        mSecondButtonClickListener = listener;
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
        // The fade is started on the first button as its host view, but its transformation changes
        // the alpha of the whole window. The modal animation on the content view is what later
        // triggers the close.
        mFirstButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okay_button) {
        	// When a listener is set, the click does not close the dialog. The listener must call
        	// dismissWithAnimation itself if it wants that.
        	if (mFirstButtonClickListener != null) {

                mFirstButtonClickListener.onClick(ModeDialog.this);

            	
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.dismiss_button) {
        	if (mSecondButtonClickListener != null) {

                mSecondButtonClickListener.onClick(ModeDialog.this);
                
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * Callback for button clicks. It receives this dialog so the handler can update or close it.
     */
    public interface ModeClickListener {
        void onClick(ModeDialog dialog);
    }
}
