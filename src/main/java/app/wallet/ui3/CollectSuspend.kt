/*
 * Collects the key repository's source flow with an AmountFlowCollector bound to the owner.
 */
package app.wallet.ui3

import flow.MutableStateFlow

@Suppress("UNCHECKED_CAST")
suspend fun collectSuspend(owner: SendViewModel) { (owner.walletManager.keyRepo.source as MutableStateFlow<Any?>).collect(AmountFlowCollector(owner, 1)) }
