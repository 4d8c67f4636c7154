package app.model;

import app.tree.TreeNode;

/** An entry of a file tree: its content type, parent and size. */
public abstract class BaseEntry {
    public abstract Content getContent();

    public abstract TreeNode getParent();

    /**
     * A long, so sizes past the int range fit without overflow.
     */
    public abstract long getSize();
}
