/*
 * Robolectric tests cover UpdateDialogs, which fetches update info over HTTP and shows
 * AlertDialogs, and its click and dismiss listeners. UpdateDialogs.counter is static state that
 * picks the update mode, and resetMode puts it back to 0 after each test. fetch serves one body
 * from a local HttpServer on a free port, calls fetchUpdateInfo against it, then idles the main
 * looper so queued dialog work runs. The tests cover the error dialog, empty and unreadable
 * replies, and how dismissing and clicking depend on counter.
 */
package com.teltavel.update;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void resetMode() {
        // counter is static, so a mode set here would otherwise carry into the next test.
        UpdateDialogs.counter = 0;
    }

    @Test
    public void updateTaskEndsInTheErrorDialogAndOtherFlagsThrow() throws Exception {
        // Flag 0 starts the task; as the last assertion shows, flag 1 throws a RuntimeException.
        UpdateDialogs.startUpdateTask(activity, 0);
        // The loop gives the task up to 10000 ms, sleeping 20 ms and idling the main looper on
        // each pass, until some dialog is shown.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());

        assertThrows(RuntimeException.class, () -> UpdateDialogs.startUpdateTask(activity, 1));
    }

    /** Serves one fixed body on 127.0.0.1, fetches it, and runs what the fetch posted. */
    private void fetch(String body) throws Exception {
        // Port 0 lets the OS choose a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, which matches what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            // The server stops right after this call, so the request has to finish before the call
            // returns; only the dialog work is left for the idle below.
            UpdateDialogs.fetchUpdateInfo("http://127.0.0.1:" + server.getAddress().getPort() + "/", activity);
        } finally {
            server.stop(0);
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void replyWithoutUpdateFieldsShowsNothingButUnreadableReplyShowsTheError() throws Exception {
        // A valid but empty JSON object carries no update fields and shows no dialog.
        fetch("{}");
        assertNull(ShadowDialog.getLatestDialog());

        // A body that is not JSON ends in the error dialog.
        fetch("not json");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buttonsFollowTheUpdateMode() {
        // The DismissListener is attached so the test can see whether dismissing reopens the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setOnDismissListener(new DismissListener()).create();
        dialog.show();
        // In mode 0 a click closes the dialog and leaves the activity running.
        new DialogClickListener(activity, dialog).onClick(null);
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // In mode 1 the DismissListener shows the dialog again after a dismiss, and a click
        // finishes the activity.
        UpdateDialogs.counter = 1;
        dialog.show();
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        new DialogClickListener(activity, dialog).onClick(null);
        assertTrue(activity.isFinishing());

        // LinkClickListener opens its URL through an ACTION_VIEW intent.
        new LinkClickListener(activity, "http://127.0.0.1/app.apk").onClick(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/app.apk"), intent.getData());
    }
}
