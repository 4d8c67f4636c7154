package app.model;

/** A type FileSource's signatures name. */
public interface DialogButtonListener {
}
