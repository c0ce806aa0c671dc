package filewalk

import java.io.File
import java.util.ArrayDeque

class FileTreeWalk(val root: File) : ah.b_2<File> {

    /**
     * Fixed to bottom-up, so newDirNode always builds a BottomUpDirNode.
     */
    val direction = WalkDirection.BOTTOM_UP
    /**
     * Not read anywhere in this file; no depth limit is applied.
     */
    val maxDepth = Int.MAX_VALUE

    override fun iterator(): Iterator<File> = FileTreeIterator()

    inner class FileTreeIterator : kg.b_2<File>() {
        // The top of the stack is the node being drained.
        val stack = ArrayDeque<Node>()

        init {

            when {
                // A root that is neither a directory nor a file leaves the stack empty.
                root.isDirectory -> stack.push(newDirNode(root))
                root.isFile -> stack.push(FileNode(root))
                // nothing to walk: mark the iterator as finished
                else -> s_3 = 3
            }
        }

        // The parameter shadows the walk's root; the node is built for the given directory.
        fun newDirNode(root: File): DirNode {
            return when (direction) {
                WalkDirection.TOP_DOWN -> TopDownDirNode(root)
                WalkDirection.BOTTOM_UP -> BottomUpDirNode(root)
            }
        }

        // Yields the children first and the directory itself last.
        inner class BottomUpDirNode(rootDir: File) : DirNode(rootDir) {
            var rootVisited = false
            var children: Array<File>? = null
            var index = 0
            /**
             * Keeps a failed listing from being retried, so the directory is still yielded once
             * with no children.
             */
            var listFailed = false

            override fun next(): File? {
                // The listing is taken lazily on the first call, not when the node is created.
                if (!listFailed && children == null) {
                    children = root.listFiles()
                    if (children == null) {
                        listFailed = true
                    }
                }
                val files = children
                if (files != null && index < files.size) {
                    return files[index++]
                }
                // Reached when children are exhausted or listing failed; after this every call
                // returns null.
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }
                return null
            }
        }

        // Yields the directory itself first, then its children.
        inner class TopDownDirNode(rootDir: File) : DirNode(rootDir) {
            var rootVisited = false
            var children: Array<File>? = null
            var index = 0

            override fun next(): File? {
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }
                val listed = children
                // Once all listed children are returned, later calls stop here without listing
                // again.
                if (listed != null && index >= listed.size) {
                    return null
                }
                if (children == null) {
                    val files = root.listFiles()
                    children = files
                    // An empty or failed listing ends the node right after the directory itself.
                    if (files == null || files.isEmpty()) {
                        return null
                    }
                }
                // Children are yielded one level only; nothing here pushes subdirectories onto the
                // stack.
                return children!![index++]
            }
        }

        inner class FileNode(rootFile: File) : Node(rootFile) {
            var visited = false

            /**
             * Yields the file exactly once, then null forever.
             */
            override fun next(): File? {
                if (visited) {
                    return null
                } else {
                    visited = true
                    return root
                }
            }
        }
    }

    abstract class Node(val root: File) {
        /**
         * Returns the next file of this node, or null when the node is exhausted.
         */
        abstract fun next(): File?
    }

    abstract class DirNode(rootDir: File) : Node(rootDir)


}

enum class WalkDirection {
    TOP_DOWN,
    BOTTOM_UP
}
