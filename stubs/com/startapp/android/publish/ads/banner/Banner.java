/* Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it serves blank ads at
 * once, so that the project's fallback paths run. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/** A blank banner: a plain view, 50dp tall. */
public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
