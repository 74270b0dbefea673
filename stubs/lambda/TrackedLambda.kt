// Stand-in for lambda.TrackedLambda, a made-up name of Compose's ComposableLambdaImpl (the tracked
// composable lambda that the compiler makes of a block): c0.b_2, which hands on to the runtime.
package lambda

class TrackedLambda(tracked: Boolean, key: Int, block: Any) : c0.b_2(tracked, key, block)
