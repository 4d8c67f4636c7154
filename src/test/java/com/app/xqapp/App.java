/*
 * Test harness that serves a fresh copy of stubs/data through StubServer, drives the main looper,
 * and walks the app from its first screen to the main one. Tests call serve first, may edit the
 * copy with write, and then use launch, next or main. until is the polling step that the other
 * helpers build on.
 */
package com.app.xqapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;
import java.util.stream.Stream;

import stubserver.StubServer;

/** Runs the app as its host does: the config lines served from a copy of stubs/data. */
final class App {
    static File root;
    private static StubServer server;

    // http and https go through the server; only line5.example has a certificate there
    static void serve() throws IOException {
        // Making a new temporary copy on each serve call keeps one test's writes and deletions out
        // of the next test.
        root = Files.createTempDirectory("data").toFile();
        try (Stream<Path> paths = Files.walk(Paths.get("stubs/data"))) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = root.toPath().resolve(Paths.get("stubs/data").relativize(path).toString());
                // The walk visits the source root first; it maps to the existing temp folder and
                // is skipped. Every other folder is copied as an empty folder before its files,
                // since the walk lists parents before their children.
                if (!Files.isDirectory(target)) {
                    Files.copy(path, target);
                }
            }
        }
        // Only one server runs at a time.
        if (server != null) {
            server.stop();
        }
        server = new StubServer(root, 0);
        server.proxy();
    }

    static void write(String path, String text) throws IOException {
        Files.write(new File(root, path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    // 让主线程跑 50 毫秒
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // 直到有结果
    static <T> T until(Supplier<T> value) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep plus 50 ms of main-looper time, about ten seconds of
        // real waiting.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            idle();
            T result = value.get();
            // Boolean.FALSE counts as no result, so a condition such as count == 23 can be polled
            // until it holds.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
        }
        throw new AssertionError("timed out");
    }

    static AlertDialog shownDialog(boolean list) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is a showing AlertDialog and whether it has a list
        // matches the list argument, so until keeps polling.
        return dialog instanceof AlertDialog && dialog.isShowing()
                && (((AlertDialog) dialog).getListView() != null) == list ? (AlertDialog) dialog : null;
    }

    static void pick(AlertDialog channels, int line) {
        channels.getListView().setItemChecked(line, true);
        channels.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // 启动，默认线路失败后选线路 5
    static FirstActivity launch() throws InterruptedException {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        pick(until(() -> shownDialog(true)), 5);
        return first;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = until(() -> shadowOf(from).getNextStartedActivity());
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError(intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MainActivity main() throws InterruptedException {
        FirstActivity first = launch();
        // Waits until the first screen has filled its name field before pressing its button.
        until(() -> first.binding.name.getText().length() > 0);
        first.binding.materialbutton1.performClick();
        return next(first, MainActivity.class);
    }
}
