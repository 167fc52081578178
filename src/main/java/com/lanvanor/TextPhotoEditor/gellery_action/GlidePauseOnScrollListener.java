/*
 * Connects GalleryFinal's scroll listener to Glide. The two flags go to the base class, which
 * calls pause and resume. These two methods stop and restart Glide's requests for the context that
 * the base class supplies.
 */
package com.lanvanor.TextPhotoEditor.gellery_action;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * Pauses Glide's requests of the picker screen while its grid scrolls or is flung (as asked) and
 * resumes them when it stops.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        Glide.with(getContext()).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(getContext()).pauseRequests();
    }
}
