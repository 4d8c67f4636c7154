package com.app.xqapp;

/** A parse request's callback, holding its feed. */
public class VideoParseCallback extends utils.RequestCallback {
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public VideoFeed parent;
}
