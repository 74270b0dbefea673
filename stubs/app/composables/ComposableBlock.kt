// Stand-in for app.composables.ComposableBlock, a made-up name of Compose's ComposableLambdaImpl:
// the composable lambda c0.b_2 over a block, under this name.
package app.composables

class ComposableBlock(tracked: Boolean, key: Int, block: Any) : c0.b_2(tracked, key, block)
