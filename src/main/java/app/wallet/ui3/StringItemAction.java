/*
 * Reports a token holding's mint string to a callback, so the pair can be passed around as a
 * no-argument action.
 */
package app.wallet.ui3;

import app.trade.model.TokenHolding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringItemAction implements Function0<Object> {
    public final int kind;
    public final TokenHolding item;
    public final Function1 onResult;

    public StringItemAction(Function1 onResult, TokenHolding item, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches read the mint and pass it to onResult in the same way, so kind does not
        // change the result. The mint is read each time invoke runs, not at construction.
        switch (this.kind) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                String s = this.item.getMint();
                this.onResult.invoke(s);
                return unit;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                String s = this.item.getMint();
                this.onResult.invoke(s);
                return unit;
            }
        }
    }
}
