package app.banner;

import java.util.HashMap;

/** One banner of the config's 首页轮播图. */
public class BannerItem extends HashMap<String, Object> {
}
