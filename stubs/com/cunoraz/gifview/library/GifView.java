/* Replacement for GifView (com.cunoraz.gifview.library), which only a registry that can't be
 * reached here serves; written from the project's calls. It shows a GIF resource, animates it while
 * playing and holds the current frame while paused. From SDK 28 a GIF resource decodes to an
 * AnimatedImageDrawable, which is Animatable. */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    private int gifResource;
    private boolean playing = true;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int gifResource) {
        this.gifResource = gifResource;
        setImageResource(gifResource);
        animateGif();
    }

    public int getGifResource() {
        return gifResource;
    }

    public void play() {
        playing = true;
        animateGif();
    }

    public void pause() {
        playing = false;
        animateGif();
    }

    private void animateGif() {
        if (getDrawable() instanceof Animatable) {
            Animatable gif = (Animatable) getDrawable();
            if (playing) {
                gif.start();
            } else {
                gif.stop();
            }
        }
    }
}
