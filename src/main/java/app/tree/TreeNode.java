package app.tree;

/** A node of a file tree. */
public interface TreeNode {
}
