package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.DartSide.await;
import static unnamed.DartSide.code;
import static unnamed.DartSide.list;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VaultFolderTest {
    static final byte[] VAULT = "{\"app\":\"Passman\",\"\":3,\"salt\":\"c2FsdA\",\"data\":\"ZGF0YQ\"}".getBytes(StandardCharsets.UTF_8);
    final DartSide dart = new DartSide();
    final File folder = new File(Environment.getExternalStorageDirectory(), "Vault");

    // Opens the picker and answers it with the vault folder.
    Object choose(int resultCode) {
        Object[] reply = dart.post("app/vault", "chooseFolder");
        Intent picker = shadowOf(dart.activity).getNextStartedActivityForResult().intent;
        shadowOf(dart.activity).receiveResult(picker, resultCode, new Intent().setData(Uri.parse(dart.vaultUri)));
        return await(reply);
    }

    @Test
    public void choosesWritesListsAndReadsTheVault() {
        Object[] reply = dart.post("app/vault", "chooseFolder");
        Intent picker = shadowOf(dart.activity).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", picker.getAction());
        assertEquals(0xc3, picker.getFlags());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_LOCAL_ONLY, false));
        assertEquals("picker_busy", code(dart.call("app/vault", "chooseFolder")));
        shadowOf(dart.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(dart.vaultUri)));
        assertEquals(list(dart.vaultUri), await(reply));
        UriPermission grant = dart.activity.getContentResolver().getPersistedUriPermissions().get(0);
        assertEquals(dart.vaultUri, grant.getUri().toString());
        assertTrue(grant.isReadPermission() && grant.isWritePermission());

        new File(folder, "folder").mkdir();
        new File(folder, ".hidden").mkdir();
        assertEquals(list((Object) null), dart.call("app/vault", "write", "uri", dart.vaultUri, "name", "main.vault", "bytes", VAULT));
        List entries = (List) ((List) dart.call("app/vault", "list", "uri", dart.vaultUri)).get(0);
        assertEquals(1, entries.size());
        assertEquals("main.vault", ((Map) entries.get(0)).get("name"));
        assertEquals((long) VAULT.length, ((Map) entries.get(0)).get("size"));
        assertArrayEquals(VAULT, (byte[]) ((List) dart.call("app/vault", "read", "uri", dart.vaultUri, "name", "main.vault")).get(0));
    }

    @Test
    public void refusesBadCallsAndLeavesNoPendingDocument() {
        assertEquals(list((Object) null), choose(Activity.RESULT_CANCELED));
        assertEquals("folder_denied", code(dart.call("app/vault", "write", "uri", dart.vaultUri, "name", "a.vault", "bytes", VAULT)));
        choose(Activity.RESULT_OK);
        assertEquals("folder_failed", code(dart.call("app/vault", "write", "uri", dart.vaultUri, "name", "a.vault", "bytes", "{}".getBytes())));
        dart.call("app/vault", "write", "uri", dart.vaultUri, "name", "a.vault", "bytes", VAULT);
        assertEquals("folder_failed", code(dart.call("app/vault", "write", "uri", dart.vaultUri, "name", "a.vault", "bytes", VAULT)));
        assertEquals(list("a.vault"), List.of(folder.list()));
        assertEquals("folder_failed", code(dart.call("app/vault", "read", "uri", dart.vaultUri, "name", "b.vault")));
        assertNull(dart.call("app/vault", "delete"));
    }
}
