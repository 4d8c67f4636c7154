/*
 * A file node whose name, size and parent tree node are fixed at construction. getContent parses
 * the name again on every call. It returns null when the name is null or when
 * Content.Companion.parse throws IllegalArgumentException, and any other exception propagates to
 * the caller.
 */
package app.net;

import app.model.BaseEntry;
import app.model.Content;
import app.tree.DefaultTreeNode;
import app.tree.TreeNode;

public final class FileEntry extends BaseEntry {
    public final String name;
    public final TreeNode parent;
    public final long size;

    public FileEntry(String name, long size, DefaultTreeNode parent) {
        this.name = name;
        this.size = size;
        this.parent = parent;
    }

    @Override
    public Content getContent() {
        Content content = null;
        if (name != null) {
            try {
                content = Content.Companion.parse(name);
            } catch (IllegalArgumentException e) {
                // a name that cannot be parsed has no content
            }
        }
        return content;
    }

    @Override
    public TreeNode getParent() {
        return parent;
    }

    @Override
    public long getSize() {
        return size;
    }
}
