/*
 * Stand-in for GalleryFinal's PauseOnScrollListener, written from the project's callers: the
 * picker sets it on its photo grid; it calls pause() while the grid scrolls (if pauseOnScroll) or
 * is flung (if pauseOnFling) and resume() otherwise. getContext() is the grid's context.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.widget.AbsListView;

public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private Context context;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void resume();

    public abstract void pause();

    /** The context of the list that last changed its scroll state. */
    protected Context getContext() {
        return context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        context = view.getContext();
        boolean paused = (scrollState == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll)
                || (scrollState == SCROLL_STATE_FLING && pauseOnFling);
        if (paused) {
            pause();
        } else {
            resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
