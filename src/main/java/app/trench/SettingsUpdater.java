/*
 * Turns one edited value into a whole new PresetStore and hands it to onUpdate. The kind chosen at
 * construction picks which of copy's thirteen slots receives the incoming value, after casting it
 * to Float, Double, Integer or Boolean. Every other slot gets a placeholder of null, 0.0 or false.
 */
package app.trench;

import W3.Unit;
import l4.Function1;

public final class SettingsUpdater implements Function1 {
    public final int kind;
    public final Function1 onUpdate;
    /**
     * The field is final, so every call of one updater passes the same store to copy.
     */
    public final PresetStore base;

    /**
     * Parameter order differs from field order: kind comes last here.
     */
    public SettingsUpdater(Function1 onUpdate, PresetStore base, int kind) {
        this.kind = kind;
        this.onUpdate = onUpdate;
        this.base = base;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                // Kind 0 takes a Float, not a Double, and widens it for slot 6; a Double argument
                // would throw ClassCastException.
                double it = ((Float) o).floatValue();
                // The mask 8127 is 8191 with only bit 6 cleared, and slot 6 is the one holding the
                // new value. Every case follows this pattern, so kind 1 clears bit 0 (8190) and
                // the default clears bit 12 (4095).
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, null, null, it, null, null, false, false, false, false, 8127);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 1: {
                // A null Double passes the cast and reaches copy as null in slot 0.
                Double d = (Double) o;
                PresetStore updated = PresetStore.copy(this.base, d, null, null, null, null, null, 0.0, null, null, false, false, false, false, 8190);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 2: {
                Double d = (Double) o;
                PresetStore updated = PresetStore.copy(this.base, null, d, null, null, null, null, 0.0, null, null, false, false, false, false, 8189);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 3: {
                Double d = (Double) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, d, null, null, null, 0.0, null, null, false, false, false, false, 8187);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 4: {
                Integer i = (Integer) o;
                // Kinds 4 and 6 expect an Integer; passing a Double there, or an Integer to a
                // Double kind, throws ClassCastException.
                PresetStore updated = PresetStore.copy(this.base, null, null, null, i, null, null, 0.0, null, null, false, false, false, false, 8183);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 5: {
                Double d = (Double) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, d, null, 0.0, null, null, false, false, false, false, 8175);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 6: {
                Integer i = (Integer) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, null, i, 0.0, null, null, false, false, false, false, 8159);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 7: {
                Double d = (Double) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, null, null, 0.0, d, null, false, false, false, false, 8063);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 8: {
                Double d = (Double) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, null, null, 0.0, null, d, false, false, false, false, 7935);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 9: {
                // Unboxing means a null argument throws NullPointerException in kinds 9 to 12.
                boolean b = (Boolean) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, null, null, 0.0, null, null, b, false, false, false, 7679);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 10: {
                boolean b = (Boolean) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, null, null, 0.0, null, null, false, b, false, false, 7167);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            case 11: {
                boolean b = (Boolean) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, null, null, 0.0, null, null, false, false, b, false, 6143);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
            // Covers kind 12 and any kind outside 0 to 11, all of which write the Boolean into
            // slot 12.
            default: {
                boolean b = (Boolean) o;
                PresetStore updated = PresetStore.copy(this.base, null, null, null, null, null, null, 0.0, null, null, false, false, false, b, 4095);
                this.onUpdate.invoke(updated);
                return Unit.INSTANCE;
            }
        }
    }
}
