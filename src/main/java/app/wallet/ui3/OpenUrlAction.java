/*
 * Opens one of two fixed web pages in whatever app handles a view intent: kind 0 opens the first
 * page and any other kind opens the second.
 */
package app.wallet.ui3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUrlAction implements Function0<Unit> {
    public final int kind;
    public final Context context;

    public OpenUrlAction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                // Any exception from startActivity, such as ActivityNotFoundException when no app
                // handles the intent, is caught and dropped. The action returns Unit either way.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/terms")));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;

            default:
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/privacy")));
                } catch (Exception ignored) {
                }

                return Unit.INSTANCE;
        }
    }
}
