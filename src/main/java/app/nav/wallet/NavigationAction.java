/*
 * A single callback class covers several navigation actions on one NavController, chosen by the
 * kind given to the constructor. Each invoke makes exactly one navigate or popBackStack call and
 * returns Unit. Kinds 0, 2, 7, 9 and 11 go to MainRoute, each with its own NavOptionsLambda. Kinds
 * 1, 4, 5 and 6 push a single route without options. Kinds 3, 8, 10 and every other value pop the
 * back stack.
 */
package app.nav.wallet;

import androidx.navigation.NavController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.sydario.wallet.ui.navigation.CreateWalletRoute;
import com.sydario.wallet.ui.navigation.ForgotPinRoute;
import com.sydario.wallet.ui.navigation.ImportWalletRoute;
import com.sydario.wallet.ui.navigation.MainRoute;
import com.sydario.wallet.ui.navigation.StorageRecoveryRoute;

public final class NavigationAction implements Function0<Unit> {
    /**
     * Chooses the branch in invoke. Values outside 0 to 11, including negatives, fall to the
     * default and pop the stack.
     */
    public final int kind;
    public final NavController navigator;

    public NavigationAction(NavController navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        NavController navController = this.navigator;
        switch (this.kind) {
            case 0:
                // The options lambda gets its own kind, which differs from this one: kinds 0, 2,
                // 7, 9 and 11 pass 0, 2, 4, 6 and 8 respectively.
                navController.navigate(MainRoute.INSTANCE, new NavOptionsLambda(0));
                return unit;
            case 1:
                navController.navigate(ForgotPinRoute.INSTANCE, null, null);
                return unit;
            case 2:
                navController.navigate(MainRoute.INSTANCE, new NavOptionsLambda(2));
                return unit;
            case 3:
                navController.popBackStack();
                return unit;
            case 4:
                navController.navigate(CreateWalletRoute.INSTANCE, null, null);
                return unit;
            case 5:
                navController.navigate(ImportWalletRoute.INSTANCE, null, null);
                return unit;
            case 6:
                navController.navigate(StorageRecoveryRoute.INSTANCE, null, null);
                return unit;
            case 7:
                navController.navigate(MainRoute.INSTANCE, new NavOptionsLambda(4));
                return unit;
            case 8:
                navController.popBackStack();
                return unit;
            case 9:
                navController.navigate(MainRoute.INSTANCE, new NavOptionsLambda(6));
                return unit;
            case 10:
                navController.popBackStack();
                return unit;
            case 11:
                navController.navigate(MainRoute.INSTANCE, new NavOptionsLambda(8));
                return unit;
            default:
                // popBackStack's boolean result is ignored, so popping when nothing can be popped
                // still returns Unit.
                navController.popBackStack();
                return unit;
        }
    }
}
