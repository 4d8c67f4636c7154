package com.app.xqapp;

/** A sniff request's callback, holding its feed. */
public class VideoSniffCallback extends utils.RequestCallback {
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public VideoFeed parent;
}
