package utils;

/** The answer of an HttpRequest. */
public abstract class HttpCallback {

    // 1：正文以 String 返回，代码只用这一种
    public HttpCallback(int type) {
    }

    /**
     * When called from HttpRequest, code is 200–299 and result is the body String.
     */
    public abstract void onResult(int code, Object result);

    public abstract void onFailure();
}
