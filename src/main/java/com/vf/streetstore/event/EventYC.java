package com.vf.streetstore.event;

/** Posted by SplashActivity once the user agrees to the privacy terms. */
public class EventYC {

    public boolean isAgreed;

    public EventYC(boolean isAgreed) {
        this.isAgreed = isAgreed;
    }
}
