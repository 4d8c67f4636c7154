package app.io;

/** A type FileSource's signatures name. */
public interface Stream {
}
