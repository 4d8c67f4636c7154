package com.app.xqapp;

/** Holds the short-video screen a parsed video goes to. */
public class VideoFeed {
    /**
     * Both fields stay null until assigned; nothing here sets them.
     */
    public VideoFeed helper;
    public ShortVideoActivity activity;
}
