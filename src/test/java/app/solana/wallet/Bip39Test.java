package app.solana.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import app.di.SupabaseComponent;
import app.groupbuy.ui.WalletSetupScreensKt;
import app.nav.wallet.ComponentHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The wallet's key derivation against published vectors: BIP39 (the TREZOR vectors, passphrase
 * "TREZOR") and SLIP-0010 for Ed25519 (test vector 1).
 */
@RunWith(RobolectricTestRunner.class)
public class Bip39Test {
    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        // The word list comes from the app's asset through the service provider (id 20).
        SupabaseComponent component = (SupabaseComponent) WalletSetupScreensKt.fromApplicationContext(
                ApplicationProvider.getApplicationContext(), ComponentHolder.class);
        // The returned value is dropped; the call is made only for its effect on the shared word
        // list.
        component.provider20.get();
    }

    private static final String[][] TREZOR = {
        {"00000000000000000000000000000000",
         "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about",
         "c55257c360c07c72029aebc1b53c05ed0362ada38ead3e3e9efa3708e53495531f09a6987599d18264c1e1c92f2cf141630c7a3c4ab7c81b2f001698e7463b04"},
        {"9e885d952ad362caeb4efe34a8e91bd2",
         "ozone drill grab fiber curtain grace pudding thank cruise elder eight picnic",
         "274ddc525802f7c828d8ef7ddbcdc5304e87ac3535913611fbbfa986d0c9e5476c91689f9c8a54fd55bd38606aa6a8595ad213d4c9c9f9aca3fb217069a41028"},
        {"f585c11aec520db57dd353c69554b21a89b20fb0650966fa0a9d6f74fd989d8f",
         "void come effort suffer camp survey warrior heavy shoot primary clutch crush open amazing screen patrol group space point ten exist slush involve unfold",
         "01f5bced59dec48e362f2c45b5de68b9fd6c92c6634f44d6d40aab69056506f0e35524a518034ddc1192e1dacd32c1ed3eaa3c3b131c88ed8e7e54c49a5d0998"},
    };

    @Test
    public void entropyGivesTheTrezorMnemonicAndSeed() {
        // Each word carries 11 bits, and 2^11 is 2048.
        assertEquals(2048, Bip39.wordList.size());
        for (String[] v : TREZOR) {
            // 32 hex digits make 16 bytes, and 128 bits plus a 4-bit checksum give 132 bits, which
            // is 12 words. 64 hex digits make 32 bytes, which gives 264 bits and 24 words.
            String mnemonic = Bip39.entropyToMnemonic(hex(v[0]));
            assertEquals(v[1], mnemonic);
            assertTrue(Bip39.INSTANCE.isValidMnemonic(mnemonic));
            // The seed is 64 bytes, so it is compared as 128 lowercase hex digits.
            assertEquals(v[2], toHex(SolanaWallet.INSTANCE.mnemonicToSeed(mnemonic, "TREZOR")));
        }
    }

    @Test
    public void aWrongChecksumOrUnknownWordOrCountIsNotAMnemonic() {
        // Twelve times "abandon": every word is known, the checksum is not "about"'s.
        assertFalse(Bip39.INSTANCE.isValidMnemonic("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon"));
        // "abuot" is not in the list, so the lookup fails before any checksum.
        assertFalse(Bip39.INSTANCE.isValidMnemonic("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abuot"));
        // Eleven words is not a count BIP39 allows: only multiples of three from 12 to 24 are.
        assertFalse(Bip39.INSTANCE.isValidMnemonic("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"));
    }

    @Test
    public void slip10Ed25519Vector1() {
        byte[] seed = hex("000102030405060708090a0b0c0d0e0f");
        // The first 32 bytes of the result are checked against the vector's private key and the
        // last 32 against its chain code.
        byte[] m0h = SolanaWallet.INSTANCE.deriveSlip10(seed, new int[] {0});
        assertEquals("68e0fe46dfb67e368c75379acec591dad19df3cde26e63b93a8e704f1dade7a3", toHex(java.util.Arrays.copyOfRange(m0h, 0, 32)));
        assertEquals("8b59aa11380b624e81507a27fedda59fea6d0b779a778918a2fd3590e16e9c69", toHex(java.util.Arrays.copyOfRange(m0h, 32, 64)));
        assertEquals("8c8a13df77a28f3445213a0f432fde644acaa215fc72dcdf300d5efaa85d350c",
                toHex(SolanaWallet.INSTANCE.publicKeyOf(java.util.Arrays.copyOfRange(m0h, 0, 32))));
        // These five indices are vector 1's deepest path, m/0'/1'/2'/2'/1000000000'.
        byte[] last = SolanaWallet.INSTANCE.deriveSlip10(seed, new int[] {0, 1, 2, 2, 1000000000});
        byte[] key = java.util.Arrays.copyOfRange(last, 0, 32);
        assertEquals("8f94d394a8e8fd6b1bc2f3f49f5c47e385281d5c17e65324b0f62483e37e8793", toHex(key));
        assertEquals("3c24da049451555d51a7014a37337aa4e12d41e485abccfa46b47dfb2af54b7a",
                toHex(SolanaWallet.INSTANCE.publicKeyOf(key)));
        // The account of a phrase is the node at m/44'/501'/0'/0' of its seed, as key then address.
        String phrase = TREZOR[0][1];
        byte[] node = SolanaWallet.INSTANCE.deriveSlip10(SolanaWallet.INSTANCE.mnemonicToSeed(phrase, ""), new int[] {44, 501, 0, 0});
        KeypairResult account = SolanaWallet.INSTANCE.deriveFromMnemonic(0, phrase);
        // Only the first 32 bytes of the decoded key are compared with the node's key. The next
        // assertion checks that the address follows from the whole key.
        assertArrayEquals(java.util.Arrays.copyOfRange(node, 0, 32), java.util.Arrays.copyOfRange(Base58.INSTANCE.decode(account.privateKeyBase58), 0, 32));
        assertEquals(account.publicAddress, SolanaWallet.INSTANCE.publicKeyFromPrivate(account.privateKeyBase58));
    }

    private static byte[] hex(String s) {
        // Two hex digits make one byte; an odd trailing digit would be dropped.
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Values above 7f wrap to negative bytes on the cast, which keeps their bit pattern.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a Byte prints its unsigned value, so a negative byte such as -1 gives "ff"
            // rather than a longer string.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
