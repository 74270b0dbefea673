/*
 * Suspend function object that passes pagerState and page index 2 to E.F_2.g, ignoring its scope.
 */
package app.trench

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PagerSelectTabCoroutine2(
    val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        E.F_2.g(pagerState, 2)
    }
}
