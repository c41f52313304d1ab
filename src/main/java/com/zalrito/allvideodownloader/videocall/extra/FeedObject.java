package com.zalrito.allvideodownloader.videocall.extra;

/**
 * One entry of the video feed, as the feed server's JSON gives it.
 */
public class FeedObject {
    private String video_url;
    private String thumbnail_url;

    public String getVideo_url() {
        return video_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }
}
