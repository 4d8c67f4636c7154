package app.tree;

/** The plain tree node a FileEntry hangs from. */
public class DefaultTreeNode implements TreeNode {
}
