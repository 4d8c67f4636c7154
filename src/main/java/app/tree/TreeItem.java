package app.tree;

/** A type FileSource's signatures name. */
public interface TreeItem {
}
