package utils;

/** The answer of an HttpRequest; type 1 asks for the body as a String. */
public abstract class HttpCallback {
    public final int type;

    public HttpCallback(int type) {
        this.type = type;
    }

    public abstract void onResult(int code, Object result);

    public abstract void onFailure();
}
