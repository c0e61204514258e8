package com.vf.streetstore.event;

/** Posted by HomeFragment once its tabs are set up. */
public class EventInit {

    public boolean isInit;

    public EventInit(boolean isInit) {
        this.isInit = isInit;
    }
}
