package app.emoji

internal class RootNodeFinder(private val node: IosEmoji) : () -> IosEmoji {
    // Follows the parent links up to the emoji that has no parent.
    override fun invoke(): IosEmoji {
        var current = node
        // Returns node itself if it has no parent; a cycle of parents never ends.
        while (true) {
            current = current.parent ?: break
        }

        return current
    }
}
