package rpc

/** A failed Solana RPC or API call: the node's (or service's) message and its error code, 0 if none. */
class RpcException(message: String, val code: Int = 0) : Exception(message)
