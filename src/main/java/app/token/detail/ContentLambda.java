/*
 * Composes the token detail top bar each time it is invoked with a composer and change flags. It
 * keeps the colors, the title text state, the back callback and the values TokenTopBar needs as
 * final fields. It rebuilds the three slots on every call and keeps nothing between calls.
 */
package app.token.detail;

import Q.C2_2;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.platform.ClipboardManager;
import app.wallet.MarketRepository;
import app.theme.SydarioColors;
import app.wallet.ui2.CertInfoLambda;
import kotlin.jvm.functions.Function0;

/**
 * The token detail's top bar: builds three slots, from CertInfoLambda (the title), the back
 * IconLambda and TokenTopBar, and passes them to Q.w_2.b with colors taken from item.
 */
public final class ContentLambda implements l4.n_2 {
    public final SydarioColors item;
    public final U.Z_2 textState;
    public final Function0 onBack;
    public final MarketRepository uriHandler;
    public final String title;
    public final String subtitle;
    public final HapticFeedback colorsHolder;
    public final ClipboardManager host;
    public final boolean enabled;

    public ContentLambda(SydarioColors item, U.Z_2 textState, Function0 onBack, MarketRepository uriHandler, String title, String subtitle, HapticFeedback colorsHolder, ClipboardManager host, boolean enabled) {
        this.item = item;
        this.textState = textState;
        this.onBack = onBack;
        this.uriHandler = uriHandler;
        this.title = title;
        this.subtitle = subtitle;
        this.colorsHolder = colorsHolder;
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        U.p_2 composer1 = (U.p_2) composer;
        // When the low two bits of flags are 2 and composer1.C() is true, only P() runs and
        // nothing is emitted; any other combination composes the whole bar.
        if ((((Number) flags).intValue() & 3) == 2 && composer1.C()) {
            composer1.P();
        } else {
            U.Z_2 textState1 = this.textState;
            SydarioColors item1 = item;
            // Each of the three slots is wrapped by c0.g_2.b with its own fixed integer key and
            // the current composer.
            Object first = c0.g_2.b(1485384856, new CertInfoLambda(textState1, item1, 6), composer1);
            Function0 back = this.onBack;
            Object second = c0.g_2.b(-1513127526, new IconLambda(0, back), composer1);
            boolean enabled1 = this.enabled;
            SydarioColors item2 = item;
            MarketRepository uri = uriHandler;
            String title1 = this.title;
            String subtitle1 = this.subtitle;
            HapticFeedback holder = this.colorsHolder;
            ClipboardManager host1 = this.host;
            // The actions: the first commit's TokenTopBar (favourite and copy).
            Object third = c0.g_2.b(-1636676669, (kotlin.jvm.functions.Function3<Object, U.p_2, Integer, Object>) (scope, c, f) -> {
                // The lambda ignores its scope and flags arguments and always passes 0 as
                // TokenTopBar's flags, giving it the composer's real field.
                TokenTopBarKt.TokenTopBar(uri, title1, subtitle1, holder, host1, enabled1, item2, c.real, 0);
                return W3.B_2.a;
            }, composer1);
            float barHeight = C2_2.a;
            long accent = item1.accentGreen;
            long navigationColor;
            // navigationColor and titleColor both take text1, so the back icon and the title share
            // one color, while accentGreen is passed first.
            long titleColor = navigationColor = item1.text1;
            // The slots go in the order title, back icon, actions, with the colors built from
            // C2_2.a; 3462 and 178 are fixed flag arguments.
            Q.w_2.b(first, null, second, third, 0.0f, null, C2_2.a(accent, navigationColor, titleColor, composer1, 18), composer1, 3462, 178);
        }
        return W3.B_2.a;
    }
}
