package com.app.xqapp;

/** Holds the short-video screen a sniffing result goes to. */
public class ShortVideoFragment {
    /**
     * Both fields stay null until assigned; nothing here sets them.
     */
    public ShortVideoFragment sniffer;
    public ShortVideoActivity outer;
}
