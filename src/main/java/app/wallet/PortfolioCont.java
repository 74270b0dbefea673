/*
 * Resumes FeedRepository.fetchNewPairs by calling the static method with its owner and itself,
 * after saving the resumed value and setting label's sign bit.
 */
package app.wallet;

/** Continuation wrapper for FeedRepository.fetchNewPairs. */
public final class PortfolioCont extends c4.c_2 {
    public int label;
    public Object result;
    public final FeedRepository owner;
    public FeedRepository service;

    public PortfolioCont(FeedRepository feed, c4.c_2 continuation) {
        super(continuation);
        this.owner = feed;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return FeedRepository.fetchNewPairs(owner, this);
    }
}
