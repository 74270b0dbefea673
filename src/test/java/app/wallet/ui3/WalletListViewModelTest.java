package app.wallet.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;
import app.di.ServiceProvider;
import app.di.SupabaseComponent;
import app.groupbuy.ui.WalletSetupScreensKt;
import app.nav.wallet.ComponentHolder;
import app.storage.SecurePrefs;
import app.wallet.SolanaService;
import app.wallet.WalletRepository;
import com.sydario.wallet.data.model.StoredWallet;
import com.sydario.wallet.data.model.WalletGroup;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The wallet list's rules, through its view model (as DI builds it) and the wallet repository. */
@RunWith(RobolectricTestRunner.class)
public class WalletListViewModelTest {
    private SupabaseComponent component;
    private WalletRepository repository;
    private WalletListViewModel viewModel;
    private List<StoredWallet> wallets;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        component = (SupabaseComponent) WalletSetupScreensKt.fromApplicationContext(
                ApplicationProvider.getApplicationContext(), ComponentHolder.class);
        repository = component.getHttpClient();
        // Three wallets: accounts 0, 1 and 2 of one stored seed phrase.
        repository.getSecureStorage().putString("seed_phrase_s1",
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        for (int i = 0; i < 3; i++) {
            repository.importSeedWallet("s1");
        }
        // The cast holds only while this provider yields the wallet list's view model.
        viewModel = (WalletListViewModel) new ServiceProvider<Object>(component, 1, 1).get();
        // Runs queued main-looper work before the wallet list is read, so that the list read next
        // is taken after that work.
        ShadowLooper.idleMainLooper();
        wallets = viewModel.getWallets().getValue();
    }

    @Test
    public void theSelectedWalletStaysSelectedAfterARestart() {
        assertEquals(3, wallets.size());
        viewModel.selectWallet(wallets.get(1).getId());
        // The selection made through the view model must reach the repository, and the view
        // model's re-read list must mark the first wallet inactive.
        assertTrue(repository.getSelectedWallet().getId().equals(wallets.get(1).getId()));
        assertFalse(viewModel.getWallets().getValue().get(0).isActive());

        // A fresh repository over the same SecurePrefs and SolanaService stands for a restart, so
        // only what was stored can carry the selection across.
        WalletRepository restarted = new WalletRepository(
                (SecurePrefs) component.provider1.get(), (SolanaService) component.provider2.get());
        restarted.restoreFromStorage();
        assertEquals(wallets.get(1).getId(), restarted.getSelectedWallet().getId());
    }

    @Test
    public void aGroupNeedsTwoToFiftyWallets() {
        repository.createGroup("Trading", Arrays.asList(wallets.get(0).getId(), wallets.get(1).getId()));
        List<WalletGroup> groups = viewModel.getGroups().getValue();
        assertEquals(1, groups.size());
        assertEquals("Trading", groups.get(0).getName());
        viewModel.selectGroup(groups.get(0).getId());
        assertEquals(groups.get(0).getId(), repository.getSelectedGroupIdState().getValue());
        assertEquals(2, repository.getGroupWallets(groups.get(0).getId()).size());

        // One wallet is below the two-wallet minimum, so createGroup must throw; fail() catches
        // the case where it returns.
        try {
            repository.createGroup("Solo", Arrays.asList(wallets.get(2).getId()));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Groups must have 2–50 wallets", e.getMessage());
        }
        // The refused group leaves the earlier "Trading" group as the only one.
        assertEquals(1, viewModel.getGroups().getValue().size());
    }
}
