// Stand-in for the Aria downloader (no registry here serves it): just the calls the app makes.
// create() downloads the URL to the file path in the background; the file appears once complete.
package com.arialyy.aria.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Aria {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static Receiver download(Object owner) {
        return new Receiver();
    }

    public static class Receiver {
        public Task load(String url) {
            return new Task(url);
        }
    }

    public static class Task {
        private final String url;
        private String path;

        Task(String url) {
            this.url = url;
        }

        public Task ignoreCheckPermissions() {
            return this;
        }

        public Task ignoreFilePathOccupy() {
            return this;
        }

        /**
         * The value is dropped in this stub, whereas Aria stores the extend field with the task's
         * record.
         */
        public Task setExtendField(String field) {
            return this;
        }

        public Task setFilePath(String path) {
            this.path = path;
            return this;
        }

        public void create() {
            String url = this.url;
            File file = new File(path);
            EXECUTOR.execute(() -> {
                File part = new File(file.getPath() + ".part");
                try (InputStream in = new URL(url).openStream()) {
                    file.getParentFile().mkdirs();
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    part.delete();
                    e.printStackTrace();
                }
            });
        }
    }
}
