package app.model;

/** A type FileSource's signatures name, with its Result. */
public interface Request {
    /**
     * Nested result type, written Request.Result where used.
     */
    interface Result {
    }
}
