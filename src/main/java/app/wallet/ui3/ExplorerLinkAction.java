/*
 * Opens a transaction's explorer page by starting an ACTION_VIEW intent whose URI ends with the
 * transaction signature. The two constructors differ only in argument order, and that order sets
 * kind, which decides whether a launch failure is caught.
 */
package app.wallet.ui3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import app.trade.model.TransactionItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExplorerLinkAction implements Function0<Object> {
    public final int kind;
    public final Context context;
    public final TransactionItem transaction;

    /**
     * Context first selects kind 0, whose launch swallows any exception.
     */
    public ExplorerLinkAction(Context context, TransactionItem transactionItem) {
        this.kind = 0;
        this.context = context;
        this.transaction = transactionItem;
    }

    /**
     * Transaction first selects kind 1, whose launch lets an exception from startActivity reach
     * the caller.
     */
    public ExplorerLinkAction(TransactionItem transactionItem, Context context) {
        this.kind = 1;
        this.transaction = transactionItem;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                TransactionItem transactionItem = this.transaction;
                try {
                    // A signature "abc" yields a URI ending in "/tx/abc"; a null signature is
                    // concatenated as "/tx/null".
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://solscan.io/tx/" + transactionItem.signature)));
                } catch (Exception ignored) {
                    // the link is simply not opened
                }
                break;
            default:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://solscan.io/tx/" + this.transaction.signature));
                this.context.startActivity(intent);
                break;
        }
        return Unit.INSTANCE;
    }
}
