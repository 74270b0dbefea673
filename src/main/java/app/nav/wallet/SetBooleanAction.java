/*
 * A callback that writes a fixed value into one MutableState when invoked, chosen by kind: 0
 * writes null, 1 and 3 write false, and 2 and every other value write true.
 */
package app.nav.wallet;

import runtime.MutableState;

import core.Unit;

import functions.Function0;

import java.util.List;

public final class SetBooleanAction implements Function0 {
    public final int kind;
    /**
     * Only written here, never read, and each invoke overwrites whatever value was there before.
     */
    public final MutableState state;

    public SetBooleanAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                List list = MainNavigation.navItems;
                mutableState.setValue(null);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
