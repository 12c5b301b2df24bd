package ultra.battery.savercharger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The clickable area of a usage row. Its press ripple is the platform's
 * selectableItemBackground, set on it in the row layout.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
