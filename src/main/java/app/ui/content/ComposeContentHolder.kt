/*
 * Holds a no-argument content lambda as a read-only property.
 */
package app.ui.content

class ComposeContentHolder(val content: () -> Unit)
